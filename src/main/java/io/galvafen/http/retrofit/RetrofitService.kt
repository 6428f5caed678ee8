package io.galvafen.http.retrofit

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit: [httpsetup.HttpSetup] installs a configuration ([Config]) and a client, [create] creates the
 * services on them (Gson bodies, RxJava 3 `Observable` results).
 */
class RetrofitService private constructor() {

    private var config = Config()
    private var retrofit: Retrofit? = null

    fun install(config: Config, client: OkHttpClient) {
        this.config = config
        retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /** A service of [clazz]. */
    fun <S> create(clazz: Class<S>): S = checkNotNull(retrofit) { "HttpSetup.setup has not run" }.create(clazz)

    /** The installed configuration. */
    fun getConfig(): Config = config

    /** A configuration: the server's base URL and the headers sent with every request. */
    class Config {

        internal var baseUrl = ""
            private set
        private val headers = LinkedHashMap<String, Any?>()

        fun applyMainBaseUrl(url: String) {
            baseUrl = url
        }

        fun applyGlobalHeader(name: String, value: String) {
            headers[name] = value
        }

        /** The headers sent with every request. */
        fun getHeaders(): Map<String, Any?> = headers

        /** Whether requests carry a device id; nothing in the app turns it on. */
        fun isDeviceIdEnabled(): Boolean = false

        /** The device id sent when [isDeviceIdEnabled] is on. */
        fun getDeviceId(): String? = null
    }

    companion object {
        @JvmField
        val instance = RetrofitService()
    }
}
