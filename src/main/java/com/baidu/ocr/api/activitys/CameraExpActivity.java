/*
 * Camera screen that, once a picture has been handled, opens IdCardRecognizeActivity for the front
 * side and waits for its reply. The launch happens only when the content type is IDCardFront. The
 * activity registers with ActivityUtil under its class name on create and removes that entry on
 * destroy, which pairs with the recognition screen's call to ActivityUtil.destroyAllActivitys.
 */
package com.baidu.ocr.api.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.ocr.api.util.ActivityUtil;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;

/**
 * 拍照界面，拍摄身份证正面后跳转到识别界面。
 */
public class CameraExpActivity extends CameraActivity {

    private static final String TAG = "CameraExpActivity";
    /**
     * Matched in onActivityResult to tell the recognition screen's reply apart from other results.
     */
    public static final int REQUEST_CODE_RECOGNIZE = 1000;

    private String mUsername;

    private String mIdCardNum;

    private void showToast(String msg) {
        // The toast uses the application context, and its text is set after creation rather than
        // passed to makeText.
        Toast mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        mToast.setText(msg);
        mToast.show();
    }

    @Override
    public void handlePicture(final String contentType) {
        // The superclass handling runs first. The launch is posted with runOnUiThread so it
        // happens on the UI thread whatever thread called this method.
        super.handlePicture(contentType);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recognition screen reads the image from pic.jpg under the app's internal
                // files directory; this path is built here rather than taken from an intent extra.
                File file = new File(getFilesDir(), "pic.jpg");
                String filePath = file.getAbsolutePath();
                // 文字识别媒体方式传入图片地址
                if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                    // Only IDCardFront leads to recognition; any other type, or an empty one,
                    // leaves the user on this screen.
                    Intent intent = new Intent(CameraExpActivity.this, IdCardRecognizeActivity.class);
                    intent.putExtra("idCardSide", "front");
                    intent.putExtra("filePath", filePath);
                    startActivityForResult(intent, REQUEST_CODE_RECOGNIZE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply that carries data is handled: the view is hidden and the err_msg
        // extra is shown as a toast. Canceled or data-less replies do nothing.
        if (requestCode == REQUEST_CODE_RECOGNIZE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                hideView();
                //获取错误信息
                String error_msg = data.getStringExtra("err_msg");
                showToast(error_msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered under the class name so ActivityUtil can reach this screen; onDestroy removes
        // the same key.
        ActivityUtil.addDestroyActivity(this, getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeDestroyActivity(getClass().getName());
    }
}
