// Stand-in for UMeng's OPPO push channel registrar (org.android.agoo.oppo): there is no vendor push
// service here, so registering only logs the channel; vendor clicks reach the app through MfrMessageActivity.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO channel registered for " + appKey);
    }
}
