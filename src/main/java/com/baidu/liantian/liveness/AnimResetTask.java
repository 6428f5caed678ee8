/*
 * Resets a FaceLivenessDetector after an animation: zeroes its session's action start time and the
 * shared animation time, notifies its UI callback, and clears actionTimeoutScheduled.
 */
package com.baidu.liantian.liveness;

import com.baidu.idl.face.platform.manager.TimeManager;

final class AnimResetTask implements Runnable {
    final FaceLivenessDetector capture;

    @Override
    public final void run() {
        capture.livenessSession.actionStartTime = 0L;
        TimeManager.getInstance().setActiveAnimTime(0);
        capture.uiCallback.onAnimationReset();
        capture.actionTimeoutScheduled = false;
    }

    AnimResetTask(FaceLivenessDetector capture) {
        this.capture = capture;
    }
}
