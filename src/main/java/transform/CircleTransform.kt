package transform

import coil.transform.CircleCropTransformation
import coil.transform.Transformation

/**
 * Crops the image to a circle.
 */
class CircleTransform : Transformation by CircleCropTransformation()
