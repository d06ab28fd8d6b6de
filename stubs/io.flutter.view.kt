// Stand-in for Flutter's texture registry: a producer of a surface of the size asked for.
package io.flutter.view

import android.graphics.SurfaceTexture
import android.view.Surface

class TextureRegistry {
    class SurfaceProducer {
        interface Callback

        var surfaceCallback: Callback? = null
        var width = 0
        var height = 0
        val surface by lazy { Surface(SurfaceTexture(0).apply { setDefaultBufferSize(width, height) }) }

        fun setCallback(callback: Callback) { surfaceCallback = callback }

        fun setSize(width: Int, height: Int) {
            this.width = width
            this.height = height
        }
    }
}
