package inspector

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Debug builds: logs each call with its status and time, under the app's package name. */
class DebugInterceptor(context: Context) : Interceptor {

    private val tag = context.packageName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        Log.d(tag, "${request.method} ${request.url} -> ${response.code} in ${(System.nanoTime() - start) / 1_000_000} ms")
        return response
    }
}
