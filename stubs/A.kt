// Stand-in for the scanner's frame-gate runnable, a caller's async function and Firestore's serializer.
package A

import K4.q_2
import l5.u_2

fun interface G1_2 { fun invoke(input: Any?): Any? }

class G_2(private val scanner: M5.n_2, val kind: Int) : Runnable {
    override fun run() { scanner.m = false }
}

object k0 {
    fun p(readTime: Long) = q_2(readTime)

    fun i(entry: u_2, version: q_2) =
        entry.updateTime?.let { K4.n_2(entry.name, q_2(it), true) } ?: K4.n_2(entry.name, version, false)
}
