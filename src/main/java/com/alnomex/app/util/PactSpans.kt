/*
 * Builds SpannableString texts in which chosen character ranges get a colour and a click handler.
 * Three private ClickableSpan subclasses wrap a caller-supplied lambda and differ only in how they
 * restyle the paint. PactClickSpan also forces a white background through stylePaint, while
 * UserPactSpan and PrivacyPactSpan only set the underline. Each public builder copies the input
 * into a new SpannableString. Where it adds a click span, it also adds a ForegroundColorSpan over
 * the same range.
 */
package com.alnomex.app.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.ww.jiaoyu.R
import resource.ResourceUtils

/**
 * 协议、注册页等文案里带颜色和点击事件的 Span 构建工具。
 */
object PactSpans {

    /** 设置是否带下划线，并把背景色设为白色。 */
    private fun stylePaint(paint: TextPaint, underline: Boolean) {
        paint.isUnderlineText = underline
        paint.bgColor = Color.WHITE
    }

    private class PactClickSpan(
        private val action: () -> Unit,
        private val underline: Boolean
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        /**
         * super.updateDrawState runs first, so the underline and background set afterwards replace
         * what the base class applied.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            stylePaint(ds, underline)
        }
    }

    private class PrivacyPactSpan(
        private val action: () -> Unit,
        private val underline: Boolean
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    private class UserPactSpan(
        private val action: () -> Unit,
        private val underline: Boolean
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * @param str 注册页同意协议的完整文案
     * @param underline 协议文字是否带下划线
     * @param userOnClick 点击用户协议时回调
     * @param privacyOnClick 点击隐私协议时回调
     */
    fun buildAgreementText(
        str: String,
        underline: Boolean,
        userOnClick: () -> Unit,
        privacyOnClick: () -> Unit
    ): Spannable {
        // Both ranges are hard-coded, so str must be at least 93 characters long or setSpan
        // throws. The user span covers indexes 80 to 85 and the privacy span covers 87 to 92.
        val ssb = SpannableString(str)
        // 用户协议文字在文案中的固定位置
        val startUser = 80
        ssb.setSpan(UserPactSpan(action = userOnClick, underline = underline), startUser, startUser + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_user_pact_agree_hint)), startUser, startUser + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 隐私协议文字在文案中的固定位置
        val startPrivacyUser = 87
        ssb.setSpan(
            PrivacyPactSpan(
                action = privacyOnClick,
                underline = underline
            ), startPrivacyUser, startPrivacyUser + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_user_pact_agree_hint)), startPrivacyUser, startPrivacyUser + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * 只给文案的第一个字符着色。
     */
    fun buildPrefixTitle(str: String): Spannable {
        val ssb = SpannableString(str)
        // Span end 1 is exclusive, so only index 0 is coloured. The input needs at least one
        // character or setSpan throws.
        ssb.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_register_prefix_title)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }


    /**
     * 给 [startAction, endAction) 区间的文字加上颜色和点击事件；
     * 绘制时按 underline 设置下划线，背景色设为白色。
     */
    fun buildClickableText(
        str: String,
        color: Int,
        startAction: Int,
        endAction: Int,
        underline: Boolean,
        onClickableSpan: () -> Unit
    ): Spannable {
        val ssb =
            SpannableString(str)
        // The range is half-open, so startAction 3 and endAction 7 colour indexes 3 to 6 and make
        // them clickable. endAction must not exceed str.length.
        ssb.setSpan(PactClickSpan(action = onClickableSpan, underline = underline), startAction, endAction, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(color), startAction, endAction, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

}
