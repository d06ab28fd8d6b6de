// Stand-in for CameraX's shutdown-done callback.
package A5

import f0.h
import G.y_2

class f_2(val kind: Int, val cameraX: y_2, private val completer: h) : Runnable {
    override fun run() { completer.a(null) }
}
