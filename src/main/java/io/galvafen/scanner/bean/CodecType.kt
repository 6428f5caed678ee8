/*
 * Maps an integer scan type to its ZXing format, falling back to QR when no entry matches.
 */
package io.galvafen.scanner.bean

import com.google.zxing.BarcodeFormat

/**
 * 扫码类型，value 经 Intent 传递
 */
enum class CodecType(val value: Int, val format: BarcodeFormat) {
    QR(1, BarcodeFormat.QR_CODE);

    companion object {
        fun of(value: Int): CodecType = values().firstOrNull { it.value == value } ?: QR
    }
}
