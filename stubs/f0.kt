// Stand-in for the camera library's future completer and resolver.
package f0

import e4.b_2

class h(private val future: b_2) {
    fun a(value: Any?) = future.complete(value)
}

interface i_2 { fun e(completer: h): Any }
