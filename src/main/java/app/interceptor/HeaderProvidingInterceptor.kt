/*
 * Interceptor base whose implementers supply a header map per request; intercept copies those
 * entries onto the request before passing it on, and an empty map lets the original request
 * through.
 */
package app.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @Description: Header拦截器
 */
interface HeaderProvidingInterceptor : Interceptor {
    /**
     * 添加Header
     *
     * @param chain Interceptor.Chain
     * @return Map<String, Any?>
     */
    fun getHeaders(chain: Interceptor.Chain): Map<String, Any?>

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = getHeaders(chain)
        val requestWithHeaders = if (headers.isNullOrEmpty()) {
            //Header为空
            chain.request()
        } else {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            headers.entries.forEach {
                // addHeader keeps any existing header of the same name and adds another; a null
                // value is sent as the text null.
                builder.addHeader(it.key, it.value.toString())
            }
            builder.build()
        }
        return chain.proceed(requestWithHeaders)
    }
}
