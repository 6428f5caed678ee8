/*
 * Serves the web page's requests for location, company and face checks. Location comes from the
 * local table, and the company comes from a QR scanner screen whose result the bridge thread waits
 * for. Face checks run asynchronously: faceCompare returns an id at once, then permission, access
 * token, liveness capture, stored face token and an HTTP face match follow in that order. The
 * outcome is posted on RxBus as a FaceCompareResult under that id, and the CompositeDisposable is
 * handed to every token request.
 */
package com.alnomex.app.util.js

import activityresult.ActivityResultInfo
import activityresult.ActivityResultRequester
import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import com.alnomex.app.AppEnvironment
import com.alnomex.app.database.table.LocationTable
import com.alnomex.app.entity.CompanyEntity
import com.alnomex.app.entity.FaceCompareResult
import com.alnomex.app.entity.LocationEntity
import com.alnomex.app.http.request.FaceCompareRequest
import com.alnomex.app.http.request.FaceCompareRequestItem
import com.alnomex.app.http.response.FaceCompareResponse
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.util.FaceAuthRequester
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.view.login.ScannerQRCodeActivity
import com.google.gson.JsonParseException
import com.ww.jiaoyu.R
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.rxbus.RxBus
import io.galvafen.scanner.bean.CodecType
import io.galvafen.utils.runOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import json.PushJsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import permission.requestPermissions
import toast.ToastKit
import java.io.IOException

class LogisticsControlJS(private val mContext: Context, private val lifeCycle: CompositeDisposable) {

    /**
     * 获取位置
     */
    @JavascriptInterface
    fun getLocation(): String{
        // The last stored fix; with none, or missing coordinates, both fields are empty strings.
        val location = LocationTable.query().lastOrNull() ?: LocationTable()
        return PushJsonParser.toJson(LocationEntity(location.longitude ?: "", location.latitude ?: ""))
    }

    /**
     * Builds the body for a two-face match: the fresh capture comes first as BASE64, then the
     * stored face as FACE_TOKEN, and both carry the same three remaining fields.
     */
    private fun buildFaceCompareJson(imageBase64: String, faceToken: String): String {
        val list = FaceCompareRequest()
        val capturedFace = FaceCompareRequestItem(imageBase64, "BASE64", "LIVE", "NONE", "NONE")
        val storedFace = FaceCompareRequestItem(faceToken, "FACE_TOKEN", "LIVE", "NONE", "NONE")
        list.add(capturedFace)
        list.add(storedFace)
        return PushJsonParser.toJson(list)
    }

    /**
     * A zero code sends the capture on to the match, and the Boolean it returns is posted under
     * id. Any other code posts a failure at once without making a request.
     */
    private fun handleFaceCollectResult(code: Int, image: String, id: String, faceToken: String) {
        if (code == 0) {
            handleFaceCollectSuccess(buildFaceCompareJson(image, faceToken)) { faceOk ->
                RxBus.instance.post("event_face_compare_result", FaceCompareResult(id, faceOk))
            }
        }else{
            RxBus.instance.post("event_face_compare_result", FaceCompareResult(id, false))
        }
    }

