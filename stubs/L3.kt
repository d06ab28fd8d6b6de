// Stand-in for the camera library's helpers: futures, executors, logging, bitmaps and assertions.
package L3

import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import e4.b_2
import f0.h
import f0.i_2
import G.z0_2
import java.util.concurrent.Executor

object A6_2 {
    fun a(resolver: i_2): b_2 {
        val future = b_2()
        resolver.e(h(future))
        return future
    }
}

object Y4_2 { fun a() = Executor { it.run() } }

object D5_2 { fun a(frame: z0_2): Bitmap = frame.b.y()!!.copy(Bitmap.Config.ARGB_8888, true) }

object J4_2 { fun a(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false) }

object K_2 {
    fun a(tag: String, msg: String) = Log.d(tag, msg)
    fun k(tag: String, msg: String) = Log.w(tag, msg)
}

object O4_2 { fun a() = check(Looper.getMainLooper().isCurrentThread) { "Not on the main thread" } }

object n5 { fun a(message: String) { throw AssertionError(message) } }
