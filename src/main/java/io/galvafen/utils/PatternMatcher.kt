/*
 * Null-safe checks of strings against RegexPatterns; a null input returns false.
 */
package io.galvafen.utils

fun isMobileNumber(input: String?): Boolean {
    return if (input == null) false else RegexPatterns.mobileNumber.matches(input)
}

fun isIdCardNumber(input: String?): Boolean {
    return if (input == null) false else RegexPatterns.idCardNumber.matches(input)
}
