package app.interceptor

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @Description: 业务请求参数拦截器
 */
abstract class BaseQueryInterceptor : Interceptor {
    /***
     * 获取请求参数
     * @param chain Interceptor.Chain
     * @return Map<String, Any?>
     */
    abstract fun getQueryParams(chain: Interceptor.Chain): Map<String, Any?>

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val queryParams = getQueryParams(chain)
        // An empty map sends the original request unchanged.
        val modifiedRequest = if (queryParams.isNullOrEmpty()) {
            //参数为空
            chain.request()
        } else {
            //重新添加Query参数
            val originalRequest: Request = chain.request()
            val urlBuilder: HttpUrl.Builder = originalRequest.url.newBuilder()
            //遍历 请求参数
            queryParams.entries.forEach {
                // addQueryParameter appends, so a key already in the URL is repeated, not
                // replaced; a null value leaves its parameter out.
                it.value?.let { value -> urlBuilder.addQueryParameter(it.key, value.toString()) }

            }
            originalRequest.newBuilder()
                .url(urlBuilder.build())
                .build()
        }
        return chain.proceed(modifiedRequest)
    }

}
