/*
 * Posted to the main thread by LivenessCapture after an action timeout. Clears the step start time
 * and the shared animation time, tells the view, and clears animPending so a later timeout can
 * post again.
 */
package com.baidu.liantian.liveness;

import com.baidu.idl.face.platform.manager.TimeManager;

final class ActiveAnimResetTask implements Runnable {
    final LivenessCapture capture;

    @Override
    public final void run() {
        capture.actionTracker.actionStartTime = 0L;
        TimeManager.getInstance().setActiveAnimTime(0);
        capture.listener.onAnimationReset();
        capture.animPending = false;
    }

    ActiveAnimResetTask(LivenessCapture capture) {
        this.capture = capture;
    }
}
