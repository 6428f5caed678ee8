package service

import app.api.AccountService
import httpsetup.HttpSetup

/** The account API on the HTTP stack that [HttpSetup] installed. */
object AccountServiceImpl {

    fun get(): AccountService = HttpSetup.provider.createApiService(AccountService::class.java)
}
