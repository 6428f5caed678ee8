/*
 * Runs a face liveness check over camera frames. Each NV21 preview frame or bitmap goes through
 * face detection and becomes a status, which feeds the state machine in processFrame. That machine
 * first caches face images, then walks the configured action steps through ActionTracker, then
 * flashes three colours in a random order and scores the frames captured under each. Progress and
 * results reach the strategy and view callbacks through dispatchStatus and notifyStatus, and
 * terminal statuses set the finished flag so later frames are dropped. A Timer thread advances
 * auraFrameCount, which the colour phase reads to decide when to change colour and when to
 * capture. setLivenessStrategyConfig and the public config field must be set before frames arrive,
 * and reset() clears session state for a new run.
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
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ILivenessViewCallback;
import com.baidu.idl.face.platform.listener.ISecurityCallback;
import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.model.AuraImage;
import com.baidu.idl.face.platform.model.FaceDetectResult;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceColorLiveInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon.BDFaceFaceColorLiveType;
import com.baidu.liantian.extract.FaceExtractor;
import com.baidu.liantian.report.StatusReporter;
import com.baidu.liantian.stats.StatsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One instance holds a whole session's state, while the static activeTaskCount is shared by every
 * instance.
 */
public final class FaceLivenessDetector implements ILivenessStrategy {

    Context context;
    /**
     * Checks each detection result against the detect area and config; processFrame reads its
     * detectTimedOut flag and currentScore directly.
     */
    private LivenessChecker frameProcessor;
    /**
     * Tracks the configured action steps and the current step; it is reset whenever a new face id
     * appears.
     */
    ActionTracker livenessSession;
    private FaceExtractor faceExtractor;
    /**
     * Minimum mean of the three colour-frame liveness scores; below it the session ends with
     * AuraLivenessScoreError.
     */
    private float livenessScoreThreshold;
    private ILivenessStrategyCallback frameCallback;
    private ISecurityCallback securityCallback;
    public ILivenessViewCallback uiCallback;
    /**
     * Preview rotation in degrees, combined with the camera facing to build the detect image
     * rotation.
     */
    int cameraRotation;
    Rect previewRect;
    private StatusReporter statusReporter = null;
    /**
     * Copied into the status reporter on each dispatch, so a change takes effect from the next
     * status.
     */
    private volatile boolean enabled = true;
    private boolean firstFrameSent;
    /**
     * Set by terminal statuses and timeouts; while it is set, frames are ignored until reset().
     */
    private volatile boolean finished;
    public FaceConfig config;
    /**
     * Tip strings by status, filled lazily by getTips so each resource string is looked up once.
     */
    private Map<FaceStatusNewEnum, String> tipsCache = new HashMap<>();
    private Rect detectRect;
    private ImageResult imageResult1;
    /**
     * Mean of the three colour-frame liveness scores, handed to onLivenessScore when the session
     * finishes; it stays 0 until scored.
     */
    private float smoothAuraScore;
    /**
     * Face id of the last tracked face; -1 means none yet, so the first face seen does not clear
     * the image cache.
     */
    private long lastFaceId = -1L;
    /**
     * Cached face crops (this map) and full frames (the next), keyed by image index, score and
     * time; both maps go out with every status callback.
     */
    private HashMap<String, ImageInfo> bestCropImages = new HashMap<>();
    private HashMap<String, ImageInfo> bestSrcImages = new HashMap<>();
    /**
     * Images accepted into the cache so far, compared with getCacheImageNum().
     */
    private int cachedImageCount;
    /**
     * Set once an action step completes; it lets brief runs of bad-status frames after that be
     * dropped without restarting the step.
     */
    private boolean actionDone;
    /**
     * Time the current run of branch-1 bad-status frames began, or 0 when no run is in progress.
     */
    private long noFaceSince = 0L;
    /**
     * Colour order strings of B, G and R letters; initColorOrder picks one at random.
     */
    private List<String> colorSequence;
    /**
     * Current pipeline state from ActionState; it starts in CACHE_IMAGE and is also read by the
     * async check in processPreviewFrame.
     */
    private volatile int state = ActionState.CACHE_IMAGE;
    private FaceStatusNewEnum lastFaceStatus;
    /**
     * Colour index (ColorIndex 1 to 3) flashed first, second and third; the key in auraImages is
     * the index minus one.
     */
    private int colorIndex1;
    private int colorIndex2;
    private int colorIndex3;
    /**
     * Aura timer ticks, advanced on the Timer thread and read by the colour branch of
     * processFrame; resetAura sets it back to 0.
     */
    volatile long auraFrameCount;
    /**
     * Frames captured under each colour, keyed by colour index minus one.
     */
    private Map<Integer, AuraImage> auraImages = new TreeMap<>();
    /**
     * Which colour change has been shown (0, 1 or 2), so each onColorChange call happens once per
     * tick although many frames arrive during a tick.
     */
    private int colorStep;
    /**
     * Colour index most recently shown, used for the completion colour change.
     */
    private int lastColorStep;
    private boolean colorCompleted;
    private boolean asyncEnabled;
    private ExecutorService executor = null;
    private Future asyncFuture;
    /**
     * Set true in async mode when a new face appears or the colour result branch runs, with
     * lastFrameTime cleared alongside it.
     */
    boolean resetOnFrame;
    private long lastFrameTime = 0L;
    private ImageResult imageResult2;
    /**
     * Guards the action-timeout callback, notification and delayed reset so they are issued once
     * while the flag stays set.
     */
    boolean actionTimeoutScheduled;
    private Timer auraTimer;
    private AuraTimerTask auraTask;
    private ImageResult imageResult3;
    private static final String TAG = "i";
    /**
     * Bound to the main looper so the delayed AnimResetTask runs on the UI thread; reset() removes
     * its callbacks and releases it.
     */
    private Handler mainHandler;
    /**
     * Frames being processed across all instances; onPreviewFrame starts a new one only when this
     * is zero or less.
     */
    private static volatile int activeTaskCount = 0;

