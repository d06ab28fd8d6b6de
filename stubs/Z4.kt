// Stand-in for the scanner plugin's surface-producer callback.
package Z4

import G.G0_2
import io.flutter.view.TextureRegistry.SurfaceProducer

class c_2(val request: G0_2, val kind: Int) : SurfaceProducer.Callback
