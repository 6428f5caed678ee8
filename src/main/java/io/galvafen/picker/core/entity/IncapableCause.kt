package io.galvafen.picker.core.entity

/**
 * Why the picker refused a choice, e.g. one image more than the limit.
 */
class IncapableCause(val message: String)
