package app.interceptor

import io.galvafen.http.retrofit.RetrofitService
import okhttp3.Interceptor

/**
 * @Description: 请求头拦截器
 */
open class RequestHeaderInterceptor : HeaderProvidingInterceptor {
    /***
     * 获取Header
     * @param chain Interceptor.Chain
     * @return Map<String, Any?>
     */
    override fun getHeaders(chain: Interceptor.Chain): Map<String, Any?> {
        // getHeaders() is called for each request, so nothing is cached here between calls.
        return RetrofitService.instance.getConfig().getHeaders()
    }
}
