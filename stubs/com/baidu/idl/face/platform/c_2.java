// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.c_2): the liveness strategy's calls to its screen.
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.FaceExtInfo;

public interface c_2 {

    /** Colour step: the colour to flash now and the one before (0 blue, 1 green, 2 red, 3 done); -1, -1 resets. */
    void a(int color, int lastColor);

    /** The face found in the current frame. */
    void a(FaceExtInfo face);

    /** A new face came into view. */
    void a();

    /** The given action timed out. */
    void a(LivenessTypeEnum action);

    /** The final liveness score. */
    void a(float score);

    /** The action animation is reset. */
    void b();
}
