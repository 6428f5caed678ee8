// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.ILivenessStrategyCallback): the liveness strategy's
// status and result callback.
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public interface ILivenessStrategyCallback {

    void onLivenessStatus(FaceStatusNewEnum status, String tips, HashMap<String, ImageInfo> cropImages,
                          HashMap<String, ImageInfo> srcImages, int actionCount);
}
