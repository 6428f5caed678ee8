package httpconfig

import android.content.Context
import android.os.Build
import io.galvafen.http.retrofit.RetrofitService
import okhttp3.OkHttpClient

/** What [httpsetup.HttpSetup] builds the app's HTTP stack from, and how services are made on it. */
interface HttpConfigProvider {

    fun <S> createApiService(clazz: Class<S>): S

    fun createHttpClientBuilder(): OkHttpClient.Builder

    fun createRetrofitBuilder(): RetrofitService.Config

    /** "<package>/<version name> (Android <release>; <model>)". */
    fun getUserAgent(context: Context): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        return "${context.packageName}/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
