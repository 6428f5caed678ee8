/*
 * Checks that LocalUser stores the signed-in user in a table, keeps only the latest one, and
 * restores it after restart(). restart() re-reads storage through TableStore.init and then calls
 * initUser. Logging out must clear the stored user, so that a later restart finds nobody signed
 * in.
 */
package com.alnomex.app.repository

import com.alnomex.app.database.table.UserInfoTable
import com.alnomex.app.http.response.UserResponse
import o3.TableStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalUserTest {

    /** What a new start of the app sees: the tables read afresh from storage, the user loaded from them. */
    private fun restart() {
        TableStore.init(RuntimeEnvironment.getApplication())
        // initUser has to follow TableStore.init so that it loads from the tables just read.
        LocalUser.instance.initUser()
    }

    @Test
    fun savesReadsBackAndLogsOut() {
        val user = LocalUser.instance
        user.updateFromResponse(UserResponse(id = 7, name = "张三", phone = "13800138000", token = "t1"))
        user.updateFromResponse(UserResponse(id = 8, name = "李四", phone = "13900139000", token = "t2", avatar = "li.png"))
        restart()
        assertTrue(user.isLogin())
        assertEquals("t2", user.token.get())
        assertEquals("8", user.userId)
        assertEquals("李四", user.getUserName())
        assertEquals("li.png", user.userAvatar)
        assertEquals("13900139000", user.getPhone())
        // Two saves leave a single row: the second user replaces the first.
        assertEquals(1, UserInfoTable.query().size)

        user.logout()
        assertFalse(user.isLogin())
        restart()
        // After logout, the restored id reads "0", with no login.
        assertEquals("0", user.userId)
        assertFalse(user.isLogin())
    }
}
