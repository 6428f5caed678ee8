/*
 * Stand-in for Baidu's face kit service (licence set-up, face recognition and liveness capture screens).
 * No licence exists for this project, and this stand-in also plays the licence server: init refuses every
 * licence, and the capture calls fail while the kit is unlicensed, which it always is.
 */
package com.baidu.idl.face.api.manager;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class LogicServiceManager {

    public static final int CODE_LICENSE_REFUSED = -1;
    public static final int CODE_UNLICENSED = -2;

    public interface InitListener {
        void onCallback(int resultCode, String resultMsg);
    }

    public interface ResultListener {
        void onCallback(int resultCode, Map<String, Object> resultMap);
    }

    private static final LogicServiceManager INSTANCE = new LogicServiceManager();

    private String refusal = "face kit not initialised";

    public static LogicServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String licenseId, String licenseFile, InitListener listener) {
        try (InputStream ignored = context.getAssets().open(licenseFile)) {
            refusal = "licence " + licenseId + " refused";
        } catch (IOException e) {
            refusal = "licence file " + licenseFile + " not found";
        }
        listener.onCallback(CODE_LICENSE_REFUSED, refusal);
    }

    public void startFaceRecognize(Context context, HashMap<String, Object> params, ResultListener listener) {
        unlicensed(listener);
    }

    public void startFaceLiveness(Context context, HashMap<String, Object> params, ResultListener listener) {
        unlicensed(listener);
    }

    private void unlicensed(ResultListener listener) {
        Map<String, Object> result = new HashMap<>();
        result.put("resultMsg", refusal);
        listener.onCallback(CODE_UNLICENSED, result);
    }
}
