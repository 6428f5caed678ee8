/*
 * Stand-in for Baidu's face match service (POST /rest/2.0/face/v3/match?access_token=...): compares the two
 * images it gets and answers with a similarity score (see AppServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import javax.imageio.ImageIO;

/**
 * The request is a JSON array of two items {"image", "image_type"}: image_type "BASE64" (the image itself),
 * "FACE_TOKEN" (a face stored with add-face) or "URL" (a stored upload's access URL). The score (0..100) is how
 * alike the two pictures are: both reduced to 16x16 pixels, 100 minus the mean colour difference in percent;
 * data that is no picture is compared byte by byte. The access token must come from /api/auth/baidu-token.
 */
final class FaceMatch {

    private static final int SIDE = 16;

    private final Accounts accounts;
    private final Uploads uploads;

    FaceMatch(Accounts accounts, Uploads uploads) {
        this.accounts = accounts;
        this.uploads = uploads;
    }

    JsonObject match(String accessToken, byte[] body) {
        if (accessToken == null || !accounts.baiduTokenValid(accessToken)) {
            return answer(110, "Access token invalid or no longer valid", null);
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            return answer(222001, "param[image] is null", null);
        }
        if (items.size() != 2) {
            return answer(222001, "param[image] is null", null);
        }
        byte[][] images = new byte[2][];
        JsonArray faces = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String image = string(item, "image");
            String type = string(item, "image_type");
            String faceToken = image;
            if ("BASE64".equals(type)) {
                try {
                    images[i] = Base64.getMimeDecoder().decode(image);
                } catch (IllegalArgumentException e) {
                    images[i] = null;
                }
                faceToken = digest(images[i]);
            } else if ("FACE_TOKEN".equals(type)) {
                images[i] = uploads.bytesOf(accounts.faceImageOf(image));
            } else if ("URL".equals(type)) {
                images[i] = uploads.bytesOf(image);
                faceToken = digest(images[i]);
            }
            if (images[i] == null || images[i].length == 0) {
                return answer(222209, "face token not exist", null);
            }
            JsonObject face = new JsonObject();
            face.addProperty("face_token", faceToken);
            faces.add(face);
        }
        JsonObject result = new JsonObject();
        result.addProperty("score", score(images[0], images[1]));
        result.add("face_list", faces);
        return answer(0, "SUCCESS", result);
    }

    static double score(byte[] a, byte[] b) {
        int[] first = pixels(a);
        int[] second = pixels(b);
        if (first != null && second != null) {
            long difference = 0;
            for (int i = 0; i < first.length; i++) {
                difference += Math.abs(first[i] - second[i]);
            }
            return 100.0 - 100.0 * difference / (255.0 * first.length);
        }
        int same = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] == b[i]) {
                same++;
            }
        }
        return 100.0 * same / Math.max(a.length, b.length);
    }

    /** The picture as SIDE x SIDE pixels of red, green and blue values, or null if the data is no picture. */
    private static int[] pixels(byte[] data) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        int[] colours = new int[SIDE * SIDE * 3];
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                int rgb = image.getRGB(x * image.getWidth() / SIDE, y * image.getHeight() / SIDE);
                int at = (y * SIDE + x) * 3;
                colours[at] = (rgb >> 16) & 0xff;
                colours[at + 1] = (rgb >> 8) & 0xff;
                colours[at + 2] = rgb & 0xff;
            }
        }
        return colours;
    }

    private static JsonObject answer(int code, String message, JsonObject result) {
        JsonObject json = new JsonObject();
        json.addProperty("error_code", code);
        json.addProperty("error_msg", message);
        json.addProperty("log_id", System.nanoTime());
        json.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
        json.addProperty("cached", 0);
        json.add("result", result);
        return json;
    }

    private static String string(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String digest(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
