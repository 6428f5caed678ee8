// Stand-in for UMeng's push kit (com.umeng.message.UmengMessageHandler): the app's hooks for arriving
// messages. The stand-in receives no messages from a server, so the base hooks do nothing.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