    /**
     * Fetches a fresh access token, adds it to the URL as a query parameter, and posts jsonBody
     * using a new OkHttpClient on each call. The callback gets false on a network failure and
     * otherwise gets the parsed verdict.
     */
    private fun handleFaceCollectSuccess(jsonBody: String, callback: (Boolean) -> Unit) {
        FaceAuthRequester.fetchAccessToken(mContext, lifeCycle) { token ->
            val url = "${AppEnvironment.getFaceApiUrl()}rest/2.0/face/v3/match?access_token=$token"
            val request = Request.Builder().url(url).post(jsonBody.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())).build()
            OkHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once. These callbacks run on an OkHttp thread, not
                    // the main thread. An empty or non-JSON body, such as an error page, fails.
                    val string = response.body?.string()
                    val fromJson: FaceCompareResponse? = try {
                        PushJsonParser.fromJson(string, FaceCompareResponse::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    val errorCode = fromJson?.errorCode
                    // A missing body, unparsable JSON and any nonzero error code all count as a
                    // mismatch.
                    if (errorCode == null || errorCode != 0) {
                        callback(false)
                    } else {
                        // The score must be strictly above 80: 80.0 fails, 80.5 passes, and a
                        // missing score counts as 0.0.
                        callback((fromJson?.result?.score ?: 0.0) > 80)
                    }
                }
            })
        }
    }

    /**
     * The liveness capture's result for [faceId]: code 0 carries the captured images, which go on to
     * the face match; any other code is posted as a failed comparison.
     */
    internal fun handleFaceLivenessResult(faceId: String, code: Int, base64: String) {
        if (code == 0) {
            FaceAuthRequester.fetchFaceToken(mContext, lifeCycle) {
                // base64 holds a JSON array of images, and only the first one is matched, so an
                // empty array or text that is not an array throws here.
                val images = JSONArray(base64)
                handleFaceCollectResult(code, images.getString(0), faceId, it)
            }
        }else{
            RxBus.instance.post("event_face_compare_result", FaceCompareResult(faceId, false))
        }
    }

    /**
     * Starts face verification and returns its id; the result is posted later
     * as "event_face_compare_result" under that id.
     */
    @JavascriptInterface
    fun faceCompare(): String {
        // The id is the current time in millis with the user id appended, so 1000 and "42" give
        // "100042". The page matches posted results to this id.
        val faceId = System.currentTimeMillis().toString() + LocalUser.instance.userId
        // With no activity to host the permission request, nothing starts and the page gets an
        // empty id.
        val activity = ActivityHelper.topAvailableActivity ?: return ""
        // Permission dialogs need the main thread, so the flow is queued there and the id is
        // returned before any of it runs.
        runOnMainThread {
            requestPermissions(activity) {
                if (it.isGranted) {
                    FaceAuthRequester.fetchAccessToken(mContext, lifeCycle) {
                        // An empty token stops the flow before capture, and no result is posted
                        // for this id.
                        if (it.isNotEmpty()) {
                            FaceUtils.startFaceLiveness(mContext, it) { code, base64 ->
                                handleFaceLivenessResult(faceId, code, base64)
                            }
                        }
                    }
                } else {
                    ToastKit.show(R.string.str_permission_hint)
                }
            }
        }
        return faceId
    }

    /**
     * Blocks the calling bridge thread in blockingFirst until the scanner returns, so the page
     * gets its answer synchronously.
     */
    @JavascriptInterface
    fun getCompanyInfo(): String {
        val context = ActivityHelper.topAvailableActivity
        // The entity starts with three empty strings. If no activity is on top, or no OK result
        // arrives before the stream ends, this empty entity is what the page receives.
        var companyEntity = CompanyEntity("", "", "")
        context?.apply {
            // Results other than RESULT_OK are filtered out. The map fills companyEntity in place,
            // which is why the value that blockingFirst returns is not used.
            ActivityResultRequester.startForResult(this, ScannerQRCodeActivity.createIntent(mContext, CodecType.QR.value, true))
                    .filter { result -> isResultOk(result) }
                    .map { result -> fillCompanyFromResult(companyEntity, result) }
                    .blockingFirst(companyEntity)
        }
        return PushJsonParser.toJson(companyEntity)
    }

    companion object {
        private fun isResultOk(result: ActivityResultInfo) = result.resultCode == Activity.RESULT_OK

        private fun fillCompanyFromResult(companyEntity: CompanyEntity, result: ActivityResultInfo): CompanyEntity {
            // If the result's intent lacks company_id, the id becomes "0", and missing name or
            // verify extras become empty strings.
            companyEntity.companyId = result.data?.getLongExtra("company_id", 0L).toString()
            companyEntity.companyName = result.data?.getStringExtra("company_name") ?: ""
            companyEntity.verify = result.data?.getStringExtra("verify") ?: ""
            return companyEntity
        }
    }
}
