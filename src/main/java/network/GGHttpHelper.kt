package network

import io.galvafen.http.gg.response.HttpResponse
import io.galvafen.http2.error.Errors
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/** Unwraps the server's [HttpResponse] envelope. */
object GGHttpHelper {

    /** Passes successful envelopes on; any other becomes an error with the server's code and message. */
    fun <T : Any> errorProcessor(): ObservableTransformer<HttpResponse<T>, HttpResponse<T>> =
        ObservableTransformer { upstream ->
            upstream.flatMap {
                if (it.isSuccess) Observable.just(it)
                else Observable.error(Errors.HttpException(it.code, it.message.orEmpty()))
            }
        }

    /** The envelope's data; an envelope without data emits nothing. */
    fun <T : Any> asDataProcessor(): ObservableTransformer<HttpResponse<T>, T> =
        ObservableTransformer { upstream ->
            upstream.flatMap { response -> response.data?.let { Observable.just(it) } ?: Observable.empty() }
        }
}
