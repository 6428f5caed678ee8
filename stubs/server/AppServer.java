/*
 * Stand-in for the app's backend server (the API of app/api/AccountService.kt and UploadService.kt, with the
 * file storage behind the uploads and the H5 pages) and for Baidu's face match service (POST
 * /rest/2.0/face/v3/match). A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver), state in memory.
 * Start it alone: java -cp target/classes:<gson jar> server.AppServer [port] [CODE=company name ...]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every answer of the app's API is the envelope {"code", "message", "data"}: code 200 is success, 400 a refused
 * request, 401 (also as the HTTP status) a missing or unknown Authorization token. Unknown paths answer HTTP 404.
 */
public final class AppServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refused request: its code and message go into the envelope. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: method, path, query, body and the address the client reached this server at. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String contentType;
        final String authorization;
        final String base;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            body = exchange.getRequestBody().readAllBytes();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refused(400, "请求体不是 JSON 对象");
            }
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    /** An answer: HTTP status, content type and bytes. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply envelope(int code, String message, Object data) {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("message", message);
            json.add("data", GSON.toJsonTree(data));
            return json(code == 401 ? 401 : 200, json);
        }
    }

    public final Accounts accounts = new Accounts();
    public final Uploads uploads = new Uploads();
    private final FaceMatch faceMatch = new FaceMatch(accounts, uploads);
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at [port] (0: any free port). */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(new Call(exchange));
        } catch (Refused refused) {
            reply = Reply.envelope(refused.code, refused.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply route(Call c) {
        String route = c.method + " " + c.path;
        switch (route) {
            case "POST /api/sms": return ok(accounts.sendCode(c.json()));
            case "POST /api/auth/phone-login": return ok(accounts.phoneLogin(c.json()));
            case "POST /api/auth/free-login": return ok(accounts.freeLogin(c.json()));
            case "POST /api/auth/free-valid": return ok(accounts.freeValid(c.json()));
            case "POST /api/auth/verify-idcard": return ok(accounts.verifyIdCard(c.json(), uploads));
            case "POST /api/auth/register": return ok(accounts.register(c.json()));
            case "GET /api/auth/face-token": return ok(accounts.faceToken(c.authorization));
            case "POST /api/auth/add-face": return ok(accounts.addFace(c.authorization, c.json(), uploads));
            case "GET /api/auth/baidu-token": return ok(accounts.baiduToken());
            case "POST /api/auth/logout": return ok(accounts.logout(c.authorization));
            case "GET /api/version/h5": return ok(H5.link(c.base, c.query.get("type")));
            case "PUT /api/user": return ok(accounts.location(c.authorization, c.json()));
            case "POST /api/user/umeng": return ok(accounts.deviceToken(c.authorization, c.json()));
            case "GET /api/company/bind": return ok(accounts.bindCompany(c.query.get("verify"), c.authorization));
            case "GET /api/supplier/upload/driver": return ok(uploads.drivers());
            case "GET /api/supplier/upload": return ok(uploads.parameters(c.base, c.query.get("driver"), c.query.get("filename")));
            case "POST /upload": return upload(uploads.receiveForm(c.contentType, c.body));
            case "PUT /upload": return upload(uploads.receive(c.query.get("token"), c.query.get("key"), c.contentType, c.body));
            case "POST /rest/2.0/face/v3/match": return Reply.json(200, faceMatch.match(c.query.get("access_token"), c.body));
            default:
                if (c.method.equals("GET") && c.path.startsWith("/files/")) {
                    Uploads.Stored file = uploads.file(c.path.substring("/files/".length()));
                    return file == null ? notFound() : new Reply(200, file.type, file.bytes);
                }
                if (c.method.equals("GET") && H5.has(c.path)) {
                    return new Reply(200, "text/html;charset=UTF-8", H5.page(c.path).getBytes(StandardCharsets.UTF_8));
                }
                return notFound();
        }
    }

    private static Reply ok(Object data) {
        return Reply.envelope(200, "ok", data);
    }

    /** Like the storage service: 200 and the stored key, or 403 for a wrong upload token. */
    private static Reply upload(String key) {
        if (key == null) {
            return new Reply(403, "text/plain", "bad upload token".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        return Reply.json(200, json);
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        for (int i = 1; i < args.length; i++) {
            String[] company = args[i].split("=", 2);
            server.accounts.addCompany(company[0], company[1]);
        }
        System.out.println("App server stand-in at " + server.baseUrl() + " (SMS codes are printed here)");
    }
}
