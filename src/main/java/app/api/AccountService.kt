/*
 * Declares the account HTTP calls as a Retrofit interface: login, one-tap login, ID-card check,
 * registration, SMS codes, face data, tokens, location, push device and company binding. Each
 * method maps to one path constant in the companion object and returns an RxJava Observable of
 * HttpResponse whose type parameter is the decoded payload. Request bodies are serialized from the
 * request classes by whatever converter the Retrofit instance has. The interface holds no state
 * and enforces no call order.
 */
package app.api

import com.alnomex.app.http.request.FaceInputRequest
import com.alnomex.app.http.request.FreeLoginRequest
import com.alnomex.app.http.request.FreeValidRequest
import com.alnomex.app.http.request.LocationRequest
import com.alnomex.app.http.request.RegisterRequest
import com.alnomex.app.http.request.SmsRequest
import com.alnomex.app.http.request.UMengRequest
import com.alnomex.app.http.request.UserRequest
import com.alnomex.app.http.request.VerifyIdCardRequest
import com.alnomex.app.http.response.CompanyResponse
import com.alnomex.app.http.response.SmaResponse
import com.alnomex.app.http.response.UserResponse
import io.galvafen.http.gg.response.HttpResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * @describe : 账号接口
 *
 */
interface AccountService {

    /***
     * 登录
     * @param body UserRequest
     * @return Observable<HttpResponse<UserResponse>>
     */
    @POST(LOGIN)
    fun login(@Body body: UserRequest): Observable<HttpResponse<UserResponse>>

    /***
     * 一键登录
     * @param body FreeValidRequest
     * @return Observable<HttpResponse<Boolean>>
     */
    @POST(FREE_VALID)
    fun freeValid(@Body body: FreeValidRequest): Observable<HttpResponse<Boolean>>

    /***
     * 一键登录
     * @param body FreeLoginRequest
     * @return Observable<HttpResponse<UserResponse>>
     */
    @POST(FREE_LOGIN)
    fun freeLogin(@Body body: FreeLoginRequest): Observable<HttpResponse<UserResponse>>

    /***
     * 身份证验证
     * @param body VerifyIdCardRequest
     * @return Observable<HttpResponse<Boolean>>
     */
    @POST(VERIFY_ID_CARD)
    fun verifyIdCard(@Body body: VerifyIdCardRequest): Observable<HttpResponse<Boolean>>

    /***
     * 注册
     * @param body RegisterRequest
     * @return Observable<HttpResponse<UserResponse>>
     */
    @POST(REGISTER)
    fun register(@Body body: RegisterRequest): Observable<HttpResponse<UserResponse>>

    /***
     * 发送验证码
     * @param body SmsRequest
     * @return Observable<HttpResponse<SmaResponse>>
     */
    @POST(SEND_CODE)
    fun sendCode(@Body body: SmsRequest): Observable<HttpResponse<SmaResponse>>

    /***
     * 获取人脸识别token
     * @return Observable<HttpResponse<String>>
     */
    @GET(FACE_TOKEN)
    fun getFaceToken(): Observable<HttpResponse<String>>

    /***
     * 获取 webView URL
     * @param type Int
     * @return Observable<HttpResponse<String>>
     */
    @GET(H5_LINK)
    fun getWebViewLink(@Query("type") type: Int): Observable<HttpResponse<String>>

    /***
     * 登出
     * @return Observable<HttpResponse<Any>>
     */
    @POST(LOGIN_OUT)
    fun loginOut(): Observable<HttpResponse<Any>>

    /***
     * 上传人脸
     * @param body FaceInputRequest
     * @return Observable<HttpResponse<String>>
     */
    @POST(ADD_FACE)
    fun addFace(@Body body: FaceInputRequest): Observable<HttpResponse<String>>

    /***
     * 获取百度Token
     * @return Observable<HttpResponse<String>>
     */
    @GET(ACCESS_TOKEN)
    fun getAccessToken(): Observable<HttpResponse<String>>

    /***
     * 位置信息
     * @return Observable<HttpResponse<Any>>
     */
    @PUT(LOCATION)
    fun addLocation(@Body body: LocationRequest): Observable<HttpResponse<Any>>

    /***
     * 友盟设备添加
     * @return Observable<HttpResponse<Any>>
     */
    @POST(ADD_UMENG)
    fun addUMnegDevice(@Body body: UMengRequest): Observable<HttpResponse<Any>>

    /***
     * 绑定公司
     * @return Observable<HttpResponse<CompanyResponse>>
     */
    @GET(COMPANY_BIND)
    fun bindCompany(@Query("verify") verify: String): Observable<HttpResponse<CompanyResponse>>

    /**静态属性*/
    companion object {
        // Every path starts with a slash, so Retrofit resolves it from the host root and drops any
        // path segment of the configured base URL.
        const val LOGIN = "/api/auth/phone-login" //登录
        const val VERIFY_ID_CARD = "/api/auth/verify-idcard" //身份证验证
        const val REGISTER = "/api/auth/register" //注册
        // freeValid returns only a Boolean while freeLogin returns a UserResponse; both are POSTs
        // with their own request body, and nothing here ties one call to the other.
        const val FREE_VALID = "/api/auth/free-valid"
        const val FREE_LOGIN = "/api/auth/free-login"

        // sendCode POSTs an SmsRequest and decodes the payload as SmaResponse, not UserResponse.
        const val SEND_CODE = "/api/sms"
        // getFaceToken is a GET with no parameters whose payload is a String; addFace POSTs a
        // FaceInputRequest and also gets a String back.
        const val FACE_TOKEN = "/api/auth/face-token"
        const val ADD_FACE = "/api/auth/add-face"
        // loginOut is a POST with no body; its payload type is Any, so callers get no typed
        // result.
        const val LOGIN_OUT = "/api/auth/logout"
        // getWebViewLink appends its Int as the query parameter type, for example type=2 on this
        // path.
        const val H5_LINK = "/api/version/h5"
        // Shares the /api/user prefix with LOCATION, which addLocation uses with PUT, while
        // addUMnegDevice POSTs here.
        const val ADD_UMENG = "/api/user/umeng"
        // bindCompany sends verify as a query parameter of a GET, so the value becomes part of the
        // request URL.
        const val COMPANY_BIND = "/api/company/bind"


        //TOKEN接口
        const val ACCESS_TOKEN = "/api/auth/baidu-token"

        //位置
        const val LOCATION = "/api/user"
    }


}
