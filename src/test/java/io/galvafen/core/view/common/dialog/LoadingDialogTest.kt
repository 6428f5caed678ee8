package io.galvafen.core.view.common.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.galvafen.core.viewmodel.common.component.LoadingDialogVModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingDialogTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun loadingDialogShowsItsMessageUntilDismissed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val dialog = LoadingDialog(controller.get())
        dialog.bindLifecycle(controller.get())
        (dialog.i() as LoadingDialogVModel).u("Uploading")
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Uploading"), texts(dialog.window!!.decorView))

        controller.pause().stop().destroy()
        assertFalse(dialog.isShowing)
    }
}
