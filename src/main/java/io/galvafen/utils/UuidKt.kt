/*
 * Returns a new random UUID as its 36-character hyphenated string.
 */
package io.galvafen.utils

import java.util.UUID

fun generateUuid(): String? {
    val uuid = UUID.randomUUID()
    return uuid.toString()
}
