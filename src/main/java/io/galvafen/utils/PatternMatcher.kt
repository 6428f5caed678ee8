package io.galvafen.utils

/**
 * Null input never matches. Otherwise the whole string must match, not just part of it.
 */
fun matchesPrimaryPattern(input: String?): Boolean {
    return if (input == null) false else RegexPatterns.primary.matches(input)
}

fun matchesSecondaryPattern(input: String?): Boolean {
    return if (input == null) false else RegexPatterns.secondary.matches(input)
}
