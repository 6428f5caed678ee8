// Stand-in for UMeng's Xiaomi push channel registrar (org.android.agoo.xiaomi): there is no vendor push
// service here, so registering only logs the channel; vendor clicks reach the app through MfrMessageActivity.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
        Log.i("MiPushRegistar", "Xiaomi channel registered for " + appId);
    }
}
