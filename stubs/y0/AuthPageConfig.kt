/*
 * Stand-in for the one-click login kit's auth-page look (y0.AuthPageConfig, made with its Builder). It keeps what the
 * stand-in's auth page (sdk.AuthPageActivity) shows: logo, login button, the page's own extra view and the privacy
 * line with its check box. The sizes and offsets the app passes are taken and left to the page's own layout.
 */
package y0

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

class AuthPageConfig private constructor(builder: Builder) {
    val logo: Drawable? = builder.logo
    val loginText: String = builder.loginText
    val loginBackground: Drawable? = builder.loginBackground
    val extraView: View? = builder.extraView
    val finishOnExtraClick: Boolean = builder.finishOnExtraClick
    val extraClick: ((Context, View) -> Unit)? = builder.extraClick
    val privacyColor: Int = builder.privacyColor
    val clauseColor: Int = builder.clauseColor
    val checkedImage: Drawable? = builder.checkedImage
    val uncheckedImage: Drawable? = builder.uncheckedImage
    val privacyChecked: Boolean = builder.privacyChecked
    val clauses: List<Pair<String, String>> = builder.clauses.filterNotNull()
    val privacyWords: List<String> = builder.privacyWords

    class Builder {
        internal var logo: Drawable? = null
        internal var loginText = ""
        internal var loginBackground: Drawable? = null
        internal var extraView: View? = null
        internal var finishOnExtraClick = false
        internal var extraClick: ((Context, View) -> Unit)? = null
        internal var privacyColor = 0xFF999999.toInt()
        internal var clauseColor = 0xFF333333.toInt()
        internal var checkedImage: Drawable? = null
        internal var uncheckedImage: Drawable? = null
        internal var privacyChecked = false
        internal val clauses = arrayOfNulls<Pair<String, String>>(2)
        internal var privacyWords = listOf<String>()

        fun setLogo(logo: Drawable?) = apply { this.logo = logo }
        fun setLoginText(text: String) = apply { loginText = text }
        fun setLoginBackground(background: Drawable?) = apply { loginBackground = background }

        /** The page's own extra view; a click on it runs [click], and closes the page first when [finish] is set. */
        fun addExtraView(view: View, finish: Boolean, landscape: Boolean, click: (Context, View) -> Unit) = apply {
            extraView = view
            finishOnExtraClick = finish
            extraClick = click
        }

        fun setPrivacyColors(textColor: Int, clauseColor: Int) = apply {
            privacyColor = textColor
            this.clauseColor = clauseColor
        }

        fun setCheckedImage(checked: Drawable?) = apply { checkedImage = checked }
        fun setUncheckedImage(unchecked: Drawable?) = apply { uncheckedImage = unchecked }
        fun setPrivacyChecked(checked: Boolean) = apply { privacyChecked = checked }
        fun setFirstClause(name: String, url: String) = apply { clauses[0] = name to url }
        fun setSecondClause(name: String, url: String) = apply { clauses[1] = name to url }

        /** The words around the clauses: before the first, between them, before the kit's own, after it, at the end. */
        fun setPrivacyWords(before: String, between: String, beforeKit: String, afterKit: String, end: String) = apply {
            privacyWords = listOf(before, between, beforeKit, afterKit, end)
        }

        // sizes and offsets (logo, number, button, privacy line, check box)
        fun W1(value: Int) = this
        fun U1(value: Int) = this
        fun X1(value: Int) = this
        fun Z1(value: Int) = this
        fun Y1(value: Int) = this
        fun g2(value: Int) = this
        fun f2(value: Boolean) = this
        fun S1(value: Int) = this
        fun a2(value: Int) = this
        fun e2(value: Int) = this
        fun P1(width: Int, height: Int) = this
        fun i2(x: Int, y: Int) = this
        fun b2(value: Int) = this
        fun O1(left: Int, top: Int, right: Int, bottom: Int) = this

        fun build() = AuthPageConfig(this)
    }
}
