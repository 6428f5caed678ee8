package service

import app.api.UploadService
import httpsetup.HttpSetup

/** The upload API on the HTTP stack that [HttpSetup] installed. */
object UploadServiceImpl {

    fun provide(): UploadService = HttpSetup.provider.createApiService(UploadService::class.java)
}
