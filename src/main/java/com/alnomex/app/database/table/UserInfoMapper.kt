package com.alnomex.app.database.table

import com.alnomex.app.http.response.UserResponse

/** Maps the server's [UserResponse] to the stored [UserInfoTable] and back. */
object UserInfoMapper {
    /** The response written onto the stored row (a new row when none is stored), so the table keeps one user. */
    fun toTable(response: UserResponse): UserInfoTable = response.applyResponse(UserInfoTable.queryFirstOrNew())

    fun toResponse(table: UserInfoTable): UserResponse = table.toResponse()
}

/**
 * 将 [UserResponse] 的字段写入 [UserInfoTable]。
 */
fun UserResponse.applyResponse(table: UserInfoTable = UserInfoTable()): UserInfoTable {
    table.token = this.token
    table.id = this.id
    table.createdAt = this.createdAt
    table.name = this.name
    table.phone = this.phone
    table.type = this.type
    table.avatar = this.avatar
    table.company = this.company
    table.integral = this.integral
    table.star = this.star
    table.number = this.number
    table.realName = this.realName
    return table
}

/**
 * 由表记录重建 [UserResponse]。
 */
fun UserInfoTable.toResponse(): UserResponse {
    // dbId is not carried over, so the response holds only server-side fields.
    return UserResponse(
        id = id,
        name = name,
        phone = phone,
        token = token,
        createdAt = createdAt,
        type = type,
        avatar = avatar,
        company = company,
        integral = integral,
        star = star,
        number = number,
        realName = realName
    )
}
