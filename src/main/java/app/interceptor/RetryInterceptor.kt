package app.interceptor

import io.galvafen.http.retrofit.RetrofitService
import okhttp3.Interceptor

/**
 * This retries nothing itself; it only supplies query parameters, and while isDeviceIdEnabled() is false the
 * empty map leaves the URL unchanged.
 */
class RetryInterceptor : BaseQueryInterceptor() {
    /***
     * 获取请求参数
     * @param chain Interceptor.Chain
     * @return Map<String, Any?>
     */
    override fun getQueryParams(chain: Interceptor.Chain): Map<String, Any?> {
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
