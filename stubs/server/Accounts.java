/*
 * Stand-in for the app's backend server, its account part: users, SMS codes, sessions, faces, companies,
 * locations and device tokens (see AppServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Users are known by phone number; a phone that signs in for the first time becomes a new user of type 1, who
 * registers (name, ID number, company) to become type 0. Each sign-in issues a session token; the Authorization
 * header carries it and names the user.
 *
 * One-click tokens (free-login, free-valid): Base64 (URL-safe alphabet, padding optional) of the UTF-8 text
 * "PHONE:NONCE", where PHONE is the 11-digit number the one-click kit vouches for and NONCE any non-empty text.
 */
public final class Accounts {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final int RESEND_SECONDS = 60;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private static final class User {
        long id;
        String phone;
        String name = "";
        String realName = "";
        String number = "";
        String idCardImage = "";
        String company = "";
        Long companyId;
        String department = "";
        String position = "";
        String avatar = "";
        long createdAt;
        int type = 1;
        String token = "";
        String faceToken = "";
        String faceImage = "";
        JsonObject location;
        String deviceToken = "";
    }

    private static final class Code {
        final String code;
        final long issuedAt;

        Code(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    private static final class Company {
        final long id;
        final String name;

        Company(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Company> companies = new HashMap<>();
    private final Set<String> baiduTokens = new HashSet<>();
    private long lastUserId;
    private long lastCompanyId;

    /** Adds a company whose QR code carries [verify]. */
    public synchronized void addCompany(String verify, String name) {
        companies.put(verify, new Company(++lastCompanyId, name));
    }

    /** The SMS code last sent to [phone], as the tester reads it from the log; null if none. */
    public synchronized String issuedCode(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.code;
    }

    synchronized Object sendCode(JsonObject body) {
        String phone = phone(text(body, "phone"));
        Code last = codes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last.issuedAt < RESEND_SECONDS * 1000L) {
            throw new AppServer.Refused(400, "验证码已发送，请稍后再试");
        }
        Code code = new Code(String.format("%06d", random.nextInt(1_000_000)), now);
        codes.put(phone, code);
        System.out.println("[sms] code for " + phone + ": " + code.code);
        JsonObject sent = new JsonObject();
        sent.addProperty("second", RESEND_SECONDS);
        sent.addProperty("status", 1);
        return sent;
    }

    synchronized Object phoneLogin(JsonObject body) {
        String phone = phone(text(body, "phone"));
        Code code = codes.get(phone);
        if (code == null || System.currentTimeMillis() - code.issuedAt > CODE_LIFETIME_MS
                || !code.code.equals(text(body, "code"))) {
            throw new AppServer.Refused(400, "验证码错误或已过期");
        }
        codes.remove(phone);
        return signIn(phone);
    }

    synchronized Object freeLogin(JsonObject body) {
        String phone = oneClickPhone(text(body, "token"));
        if (phone == null) {
            throw new AppServer.Refused(400, "一键登录凭证无效");
        }
        return signIn(phone);
    }

    synchronized Object freeValid(JsonObject body) {
        String phone = oneClickPhone(text(body, "token"));
        return phone != null && phone.equals(text(body, "phone"));
    }

    synchronized Object verifyIdCard(JsonObject body, Uploads uploads) {
        return !text(body, "name").isBlank() && idCardValid(text(body, "id_card_number"))
                && uploads.has(text(body, "image_addr"));
    }

    synchronized Object register(JsonObject body) {
        User user = users.get(number(body, "user_id"));
        if (user == null || !user.phone.equals(text(body, "phone"))) {
            throw new AppServer.Refused(400, "用户不存在");
        }
        String name = text(body, "username").trim();
        if (name.isEmpty()) {
            throw new AppServer.Refused(400, "姓名不能为空");
        }
        String idNumber = text(body, "id_card_num");
        if (!idCardValid(idNumber)) {
            throw new AppServer.Refused(400, "身份证号无效");
        }
        Long companyId = number(body, "company_id");
        Company company = null;
        if (companyId != null && companyId != 0) {
            company = companies.values().stream().filter(it -> it.id == companyId).findFirst()
                    .orElseThrow(() -> new AppServer.Refused(400, "公司不存在"));
        }
        user.name = name;
        user.realName = name;
        user.number = idNumber;
        user.idCardImage = text(body, "id_card_addr");
        user.companyId = company == null ? null : company.id;
        user.company = company == null ? "" : company.name;
        user.department = text(body, "department");
        user.position = text(body, "position");
        user.type = 0;
        return newSession(user);
    }

    synchronized Object faceToken(String authorization) {
        return user(authorization).faceToken;
    }

    synchronized Object addFace(String authorization, JsonObject body, Uploads uploads) {
        User user = user(authorization);
        String image = text(body, "image");
        if (!uploads.has(image)) {
            throw new AppServer.Refused(400, "人脸图片不存在");
        }
        user.faceImage = image;
        user.faceToken = hex(16);
        return user.faceToken;
    }

    /** A Baidu access token for the face services, checked by the face match. */
    synchronized Object baiduToken() {
        String token = "24." + hex(16);
        baiduTokens.add(token);
        return token;
    }

    synchronized boolean baiduTokenValid(String token) {
        return baiduTokens.contains(token);
    }

    /** The stored face image (its access URL) of the user whose face token this is; null if none. */
    synchronized String faceImageOf(String faceToken) {
        return users.values().stream().filter(it -> !it.faceToken.isEmpty() && it.faceToken.equals(faceToken))
                .map(it -> it.faceImage).findFirst().orElse(null);
    }

    synchronized Object logout(String authorization) {
        user(authorization);
        sessions.remove(authorization);
        return null;
    }

    synchronized Object location(String authorization, JsonObject body) {
        User user = user(authorization);
        try {
            Double.parseDouble(text(body, "latitude"));
            Double.parseDouble(text(body, "longitude"));
        } catch (NumberFormatException e) {
            throw new AppServer.Refused(400, "位置坐标无效");
        }
        user.location = body;
        return null;
    }

    synchronized Object deviceToken(String authorization, JsonObject body) {
        User user = user(authorization);
        String token = text(body, "device_token");
        if (token.isBlank()) {
            throw new AppServer.Refused(400, "设备 token 为空");
        }
        user.deviceToken = token;
        return null;
    }

    /** The company of a QR code; with a valid Authorization the user is bound to it as well. */
    synchronized Object bindCompany(String verify, String authorization) {
        Company company = verify == null ? null : companies.get(verify);
        if (company == null) {
            throw new AppServer.Refused(400, "公司码无效");
        }
        Long userId = authorization == null ? null : sessions.get(authorization);
        if (userId != null) {
            users.get(userId).companyId = company.id;
            users.get(userId).company = company.name;
        }
        JsonObject json = new JsonObject();
        json.addProperty("company_id", company.id);
        json.addProperty("company_name", company.name);
        return json;
    }

    /** The stored location of the user signed in with [token], or null: for the tester. */
    public synchronized JsonObject locationOf(String token) {
        Long id = sessions.get(token);
        return id == null ? null : users.get(id).location;
    }

    /** The device token of the user signed in with [token], or null: for the tester. */
    public synchronized String deviceTokenOf(String token) {
        Long id = sessions.get(token);
        return id == null ? null : users.get(id).deviceToken;
    }

    /** The stored face image (its access URL) of the user signed in with [token], or null: for the tester. */
    public synchronized String faceOf(String token) {
        Long id = sessions.get(token);
        return id == null ? null : users.get(id).faceImage;
    }

    private JsonObject signIn(String phone) {
        User user = users.values().stream().filter(it -> it.phone.equals(phone)).findFirst().orElse(null);
        if (user == null) {
            user = new User();
            user.id = ++lastUserId;
            user.phone = phone;
            user.createdAt = System.currentTimeMillis() / 1000;
            users.put(user.id, user);
        }
        return newSession(user);
    }

    private JsonObject newSession(User user) {
        user.token = hex(16);
        sessions.put(user.token, user.id);
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        json.addProperty("phone", user.phone);
        json.addProperty("token", user.token);
        json.addProperty("created_at", user.createdAt);
        json.addProperty("type", user.type);
        json.addProperty("avatar", user.avatar);
        json.addProperty("company", user.company);
        json.addProperty("integral", 0);
        json.addProperty("star", 0);
        json.addProperty("number", user.number);
        json.addProperty("real_name", user.realName);
        return json;
    }

    private User user(String authorization) {
        Long id = authorization == null ? null : sessions.get(authorization);
        if (id == null) {
            throw new AppServer.Refused(401, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    /** The phone number a one-click token vouches for, or null. */
    static String oneClickPhone(String token) {
        try {
            String text = new String(Base64.getUrlDecoder().decode(token.trim()), StandardCharsets.UTF_8);
            int colon = text.indexOf(':');
            String phone = colon < 0 ? "" : text.substring(0, colon);
            return PHONE.matcher(phone).matches() && colon < text.length() - 1 ? phone : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 18 characters: 17 digits, then the ISO 7064 MOD 11-2 check character. */
    static boolean idCardValid(String number) {
        if (number.length() != 18 || !number.substring(0, 17).chars().allMatch(Character::isDigit)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    private static String phone(String phone) {
        if (!PHONE.matcher(phone).matches()) {
            throw new AppServer.Refused(400, "手机号格式不正确");
        }
        return phone;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Long number(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsLong();
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
