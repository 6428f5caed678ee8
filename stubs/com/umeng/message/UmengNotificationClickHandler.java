// Stand-in for UMeng's push kit (com.umeng.message.UmengNotificationClickHandler): the app's hooks for a
// notification click. A tester delivers a click by calling them on PushAgent's notificationClickHandler with
// a UMessage it builds; the base hooks do nothing.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void openActivity(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }
}
