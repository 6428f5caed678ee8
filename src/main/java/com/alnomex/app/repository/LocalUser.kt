/*
 * Holds the signed-in user as a lazily created singleton that mirrors one stored user row.
 * Construction loads the first row or a new one. Each update stores the row, then copies it into
 * data, observableUser, dataSubject and token in that order. Logout clears the base state, the
 * stored row, the token and the observable user.
 */
package com.alnomex.app.repository

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import com.alnomex.app.database.table.UserInfoMapper
import com.alnomex.app.database.table.UserInfoTable
import com.alnomex.app.http.response.UserResponse
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import v3.BaseUserRepository

class LocalUser private constructor() : BaseUserRepository<UserInfoTable>(){
    companion object{
        @JvmStatic
        val instance: LocalUser by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalUser()
        }
    }

    override lateinit var data: UserInfoTable

    protected val observableUser = ObservableField<UserInfoTable>()

    init {
        initUser()
    }

    fun updateFromResponse(data: UserResponse) {
        updateUser(UserInfoMapper.toTable(data))
    }

    /**
     * When observableUser holds null, toString on the null id gives the text "null", not an empty
     * string.
     */
    val userId get() = observableUser.get()?.id.toString()

    fun getUserName() = observableUser.get()?.name.orEmpty()
    val userAvatar get() = observableUser.get()?.avatar.orEmpty()
    fun getPhone() = observableUser.get()?.phone.orEmpty()

    override fun startLoginFlow() {
    }

    override fun queryUser(): UserInfoTable {
        return UserInfoTable.queryFirstOrNew()
    }


    @SuppressLint("CheckResult")
    override fun initUser() {
        data = queryUser()
        observableUser.set(data)
        dataSubject.onNext(data)
        token.set(data.token)
    }

    override fun updateUser(data: UserInfoTable) {
        UserInfoTable.insertEntity(data)
        this.data = data
        observableUser.set(data)
        dataSubject.onNext(data)
        token.set(data.token)
    }

    fun updateToken(value: String) {
        token.set(value)
    }

    /**
     * After logout the getters return empty strings, while data still holds the last row.
     */
    override fun logout() {
        super.logout()
        UserInfoTable.clear()
        token.set(null)
        observableUser.set(null)
    }

}
