/*
 * Handles taps on push notifications from vendor channels. After showing the push layout, each
 * message's JSON "body" is parsed into a PushType. If its extra carries a push type, the jump is
 * routed through PrivacyPolicyHelper. Otherwise the home page is opened. The activity finishes in
 * both cases.
 */
package com.alnomex.app.view.push

import android.content.Intent
import android.os.Bundle
import com.umeng.message.UmengNotifyClickActivity
import com.alnomex.app.bean.PushType
import com.alnomex.app.util.PrivacyPolicyHelper
import com.alnomex.app.view.home.HomeActivity
import com.ww.jiaoyu.R
import io.galvafen.app.helper.activity.ActivityHelper
import json.PushJsonParser

/**
 * 处理厂商通道推送的消息并进行页面跳转
 */
class MfrMessageActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push)
    }

    public override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        val body = intent.getStringExtra("body")
        val pushType = PushJsonParser.fromJson(body, PushType::class.java)
        if (pushType.getExtra().getPushType() != null) {
            val type = pushType.getExtra().getPushType()
            PrivacyPolicyHelper.handleMessageJump(type ?: "", this)
            finish()

        } else {
            //跳转首页
            if (!ActivityHelper.hasActivity(HomeActivity::class.java)) {
                // Started only when ActivityHelper.hasActivity reports no HomeActivity, so an
                // existing home page is not opened a second time.
                HomeActivity.start(this)
            }
            finish()
        }
    }
}
