/*
 * Image formats keyed by file extension.
 */
package io.galvafen.utils

enum class ImageType(var value: String) {
    JPG("jpg"),
    PNG("png");

    companion object {
        @JvmStatic
        fun parse(format: String): ImageType {
            return values().toList()
                .singleOrNull {
                    it.value == format
                } ?: PNG
        }
    }
}
