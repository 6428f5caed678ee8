// Stand-in for UMeng's vivo push channel registrar (org.android.agoo.vivo): there is no vendor push
// service here, so registering only logs the channel; vendor clicks reach the app through MfrMessageActivity.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("VivoRegister", "vivo channel registered for " + context.getPackageName());
    }
}
