/*
 * Configures the app's HTTP stack by acting as the provider handed to HttpSetup, supplying the
 * OkHttp client builder, the Retrofit configuration and API service creation. initialize prepares
 * AppEnvironment first, because the builders read its debug flag, base URL, channel and version.
 * Requests carry global headers from the Retrofit config and then pass through the interceptor
 * chain. There, the token interceptor adds the logged-in user's Authorization header, and the
 * logging interceptor, added after it, prints traffic only in debug builds.
 */
package com.alnomex.app.context.initializer

import android.app.Application

import com.alnomex.app.AppEnvironment
import com.alnomex.app.context.AppContext
import com.alnomex.app.repository.LocalUser

import inspector.DebugInterceptor
import app.interceptor.CacheControlInterceptor
import app.interceptor.ErrorInterceptor
import app.interceptor.HeaderProvidingInterceptor
import app.interceptor.RequestHeaderInterceptor
import app.interceptor.ResponseDecodeInterceptor
import app.interceptor.RetryInterceptor
import httpsetup.HttpSetup
import httpconfig.HttpConfigProvider
import monitor.DebugNetworkInterceptor

import io.galvafen.core.context.initializer.ApplicationInitializer
import io.galvafen.http.retrofit.RetrofitService

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object HttpApplicationInitializer : ApplicationInitializer(), HttpConfigProvider {

    /**
     * Built on first access, which happens only when interceptors is evaluated in a debug build.
     */
    private val debugInterceptors by lazy {
        arrayOf<Interceptor>(
                DebugInterceptor(AppContext.getInstance()),
                DebugNetworkInterceptor()
        )
    }

    /**
     * Evaluated once, on the first createHttpClientBuilder call. In a non-debug build the array is
     * empty, so the spread adds nothing.
     */
    private val interceptors by lazy {
        mutableListOf<Interceptor>()
                .also { list ->
                    if (AppEnvironment.isDebug()) {
                        list.addAll(debugInterceptors)
                    }
                }
                .toTypedArray()
    }

    override fun initialize(application: Application) {
        // AppEnvironment is initialised before this provider goes to HttpSetup, because the
        // builder methods read its values.
        AppEnvironment.init(application)
        HttpSetup.setup(this, HttpSetup.Config(this))
    }

    override fun <S> createApiService(clazz: java.lang.Class<S>): S {
        return RetrofitService.instance.create(clazz)
    }

    override fun createHttpClientBuilder(): OkHttpClient.Builder {
        // OkHttp application interceptors run in the order they are added. The token interceptor
        // therefore sees requests after the header, retry, decode and error interceptors, and
        // logging sees them after the token is attached.
        return io.galvafen.http.retrofit.HttpClientFactory.createClientBuilder(*interceptors)
                .addInterceptor(RequestHeaderInterceptor())
                .addInterceptor(RetryInterceptor())
                .addInterceptor(ResponseDecodeInterceptor())
                .addInterceptor(ErrorInterceptor())
                .addInterceptor(Interceptor {tokenInterceptor(it)})
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(CacheControlInterceptor())
                .addInterceptor(object : HeaderProvidingInterceptor {
                    override fun getHeaders(chain: Interceptor.Chain): Map<String, Any> {
                        return emptyMap()
                    }
                })
    }

    override fun createRetrofitBuilder(): RetrofitService.Config {
        return RetrofitService.Config()
                .apply {
                    applyMainBaseUrl(AppEnvironment.getBaseUrl())
                    applyGlobalHeader("channel", AppEnvironment.getChannel())
                    applyGlobalHeader("version", AppEnvironment.getVersion())
                    applyGlobalHeader("from", "android")
                    applyGlobalHeader("User-Agent", HttpApplicationInitializer.getUserAgent(AppContext.getInstance()))
                }
    }

    /**
     * create logging interceptor
     *
     * @return okhttp interceptor
     */
    private fun createLoggingInterceptor(): Interceptor {
        val logging = HttpLoggingInterceptor()
        // Debug builds log full bodies and other builds log nothing. Authorization is redacted in
        // both cases, because this interceptor sees the token header.
        logging.level = if (AppEnvironment.isDebug()) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        logging.redactHeader("Authorization")
        return logging
    }

    /**
     * 添加Token
     */
    private val tokenInterceptor: (Interceptor.Chain) -> Response = { chain: Interceptor.Chain ->
        val request =
            if (!LocalUser.instance.isLogin()) {
                chain.request()
            } else {
                // header replaces any existing Authorization value, and a null token becomes an
                // empty string rather than dropping the header. Logged-out requests pass through
                // unchanged.
                chain.request().newBuilder().header("Authorization", LocalUser.instance.token.get().orEmpty()).build();
            }
        chain.proceed(request)
    }
}
