package io.galvafen.http2.error

import java.io.IOException

/**
 * The HTTP layer's error types: a request the server refused (4xx) or a server failure (5xx).
 * They are IOExceptions so that OkHttp and Retrofit hand them to the caller's error path.
 */
object Errors {

    open class HttpException(val code: Int, message: String) : IOException(message)

    class ClientRequestException(code: Int, message: String) : HttpException(code, message)

    class ServerResponseException(code: Int, message: String) : HttpException(code, message)
}
