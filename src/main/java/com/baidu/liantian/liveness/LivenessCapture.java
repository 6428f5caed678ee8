/*
 * Drives liveness detection for camera frames: each frame goes to the face SDK, becomes a
 * FaceDetectResult with a frame status, and is fed through a state machine held in state.
 * COLLECTING stores crop and source images up to the configured count, SCORING takes one silent
 * liveness score, and ACTION_READY, ACTION_RUNNING and ACTION_DONE step through the
 * ActionTracker's actions, after which the score is compared with the threshold. Statuses pass
 * through reportStatus, where StatusReporter decides whether they are sent, and notifyStatus,
 * which calls the view and result listeners. faceConfig, setLivenessStrategyConfig and the
 * threshold must be set before the second frame arrives. When async is enabled, sampled frames are
 * also saved to disk on an executor.
 */
package com.baidu.liantian.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ILivenessViewCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.ISecurityCallback;
import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.model.FaceDetectResult;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.utils.FileUtils;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;
import com.baidu.liantian.stats.StatsLogger;
import com.baidu.liantian.report.StatusReporter;
import com.baidu.liantian.extract.FaceExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class LivenessCapture implements ILivenessStrategy {
    private static final String LOG_TAG = "e";

    /**
     * Shared by every instance: raised before a frame is handled and lowered at the end, so a
     * frame arriving while another is in progress is dropped, not queued.
     */
    private static volatile int pendingTasks = 0;

    /**
     * Current state of the capture, one of the CaptureState values; starts at COLLECTING.
     */
    private volatile int state = CaptureState.COLLECTING;

    /**
     * Copied into the StatusReporter before each report.
     */
    private volatile boolean tipsEnabled = true;

    public ILivenessViewCallback listener;
    /**
     * 结果返回监听
     */
    private ILivenessStrategyCallback resultListener;
    /**
     * 是否已收到第一帧
     */
    private boolean started;
    /**
     * 检测是否已结束或已超时
     */
    private volatile boolean detectionStopped;
    /**
     * 检测是否已完成
     */
    private volatile boolean detectionCompleted;
    /**
     * 采集到图片的数量
     */
    private int cacheCount;
    /**
     * 预览空间尺寸
     */
    Rect previewRect;
    /**
     * 裁剪矩阵尺寸
     */
    private Rect cropRect;
    /**
     * 阈值
     */
    private float threshold;
    /**
     * 分数
     */
    private float score;
    /**
     * 配置参数信息
     */
    public FaceConfig faceConfig;

    /**
     * Used for tip resources and the files directory; CacheImageSaveTask also reads it.
     */
    Context context;

    /**
     * Preview rotation from setPreviewDegree; frames use 180 minus it for the back camera and 360
     * minus it for the front camera.
     */
    int cameraAngle;

    private ISecurityCallback securityCallback;

    private StatusReporter statusReporter = null;

    /**
     * Start of the current wait between saved frames; 0 means the next eligible frame starts a new
     * wait.
     */
    private long lastFrameTime;

    /**
     * Tip text by status, filled lazily by getTipText.
     */
    private Map<FaceStatusNewEnum, String> tipsCache = new HashMap<>();

    /**
     * Crop images stored while collecting, keyed by sample index, score and time; passed to the
     * result listener.
     */
    private HashMap<String, ImageInfo> bestCropImages = new HashMap<>();

    /**
     * Source images stored alongside the crop images, with the same kind of key.
     */
    private HashMap<String, ImageInfo> bestSrcImages = new HashMap<>();

    private LivenessChecker livenessChecker;

    /**
     * Time of the first frame in the current run of no-face frames; 0 after a frame with a passing
     * face.
     */
    private long noFaceStartTime = 0;

    ActionTracker actionTracker;

    /**
     * Set once an action completes; while set, a short run of no-face frames is ignored and
     * progress is not reset.
     */
    private boolean noFaceFlag;

    /**
     * When true, the next CacheImageSaveTask empties the image folder before it saves.
     */
    boolean cacheDirty;

    /**
     * The last submitted frame save; a new one is only submitted once this is done.
     */
    private Future cacheFuture;

    private FaceExtractor faceExtractor;

    private boolean asyncEnabled;

    private ExecutorService executor;

    /**
     * Main-thread handler that runs ActiveAnimResetTask; reset cancels its callbacks and sets it
     * to null.
     */
    private Handler mainHandler;

    /**
     * True while an ActiveAnimResetTask is posted, so an action timeout is reported once until
     * that task runs.
     */
    boolean animPending;

    /**
     * Face id whose actions are being tracked; -1 means no face has been tracked yet.
     */
    private long trackedFaceId;

    /**
     * Logs the SDK and device details to the stats log, then builds the helpers; the handler is
     * bound to the main looper so posted resets run on the UI thread.
     */
    public LivenessCapture(Context context) {
        this.trackedFaceId = -1L;

        StatsLogger.init();
        StatsLogger.recordBasic("ca", "Baidu-IDL-FaceSDK5.0");
        StatsLogger.recordBasic("system", Build.VERSION.SDK_INT);
        StatsLogger.recordBasic("version", "5.0");
        StatsLogger.recordBasic("device", Build.MODEL + " " + Build.MANUFACTURER);
        StatsLogger.recordBasic("stm", System.currentTimeMillis());

        this.context = context;
        this.livenessChecker = new LivenessChecker();
        this.actionTracker = new ActionTracker();
        this.faceExtractor = new FaceExtractor();
        this.statusReporter = new StatusReporter(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 将原生帧转码后调用SDK检测方法
     */
    private final class PreviewFrameTask implements Runnable {
        private byte[] frameBytes;

        public PreviewFrameTask(byte[] frameBytes) {
            this.frameBytes = frameBytes;
        }

        @Override
        public final void run() {
            // A frame is only saved when async is on, data is still being collected, the previous
            // save has finished and a config exists.
            if (LivenessCapture.this.asyncEnabled
                    && LivenessCapture.this.state == CaptureState.COLLECTING
                    && (LivenessCapture.this.cacheFuture == null
                    || LivenessCapture.this.cacheFuture.isDone())
                    && LivenessCapture.this.faceConfig != null) {
                if (LivenessCapture.this.lastFrameTime == 0L) {
                    LivenessCapture.this.lastFrameTime = System.currentTimeMillis();
                }
                long diff = System.currentTimeMillis() - LivenessCapture.this.lastFrameTime;
                // Example: with a frame distance of 500 ms, the first eligible frame starts the
                // wait and the first frame at least 500 ms later is saved; setting lastFrameTime
                // back to 0 makes the next frame start a new wait.
                if (diff >= LivenessCapture.this.faceConfig.getFrameDistance()) {
                    LivenessCapture.this.lastFrameTime = 0L;
                    LivenessCapture.this.cacheFuture = LivenessCapture.this.executor.submit(new CacheImageSaveTask(LivenessCapture.this, frameBytes));
                }
            }
            // Worked example: a cameraAngle of 90 gives 90 for the back camera and 270 for the
            // front camera.
            int angle = LivenessCapture.this.cameraAngle;
            if (LivenessCapture.this.faceConfig.isOpenBackCamera()) {
                angle = 180 - angle;
            } else {
                angle = 360 - angle;
            }
            // Wraps the raw NV21 bytes at preview size; handleDetectResult frees this instance.
            BDFaceImageInstance instance = new BDFaceImageInstance(
                    frameBytes,
                    LivenessCapture.this.previewRect.width(),
                    LivenessCapture.this.previewRect.height(),
                    BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_YUV_NV21,
                    angle,
                    LivenessCapture.this.faceConfig.getIsMirror());
            FaceSDKManager manager = FaceSDKManager.getInstance();
            FaceInfo[] faceInfos = manager.detect(instance);
            // The security callback receives the raw detections before they are converted.
            if (LivenessCapture.this.securityCallback != null) {
                LivenessCapture.this.securityCallback.getFaceInfoForSecurity(faceInfos);
            }
            FaceDetectResult result =
                    LivenessCapture.this.buildDetectResult(faceInfos);
            LivenessCapture.this.handleDetectResult(result, instance);
            // Lowered only after the frame is fully handled, which lets onPreviewFrame accept the
            // next frame.
            LivenessCapture.pendingTasks--;
        }
    }

    /**
     * 处理SDK检测结果
     */
    private void handleDetectResult(FaceDetectResult result,
                              BDFaceImageInstance image) {
        // Once detection has stopped, each later frame is only freed.
        if (detectionStopped) {
            image.destory();
            return;
        }
        FaceStatusNewEnum statusCode = null;
        FaceExtInfo faceExtInfo = null;
        // A null result, or one with no faces, frees the frame and resets the liveness checker so
        // its progress does not carry across the gap.
        if (result != null) {
            if (result.getFaceInfos() == null || result.getFaceInfos().length == 0) {
                image.destory();
                if (livenessChecker != null) {
                    livenessChecker.reset();
                }
                return;
            }
            statusCode = result.getStatus();
            FaceExtInfo[] infos = result.getFaceInfos();
            // Only the first face is used.
            faceExtInfo = infos[0];
        } else {
            image.destory();
            if (livenessChecker != null) {
                livenessChecker.reset();
            }
            return;
        }
        if (statusCode != FaceStatusNewEnum.OK) {
            // A checker timeout ends the session whatever the frame status is; otherwise the
            // status is handled by its kind below.
            if (livenessChecker.detectTimedOut) {
                image.destory();
                detectionStopped = true;
                notifyStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
            } else {
                switch (statusCode) {
                    case DetectRemindCodeNoFaceDetected:
                        // The no-face timer starts on the first frame of a run and is cleared to 0
                        // whenever a face passes.
                        if (noFaceStartTime == 0L) {
                            noFaceStartTime = System.currentTimeMillis();
                        }
                        boolean timeout = false;
                        // Example: if the module time were 15000 ms, more than 15 s without a face
                        // since the run began would stop detection with a timeout.
                        if (System.currentTimeMillis() - noFaceStartTime > faceConfig.getTimeDetectModule()) {
                            timeout = true;
                        }
                        if (timeout) {
                            image.destory();
                            detectionStopped = true;
                            notifyStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                        } else {
                            boolean debounce = false;
                            // After an action has completed, no-face frames within
                            // TIME_DETECT_NO_FACE_CONTINUOUS of the run start are dropped without
                            // any reset, so a brief loss of the face keeps progress.
                            if (noFaceFlag
                                    && noFaceStartTime != 0L
                                    && System.currentTimeMillis() - noFaceStartTime < FaceEnvironment.TIME_DETECT_NO_FACE_CONTINUOUS) {
                                debounce = true;
                            }
                            if (debounce) {
                                image.destory();
                            } else {
                                // Past that window the flag is cleared; the checker and the step
                                // start time are reset and the no-face status is reported.
                                noFaceFlag = false;
                                image.destory();
                                livenessChecker.reset();
                                actionTracker.actionStartTime = 0L;
                                reportStatus(statusCode);
                            }
                        }
                        break;
                    default:
                        // Every other problem status frees the frame, is reported, and resets the
                        // checker and the step timer.
                        image.destory();
                        reportStatus(statusCode);
                        livenessChecker.reset();
                        actionTracker.actionStartTime = 0L;
                        break;
                }
            }
        } else {
            if (faceExtInfo == null) {
                return;
            }
            // The view gets face info for every passing frame, whatever the state.
            listener.onFaceInfo(faceExtInfo);
            if (state == CaptureState.COLLECTING) {
                // Example: with a cache number of 3, three frames that pass checkFace and crop
                // successfully are stored, and the next passing frame moves to SCORING.
                if (cacheCount < faceConfig.getCacheImageNum()) {
                    int index = cacheCount;
                    FaceStatusNewEnum passStatus = livenessChecker.checkFace(faceExtInfo, faceConfig);
                    boolean shouldCount;
                    if (passStatus != FaceStatusNewEnum.OK) {
                        shouldCount = false;
                        // A failed face check goes straight to the result listener, skips
                        // StatusReporter, and the frame is not counted.
                        resultListener.onLivenessStatus(passStatus, getTipText(passStatus), null, null, 0);
                    } else {
                        float score = livenessChecker.currentScore;
                        faceExtractor.faceConfig = faceConfig;
                        FaceSDKManager manager = FaceSDKManager.getInstance();
                        BDFaceImageInstance cropped = manager.cropFace(image, faceExtInfo.getmLandmarks(),
                                faceConfig.getCropHeight(), faceConfig.getCropWidth());
                        if (cropped != null) {
                            ArrayList<ImageInfo> cropList =
                                    faceExtractor.extractCropImages(faceExtInfo, cropped);
                            if (cropList != null && cropList.size() > 0) {
                                // Putting the index, score and time in the key keeps entries from
                                // different frames apart.
                                String key = "bestCropActionImage_" + index + "_" + score + "_" + System.currentTimeMillis();
                                bestCropImages.put(key, cropList.get(0));
                            }
                            // The crop is freed right after extraction; the full image is freed at
                            // the end of this method.
                            cropped.destory();
                            ArrayList<ImageInfo> srcList =
                                    faceExtractor.extractSrcImages(faceExtInfo, image);
                            if (srcList != null && srcList.size() > 0) {
                                String key = "bestSrcActionImage_" + index + "_" + score + "_" + System.currentTimeMillis();
                                bestSrcImages.put(key, srcList.get(0));
                            }
                            shouldCount = true;
                        } else {
                            shouldCount = false;
                        }
                    }
                    if (shouldCount) {
                        cacheCount++;
                    }
                } else {
                    // The state changes here, and the scoring itself runs in the switch below on
                    // this same frame.
                    state = CaptureState.SCORING;
                }
            }
            if (state == CaptureState.ACTION_READY
                    || state == CaptureState.ACTION_RUNNING) {
                // A different face id restarts action tracking; if a face was already tracked,
                // collection starts over with the count and the stored images cleared.
                if (faceExtInfo.getFaceId() != trackedFaceId) {
                    actionTracker.reset();
                    FaceSDKManager.getInstance().resetAction();
                    if (trackedFaceId != -1L) {
                        state = CaptureState.COLLECTING;
                        cacheCount = 0;
                        if (bestCropImages != null) {
                            bestCropImages.clear();
                        }
                        if (bestSrcImages != null) {
                            bestSrcImages.clear();
                        }
                    }
                    listener.onNewFace();
                    trackedFaceId = faceExtInfo.getFaceId();
                }
                // The tracker sees every frame in the action states, including the frame where the
                // face changed.
                actionTracker.track(faceExtInfo, image);
            }
            // A passing face ends any run of no-face frames.
            noFaceStartTime = 0;
            StatsLogger.record("btm", System.currentTimeMillis());
            switch (state) {
                case CaptureState.SCORING:
                    // The silent liveness score comes from this one frame, then the state moves on
                    // to the actions.
                    score = FaceSDKManager.getInstance().livenessScore(image, faceExtInfo.getmLandmarks());
                    state = CaptureState.ACTION_READY;
                    break;
                case CaptureState.ACTION_READY:
                    FaceStatusNewEnum actionStatus = actionTracker.getFaceStatus();
                    // Moves to ACTION_RUNNING only when the reporter actually sends the current
                    // action's prompt; otherwise it retries on the next frame.
                    boolean reported = reportStatus(actionStatus);
                    if (reported) {
                        state = CaptureState.ACTION_RUNNING;
                    }
                    break;
                case CaptureState.ACTION_RUNNING:
                    if (actionTracker.currentPassed()) {
                        state = CaptureState.ACTION_DONE;
                    } else {
                        FaceStatusNewEnum actStatus = actionTracker.getFaceStatus();
                        reportStatus(actStatus);
                        boolean actionTimeout = actionTracker.isStepTimeout(faceConfig);
                        // animPending stops the timeout from being reported on every frame;
                        // ActiveAnimResetTask clears it and runs after the animation time plus
                        // 1000 ms, e.g. 3000 ms for a 2000 ms animation.
                        if (actionTimeout && !animPending) {
                            if (listener != null) {
                                listener.onActionTimeout(actionTracker.current);
                            }
                            notifyStatus(FaceStatusNewEnum.FaceLivenessActionCodeTimeout);
                            if (mainHandler != null) {
                                mainHandler.postDelayed(
                                        new ActiveAnimResetTask(LivenessCapture.this),
                                        TimeManager.getInstance().getActiveAnimTime() + 1000);
                            }
                            animPending = true;
                        }
                        // An overall action timeout ends detection; returning here keeps the image
                        // from being freed a second time at the end.
                        if (actionTracker.timedOut) {
                            image.destory();
                            detectionStopped = true;
                            notifyStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                            return;
                        }
                    }
                    break;
                case CaptureState.ACTION_DONE:
                    // If the completion is not sent, the state stays ACTION_DONE and the report is
                    // retried on the next frame.
                    if (reportStatus(FaceStatusNewEnum.FaceLivenessActionComplete)) {
                        if (!noFaceFlag) {
                            noFaceFlag = true;
                        }
                        // Any remaining step goes back to ACTION_READY; after the last step, the
                        // result depends on every step having passed and on the score against the
                        // threshold.
                        if (actionTracker.hasNextStep()) {
                            actionTracker.nextStep();
                            state = CaptureState.ACTION_READY;
                        } else {
                            if (actionTracker.allPassed()) {
                                if (score >= threshold) {
                                    notifyStatus(FaceStatusNewEnum.OK);
                                } else {
                                    notifyStatus(FaceStatusNewEnum.FaceLivenessSilentNoPass);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            image.destory();
        }
    }

    /**
     * OK and FaceLivenessSilentNoPass end the session: both stop flags are set, the view gets the
     * score, and the result listener gets the stored images. The count passed is index+1 for these
     * and for an action completion, and index for any other status; e.g. at step index 0 a
     * completion passes 1 and a prompt passes 0.
     */
    private void notifyStatus(FaceStatusNewEnum statusCode) {
        // A timeout logs an end time but does not mark the session completed.
        if (statusCode == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            StatsLogger.record("etm", System.currentTimeMillis());
        }
        boolean isComplete = statusCode == FaceStatusNewEnum.OK
                || statusCode == FaceStatusNewEnum.FaceLivenessSilentNoPass;
        if (isComplete) {
            Log.e(LOG_TAG, "processUICompletion");
            detectionStopped = true;
            detectionCompleted = true;
            StatsLogger.record("etm", System.currentTimeMillis());
            StatsLogger.record("finish", 1);
            if (listener != null) {
                listener.onLivenessScore(score);
            }
            if (resultListener != null) {
                resultListener.onLivenessStatus(statusCode, getTipText(statusCode),
                        bestCropImages, bestSrcImages, actionTracker.index + 1);
            }
        } else {
            if (statusCode == FaceStatusNewEnum.FaceLivenessActionComplete) {
                if (resultListener != null) {
                    int count = actionTracker.index + 1;
                    resultListener.onLivenessStatus(statusCode, getTipText(statusCode),
                            bestCropImages, bestSrcImages, count);
                }
            } else if (resultListener != null) {
                int count = actionTracker.index + 1;
                resultListener.onLivenessStatus(statusCode, getTipText(statusCode),
                        bestCropImages, bestSrcImages, count - 1);
            }
        }
    }

    /**
     * Tips are cached per status. A status with no resource id returns an empty string and is
     * looked up again each time, and any failure also returns an empty string.
     */
    private String getTipText(FaceStatusNewEnum statusCode) {
        String text = "";
        try {
            if (tipsCache.containsKey(statusCode)) {
                text = tipsCache.get(statusCode);
            } else {
                int resId = FaceEnvironment.getTipsId(statusCode);
                if (resId > 0) {
                    text = context.getResources().getString(resId);
                    tipsCache.put(statusCode, text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return text;
    }

    /**
     * Only statuses the StatusReporter actually sends are logged and forwarded; callers use the
     * return value to advance state only after a send. A null status returns false.
     */
    private boolean reportStatus(FaceStatusNewEnum statusCode) {
        if (statusCode != null) {
            statusReporter.tipsEnabled = tipsEnabled;
            boolean sent = statusReporter.report(statusCode);
            if (sent) {
                StatsLogger.recordStatus(statusCode.name());
                notifyStatus(statusCode);
            }
            return sent;
        }
        return false;
    }

    @Override
    public final void reset() {
        FaceSDKManager.getInstance().resetAction();
        if (actionTracker != null) {
            actionTracker.reset();
        }
        if (bestCropImages != null) {
            bestCropImages.clear();
        }
        if (bestSrcImages != null) {
            bestSrcImages.clear();
        }
        if (statusReporter != null) {
            statusReporter.reset();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // The next frame is treated as the first one again and only triggers the start status.
        started = false;
        detectionStopped = false;

        if (asyncEnabled) {
            if (cacheFuture != null && !cacheFuture.isCancelled()) {
                cacheFuture.cancel(true);
            }
            if (executor != null) {
                executor.shutdown();
            }
        }
    }

    @Override
    public final void onPreviewFrame(byte[] frameData) {
        if (!started) {
            started = true;
            reportStatus(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
        } else {
            if (detectionStopped) {
                return;
            }
            if (pendingTasks <= 0) {
                pendingTasks++;
                new PreviewFrameTask(frameData).run();
            }
        }
    }

    @Override
    public final void onPreviewFrame(Bitmap bitmap) {
        if (!started) {
            started = true;
            reportStatus(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
        } else {
            if (detectionStopped) {
                return;
            }
            if (pendingTasks <= 0) {
                pendingTasks++;
                new BitmapFrameTask(bitmap).run();
            }
        }
    }

    /**
     * 将Bitmap图像转BDFaceImageInstance调用SDK人脸检测方法
     */
    private final class BitmapFrameTask implements Runnable {
        private Bitmap bitmap;

        public BitmapFrameTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // A recycled bitmap is skipped, but the counter is still lowered.
            if (!bitmap.isRecycled()) {
                BDFaceImageInstance instance = new BDFaceImageInstance(bitmap);
                FaceInfo[] faceInfos = FaceSDKManager.getInstance().detect(instance);
                if (LivenessCapture.this.securityCallback != null) {
                    LivenessCapture.this.securityCallback.getFaceInfoForSecurity(faceInfos);
                }
                FaceDetectResult result =
                        LivenessCapture.this.buildDetectResult(faceInfos);
                LivenessCapture.this.handleDetectResult(result, instance);
            }
            LivenessCapture.pendingTasks--;
        }
    }

    /**
     * Converts the raw detections and lets the checker rate the frame against the crop rectangle;
     * a status is set even when no face was found.
     */
    private FaceDetectResult buildDetectResult(FaceInfo[] faceInfos) {
        FaceExtInfo[] extInfos = faceExtractor.extractExtInfos(faceInfos);
        FaceDetectResult result =
                new FaceDetectResult();
        result.setFaceInfos(extInfos);
        FaceStatusNewEnum status = livenessChecker.checkFrame(cropRect, extInfos, faceConfig);
        result.setStatus(status);
        result.setTime(System.currentTimeMillis());
        return result;
    }

    /**
     * Integer states for the capture state machine, numbered from 1.
     */
    static final class CaptureState {
        public static final int ACTION_READY = 1;
        public static final int ACTION_RUNNING = 2;
        public static final int ACTION_DONE = 3;
        public static final int COLLECTING = 4;
        public static final int SCORING = 5;

        private static final int[] STATES = {0x1, 0x2, 0x3, 0x4, 0x5};

        protected CaptureState() {
        }

        /**
         * Returns a copy so callers cannot change the shared array.
         */
        public static int[] getAllStates() {
            return STATES.clone();
        }
    }

    @Override
    public final void setLivenessScoreThreshold(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public final void setPreviewDegree(int cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    @Override
    public final void setSecurityCallback(ISecurityCallback securityCallback) {
        this.securityCallback = securityCallback;
    }

    @Override
    public final void setLivenessStrategyConfig(List<LivenessTypeEnum> actions,
                        List<String> colorOrders,
                        Rect previewRect,
                        Rect cropRect,
                        ILivenessStrategyCallback resultListener) {
        actionTracker.setActions(actions);
        this.previewRect = previewRect;
        this.cropRect = cropRect;
        this.resultListener = resultListener;
    }

    @Override
    public final void setTipsEnabled(boolean enabled) {
        tipsEnabled = enabled;
    }

    /**
     * Deletes the image folder that CacheImageSaveTask writes to; a failure is only printed.
     */
    final void clearImageCache() {
        try {
            FileUtils.deleteDir(new File(context.getFilesDir() + "/image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setAsyncEnabled(boolean enabled) {
        asyncEnabled = enabled;
        if (enabled && executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }
}
