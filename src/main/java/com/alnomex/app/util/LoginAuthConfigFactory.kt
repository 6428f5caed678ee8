/*
 * Builds the configuration for the one-tap login authorization page through a single builder
 * chain. The chain sets the logo, the login button, an extra hint line, the privacy checkbox
 * images, the colours and the clause texts. The only inputs are a Context and the URL for the
 * first privacy clause. The Context is used for the extra view, for DensityUtils and for the click
 * handler. Every other value comes from resources or literals.
 */
package com.alnomex.app.util

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.alnomex.app.view.login.LoginActivity
import com.ww.jiaoyu.R
import resource.ResourceUtils
import y0.AuthPageConfig

/**
 * 一键登录授权页的 UI 配置；个人隐私政策的 URL 由参数传入。
 */
object LoginAuthConfigFactory {

    fun buildLoginConfig(context: Context, pactUrl: String): AuthPageConfig {
        // 底部区域的布局参数，创建后未使用
        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(context, 100f))
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // The privacy box starts unchecked, and the first clause links to pactUrl, so each caller
        // decides which policy page that clause opens.
        return AuthPageConfig.Builder()
                .W1(120)
                .U1(60)
                .X1(60)
                .setLogo(ResourcesCompat.getDrawable(ResourceUtils.getResources(), R.drawable.ic_logo, null))
                .Z1(20)
                .Y1(190)
                .g2(20)
                .f2(false)
                .setLoginText(ResourceUtils.getString(R.string.str_fast_login))
                .S1(245)
                .setLoginBackground(ResourcesCompat.getDrawable(ResourceUtils.getResources(), R.drawable.shape_solid_e22419_radius_4dp, null))
                .addExtraView(TextView(context).apply {
                    text = ResourceUtils.getString(R.string.str_fast_login_hint)
                    // The hint view is passed to addExtraView with a click listener that opens
                    // LoginActivity, using the same context given to this method.
                    setTextColor(Color.parseColor("#333333"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    layoutParams =
                            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                // Only the top margin is set, from DensityUtils.dp(context, 314f).
                                // The other margins are 0, and the view wraps its text and is
                                // centred horizontally.
                                setMargins(0, DensityUtils.dp(context, 314f), 0, 0)
                                addRule(RelativeLayout.CENTER_HORIZONTAL)
                            }
                }, true, false) { _, _ ->
                    LoginActivity.start(context)
                }
                .a2(277)
                .e2(11)
                .setPrivacyColors(Color.parseColor("#999999"), Color.parseColor("#E22419"))
                .setCheckedImage(ResourcesCompat.getDrawable(ResourceUtils.getResources(), R.drawable.login_pact_check, null))
                .setUncheckedImage(ResourcesCompat.getDrawable(ResourceUtils.getResources(), R.drawable.login_pact_uncheck, null))
                .P1(18, 18)
                .i2(0, 5)
                .b2(350)
                .O1(0, 0, 0, 0)
                .setPrivacyChecked(false)
                .setFirstClause("个人隐私相关政策", pactUrl)
                .setSecondClause("用户隐私协议", "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html")
                .setPrivacyWords("我已阅读并同意", "和", "以及", "", "")
                .build()
    }
}
