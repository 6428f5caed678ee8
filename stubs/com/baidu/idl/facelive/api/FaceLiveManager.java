/* Stand-in for Baidu's face liveness kit manager: holds the capture settings the app gives it. */
package com.baidu.idl.facelive.api;

import com.baidu.idl.facelive.api.entity.FaceLiveConfig;

public class FaceLiveManager {

    private static final FaceLiveManager INSTANCE = new FaceLiveManager();

    private FaceLiveConfig faceConfig = new FaceLiveConfig();

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public FaceLiveConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceLiveConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
