/*
 * Steps through an ordered list of liveness actions, running the face SDK's action detector on
 * each frame for the action at the current index. setActions must be called first with a non-empty
 * list; it selects the first action and marks every listed action as not passed. track checks an
 * overall time limit, runs the detector for the current action and records a pass. Callers poll
 * currentPassed or allPassed, advance with hasNextStep and nextStep, check the per-step limit with
 * isStepTimeout, and rewind with reset. index and current are volatile so that changes made by
 * these calls are visible to other threads.
 */
package com.baidu.liantian.liveness;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ActionTracker {
    /**
     * Maps each action to whether it has passed; setActions and reset refill it with false for
     * every listed action, so an empty map means no list has been set.
     */
    private HashMap<LivenessTypeEnum, Boolean> results = new HashMap<>();

    long actionStartTime = 0;

    /**
     * 课程开始时间
     */
    private long courseStartTime = 0;

    /**
     * 本项动作执行开始时间
     */
    long stepStartTime;

    /**
     * 当前动作步数
     */
    volatile int index;

    /**
     * 单个动作是否超时
     */
    boolean timedOut;

    /**
     * 当前动作项
     */
    volatile LivenessTypeEnum current;

    /**
     * 动作项列表
     */
    private List<LivenessTypeEnum> actions;

    /**
     * 最近一次的人脸ID
     */
    private long lastFaceId;

    /**
     * The tracker starts with no action list; track, hasNextStep and nextStep read current and
     * actions directly, so setActions must come first.
     */
    public ActionTracker() {
        index = 0;
        current = null;
        timedOut = false;
        stepStartTime = 0;
        lastFaceId = -1;
    }

    /**
     * 初始化动作结果列表
     */
    private void resetResults() {
        results.clear();
        for (int i = 0; actions != null && i < actions.size(); i++) {
            results.put(actions.get(i), false);
        }
    }

    /**
     * 当前动作对应的提示状态
     *
     * @return 状态或null
     */
    public final FaceStatusNewEnum getFaceStatus() {
        // Any other enum value, or no current action, yields null.
        if (current != null) {
            switch (current) {
                case Eye:
                    return FaceStatusNewEnum.FaceLivenessActionTypeLiveEye;
                case Mouth:
                    return FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth;
                case HeadUp:
                    return FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp;
                case HeadDown:
                    return FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown;
                case HeadLeft:
                    return FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft;
                case HeadRight:
                    return FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight;
            }
        }
        return null;
    }

    public final void track(FaceExtInfo faceExtInfo, BDFaceImageInstance faceInstance) {
        // The overall timer starts on the first tracked frame and is cleared when allPassed or
        // currentPassed reports a pass, so the limit applies anew to each action that is passed.
        if (courseStartTime == 0) {
            courseStartTime = System.currentTimeMillis();
        }
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        long currentTime = System.currentTimeMillis();
        long liveCourse = currentTime - courseStartTime;
        // Once the limit is exceeded, timedOut is set and the frame is skipped; with a limit of
        // 10000 ms, for example, a frame arriving 10001 ms after the timer started sets it. Only
        // reset clears timedOut.
        if (liveCourse > faceConfig.getTimeDetectModule()) {
            timedOut = true;
            return;
        }
        // A frame without face data is ignored only after the time check, so its time still counts
        // toward the limit.
        if (faceExtInfo == null) {
            return;
        }
        if (faceExtInfo.getFaceId() != this.lastFaceId) {
            this.lastFaceId = faceExtInfo.getFaceId();
        }
        // A value of 1 left in resultAction is treated as a detected action; in the default case
        // no detector runs and it stays 0.
        AtomicInteger resultAction = new AtomicInteger();
        // Switching on a null current throws, which is another reason setActions must be called
        // first.
        switch (current) {
            case Eye:
                FaceSDKManager.getInstance()
                        .detectAction(BDFaceSDKCommon.BDFaceActionLiveType.BDFace_ACTION_LIVE_BLINK,
                                faceInstance, faceExtInfo, resultAction);
                break;
            case Mouth:
                FaceSDKManager.getInstance()
                        .detectAction(BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_OPEN_MOUTH,
                                faceInstance, faceExtInfo, resultAction);
                break;
            case HeadUp:
                FaceSDKManager.getInstance()
                        .detectAction(BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_LOOK_UP,
                                faceInstance, faceExtInfo, resultAction);
                break;
            case HeadDown:
                FaceSDKManager.getInstance()
                        .detectAction(BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_NOD,
                                faceInstance, faceExtInfo, resultAction);
                break;
            case HeadLeft:
                // HeadLeft uses the left-turn detector only when isMirror is 1 and the right-turn
                // detector otherwise; HeadRight below does the reverse, so the pairing follows the
                // mirroring setting.
                if (faceConfig.getIsMirror() == 1) {
                    FaceSDKManager.getInstance()
                            .detectAction(BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_TURN_LEFT,
                                    faceInstance, faceExtInfo, resultAction);
                } else {
                    FaceSDKManager.getInstance()
                            .detectAction(
                                    BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_TURN_RIGHT,
                                    faceInstance, faceExtInfo, resultAction);
                }
                break;
            case HeadRight:
                if (faceConfig.getIsMirror() == 1) {
                    FaceSDKManager.getInstance()
                            .detectAction(BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_TURN_RIGHT,
                                    faceInstance, faceExtInfo, resultAction);
                } else {
                    FaceSDKManager.getInstance()
                            .detectAction(BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_TURN_LEFT,
                                    faceInstance, faceExtInfo, resultAction);
                }
                break;
            default:
        }
        // Because results already holds a key for every listed action, the first branch of each
        // block below runs only if the list gained an action after setActions. Normally only the
        // current action's block acts, setting its entry to true when resultAction is 1. A false
        // result never overwrites a pass, so an entry stays true until reset.
        if (actions.contains(LivenessTypeEnum.Eye)
                && !results.containsKey(LivenessTypeEnum.Eye)) {
            results.put(LivenessTypeEnum.Eye, (resultAction.get() == 1) ? true : false);
        } else if (current == LivenessTypeEnum.Eye) {
            if (resultAction.get() == 1) {
                results.put(
                        LivenessTypeEnum.Eye,
                        (resultAction.get() == 1) ? true : false);
            }
        }

        if (actions.contains(LivenessTypeEnum.Mouth)
                && !results.containsKey(LivenessTypeEnum.Mouth)) {
            results.put(LivenessTypeEnum.Mouth, (resultAction.get() == 1) ? true : false);
        } else if (current == LivenessTypeEnum.Mouth) {
            if (resultAction.get() == 1) {
                results.put(LivenessTypeEnum.Mouth,
                        (resultAction.get() == 1) ? true : false);
            }
        }

        if (actions.contains(LivenessTypeEnum.HeadUp)
                && !results.containsKey(LivenessTypeEnum.HeadUp)) {
            results.put(LivenessTypeEnum.HeadUp, (resultAction.get() == 1) ? true : false);
        } else if (current == LivenessTypeEnum.HeadUp) {
            if (resultAction.get() == 1) {
                results.put(
                        LivenessTypeEnum.HeadUp,
                        (resultAction.get() == 1) ? true : false);
            }
        }

        if (actions.contains(LivenessTypeEnum.HeadDown)
                && !results.containsKey(LivenessTypeEnum.HeadDown)) {
            results.put(LivenessTypeEnum.HeadDown, (resultAction.get() == 1) ? true : false);
        } else if (current == LivenessTypeEnum.HeadDown) {
            if (resultAction.get() == 1) {
                results.put(
                        LivenessTypeEnum.HeadDown,
                        (resultAction.get() == 1) ? true : false);

            }
        }

        if (actions.contains(LivenessTypeEnum.HeadLeft)
                && !results.containsKey(LivenessTypeEnum.HeadLeft)) {
            results.put(LivenessTypeEnum.HeadLeft, (resultAction.get() == 1) ? true : false);
        } else if (current == LivenessTypeEnum.HeadLeft) {
            if (resultAction.get() == 1) {
                results.put(
                        LivenessTypeEnum.HeadLeft,
                        (resultAction.get() == 1) ? true : false);
            }
        }

        if (actions.contains(LivenessTypeEnum.HeadRight)
                && !results.containsKey(LivenessTypeEnum.HeadRight)) {
            results
                    .put(LivenessTypeEnum.HeadRight,
                            (resultAction.get() == 1) ? true : false);
        } else if (current == LivenessTypeEnum.HeadRight) {
            if (resultAction.get() == 1) {
                results.put(LivenessTypeEnum.HeadRight,
                        (resultAction.get() == 1) ? true : false);

            }
        }
    }

    /**
     * A null or empty list is ignored and leaves the previous list, current action and results
     * untouched. The list is kept by reference, and index is not reset here, so call reset when
     * replacing a list after nextStep has advanced it.
     */
    public final void setActions(List<LivenessTypeEnum> actions) {
        if (actions != null && actions.size() > 0) {
            this.actions = actions;
            current = actions.get(0);
            resetResults();
        }
    }

    /**
     * 当前动作是否超时
     *
     * @param faceConfig 动作超时时间配置
     * @return true 超时，false 未超时
     */
    public final boolean isStepTimeout(FaceConfig faceConfig) {
        // The step timer starts on the first call and is cleared by nextStep and reset; its limit
        // comes from getTimeLivenessCourse, separate from the overall limit checked in track.
        if (stepStartTime == 0) {
            stepStartTime = System.currentTimeMillis();
        }
        long costTime = System.currentTimeMillis() - stepStartTime;
        return (costTime > faceConfig.getTimeLivenessCourse());
    }

    /**
     * 全部动作是否通过
     */
    public final boolean allPassed() {
        // An empty map, as before any non-empty setActions, counts as all passed; a single false
        // entry fails the check.
        boolean allPassed = true;
        for (Map.Entry<LivenessTypeEnum, Boolean> entry : results.entrySet()) {
            if (entry.getValue() == false) {
                allPassed = false;
                entry.getKey().name();
                break;
            }
        }
        // A pass clears the overall timer used by track, as currentPassed does below.
        if (allPassed) {
            courseStartTime = 0;
        }
        return allPassed;
    }

    /**
     * 当前动作是否通过
     */
    public final boolean currentPassed() {
        boolean currentPassed = false;
        // An action missing from the map counts as not passed.
        if (results.containsKey(current)) {
            currentPassed = results.get(current);
        }
        if (currentPassed) {
            courseStartTime = 0;
        }
        return currentPassed;
    }

    /**
     * 是否有下一项活体动作
     */
    protected final boolean hasNextStep() {
        // With three actions, index 2 is the last step and this returns false.
        return (index + 1) < actions.size();
    }

    /**
     * 开始下一项活体动作
     */
    protected final void nextStep() {
        // Callers must check hasNextStep first, otherwise actions.get throws once index reaches
        // the list size.
        index++;
        current = actions.get(index);
        stepStartTime = 0;
    }

    /**
     * 初始化系统参数
     */
    public final void reset() {
        // Rewinds to the first action of the same list and clears every pass, both timers and
        // timedOut; with no list set, current is left as it was.
        index = 0;
        resetResults();
        if (actions != null && index < actions.size()) {
            current = actions.get(index);
        }
        stepStartTime = 0;
        timedOut = false;
        courseStartTime = 0;
    }
}
