// Stand-in for the camera library's future utilities.
package R

import e4.b_2
import java.util.concurrent.Executor

interface a_2 { fun apply(input: Any?): b_2 }

object h { val c = b_2().apply { complete(null) } }

object f_2 {
    fun e(propagateCancel: Boolean, future: b_2, completer: f0.h, executor: Executor) =
        future.a({ completer.a(future.get()) }, executor)
}
