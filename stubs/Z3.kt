// Stand-in for CameraX's frame analyzer.
package Z3

import G.z0_2

interface i_2 { fun a(frame: z0_2) }
