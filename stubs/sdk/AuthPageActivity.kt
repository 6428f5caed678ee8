/*
 * Stand-in for the one-click login kit's auth page: the device's number (masked), the login button, the privacy
 * line with its check box and the app's extra view, in the look set with SdkManager.login. Login (with the privacy
 * box ticked) answers with a token for the number; back answers with a cancel.
 */
package sdk

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference

class AuthPageActivity : Activity() {

    private val kit = SdkManager.getInstance()
    private var request: SdkManager.AuthRequest? = null
    private var checked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        request = kit.request
        if (request == null) {
            finish()
            return
        }
        kit.page = WeakReference(this)
        val config = kit.config
        checked = config?.privacyChecked ?: false

        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        config?.logo?.let { column.addView(ImageView(this).apply { setImageDrawable(it) }) }
        column.addView(TextView(this).apply { text = SdkManager.mask(request!!.number) })
        column.addView(Button(this).apply {
            text = config?.loginText?.takeIf { it.isNotEmpty() } ?: "Login"
            config?.loginBackground?.let { background = it }
            setOnClickListener { onLoginClick() }
        })
        val box = ImageView(this)
        showChecked(box)
        box.setOnClickListener {
            checked = !checked
            showChecked(box)
        }
        val privacy = LinearLayout(this).apply { addView(box) }
        config?.let { c ->
            val words = c.privacyWords + List(5) { "" }
            val names = c.clauses.map { "《${it.first}》" } + "《Number sign-in terms》"
            privacy.addView(TextView(this).apply {
                text = words[0] + names.getOrElse(0) { "" } + words[1] + names.getOrElse(1) { "" } +
                    words[2] + names.last() + words[3] + words[4]
                setTextColor(c.privacyColor)
            })
        }
        column.addView(privacy)

        val root = RelativeLayout(this)
        root.addView(column)
        config?.extraView?.let { extra ->
            (extra.parent as? android.view.ViewGroup)?.removeView(extra)
            extra.setOnClickListener { onExtraClick(extra) }
            root.addView(extra)
        }
        setContentView(root)
    }

    private fun showChecked(box: ImageView) {
        val config = kit.config
        box.setImageDrawable(if (checked) config?.checkedImage else config?.uncheckedImage)
        box.isSelected = checked
    }

    private fun onLoginClick() {
        val request = request ?: return
        if (!checked) {
            Toast.makeText(this, "Please tick the privacy terms first", Toast.LENGTH_SHORT).show()
            return
        }
        kit.loginConfirmed(request)
        if (request.finishOnLogin) finish()
    }

    private fun onExtraClick(view: View) {
        val config = kit.config ?: return
        if (config.finishOnExtraClick) {
            finish()
        }
        config.extraClick?.invoke(this, view)
    }

    override fun onBackPressed() {
        request?.let {
            kit.cancelled(it)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (kit.page?.get() === this) kit.page = null
        super.onDestroy()
    }
}
