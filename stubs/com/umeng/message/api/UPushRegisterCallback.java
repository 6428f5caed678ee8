// Stand-in for UMeng's push kit (com.umeng.message.api): the answer to PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String msg);
}
