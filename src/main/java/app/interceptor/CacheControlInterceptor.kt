package app.interceptor

import io.galvafen.http2.error.Errors
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * @Description: 全局错误拦截器
 */
open class CacheControlInterceptor : Interceptor {

    /**
     * 错误拦截 统一处理
     *
     * @param chain Interceptor.Chain
     * @return Response
     * @throws IOException
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val response = chain.proceed(chain.request())
            val exception = createException(response)
            if (exception != null) {
                response.close()
                throw exception
            } else if (isUnauthorized(response.code)) {
                createResponse(chain = chain, body = response.body)
            } else {
                response
            }
        } catch (e: Throwable) {
            // The trace is printed and the same exception rethrown, so callers still receive it.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 错误拦截 构造统一响应数据
     *
     * @param code Int
     * @param body ResponseBody?
     * @return Response
     */
    open fun createResponse(code: Int = 200, chain: Interceptor.Chain, body: ResponseBody?): Response {
        // OkHttp's build() rejects a response without request, protocol or message; the protocol
        // here is always HTTP_2 and the original body is reused.
        return Response.Builder()
            .code(code)
            .body(body)
            .request(chain.request())
            .message("Request error")
            .protocol(Protocol.HTTP_2)
            .build()
    }


    /**
     * 根据响应码创建异常
     *
     * @param response Response
     * @return Exception?
     */
    private fun createException(response: Response): Exception? {
        val code = response.code
        // For 404 the message begins "Request exception，response code is 404!!".
        val message = "Request exception，response code is $code!! ${response.message}"
        // Codes 402..451 and 500..511 get typed exceptions; any other code outside 200..299 also
        // becomes ClientRequestException.
        return when {
            isClientError(code) -> Errors.ClientRequestException(code, message)
            isServerError(code) -> Errors.ServerResponseException(code, message)
            !response.isSuccessful -> Errors.ClientRequestException(code, message)
            else -> null
        }
    }

    /**
     * 判断错误是否为401
     * @param code Int
     * @return Boolean
     */
    private fun isUnauthorized(code: Int) = code == 401

    /**
     * 判断错误是否为客户端错误
     * @param code Int
     * @return Boolean
     */
    private fun isClientError(code: Int) = code in (402..451)

    /**
     * 判断错误是否为服务器错误
     * @param code Int
     * @return Boolean
     */
    private fun isServerError(code: Int) = code in (500..511)

}
