// Stand-in for UMeng's Huawei push channel registrar (org.android.agoo.huawei): there is no vendor push
// service here, so registering only logs the channel; vendor clicks reach the app through MfrMessageActivity.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.i("HuaWeiRegister", "Huawei channel registered for " + context.getPackageName());
    }
}
