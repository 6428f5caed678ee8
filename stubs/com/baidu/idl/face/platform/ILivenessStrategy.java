// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.ILivenessStrategy): the liveness strategy the kit's
// camera screen feeds with preview frames.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.baidu.idl.face.platform.listener.ISecurityCallback;

import java.util.List;

public interface ILivenessStrategy {

    /** One NV21 preview frame. */
    void onPreviewFrame(byte[] nv21);

    /** One frame as a bitmap. */
    void onPreviewFrame(Bitmap bitmap);

    /** Liveness score threshold. */
    void setLivenessScoreThreshold(float threshold);

    /** Camera rotation in degrees. */
    void setPreviewDegree(int rotation);

    void setSecurityCallback(ISecurityCallback callback);

    /** Actions, colour orders, the frame's size and the region the face must stay in, and the result callback. */
    void setLivenessStrategyConfig(List<LivenessTypeEnum> actions, List<String> colorOrders, Rect imageRect,
                                   Rect detectRect, ILivenessStrategyCallback callback);

    /** Reset for a new check. */
    void reset();

    /** Whether status tips are played. */
    void setTipsEnabled(boolean tipsEnabled);

    /** Whether frames are also saved off the caller's thread. */
    void setAsyncEnabled(boolean async);
}
