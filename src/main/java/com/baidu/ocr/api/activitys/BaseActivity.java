/*
 * Base screen for the OCR flow. On creation it sets the status bar to the background color and
 * requests the light status-bar style. It then asks for the camera permission with request code
 * 99.
 */
package com.baidu.ocr.api.activitys;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.baidu.ocr.ui.R;
import com.baidu.ocr.ui.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    public static final String SHOW_NET_ERROR = "show_net_error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.background);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);

        // Runs on every creation, including re-creation after a configuration change. The request
        // is skipped when camera access is already granted.
        requestPermissions(99);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            int grantResult = grantResults[i];
        }
    }

    /**
     * 向系统申请相机权限。
     */
    public void requestPermissions(int requestCode) {
        // Runtime permission requests exist only from API 23 (M), so nothing is requested on older
        // versions. Exceptions are printed and swallowed so a failed request does not abort
        // onCreate.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissions = new ArrayList<>();
                if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(android.Manifest.permission.CAMERA);
                }
                // The list holds at most the camera permission; the copy turns it into the
                // String[] form the platform request takes.
                if (permissions.size() >= 1) {
                    String[] temp = new String[permissions.size()];
                    for (int i = 0; i < permissions.size(); i++) {
                        temp[i] = permissions.get(i);
                    }
                    // This calls the Activity overload that takes an array, not this method, so
                    // there is no recursion; answers arrive in onRequestPermissionsResult with the
                    // given code.
                    requestPermissions(temp, requestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
