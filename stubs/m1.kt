// Stand-in for the media player's renderer, renderer listener and renderers factory.
package m1

import android.os.Handler

interface y_2

open class f0_2(val listener: y_2?)

interface j0_2 {
    fun l(handler: Handler, videoListener: y_2, audioListener: y_2, textOutput: y_2, metadataOutput: y_2): Array<f0_2>
}
