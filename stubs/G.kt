// Stand-in for CameraX's core: frames, surface requests, image tracking and shutdown state.
package G

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import M.O_2
import M.j0_2
import java.util.concurrent.Executor

class w_2(private val picture: Bitmap?) { fun y() = picture }

class x_2(private val rotation: Int) { fun d() = rotation }

class z0_2(val b: w_2, val e: x_2) : AutoCloseable {
    override fun close() { b.y()?.recycle() }
}

interface p0_2 { fun b(request: G0_2) }

class G0_2(val b: Size) {
    var surface: Surface? = null
    var release: Runnable? = null

    fun a(surface: Surface, executor: Executor, listener: Runnable) {
        this.surface = surface
        release = Runnable { executor.execute(listener) }
    }
}

class m0_2 {
    val a = Any()
    var c = 0
    var image: z0_2? = null
    fun f(reader: j0_2) { image = reader.acquireLatestImage() }
}

class v0_2(context: Context) {
    val a = Any()
    val c = HashMap<Any, Any>()
    var d = 0
    val b = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {}
    }
}

class l_2<T>(make: () -> T) : Lazy<T> by lazy(make) { fun a() = isInitialized() }

class s_2 {
    var running = true
    fun f() { running = false }
}

class y_2(context: Context, val a: O_2, val d: Executor) {
    val n = s_2()
    val o = l_2 { v0_2(context) }
}
