// Stand-in for Baidu's OCR kit camera screen (com.baidu.ocr.ui.camera.CameraActivity). There is no camera: the
// shutter takes the picture the tester names in the system property "ocr.picture" (with whatever the tester put
// beside it, <picture>.properties), writes it to the "outputFilePath" extra and hands it on through handlePicture.
// It shows the page title and top text from the extras. Native (on-device) scanning is not offered.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {

    private ImageView displayImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_ocr_activity_camera);
        TextView title = findViewById(R.id.bd_ocr_title);
        TextView top = findViewById(R.id.bd_ocr_top_text);
        title.setText(getIntent().getStringExtra("ocrPageTitleText"));
        title.setTextColor(getIntent().getIntExtra("ocrPageTitleColor", title.getCurrentTextColor()));
        title.setBackgroundColor(getIntent().getIntExtra("ocrPageNavigationColor", 0));
        top.setText(getIntent().getStringExtra("ocrPageTopText"));
        top.setTextColor(getIntent().getIntExtra("ocrPageTopTextColor", top.getCurrentTextColor()));
        displayImageView = findViewById(R.id.bd_ocr_display_image);
        findViewById(R.id.bd_ocr_take_photo).setOnClickListener(v -> takePicture());
    }

    private void takePicture() {
        String picture = System.getProperty("ocr.picture");
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        if (picture == null || outputFilePath == null || !new File(picture).isFile()) {
            Log.w("CameraActivity", "no picture to take");
            return;
        }
        try {
            Files.copy(new File(picture).toPath(), new File(outputFilePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            File answer = new File(picture + ".properties");
            File outputAnswer = new File(outputFilePath + ".properties");
            if (answer.isFile()) {
                Files.copy(answer.toPath(), outputAnswer.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                outputAnswer.delete();
            }
        } catch (Exception e) {
            Log.w("CameraActivity", "taking the picture failed", e);
            return;
        }
        displayImageView.setImageBitmap(BitmapFactory.decodeFile(outputFilePath));
        displayImageView.setVisibility(View.VISIBLE);
        handlePicture(getIntent().getStringExtra("contentType"));
    }

    /** Called once a picture of the given content type is at the output path. */
    public void handlePicture(String contentType) {
    }

    /** Back to the viewfinder: the taken picture is no longer shown. */
    public void hideView() {
        displayImageView.setVisibility(View.GONE);
    }
}
