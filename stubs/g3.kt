// Stand-in for the media player's default renderers factory.
package g3

import android.content.Context
import android.os.Handler
import m1.f0_2
import m1.j0_2
import m1.y_2

class d_2(val context: Context, val kind: Int) : j0_2 {
    override fun l(handler: Handler, videoListener: y_2, audioListener: y_2, textOutput: y_2, metadataOutput: y_2) =
        arrayOf(videoListener, audioListener, textOutput, metadataOutput).map { f0_2(it) }.toTypedArray()
}
