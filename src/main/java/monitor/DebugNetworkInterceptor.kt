package monitor

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/** Debug builds: logs the protocol and headers each response came back with. */
class DebugNetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        Logger.d("${response.protocol} ${response.code} ${response.request.url}\n${response.headers}")
        return response
    }
}
