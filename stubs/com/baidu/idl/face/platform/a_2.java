// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.a_2): the liveness strategy the kit's camera screen
// feeds with preview frames.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.baidu.idl.face.platform.listener.ISecurityCallback;

import java.util.List;

public interface a_2 {

    /** One NV21 preview frame. */
    void a(byte[] nv21);

    /** One frame as a bitmap. */
    void a(Bitmap bitmap);

    /** Liveness score threshold. */
    void a(float threshold);

    /** Camera rotation in degrees. */
    void a(int rotation);

    void a(ISecurityCallback callback);

    /** Actions, colour orders, the frame's size and the region the face must stay in, and the result callback. */
    void a(List<LivenessTypeEnum> actions, List<String> colorOrders, Rect imageRect, Rect detectRect, b_2 callback);

    /** Reset for a new check. */
    void a();

    /** Whether status tips are played. */
    void a(boolean tipsEnabled);

    /** Whether frames are also saved off the caller's thread. */
    void b(boolean async);
}
