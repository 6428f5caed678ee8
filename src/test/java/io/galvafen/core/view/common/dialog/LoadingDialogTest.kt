/*
 * Tests the loading dialog that LoadingDialogHelper shows, under Robolectric. Each step starts the
 * dialog through the helper and then takes it back as the latest shown dialog. It checks that the
 * dialog's only text is the message it was given. The first half hides the dialog by calling
 * dismiss; the second half passes the activity as its owner and hides it by destroying that
 * activity.
 */
package io.galvafen.core.view.common.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.LoadingDialogHelper
import io.galvafen.core.context.AppCoreContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = AppCoreContext::class)
class LoadingDialogTest {

    /**
     * Walks the tree depth first in child order and gathers the text of every TextView, including
     * empty ones. Views that are neither a TextView nor a group add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownDialog(): LoadingDialog {
        // Runs the work queued on the main looper before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Throws if no dialog has been shown or if the latest one is not a LoadingDialog.
        return ShadowDialog.getLatestDialog() as LoadingDialog
    }

    @Test
    fun loadingDialogShowsItsMessageUntilDismissedOrItsOwnerIsDestroyed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        LoadingDialogHelper.showLoadingMessage(controller.get(), "Uploading")
        val dialog = shownDialog()
        assertTrue(dialog.isShowing)
        // The list must match exactly, so the dialog's window may hold only this one TextView.
        assertEquals(listOf("Uploading"), texts(dialog.window!!.decorView))
        LoadingDialogHelper.dismiss()
        assertFalse(dialog.isShowing)

        LoadingDialogHelper.showLoadingMessageWithOwner(controller.get(), "Saving", controller.get())
        val owned = shownDialog()
        assertEquals(listOf("Saving"), texts(owned.window!!.decorView))
        // The activity goes through its whole teardown here; dismiss is never called before the
        // check below.
        controller.pause().stop().destroy()
        assertFalse(owned.isShowing)
        LoadingDialogHelper.dismiss()
    }
}
