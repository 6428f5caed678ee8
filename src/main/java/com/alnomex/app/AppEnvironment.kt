package com.alnomex.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.ww.jiaoyu.R
import io.galvafen.utils.ImageType
import io.galvafen.utils.getFileForType
import java.io.File

/**
 * The app's environment, read by [init] at start: the server's base URL (the `base_url` setting; the system
 * property [BASE_URL_PROPERTY], when set, points a run at a server elsewhere), channel, version, debug flag
 * and the folder for image files.
 */
object AppEnvironment {

    const val BASE_URL_PROPERTY = "app.base.url"
    const val FACE_API_URL_PROPERTY = "app.face.api.url"

    private lateinit var application: Application
    private var baseUrl = ""

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: application.getString(R.string.base_url)
    }

    @JvmStatic
    fun isDebug(): Boolean = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    /** Baidu's face service (face match), the `face_api_url` setting; the system property `app.face.api.url` overrides it. */
    @JvmStatic
    fun getFaceApiUrl(): String = System.getProperty(FACE_API_URL_PROPERTY) ?: application.getString(R.string.face_api_url)

    @JvmStatic
    fun getChannel(): String = application.getString(R.string.app_channel)

    @JvmStatic
    fun getVersion(): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()

    /** The folder the app writes image files to before uploading them. */
    @JvmStatic
    fun getImageCacheDir(): String = File(application.cacheDir, "images").apply { mkdirs() }.absolutePath

    /** A new file in [getImageCacheDir] for a camera photo. */
    @JvmStatic
    val photoFile: File?
        get() = ImageType.JPG.getFileForType(getImageCacheDir())
}