    /**
     * Records device and SDK details once per instance, then builds the collaborators. Image
     * results start as Other, which is neither an error nor a success, so no capture retry is
     * pending.
     */
    public FaceLivenessDetector(Context context) {
        this.imageResult1 = ImageResult.Other;
        this.imageResult2 = ImageResult.Other;
        this.imageResult3 = ImageResult.Other;
        StatsLogger.init();
        StatsLogger.recordBasic("ca", "Baidu-IDL-FaceSDK5.0");
        StatsLogger.recordBasic("system", Build.VERSION.SDK_INT);
        StatsLogger.recordBasic("version", "5.0");
        StatsLogger.recordBasic("device", Build.MODEL + " " + Build.MANUFACTURER);
        StatsLogger.recordBasic("stm", System.currentTimeMillis());
        this.context = context;
        this.frameProcessor = new LivenessChecker();
        this.livenessSession = new ActionTracker();
        this.faceExtractor = new FaceExtractor();
        this.statusReporter = new StatusReporter(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Extracts extended face info from the raw detections, asks the frame checker for a status
     * against detectRect and config, and stamps the current time. The status, not the face list,
     * decides which branch of processFrame runs.
     */
    private FaceDetectResult buildResult(FaceInfo[] faceInfos) {
        FaceExtInfo[] extInfos = this.faceExtractor.extractExtInfos(faceInfos);
        FaceDetectResult result = new FaceDetectResult();
        result.setFaceInfos(extInfos);
        result.setStatus(this.frameProcessor.checkFrame(this.detectRect, extInfos, this.config));
        result.setTime(System.currentTimeMillis());
        return result;
    }

    /**
     * Detects faces in one NV21 preview frame and passes the result to processFrame. In async mode
     * during AURA_SCORE it also hands the raw frame to the single-thread executor. That happens at
     * most once per getFrameDistance() ms and only when the previous task has finished.
     */
    private void processPreviewFrame(byte[] data) {
        if (this.asyncEnabled && this.state == ActionState.AURA_SCORE) {
            Future future = this.asyncFuture;
            if ((future == null || future.isDone()) && this.config != null) {
                // The first eligible frame only stamps the time, and a later frame at least
                // getFrameDistance() ms on submits and clears the stamp. With 200 ms, a frame at 0
                // stamps and one at 210 submits.
                if (this.lastFrameTime == 0L) {
                    this.lastFrameTime = System.currentTimeMillis();
                }

                if (System.currentTimeMillis() - this.lastFrameTime >= this.config.getFrameDistance()) {
                    this.lastFrameTime = 0L;
                    this.asyncFuture = this.executor.submit(new ColorCacheImageSaveTask(this, data));
                }
            }
        }

        // The front camera uses 360 minus the preview rotation and the back camera 180 minus it;
        // with rotation 90 that gives 270 front and 90 back.
        int rotation = !this.config.isOpenBackCamera() ? 360 - this.cameraRotation : 180 - this.cameraRotation;
        BDFaceImageInstance image = new BDFaceImageInstance(data, this.previewRect.width(), this.previewRect.height(),
                BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_YUV_NV21, rotation, this.config.getIsMirror());
        FaceInfo[] faceInfos = FaceSDKManager.getInstance().detect(image);
        // The raw detections reach the security callback before extended info is built.
        ISecurityCallback callback = this.securityCallback;
        if (callback != null) {
            callback.getFaceInfoForSecurity(faceInfos);
        }
        this.processFrame(this.buildResult(faceInfos), image);
    }

    /**
     * Recycled bitmaps are skipped, since their pixels can no longer be read.
     */
    private void processBitmap(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            BDFaceImageInstance image = new BDFaceImageInstance(bitmap);
            this.processFrame(this.buildResult(FaceSDKManager.getInstance().detect(image)), image);
        }
    }

    /**
     * The first frame of a session is not detected; it only reports
     * DetectRemindCodeBeyondPreviewFrame. Later frames are processed only when the session is not
     * finished and no task is active, and otherwise they are dropped.
     */
    @Override
    public final void onPreviewFrame(byte[] data) {
        if (!this.firstFrameSent) {
            this.firstFrameSent = true;
            this.dispatchStatus(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
        } else if (!this.finished && activeTaskCount <= 0) {
            // The task runs on the caller's thread. The counter rises here and falls when run()
            // returns, so frames arriving meanwhile are dropped.
            ++activeTaskCount;
            (new FrameDetectTask(data)).run();
        }

    }

    /**
     * Bitmap counterpart of the byte-array overload, with the same first-frame and busy rules.
     */
    @Override
    public final void onPreviewFrame(Bitmap bitmap) {
        if (!this.firstFrameSent) {
            this.firstFrameSent = true;
            this.dispatchStatus(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame);
        } else if (!this.finished && activeTaskCount <= 0) {
            ++activeTaskCount;
            (new BitmapDetectTask(bitmap)).run();
        }

    }

    /**
     * Drives the state machine for one detected frame and owns the image, destroying it on every
     * path that reaches the end. Frames arriving after finished, with no faces, or with a non-OK
     * status reset progress. OK frames cache images, follow face-id changes, then take the branch
     * for the current state.
     */
    private void processFrame(FaceDetectResult result, BDFaceImageInstance image) {
        // Counts the pair scores above the colour threshold in the final colour check.
        int scoreHits = 0;
        if (this.finished) {
            image.destory();
        } else if (result != null && result.getFaceInfos() != null && result.getFaceInfos().length != 0) {
            FaceStatusNewEnum status = result.getStatus();
            FaceExtInfo[] faceExtInfos = result.getFaceInfos();
            // Only the first face is used.
            FaceExtInfo faceInfo = faceExtInfos[0];
            if (status != FaceStatusNewEnum.OK) {
                // The frame checker's own timeout ends the session on any non-OK frame.
                if (this.frameProcessor.detectTimedOut) {
                    image.destory();
                    this.finished = true;
                    this.notifyStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                    return;
                }

                // Branches through a lookup table on the status ordinal. Branch 1 times runs of
                // such frames, and every other status resets progress at once.
                switch (ActionStateSwitchMap.faceStatusNewEnumMap[status.ordinal()]) {
                    case 1:
                        if (this.noFaceSince == 0L) {
                            this.noFaceSince = System.currentTimeMillis();
                        }

                        // A run longer than getTimeDetectModule() ms ends the session with a
                        // timeout.
                        if (System.currentTimeMillis() - this.noFaceSince > this.config.getTimeDetectModule()) {
                            image.destory();
                            this.finished = true;
                            this.notifyStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                            return;
                        }

                        // After a completed action, such frames within
                        // TIME_DETECT_NO_FACE_CONTINUOUS ms of the run start are dropped without
                        // resetting the step.
                        if (this.actionDone && this.noFaceSince != 0L && System.currentTimeMillis() - this.noFaceSince < FaceEnvironment.TIME_DETECT_NO_FACE_CONTINUOUS) {
                            image.destory();
                            return;
                        }

                        // Otherwise the checker and the step timer restart, and the colour overlay
                        // is cleared with -1, -1.
                        this.actionDone = false;
                        image.destory();
                        this.frameProcessor.reset();
                        this.livenessSession.actionStartTime = 0L;
                        this.dispatchStatus(status);
                        this.uiCallback.onColorChange(-1, -1);
                        break;
                    default:
                        image.destory();
                        this.dispatchStatus(status);
                        this.frameProcessor.reset();
                        this.livenessSession.actionStartTime = 0L;
                        this.uiCallback.onColorChange(-1, -1);
                        break;
                }

                // A bad frame during aura scoring discards the colour captures and returns to
                // AURA_COLOR, so the tick timer is started again.
                if (this.state == ActionState.AURA_SCORE) {
                    this.resetAura();
                    this.state = ActionState.AURA_COLOR;
                }

                return;
            }

            if (faceInfo == null) {
                return;
            }

            this.uiCallback.onFaceInfo(faceInfo);
            // The cache phase keeps good frames up to getCacheImageNum(); the next OK frame after
            // that switches to FACE_DETECT and carries on below in the same call. With 3, three
            // accepted frames are cached and the following OK frame moves on.
            if (this.state == ActionState.CACHE_IMAGE) {
                boolean cached = false;
                if (this.cachedImageCount < this.config.getCacheImageNum()) {
                    cached = true;
                    int imageIndex = this.cachedImageCount;
                    // A face failing checkFace is reported straight to the callback with no images
                    // and is not counted.
                    FaceStatusNewEnum faceStatus = this.frameProcessor.checkFace(faceInfo, this.config);
                    if (faceStatus != FaceStatusNewEnum.OK) {
                        this.frameCallback.onLivenessStatus(faceStatus, this.getTips(faceStatus), null, null, 0);
                        cached = false;
                    }

                    if (cached) {
                        // The checker's current score goes into the map key; the image index and
                        // time keep keys distinct.
                        float score = this.frameProcessor.currentScore;
                        this.faceExtractor.faceConfig = this.config;
                        BDFaceImageInstance cropImage = FaceSDKManager.getInstance().cropFace(image, faceInfo.getmLandmarks(), this.config.getCropHeight(), this.config.getCropWidth());
                        // A failed crop leaves the count unchanged, so the next frame retries the
                        // same index.
                        if (cropImage == null) {
                            cached = false;
                        } else {
                            ArrayList<ImageInfo> cropImages = this.faceExtractor.extractCropImages(faceInfo, cropImage);
                            if (cropImages != null && cropImages.size() > 0) {
                                this.bestCropImages.put("bestCropColorImage_" + imageIndex + "_" + score + "_" + System.currentTimeMillis(), cropImages.get(0));
                            }

                            // The crop is destroyed once its info is extracted, but the source
                            // frame stays alive until the end of processFrame for the full-frame
                            // copy.
                            cropImage.destory();
                            ArrayList<ImageInfo> srcImages = this.faceExtractor.extractSrcImages(faceInfo, image);
                            if (srcImages != null && srcImages.size() > 0) {
                                this.bestSrcImages.put("bestSrcColorImage_" + imageIndex + "_" + score + "_" + System.currentTimeMillis(), srcImages.get(0));
                            }
                        }
                    }

                    if (cached) {
                        ++this.cachedImageCount;
                    }
                } else {
                    this.state = ActionState.FACE_DETECT;
                }
            }

            if (this.state == ActionState.FACE_DETECT || this.state == ActionState.LIVENESS_ACTION || this.state == ActionState.AURA_SCORE) {
                // A different face id restarts the action steps in the tracker and the SDK. If a
                // face had been seen before, the session also goes back to caching with empty
                // image maps, discarding any aura in progress.
                if (faceInfo.getFaceId() != this.lastFaceId) {
                    this.livenessSession.reset();
                    FaceSDKManager.getInstance().resetAction();
                    if (this.lastFaceId != -1L) {
                        if (this.state == ActionState.AURA_SCORE) {
                            this.resetAura();
                            this.uiCallback.onColorChange(-1, -1);
                        }

                        this.state = ActionState.CACHE_IMAGE;
                        this.cachedImageCount = 0;
                        if (this.bestCropImages != null) {
                            this.bestCropImages.clear();
                        }

                        if (this.bestSrcImages != null) {
                            this.bestSrcImages.clear();
                        }
                    }

                    if (this.asyncEnabled) {
                        this.resetOnFrame = true;
                        this.lastFrameTime = 0L;
                    }

                    this.uiCallback.onNewFace();
                    this.lastFaceId = faceInfo.getFaceId();
                }

                // Action tracking sees frames only in the detect and action states; in AURA_SCORE
                // only the face-id check applies.
                if (this.state == ActionState.FACE_DETECT || this.state == ActionState.LIVENESS_ACTION) {
                    this.livenessSession.track(faceInfo, image);
                }
            }

            // An OK face ends any run of bad-status frames.
            this.noFaceSince = 0L;
            StatsLogger.record("btm", System.currentTimeMillis());
            // Picks the branch for the current state through a lookup table indexed by state minus
            // one.
            switch (ActionStateSwitchMap.stateMap[this.state - 1]) {
                case 1:
                    // Branch 1 moves to LIVENESS_ACTION only once the tracker's status is actually
                    // reported.
                    FaceStatusNewEnum currentStatus = this.livenessSession.getFaceStatus();
                    if (this.dispatchStatus(currentStatus)) {
                        this.state = ActionState.LIVENESS_ACTION;
                    }
                    break;
                case 2:
                    // Branch 2 moves a passed step to ACTION_DONE; otherwise it reports the
                    // tracker's status and checks the timeouts.
                    if (this.livenessSession.currentPassed()) {
                        this.state = ActionState.ACTION_DONE;
                    } else {
                        this.dispatchStatus(this.livenessSession.getFaceStatus());
                        // A step timeout notifies the view and the callback once, then posts
                        // AnimResetTask after the active animation time plus 1000 ms.
                        if (this.livenessSession.isStepTimeout(this.config) && !this.actionTimeoutScheduled) {
                            if (this.uiCallback != null) {
                                this.uiCallback.onActionTimeout(this.livenessSession.current);
                            }

                            this.notifyStatus(FaceStatusNewEnum.FaceLivenessActionCodeTimeout);
                            if (this.mainHandler != null) {
                                this.mainHandler.postDelayed(new AnimResetTask(this), TimeManager.getInstance().getActiveAnimTime() + 1000);
                            }

                            this.actionTimeoutScheduled = true;
                        }

                        // The tracker's overall timeout ends the session.
                        if (this.livenessSession.timedOut) {
                            image.destory();
                            this.finished = true;
                            this.notifyStatus(FaceStatusNewEnum.DetectRemindCodeTimeout);
                            return;
                        }
                    }
                    break;
                case 3:
                    // Branch 3 acts only after the completion status is reported: the next step
                    // starts in FACE_DETECT, or once every step has passed, the colour phase
                    // begins in AURA_COLOR. If the report is held back, the branch repeats on the
                    // next frame.
                    if (this.dispatchStatus(FaceStatusNewEnum.FaceLivenessActionComplete)) {
                        if (!this.actionDone) {
                            this.actionDone = true;
                        }

                        if (this.livenessSession.hasNextStep()) {
                            this.livenessSession.nextStep();
                            this.state = ActionState.FACE_DETECT;
                        } else if (this.livenessSession.allPassed()) {
                            this.state = ActionState.AURA_COLOR;
                        }
                    }
                    break;
                case 4:
                    // Branch 4 starts the tick timer, with the first tick after 1000 ms and then
                    // one every getTimeAuraDistance() ms, and moves to AURA_SCORE. A new Timer and
                    // task are built after resetAura has cleared them, since cancelled ones cannot
                    // be scheduled again.
                    this.notifyStatus(FaceStatusNewEnum.AuraStart);
                    if (this.auraTimer == null) {
                        this.auraTimer = new Timer();
                    }

                    if (this.auraTask == null) {
                        this.auraTask = new AuraTimerTask();
                    }

                    this.auraTimer.schedule(this.auraTask, 1000L, this.config.getTimeAuraDistance());
                    this.state = ActionState.AURA_SCORE;
                    break;
                case 5:
                    // Branch 5 follows the ticks: tick 1 shows the first colour and tick 2
                    // captures it. Tick 3 shows the second colour once the first is captured, and
                    // tick 4 captures it. Tick 5 shows the third once the second is captured, and
                    // tick 6 captures it.
                    if (this.auraFrameCount == 1L) {
                        this.notifyStatus(FaceStatusNewEnum.AuraColorChange);
                        if (this.colorStep == 0) {
                            this.uiCallback.onColorChange(this.colorIndex1 - 1, -1);
                            this.lastColorStep = this.colorIndex1;
                        }

                        this.colorStep = 1;
                    }

                    // The tick is read once per step since the timer thread advances it
                    long firstTick = this.auraFrameCount;
                    // A capture that ended in GetImageError is retried on every later frame
                    // whatever the tick; a timeout result stops the retries.
                    if (firstTick == 2L || this.imageResult1 == ImageResult.GetImageError) {
                        this.imageResult1 = this.captureColorImage(image, faceInfo, this.colorIndex1 - 1, firstTick);
                    }

                    if (this.auraFrameCount == 3L && this.imageResult1 == ImageResult.GetImageSuccess) {
                        this.notifyStatus(FaceStatusNewEnum.AuraColorChange);
                        if (this.colorStep == 1) {
                            // The arguments are the key of the colour now shown and the key of the
                            // one before it, with -1 when there was none.
                            this.uiCallback.onColorChange(this.colorIndex2 - 1, this.colorIndex1 - 1);
                            this.lastColorStep = this.colorIndex2;
                        }

                        this.colorStep = 2;
                    }

                    long secondTick = this.auraFrameCount;
                    if (secondTick == 4L || this.imageResult2 == ImageResult.GetImageError) {
                        this.imageResult2 = this.captureColorImage(image, faceInfo, this.colorIndex2 - 1, secondTick);
                    }

                    if (this.auraFrameCount == 5L && this.imageResult2 == ImageResult.GetImageSuccess) {
                        this.notifyStatus(FaceStatusNewEnum.AuraColorChange);
                        if (this.colorStep == 2) {
                            this.uiCallback.onColorChange(this.colorIndex3 - 1, this.colorIndex2 - 1);
                            this.lastColorStep = this.colorIndex3;
                        }

                        this.colorStep = 0;
                    }

                    long thirdTick = this.auraFrameCount;
                    if (thirdTick == 6L || this.imageResult3 == ImageResult.GetImageError) {
                        this.imageResult3 = this.captureColorImage(image, faceInfo, this.colorIndex3 - 1, thirdTick);
                    }

                    // When all three captures succeed, the state moves to COLOR_RESULT, and any
                    // capture timeout moves it to AURA_TIMEOUT. Otherwise the branch repeats on
                    // the next frame.
                    if (this.imageResult1 == ImageResult.GetImageSuccess && this.imageResult2 == ImageResult.GetImageSuccess && this.imageResult3 == ImageResult.GetImageSuccess) {
                        this.state = ActionState.COLOR_RESULT;
                    } else if (this.imageResult1 == ImageResult.GetImageTimeout || this.imageResult2 == ImageResult.GetImageTimeout || this.imageResult3 == ImageResult.GetImageTimeout) {
                        this.state = ActionState.AURA_TIMEOUT;
                    }
                    break;
                case 6:
                    // Branch 6 shows the completion colour once, reports the last face problem
                    // seen during capture, and clears the aura. It picks a new colour order and
                    // returns to AURA_COLOR only when the current face passes checkFaceStatus;
                    // otherwise it repeats on later frames.
                    if (this.asyncEnabled) {
                        this.resetOnFrame = true;
                        this.lastFrameTime = 0L;
                    }

                    if (!this.colorCompleted) {
                        this.uiCallback.onColorChange(3, this.lastColorStep - 1);
                        this.colorCompleted = true;
                    }

                    this.notifyStatus(this.lastFaceStatus);
                    this.resetAura();
                    if (LivenessChecker.checkFaceStatus(faceInfo, this.config) == FaceStatusNewEnum.OK) {
                        this.initColorOrder();
                        this.state = ActionState.AURA_COLOR;
                        this.colorCompleted = false;
                    }
                    break;
                case 7:
                    // Branch 7 needs a capture for every colour; without them it returns and waits
                    // for another frame.
                    if (this.auraImages == null) {
                        return;
                    }

                    if (this.auraImages.get(this.colorIndex1 - 1) == null || this.auraImages.get(this.colorIndex2 - 1) == null || this.auraImages.get(this.colorIndex3 - 1) == null) {
                        return;
                    }

                    Bitmap firstBitmap = this.auraImages.get(this.colorIndex1 - 1).getBitmap();
                    Bitmap secondBitmap = this.auraImages.get(this.colorIndex2 - 1).getBitmap();
                    Bitmap thirdBitmap = this.auraImages.get(this.colorIndex3 - 1).getBitmap();
                    BDFaceImageInstance firstImage = new BDFaceImageInstance(firstBitmap);
                    BDFaceImageInstance secondImage = new BDFaceImageInstance(secondBitmap);
                    BDFaceImageInstance thirdImage = new BDFaceImageInstance(thirdBitmap);
                    // The liveness score is the mean over the three captures: 0.9, 0.6 and 0.9
                    // give 0.8, which fails against a threshold of 0.85 and ends the session.
                    this.smoothAuraScore = (FaceSDKManager.getInstance().livenessScore(firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks()) + FaceSDKManager.getInstance().livenessScore(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks()) + FaceSDKManager.getInstance().livenessScore(thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks())) / 3.0F;
                    if (this.smoothAuraScore < this.livenessScoreThreshold) {
                        firstImage.destory();
                        secondImage.destory();
                        thirdImage.destory();
                        image.destory();
                        this.notifyStatus(FaceStatusNewEnum.AuraLivenessScoreError);
                        return;
                    }

                    // With colour checking off, a passing score alone finishes the session with
                    // OK.
                    if (!this.config.isOpenLivenessColor()) {
                        firstImage.destory();
                        secondImage.destory();
                        thirdImage.destory();
                        image.destory();
                        this.notifyStatus(FaceStatusNewEnum.OK);
                        return;
                    }

                    // Pairwise colour checks across the three captured frames, chosen by the flash order
                    BDFaceColorLiveInfo color1 = null;
                    BDFaceColorLiveInfo color2 = null;
                    BDFaceColorLiveInfo color3 = null;
                    // Each of the six orders has its own three calls, each comparing two captures
                    // against the colours they were taken under. An order matching none of the six
                    // leaves all three results null, and the frame is dropped.
                    if (this.colorIndex1 == ColorIndex.BLUE && this.colorIndex2 == ColorIndex.GREEN && this.colorIndex3 == ColorIndex.RED) {
                        color1 = FaceSDKManager.getInstance().getAuraColor(firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        color2 = FaceSDKManager.getInstance().getAuraColor(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN, thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED);
                        color3 = FaceSDKManager.getInstance().getAuraColor(firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED);
                        Log.e(TAG, "0 color1 = " + color1.colorLiveType + ", color2 = " + color2.colorLiveType + ", color3 = " + color3.colorLiveType);
                    } else if (this.colorIndex1 == ColorIndex.BLUE && this.colorIndex2 == ColorIndex.RED && this.colorIndex3 == ColorIndex.GREEN) {
                        color1 = FaceSDKManager.getInstance().getAuraColor(firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        color2 = FaceSDKManager.getInstance().getAuraColor(firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED);
                        color3 = FaceSDKManager.getInstance().getAuraColor(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED, thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        Log.e(TAG, "1 color1 = " + color1.colorLiveType + ", color2 = " + color2.colorLiveType + ", color3 = " + color3.colorLiveType);
                    } else if (this.colorIndex1 == ColorIndex.GREEN && this.colorIndex2 == ColorIndex.BLUE && this.colorIndex3 == ColorIndex.RED) {
                        color1 = FaceSDKManager.getInstance().getAuraColor(thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED, firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        color2 = FaceSDKManager.getInstance().getAuraColor(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        color3 = FaceSDKManager.getInstance().getAuraColor(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED);
                        Log.e(TAG, "2 color1 = " + color1.colorLiveType + ", color2 = " + color2.colorLiveType + ", color3 = " + color3.colorLiveType);
                    } else if (this.colorIndex1 == ColorIndex.GREEN && this.colorIndex2 == ColorIndex.RED && this.colorIndex3 == ColorIndex.BLUE) {
                        color1 = FaceSDKManager.getInstance().getAuraColor(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED, firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        color2 = FaceSDKManager.getInstance().getAuraColor(thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED);
                        color3 = FaceSDKManager.getInstance().getAuraColor(thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        Log.e(TAG, "3 color1 = " + color1.colorLiveType + ", color2 = " + color2.colorLiveType + ", color3 = " + color3.colorLiveType);
                    } else if (this.colorIndex1 == ColorIndex.RED && this.colorIndex2 == ColorIndex.BLUE && this.colorIndex3 == ColorIndex.GREEN) {
                        color1 = FaceSDKManager.getInstance().getAuraColor(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED);
                        color2 = FaceSDKManager.getInstance().getAuraColor(secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        color3 = FaceSDKManager.getInstance().getAuraColor(firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED, thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        Log.e(TAG, "4 color1 = " + color1.colorLiveType + ", color2 = " + color2.colorLiveType + ", color3 = " + color3.colorLiveType);
                    } else if (this.colorIndex1 == ColorIndex.RED && this.colorIndex2 == ColorIndex.GREEN && this.colorIndex3 == ColorIndex.BLUE) {
                        color1 = FaceSDKManager.getInstance().getAuraColor(thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED);
                        color2 = FaceSDKManager.getInstance().getAuraColor(firstImage, this.auraImages.get(this.colorIndex1 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_RED, secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        color3 = FaceSDKManager.getInstance().getAuraColor(thirdImage, this.auraImages.get(this.colorIndex3 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_BLUE, secondImage, this.auraImages.get(this.colorIndex2 - 1).getLandmarks(), BDFaceFaceColorLiveType.BDFACE_EYE_COLOR_LIVE_TYPE_GREEN);
                        Log.e(TAG, "5 color1 = " + color1.colorLiveType + ", color2 = " + color2.colorLiveType + ", color3 = " + color3.colorLiveType);
                    }

                    if (color1 != null && color2 != null && color3 != null) {
                        int typeMatches = 0;
                        // A type match compares the ordinal of each result's type with that
                        // position's colour index minus one.
                        if (color1.colorLiveType.ordinal() == this.colorIndex1 - 1) {
                            typeMatches = 1;
                        }

                        if (color2.colorLiveType.ordinal() == this.colorIndex2 - 1) {
                            ++typeMatches;
                        }

                        if (color3.colorLiveType.ordinal() == this.colorIndex3 - 1) {
                            ++typeMatches;
                        }

                        // scoreHits ends up counting how many of the three pair scores exceed
                        // getLivenessColorValue().
                        if (color1.score > this.config.getLivenessColorValue()) {
                            scoreHits = 1;
                        }

                        int hits = scoreHits;
                        if (color2.score > this.config.getLivenessColorValue()) {
                            hits = scoreHits + 1;
                        }

                        scoreHits = hits;
                        if (color3.score > this.config.getLivenessColorValue()) {
                            scoreHits = hits + 1;
                        }

                        // Fewer than two pair scores above getLivenessColorValue() is
                        // AuraColorError. With all three above it, fewer than two positional type
                        // matches is AuraColorError. With exactly two above it, those same two
                        // must both match their expected colour, or the result is AuraColorError.
                        FaceStatusNewEnum colorResult = scoreHits < 2 || (scoreHits > 2 ? typeMatches < 2
                                : (!(color1.score > this.config.getLivenessColorValue()) || !(color2.score > this.config.getLivenessColorValue()) || color1.colorLiveType.ordinal() != this.colorIndex1 - 1 || color2.colorLiveType.ordinal() != this.colorIndex2 - 1)
                                && (!(color1.score > this.config.getLivenessColorValue()) || !(color3.score > this.config.getLivenessColorValue()) || color1.colorLiveType.ordinal() != this.colorIndex1 - 1 || color3.colorLiveType.ordinal() != this.colorIndex3 - 1)
                                && (!(color3.score > this.config.getLivenessColorValue()) || !(color2.score > this.config.getLivenessColorValue()) || color3.colorLiveType.ordinal() != this.colorIndex3 - 1 || color2.colorLiveType.ordinal() != this.colorIndex2 - 1))
                                ? FaceStatusNewEnum.AuraColorError : FaceStatusNewEnum.OK;
                        // Example with threshold 0.5 and scores 0.9, 0.8 and 0.2: there are two
                        // hits, so color1 and color2 must both match their positions for OK.
                        // Either verdict finishes the session.
                        this.notifyStatus(colorResult);
                        firstImage.destory();
                        secondImage.destory();
                        thirdImage.destory();
                        break;
                    }
                    return;
                default:
                    break;
            }

            image.destory();
        } else {
            image.destory();
            if (this.frameProcessor != null) {
                this.frameProcessor.reset();
            }
        }

    }

    /**
     * Picks a random entry of colorSequence and maps its letters B, G and R to BLUE, GREEN and
     * RED. 'GRB' gives indexes 2, 3 and 1, so captures go to keys 1, 2 and 0. A letter other than
     * B, G or R leaves that position's previous index in place.
     */
    private void initColorOrder() {
        // A null or empty sequence is replaced by all six orders of the three letters.
        if (this.colorSequence == null || this.colorSequence.size() == 0) {
            this.colorSequence = new ArrayList<>();
            this.colorSequence.clear();
            this.colorSequence.add("BGR");
            this.colorSequence.add("BRG");
            this.colorSequence.add("GBR");
            this.colorSequence.add("GRB");
            this.colorSequence.add("RBG");
            this.colorSequence.add("RGB");
        }

        // Each entry must have at least three characters, since the first three are read.
        String order = this.colorSequence.get((new Random()).nextInt(this.colorSequence.size()));
        char first = order.charAt(0);
        char second = order.charAt(1);
        char third = order.charAt(2);
        if (first == 'B') {
            this.colorIndex1 = ColorIndex.BLUE;
        } else if (first == 'G') {
            this.colorIndex1 = ColorIndex.GREEN;
        } else if (first == 'R') {
            this.colorIndex1 = ColorIndex.RED;
        }

        if (second == 'B') {
            this.colorIndex2 = ColorIndex.BLUE;
        } else if (second == 'G') {
            this.colorIndex2 = ColorIndex.GREEN;
        } else if (second == 'R') {
            this.colorIndex2 = ColorIndex.RED;
        }

        if (third == 'B') {
            this.colorIndex3 = ColorIndex.BLUE;
        } else if (third == 'G') {
            this.colorIndex3 = ColorIndex.GREEN;
        } else if (third == 'R') {
            this.colorIndex3 = ColorIndex.RED;
        }

    }

    /**
     * Stops the tick timer and clears every capture so the colour phase can start again from tick
     * 0. The timer and task are nulled because a cancelled Timer or TimerTask cannot be scheduled
     * again; branch 4 builds new ones.
     */
    private void resetAura() {
        if (this.auraTimer != null) {
            this.auraTimer.cancel();
            this.auraTimer = null;
        }

        if (this.auraTask != null) {
            this.auraTask.cancel();
            this.auraTask = null;
        }

        this.auraFrameCount = 0L;
        if (this.auraImages != null) {
            this.auraImages.clear();
        }

        // Null results are neither GetImageError nor successes, so no capture is retried until the
        // ticks reach the capture points again.
        this.imageResult1 = null;
        this.imageResult2 = null;
        this.imageResult3 = null;
        this.colorStep = 0;
    }

    /**
     * When the face passes checkFaceStatus, stores a copy of the frame and its landmarks under
     * colorKey; a key already present counts as success without a new copy. On a failing face the
     * status is kept for branch 6. The result is a timeout once the tick reaches 3 for the first
     * colour, 5 for the second or 7 for the third, and otherwise an error that is retried.
     */
    private ImageResult captureColorImage(BDFaceImageInstance image, FaceExtInfo faceInfo, int colorKey, long tick) {
        FaceStatusNewEnum faceStatus = LivenessChecker.checkFaceStatus(faceInfo, this.config);
        if (faceStatus == FaceStatusNewEnum.OK) {
            if (this.auraImages.containsKey(colorKey)) {
                return ImageResult.GetImageSuccess;
            } else {
                AuraImage auraImage = new AuraImage();
                auraImage.setLandmarks(faceInfo.getmLandmarks());
                auraImage.setBitmap(BitmapUtils.getInstaceBmp(image.getImage()));
                this.auraImages.put(colorKey, auraImage);
                return ImageResult.GetImageSuccess;
            }
        } else {
            this.lastFaceStatus = faceStatus;
            return colorKey == this.colorIndex1 - 1 && tick >= 3L || colorKey == this.colorIndex2 - 1 && tick >= 5L || colorKey == this.colorIndex3 - 1 && tick >= 7L ? ImageResult.GetImageTimeout : ImageResult.GetImageError;
        }
    }

    /**
     * Sends a status to the strategy callback along with the cached images. OK, AuraColorError and
     * AuraLivenessScoreError finish the session, record the end time and pass the aura score to
     * the view first. Those three and FaceLivenessActionComplete report the step as index plus
     * one, and every other status reports the index itself.
     */
    private void notifyStatus(FaceStatusNewEnum status) {
        if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            StatsLogger.record("etm", System.currentTimeMillis());
        }

        if (status == FaceStatusNewEnum.OK || status == FaceStatusNewEnum.AuraColorError || status == FaceStatusNewEnum.AuraLivenessScoreError) {
            Log.e(TAG, "processUICompletion");
            this.finished = true;
            StatsLogger.record("etm", System.currentTimeMillis());
            StatsLogger.record("finish", 1);
            if (this.uiCallback != null) {
                this.uiCallback.onLivenessScore(this.smoothAuraScore);
            }

            if (this.frameCallback != null) {
                this.frameCallback.onLivenessStatus(status, this.getTips(status), this.bestCropImages, this.bestSrcImages, this.livenessSession.index + 1);
            }

        } else if (status == FaceStatusNewEnum.FaceLivenessActionComplete) {
            if (this.frameCallback != null) {
                this.frameCallback.onLivenessStatus(status, this.getTips(status), this.bestCropImages, this.bestSrcImages, this.livenessSession.index + 1);
            }

        } else {
            if (this.frameCallback != null) {
                this.frameCallback.onLivenessStatus(status, this.getTips(status), this.bestCropImages, this.bestSrcImages, this.livenessSession.index);
            }

        }
    }

    /**
     * Routes a status through the status reporter, which decides whether it is shown now; only
     * then is it logged and passed to notifyStatus. processFrame uses the return value to advance
     * state, so a held-back status leaves the state unchanged. A null status returns false.
     */
    private boolean dispatchStatus(FaceStatusNewEnum status) {
        boolean reported = false;
        if (status != null) {
            this.statusReporter.tipsEnabled = this.enabled;
            reported = this.statusReporter.report(status);
            if (reported) {
                StatsLogger.recordStatus(status.name());
                this.notifyStatus(status);
            }
        }

        return reported;
    }

    /**
     * Reads the tip string for a status from app resources and caches it. Statuses with no tip id
     * give an empty string, which is not cached.
     */
    private String getTips(FaceStatusNewEnum status) {
        String tips;
        if (this.tipsCache.containsKey(status)) {
            tips = this.tipsCache.get(status);
        } else {
            int tipsId = FaceEnvironment.getTipsId(status);
            if (tipsId > 0) {
                tips = this.context.getResources().getString(tipsId);
                this.tipsCache.put(status, tips);
            } else {
                tips = "";
            }
        }

        return tips;
    }

    @Override
    public final void setLivenessScoreThreshold(float threshold) {
        this.livenessScoreThreshold = threshold;
    }

    @Override
    public final void setPreviewDegree(int rotation) {
        this.cameraRotation = rotation;
    }

    @Override
    public final void setSecurityCallback(ISecurityCallback callback) {
        this.securityCallback = callback;
    }

    /**
     * Sets the actions, preview and detect areas and the callback, then picks the first colour
     * order. A null or empty colour list falls back to the six default orders.
     */
    @Override
    public final void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessTypes, List<String> colorOrders, Rect previewRect, Rect detectRect, ILivenessStrategyCallback callback) {
        this.colorSequence = colorOrders;
        this.livenessSession.setActions(livenessTypes);
        this.previewRect = previewRect;
        this.detectRect = detectRect;
        this.frameCallback = callback;
        this.initColorOrder();
    }

    /**
     * Clears the session for a new run: the tracker, the SDK action, cached images, the reporter,
     * pending handler callbacks, the aura, and the first-frame and finished flags.
     */
    @Override
    public final void reset() {
        FaceSDKManager.getInstance().resetAction();
        if (this.livenessSession != null) {
            this.livenessSession.reset();
        }

        if (this.bestCropImages != null) {
            this.bestCropImages.clear();
        }

        if (this.bestSrcImages != null) {
            this.bestSrcImages.clear();
        }

        if (this.statusReporter != null) {
            this.statusReporter.reset();
        }

        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }

        this.firstFrameSent = false;
        this.finished = false;
        this.resetAura();
        // Async work is cancelled and its executor shut down only if async mode is on at reset
        // time; a new executor takes the next session's frames.
        if (this.asyncEnabled) {
            // Interrupts a running save task before the old executor is shut down.
            if (this.asyncFuture != null && !this.asyncFuture.isCancelled()) {
                this.asyncFuture.cancel(true);
            }

            if (this.executor != null) {
                this.executor.shutdown();
                this.executor = Executors.newSingleThreadExecutor();
            }
        }

    }

    @Override
    public final void setTipsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Enabling creates one single-thread executor if none exists; disabling keeps the executor,
     * but processPreviewFrame stops submitting to it.
     */
    @Override
    public final void setAsyncEnabled(boolean asyncEnabled) {
        this.asyncEnabled = asyncEnabled;
        if (asyncEnabled && this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }

    }

    // Advances the aura tick that drives the colour flash sequence
    public final class AuraTimerTask extends TimerTask {
        @Override
        public final void run() {
            // Runs on the Timer thread once per getTimeAuraDistance() ms, after the 1000 ms delay
            // set in branch 4.
            FaceLivenessDetector.this.auraFrameCount += 1L;
        }
    }

    /**
     * Runs bitmap detection inline, then lowers the busy count so the next frame is accepted.
     */
    private final class BitmapDetectTask implements Runnable {
        private Bitmap bitmap;

        public BitmapDetectTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            FaceLivenessDetector.this.processBitmap(this.bitmap);
            --FaceLivenessDetector.activeTaskCount;
        }
    }

    /**
     * Runs preview-frame detection inline, then lowers the busy count so the next frame is
     * accepted.
     */
    private final class FrameDetectTask implements Runnable {
        private byte[] data;

        public FrameDetectTask(byte[] data) {
            this.data = data;
        }

        @Override
        public final void run() {
            FaceLivenessDetector.this.processPreviewFrame(this.data);
            --FaceLivenessDetector.activeTaskCount;
        }
    }

    /**
     * Colour identifiers; only the first three are used here, and auraImages keys are these minus
     * one, 0 to 2.
     */
    private static final class ColorIndex {
        public static final int BLUE = 1;
        public static final int GREEN = 2;
        public static final int RED = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;
        public static final int SIXTH = 6;
        private static final int[] VALUES = new int[]{1, 2, 3, 4, 5, 6};

        protected ColorIndex() {
        }
    }

    /**
     * Outcome of a colour capture; Other is the starting value and means no capture has been tried
     * yet.
     */
    private enum ImageResult {
        GetImageSuccess,
        GetImageError,
        GetImageTimeout,
        Other
    }

    // States of the detection pipeline
    static final class ActionState {
        public static final int FACE_DETECT = 1;
        public static final int LIVENESS_ACTION = 2;
        public static final int ACTION_DONE = 3;
        public static final int CACHE_IMAGE = 4;
        public static final int AURA_COLOR = 5;
        public static final int COLOR_RESULT = 6;
        public static final int AURA_SCORE = 7;
        public static final int AURA_TIMEOUT = 8;
        private static final int[] VALUES = new int[]{1, 2, 3, 4, 5, 6, 7, 8};

        /**
         * Returns a copy so callers cannot change the shared array.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        protected ActionState() {
        }
    }

}
