package io.galvafen.single

/**
 * What [ImageChooserActivity] opens; [value] is also the request code of that screen.
 */
enum class ImageChooseMode(val value: Int) {
    PICK_PHOTO(1),
    TAKE_PHOTO(2)
}
