// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.ILivenessViewCallback): the liveness strategy's calls
// to its screen.
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.FaceExtInfo;

public interface ILivenessViewCallback {

    /** Colour step: the colour to flash now and the one before (0 blue, 1 green, 2 red, 3 done); -1, -1 resets. */
    void onColorChange(int color, int lastColor);

    /** The face found in the current frame. */
    void onFaceInfo(FaceExtInfo face);

    /** A new face came into view. */
    void onNewFace();

    /** The given action timed out. */
    void onActionTimeout(LivenessTypeEnum action);

    /** The final liveness score. */
    void onLivenessScore(float score);

    /** The action animation is reset. */
    void onAnimationReset();
}
