// Stand-in for Baidu's OCR kit (com.baidu.ocr.sdk.OCR), whose recognition runs in Baidu's cloud. This one holds no
// licence (none was ever given to the kit, and none is made) and reads an ID card from what the tester supplied with
// the picture: a UTF-8 properties file beside the image, named <image>.properties, with image_status, name and
// id_number, or error_code and error_msg for a failed call. It answers on a worker thread, as the cloud call does.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OCR {

    private static OCR instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ocr-recognize");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** No licence was ever given to this kit, so there is none to hand out. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        worker.execute(() -> {
            File image = params.getImageFile();
            if (image == null || !image.isFile() || image.length() == 0) {
                listener.onError(new OCRError(216200, "empty image"));
                return;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                listener.onError(new OCRError(216201, "image format error"));
                return;
            }
            File answerFile = new File(image.getPath() + ".properties");
            if (!answerFile.isFile()) {
                // Nothing on the picture could be read as an ID card.
                listener.onResult(new IDCardResult("unknown", null, null));
                return;
            }
            Properties answer = new Properties();
            try (Reader reader = new InputStreamReader(Files.newInputStream(answerFile.toPath()), StandardCharsets.UTF_8)) {
                answer.load(reader);
            } catch (Exception e) {
                listener.onError(new OCRError(216201, "image format error"));
                return;
            }
            String errorCode = answer.getProperty("error_code");
            if (errorCode != null) {
                listener.onError(new OCRError(Integer.parseInt(errorCode.trim()), answer.getProperty("error_msg", "")));
                return;
            }
            String name = answer.getProperty("name");
            String idNumber = answer.getProperty("id_number");
            listener.onResult(new IDCardResult(answer.getProperty("image_status", "normal"),
                    name == null ? null : new WordSimple(name),
                    idNumber == null ? null : new WordSimple(idNumber)));
        });
    }
}
