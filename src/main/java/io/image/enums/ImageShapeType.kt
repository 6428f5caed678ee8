package io.image.enums

/**
 * The shape an image is shown in: [io.image.engine.ImageEngine.displayImage] picks the display
 * call by it.
 */
enum class ImageShapeType {
    SQUARE,
    CIRCLE,
    ROUND
}
