/*
 * Lets the web page read the stored user as JSON, rename the user, log out, and react to an
 * invalid token. Each call acts on the LocalUser singleton, and the rename and logout calls report
 * success by reading the stored state back.
 */
package com.alnomex.app.util.js

import android.content.Context
import android.webkit.JavascriptInterface
import com.alnomex.app.database.table.UserInfoMapper
import com.alnomex.app.repository.LocalUser
import com.ww.jiaoyu.R
import resource.ResourceUtils
import toast.ToastKit
import json.PushJsonParser

class LogisticsUserJS(private val mContext: Context) {

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    fun getUserInfo(): String{
        return PushJsonParser.toJson(UserInfoMapper.toResponse(LocalUser.instance.queryUser()))
    }

    @JavascriptInterface
    fun updateName(name: String): Boolean {
        val data = LocalUser.instance.data
        data.name = name
        LocalUser.instance.updateUser(data)
        // Returns true only if the name read back after updateUser equals the one given, so a
        // failed save shows up as false.
        return LocalUser.instance.getUserName() == name
    }

    @JavascriptInterface
    fun loginOut(): Boolean {
        LocalUser.instance.logout()
        // Logout counts as successful when the avatar is empty afterwards.
        return LocalUser.instance.userAvatar.isEmpty()
    }

    @JavascriptInterface
    fun tokenInvalid() {
        LocalUser.instance.logout()
        // Unlike loginOut, this returns nothing and tells the user by toast instead.
        ToastKit.show(ResourceUtils.getString(R.string.str_token_invalid))
    }
}
