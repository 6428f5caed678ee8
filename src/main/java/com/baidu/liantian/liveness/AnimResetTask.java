package com.baidu.liantian.liveness;

import com.baidu.idl.face.platform.manager.TimeManager;

final class AnimResetTask implements Runnable {
    final ActionCapture capture;

    @Override
    public final void run() {
        capture.actionTracker.actionStartTime = 0L;
        TimeManager.getInstance().setActiveAnimTime(0);
        capture.listener.b();
        capture.animPending = false;
    }

    AnimResetTask(ActionCapture capture) {
        this.capture = capture;
    }
}
