package io.galvafen.http.retrofit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientFactory {

    /** A client builder with the app's timeouts and [interceptors] first in its chain. */
    @JvmStatic
    fun createClientBuilder(vararg interceptors: Interceptor): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        interceptors.forEach { builder.addInterceptor(it) }
        return builder
    }
}
