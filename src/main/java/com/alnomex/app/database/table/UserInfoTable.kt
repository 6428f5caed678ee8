/*
 * ObjectBox entity holding a user's profile fields and login token, keyed by a local dbId separate
 * from the server id; the companion adds insert and first-or-new lookup helpers over EntityTable.
 */
package com.alnomex.app.database.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class UserInfoTable {


    /** 本地数据库主键。 */
    @Id
    var dbId: Long = 0

    var id: Long = 0
    var name: String = ""

    /** 手机号。 */

    var phone: String = ""

    /** 登录 token。 */
    var token: String = ""
    /**
     * 创建时间戳。
     */
    var createdAt: Long = 0
    /** 用户类型。 */
    var type: Int = 0
    /**
     * 用户头像。
     */
    var avatar: String = ""

    var company: String = ""

    var integral:Int = 0
    var star :Int = 0
    var number: String = ""
    var realName: String = ""

    companion object : o3.EntityTable<UserInfoTable> {
        override val tableClass: Class<UserInfoTable> by lazy { UserInfoTable::class.java }

        fun insertEntity(entity: UserInfoTable): Long{
            return insert(entity)
        }
        /** 取第一条记录，没有则返回新建的空记录。 */
        fun queryFirstOrNew(): UserInfoTable{
            // With no stored rows, a new unsaved row with dbId 0 is returned, and callers must
            // insert it themselves.
            return query().firstOrNull() ?: UserInfoTable()
        }
    }
}
