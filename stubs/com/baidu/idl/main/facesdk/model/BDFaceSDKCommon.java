// Stand-in for Baidu's face engine (com.baidu.idl.main.facesdk.model.BDFaceSDKCommon): image, action and flash-colour
// types.
package com.baidu.idl.main.facesdk.model;

public class BDFaceSDKCommon {

    public enum BDFaceImageType {
        BDFACE_IMAGE_TYPE_YUV_NV21
    }

    public enum BDFaceActionLiveType {
        BDFace_ACTION_LIVE_BLINK,
        BDFACE_ACTION_LIVE_OPEN_MOUTH,
        BDFACE_ACTION_LIVE_LOOK_UP,
        BDFACE_ACTION_LIVE_NOD,
        BDFACE_ACTION_LIVE_TURN_LEFT,
        BDFACE_ACTION_LIVE_TURN_RIGHT
    }

    /** The colour liveness check compares these by ordinal: blue 0, green 1, red 2. */
    public enum BDFaceFaceColorLiveType {
        BDFACE_EYE_COLOR_LIVE_TYPE_BLUE,
        BDFACE_EYE_COLOR_LIVE_TYPE_GREEN,
        BDFACE_EYE_COLOR_LIVE_TYPE_RED
    }
}
