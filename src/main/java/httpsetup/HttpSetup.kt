package httpsetup

import httpconfig.HttpConfigProvider
import io.galvafen.http.retrofit.RetrofitService
import okhttp3.OkHttpClient

/** Builds the app's HTTP stack from a [HttpConfigProvider] and installs it into [RetrofitService.instance]. */
object HttpSetup {

    /** The provider of the last set-up; the services are created through it. */
    lateinit var provider: HttpConfigProvider
        private set

    /** What the set-up takes from the provider: the client and the Retrofit configuration. */
    class Config(provider: HttpConfigProvider) {
        val client: OkHttpClient = provider.createHttpClientBuilder().build()
        val retrofit: RetrofitService.Config = provider.createRetrofitBuilder()
    }

    @JvmStatic
    fun setup(provider: HttpConfigProvider, config: Config) {
        RetrofitService.instance.install(config.retrofit, config.client)
        this.provider = provider
    }
}
