// Stand-in for UMeng's push kit (com.umeng.message.PushAgent): keeps the handlers and settings the app gives
// it; register() makes this device's token (kept, so it stays the same on this install) and answers with it
// on the main thread. It refuses before setup() or when the resource package holds none of the app's
// resources (the kit looks its resources up by name in that package).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.umeng.message.api.UPushRegisterCallback;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private static String appKey;

    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber = 1;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The message secret is ignored in this stub, unlike UMeng's push kit, which takes it together
     * with the app key to set up its push service.
     */
    public static void setup(Context context, String key, String messageSecret) {
        appKey = key;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * This stub only logs, unlike UMeng's push kit, which reports the app start to its push
     * backend for its daily-active counts.
     */
    public void onAppStart() {
        Log.i("PushAgent", "app started, key " + appKey);
    }

    public void register(UPushRegisterCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String packageName = resourcePackageName == null ? context.getPackageName() : resourcePackageName;
        if (appKey == null) {
            main.post(() -> callback.onFailure("-1", "PushAgent.setup was not called"));
        } else if (context.getResources().getIdentifier("app_name", "string", packageName) == 0) {
            main.post(() -> callback.onFailure("-2", "no resources in package " + packageName));
        } else {
            String token = deviceToken();
            main.post(() -> callback.onSuccess(token));
        }
    }

    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Integer.toHexString(appKey.hashCode());
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
