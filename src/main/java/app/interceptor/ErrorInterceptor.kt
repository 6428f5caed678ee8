/*
 * Forwards each request to the next interceptor unchanged and returns that response as it is,
 * adding no headers, parameters or error handling.
 */
package app.interceptor

import io.galvafen.http.retrofit.RetrofitService
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @Description: 请求拦截器，读取配置后直接放行请求
 */
class ErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 读取配置，结果未使用
        RetrofitService.instance.getConfig().isDeviceIdEnabled()
        RetrofitService.instance.getConfig().getDeviceId()
        val request: Request = chain.request()
        return chain.proceed(request)
    }


}
