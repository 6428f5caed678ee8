/*
 * Checks that FileUploader.upload sends a file from the cache directory to the local AppServer and
 * passes the access URL to its callback. A plain OkHttpClient then fetches that URL, and the
 * served bytes must equal the ones written.
 */
package com.alnomex.app.util

import androidx.fragment.app.FragmentActivity
import com.alnomex.app.awaitMain
import com.alnomex.app.startLoginServer
import com.alnomex.app.stopLoginServer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer
import java.io.File

/** Job 12: a file goes up through the upload parameters and the multipart POST; its access URL serves it back. */
@RunWith(RobolectricTestRunner::class)
class FileUploaderTest {

    private val server: AppServer = startLoginServer()

    @After
    fun tearDown() = stopLoginServer(server)

    @Test
    fun uploadGivesTheFilesAccessUrl() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bytes = byteArrayOf(-1, -40, -1, 1, 2, 3)
        val file = File(activity.cacheDir, "card.jpeg").apply { writeBytes(bytes) }
        var url: String? = null

        // A CompositeDisposable that is never disposed keeps the upload alive until it ends.
        FileUploader.upload(activity, file, CompositeDisposable()) { url = it }

        // awaitMain drives the main looper until the callback has set url, and fails once its
        // timeout passes.
        awaitMain { url != null }
        val served = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().body!!.bytes()
        assertArrayEquals(bytes, served)
    }
}
