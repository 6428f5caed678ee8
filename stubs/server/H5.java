/*
 * Stand-in for the app's backend server, its H5 part: the links by type and the pages behind them (see AppServer).
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Link types: 1 the home page ("/h5"; the app opens "/h5/course", "/h5/question" and "/h5/message" under it for
 * pushed messages), 2 the privacy policy, 3 the user agreement.
 */
final class H5 {

    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("/h5", new String[] {"首页", "<p><button onclick=\"LogisticsBaseJS.jumpLogin()\">登录</button></p>"
                + "<p id=\"user\"></p><script>"
                + "function loginSuccess(user){document.getElementById('user').textContent=user;}"
                + "function getFaceCompareResult(result){document.getElementById('user').textContent=result;}"
                + "</script>"});
        PAGES.put("/h5/course", new String[] {"课程", "<p>课程列表</p>"});
        PAGES.put("/h5/question", new String[] {"题库", "<p>题目列表</p>"});
        PAGES.put("/h5/message", new String[] {"消息", "<p>消息列表</p>"});
        PAGES.put("/h5/privacy", new String[] {"隐私政策", "<p>我们只为提供服务收集必要的信息。</p>"});
        PAGES.put("/h5/agreement", new String[] {"用户协议", "<p>使用本应用即表示同意本协议。</p>"});
    }

    static String link(String base, String type) {
        switch (type == null ? "" : type) {
            case "1": return base + "h5";
            case "2": return base + "h5/privacy";
            case "3": return base + "h5/agreement";
            default: throw new AppServer.Refused(400, "未知的链接类型");
        }
    }

    static boolean has(String path) {
        return PAGES.containsKey(path);
    }

    static String page(String path) {
        String[] page = PAGES.get(path);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>"
                + page[0] + "</h1>" + page[1] + "</body></html>";
    }
}
