// Stand-in for ML Kit's input image: a picture with its rotation.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmap: Bitmap, val rotation: Int) {
    companion object {
        fun fromBitmap(bitmap: Bitmap, rotation: Int) = InputImage(bitmap, rotation)
        /**
         * Takes a Bitmap here, while ML Kit's fromMediaImage takes an android.media.Image.
         */
        fun fromMediaImage(picture: Bitmap, rotation: Int) = InputImage(picture, rotation)
    }
}
