// Stand-in for the camera library's settable future and surface output, each holding a completer.
package W

import f0.h

class l_2 { var o: h? = null }

class n_2 { var y0: h? = null }
