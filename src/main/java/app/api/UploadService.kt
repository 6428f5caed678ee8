/*
 * Declares the upload calls. Two endpoints on the API base path return the list of upload channels
 * and, for a given driver and file name, an UploadParameterResponseEntity. Two more calls send
 * file data to a URL supplied at call time. Neither kind depends on the other here, so any order
 * comes from the callers.
 */
package app.api

import com.alnomex.app.http.response.upload.UploadParameterResponseEntity
import io.galvafen.http.gg.response.HttpResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 上传相关API
 *
 */
interface UploadService {

    @POST
    @Multipart
    fun uploadFile(@Url uploadUrl: String, @Part("token") signature: RequestBody, @Part("key") key: RequestBody, @Part body: MultipartBody.Part): Observable<Response<Void>>

    /***
     * 上传图片
     * @param url String 上传路径
     * @param image RequestBody
     * @return Observable<Any>
     */
    @PUT
    fun upload(@Url url: String, @Body image: RequestBody): Observable<Any>

    /***
     * 获取上传通道
     * @return Observable<HttpResponse<List<String>>>
     */
    @GET(UPLOAD_CHANNEL)
    fun getUploadChannel(): Observable<HttpResponse<List<String>>>

    /***
     * 通过通道获取上传
     * @param driver String
     * @param fileName String
     * @return Observable<HttpResponse<UploadParameterResponseEntity>>
     */
    @GET(UPLOAD_PARAMETER)
    fun getUploadParameter(@Query("driver") driver: String, @Query("filename") fileName: String): Observable<HttpResponse<UploadParameterResponseEntity>>

    /**静态属性*/
    companion object {
        //获取上传通道
        const val UPLOAD_CHANNEL = "/api/supplier/upload/driver"

        //获取上传参数
        const val UPLOAD_PARAMETER = "/api/supplier/upload"

    }


}
