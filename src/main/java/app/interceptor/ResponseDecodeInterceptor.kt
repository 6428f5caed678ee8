/*
 * Supplies the header map for HeaderProvidingInterceptor; while isDeviceIdEnabled() is false it
 * returns no headers, so the request goes on unchanged.
 */
package app.interceptor

import io.galvafen.http.retrofit.RetrofitService
import okhttp3.Interceptor

/**
 * @Description: 请求头参数拦截器
 */
class ResponseDecodeInterceptor : HeaderProvidingInterceptor {

    override fun getHeaders(chain: Interceptor.Chain): Map<String, Any?> {

        val host: String = chain.request().url.host
        val queryParams: Map<String, Any?> = if (RetrofitService.instance.getConfig().isDeviceIdEnabled()) {
            val mDeviceId: String = RetrofitService.instance.getConfig().getDeviceId()!!
            // 开启时此处总是抛出异常
            throw NullPointerException()
        } else {
            emptyMap()
        }
        return queryParams
    }
}
