// Stand-in for CameraX's camera, camera control, image reader and repository, and Flutter's key reply.
package M

import G.z0_2

interface i0_2 { fun c(imageReader: j0_2) }

fun interface T_2 { fun h(handled: Boolean) }

class j0_2 {
    val images = ArrayDeque<z0_2>()

    fun acquireLatestImage(): z0_2? {
        while (images.size > 1) images.removeFirst().close()
        return images.removeFirstOrNull()
    }
}

class b_2 {
    var zoomRatio = 1f
    fun e(ratio: Float) { zoomRatio = ratio }
}

class E_2 {
    private val control = b_2()
    fun p(): b_2? = control
    fun release() = R.h.c
}

class O_2 {
    val a = Any()
    val b = LinkedHashMap<String, E_2>()
    val c = HashSet<E_2>()
    var d: e4.b_2? = null
    var e: f0.h? = null
}
