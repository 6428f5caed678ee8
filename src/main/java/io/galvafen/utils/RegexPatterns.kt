package io.galvafen.utils

/** The patterns that [isMobileNumber] and [isIdCardNumber] test a whole input against. */
object RegexPatterns {
    /** A mainland mobile number: 11 digits, the second one 3 to 9. */
    val mobileNumber = Regex("1[3-9]\\d{9}")

    /** An 18-character resident ID number: area code, birth date, sequence number and check character. */
    val idCardNumber = Regex("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]")
}
