/*
 * Stand-in for the app's backend server, its upload part: the upload driver and parameters, and the file
 * storage the app uploads to (multipart POST or PUT) and reads back from (see AppServer).
 */
package server;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each upload needs parameters first: a key (where the file will live) and a one-time token for it. The file is
 * then sent to "/upload" with the token and key, and served back at "/files/KEY", its access URL.
 */
public final class Uploads {

    private static final String DRIVER = "qiniu";

    static final class Stored {
        final String type;
        final byte[] bytes;

        Stored(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, Stored> files = new HashMap<>();

    List<String> drivers() {
        return List.of(DRIVER);
    }

    synchronized Object parameters(String base, String driver, String filename) {
        if (!DRIVER.equals(driver)) {
            throw new AppServer.Refused(400, "不支持的上传通道");
        }
        if (filename == null || filename.isBlank()) {
            throw new AppServer.Refused(400, "文件名为空");
        }
        String key = "uploads/" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + "-"
                + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tickets.put(token, key);
        JsonObject form = new JsonObject();
        form.addProperty("token", token);
        form.addProperty("key", key);
        JsonObject json = new JsonObject();
        json.addProperty("driver", DRIVER);
        json.add("form", form);
        json.addProperty("access_url", base + "files/" + key);
        json.addProperty("upload_url", base + "upload");
        json.addProperty("file_field", "file");
        json.addProperty("method", "POST");
        return json;
    }

    /** Stores [bytes] under [key] if [token] was issued for it (once); returns the key, or null. */
    synchronized String receive(String token, String key, String type, byte[] bytes) {
        if (token == null || key == null || !key.equals(tickets.get(token))) {
            return null;
        }
        tickets.remove(token);
        files.put(key, new Stored(type == null ? "application/octet-stream" : type, bytes));
        return key;
    }

    /** A multipart/form-data upload with the fields "token", "key" and "file". */
    String receiveForm(String contentType, byte[] body) {
        Map<String, Stored> parts = multipart(contentType, body);
        Stored token = parts.get("token");
        Stored key = parts.get("key");
        Stored file = parts.get("file");
        if (token == null || key == null || file == null) {
            return null;
        }
        return receive(text(token), text(key), file.type, file.bytes);
    }

    synchronized Stored file(String key) {
        return files.get(key);
    }

    /** Whether [url] is the access URL of a stored file. */
    synchronized boolean has(String url) {
        return bytesOf(url) != null;
    }

    /** The bytes stored at access URL [url], or null. */
    synchronized byte[] bytesOf(String url) {
        int at = url == null ? -1 : url.indexOf("/files/");
        Stored file = at < 0 ? null : files.get(url.substring(at + "/files/".length()));
        return file == null ? null : file.bytes;
    }

    private static String text(Stored part) {
        return new String(part.bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart body by field name, each with its content type. */
    private static Map<String, Stored> multipart(String contentType, byte[] body) {
        Map<String, Stored> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length + 2;
            int end = indexOf(body, boundary, partStart);
            if (end < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd > 0 && headersEnd < end) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                String name = attribute(headers, " name=\"");
                String type = "text/plain";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    parts.put(name, new Stored(type, Arrays.copyOfRange(body, headersEnd + 4, end - 2)));
                }
            }
            start = end;
        }
        return parts;
    }

    private static String attribute(String headers, String prefix) {
        int at = headers.indexOf(prefix);
        return at < 0 ? null : headers.substring(at + prefix.length(), headers.indexOf('"', at + prefix.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
