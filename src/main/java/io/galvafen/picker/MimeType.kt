package io.galvafen.picker

import java.util.EnumSet

/**
 * The media types the picker can list, by their MIME type.
 */
enum class MimeType(val mimeType: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    HEIC("image/heic"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    WEBM("video/webm");

    companion object {
        /** Every image type. */
        @JvmStatic
        fun ofImage(): Set<MimeType> = EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, HEIC)

        /** The picker's default types: the images every device decodes. */
        @JvmStatic
        fun ofDefaultImage(): Set<MimeType> = EnumSet.of(JPEG, PNG, GIF, BMP, WEBP)

        /** Every video type. */
        @JvmStatic
        fun ofVideo(): Set<MimeType> = EnumSet.of(MPEG, MP4, WEBM)
    }
}
