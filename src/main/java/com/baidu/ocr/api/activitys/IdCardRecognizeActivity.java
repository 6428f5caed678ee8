/*
 * Sends the captured ID-card image to the OCR SDK and reports the outcome through
 * OcrRecogManager's shared callback. onCreate sets the layout, registers with ActivityUtil, finds
 * the views and starts a spinning loading image, then reads the side and file path from the intent
 * and starts recognition. Results and errors are handled on the UI thread. Most outcomes build a
 * map with resultCode, resultMsg and imagePath, invoke the callback, clear it and call
 * ActivityUtil.destroyAllActivitys. A listed group of network error codes instead shows a retry
 * view, and onRetry resets that view before recognizing again.
 */
package com.baidu.ocr.api.activitys;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.api.OcrRecogManager;
import com.baidu.ocr.api.util.ActivityUtil;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IdCardRecognizeActivity extends BaseActivity {

    private static final String TAG = IdCardRecognizeActivity.class.getCanonicalName();

    private TextView mTextIdIng;

    private TextView mTextNetError;

    private TextView mTextCheckNet;

    private Button mBtnReTry;

    private Button mBtnReturnHome;

    private ImageView mImageAnim;

    /**
     * Infinite rotation of the loading image. Each startAnim replaces it; cancelAnim stops it on
     * network errors and in onStop.
     */
    private ObjectAnimator mRotationAnimator;

    /**
     * Kept from the launching intent so onRetry can repeat the same request.
     */
    private String mIdCardSide;

    private String mFilePath;

    private String mUsername;

    /**
     * Filled from a normal result; a field the SDK omits stays null, and that null goes into the
     * callback map.
     */
    private String mIdCardNum;

    private void cancelAnim() {
        // Guards the case where no animator has been created yet.
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
            mRotationAnimator.end();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent nothing is recognized and the loading animation keeps spinning.
        if (intent != null) {
            mIdCardSide = intent.getStringExtra("idCardSide");
            mFilePath = intent.getStringExtra("filePath");
            recIDCard(mIdCardSide, mFilePath);
        }
    }

    private void initView() {
        mImageAnim = findViewById(R.id.image_anim);
        mTextIdIng = findViewById(R.id.text_id_ing);
        mTextNetError = findViewById(R.id.text_net_error);
        mTextCheckNet = findViewById(R.id.text_check_net);
        mBtnReTry = findViewById(R.id.btn_retry);
        mBtnReturnHome = findViewById(R.id.btn_return_home);
        startAnim(mImageAnim);
    }

    /**
     * Builds the request from the file and side and turns on direction detection. Both listener
     * methods repost their work with runOnUiThread before touching views or the shared callback;
     * filePath is final so those inner classes can put it in result maps.
     */
    private void recIDCard(String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            return;
                        }
                        // Any status other than normal is reported with code -1. For example,
                        // reversed_side yields the message asking for the front side, and a status
                        // outside the three groups keeps an empty message.
                        if (!"normal".equals(result.getImageStatus())) {
                            String errorMessage = "";
                            if ("reversed_side".equals(result.getImageStatus())) {
                                errorMessage = "请采集身份证正面信息";
                            } else if ("non_idcard".equals(result.getImageStatus())
                                    || "other_type_card".equals(result.getImageStatus())
                                    || "unknown".equals(result.getImageStatus())) {
                                errorMessage = "请采集正确的身份证信息";
                            } else if ("blurred".equals(result.getImageStatus())
                                    || "over_exposure".equals(result.getImageStatus())
                                    || "over_dark".equals(result.getImageStatus())) {
                                errorMessage = "身份证照片质量低，请重新采集";
                            }
                            Map<String, Object> result_info = new HashMap<>();
                            result_info.put("imagePath", filePath);
                            result_info.put("resultCode", -1);
                            result_info.put("resultMsg", errorMessage);
                            // The callback is cleared right after use, so each start call gets one
                            // report; ActivityUtil is then asked to close the flow's screens.
                            OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(-1, result_info);
                            OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                            ActivityUtil.destroyAllActivitys();
                            return;
                        }

                        // For a normal image, a missing name or number leaves that field
                        // unchanged, which is null unless it was set earlier.
                        WordSimple idNumber = result.getIdNumber();
                        WordSimple name = result.getName();
                        if (idNumber != null) {
                            mIdCardNum = idNumber.getWords();
                        }
                        if (name != null) {
                            mUsername = name.getWords();
                        }
                        Map<String, Object> result_info = new HashMap<>();
                        result_info.put("resultCode", 0);
                        result_info.put("resultMsg", "ocr recog success!");
                        result_info.put("userName", mUsername);
                        result_info.put("idcardNumber", mIdCardNum);
                        result_info.put("imagePath", filePath);
                        // Success is reported with code 0 and a map holding the name, number and
                        // image path.
                        OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(0, result_info);
                        OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                        ActivityUtil.destroyAllActivitys();
                    }
                });
            }

            @Override
            public void onError(final OCRError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            return;
                        }
                        // These seven codes take the network branch. No callback fires and the
                        // screen stays open with retry and return buttons, so the caller's
                        // callback stays set for a retry.
                        if (error.getErrorCode() == 216630 || error.getErrorCode() == 216634 || error.getErrorCode() == 282000
                                || error.getErrorCode() == 282100 || error.getErrorCode() == 282102 || error.getErrorCode() == 282112
                                || error.getErrorCode() == 283504) {
                            // 显示网络异常及重试界面
                            cancelAnim();
                            // The rotation is stopped first so the network icon is not shown
                            // spinning.
                            mImageAnim.setImageResource(R.mipmap.icon_verify_network);
                            mTextIdIng.setVisibility(View.GONE);
                            mTextCheckNet.setVisibility(View.VISIBLE);
                            mTextNetError.setVisibility(View.VISIBLE);
                            mBtnReTry.setVisibility(View.VISIBLE);
                            mBtnReturnHome.setVisibility(View.VISIBLE);
                        } else if (error.getErrorCode() == 216200 || error.getErrorCode() == 216633) {
                            // 这两个错误码是身份证识别错误
                            Map<String, Object> result_info = new HashMap<>();
                            result_info.put("imagePath", filePath);
                            result_info.put("resultCode", error.getErrorCode());
                            result_info.put("resultMsg", "身份证信息识别错误，请重新采集");
                            // Both this branch and the else branch pass the SDK error code as the
                            // callback code; they differ only in the message, a fixed text here
                            // and the SDK message below.
                            OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(error.getErrorCode(), result_info);
                            OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                            ActivityUtil.destroyAllActivitys();
                        } else {
                            Map<String, Object> result_info = new HashMap<>();
                            result_info.put("imagePath", filePath);
                            result_info.put("resultCode", error.getErrorCode());
                            result_info.put("resultMsg", error.getMessage());
                            OcrRecogManager.getInstance().ocrRecognizeCallback.onCallback(error.getErrorCode(), result_info);
                            OcrRecogManager.getInstance().ocrRecognizeCallback = null;
                            ActivityUtil.destroyAllActivitys();
                        }
                    }
                });
            }
        });
    }

    private void startAnim(ImageView imageView) {
        // One full turn from 0 to 360 degrees every 1000 ms, restarting from 0 each cycle until
        // canceled.
        mRotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360F);
        mRotationAnimator.setDuration(1000);
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotationAnimator.start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_id_recognize);
        // The activity registers before the views are set up and recognition starts. Every
        // callback path that calls destroyAllActivitys can therefore include this screen.
        ActivityUtil.addDestroyActivity(this, getClass().getName());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeDestroyActivity(getClass().getName());
    }

    public void onRetry(View view) {
        // Restores the loading state hidden by the network branch, starts a new animator and
        // repeats the request with the stored side and path.
        mImageAnim.setImageResource(R.mipmap.icon_loading);
        mTextIdIng.setVisibility(View.VISIBLE);
        mTextCheckNet.setVisibility(View.GONE);
        mTextNetError.setVisibility(View.GONE);
        mBtnReTry.setVisibility(View.GONE);
        mBtnReturnHome.setVisibility(View.GONE);
        startAnim(mImageAnim);
        recIDCard(mIdCardSide, mFilePath);
    }

    public void onReturnHome(View view) {
        // Only this screen closes and no callback fires. CameraExpActivity receives a canceled
        // result and ignores it, so OcrRecogManager keeps the callback.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Rotation stops whenever the screen is hidden; nothing restarts it on return unless
        // onRetry runs.
        cancelAnim();
    }
}
