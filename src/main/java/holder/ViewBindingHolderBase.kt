package holder

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

/**
 * What a view model reaches its view through: the binding of its layout, the activity that hosts it
 * and, for a view model shown in a dialog, that dialog.
 */
open class ViewBindingHolderBase<B : ViewDataBinding>(val binding: B, private val hostDialog: Dialog? = null) {

    val activity: FragmentActivity
        get() = findActivity(binding.root.context) ?: error("${binding.root.context} is not an activity")

    val dialog: Dialog
        get() = hostDialog ?: error("this view model is not shown in a dialog")

    internal fun dialogOrNull(): Dialog? = hostDialog

    private fun findActivity(context: Context?): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
