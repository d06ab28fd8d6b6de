// Stand-in for the player plugin's factory and its extra renderer.
package E5

import android.content.Context

class f_2(val a: Context)

class d_2(val factory: f_2) : m1.f0_2(null)
