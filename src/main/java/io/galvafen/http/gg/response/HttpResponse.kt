package io.galvafen.http.gg.response

import com.google.gson.annotations.SerializedName

/** The server's envelope: [code] [SUCCESS] means done, otherwise [message] says why not; [data] is the result. */
class HttpResponse<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null,
) {

    val isSuccess: Boolean
        get() = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
