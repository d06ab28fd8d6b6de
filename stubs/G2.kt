// Stand-in for the scanner plugin's surface release listener.
package G2

import android.view.Surface

class i_2(private val surface: Surface, val kind: Int) : Runnable {
    override fun run() = surface.release()
}
