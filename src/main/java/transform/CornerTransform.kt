package transform

import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation

/**
 * Rounds the image's corners by the given radii (pixels).
 */
class CornerTransform(
    topLeft: Float,
    topRight: Float,
    bottomLeft: Float,
    bottomRight: Float
) : Transformation by RoundedCornersTransformation(topLeft, topRight, bottomLeft, bottomRight)
