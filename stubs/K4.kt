// Stand-in for Firestore's snapshot version and document.
package K4

data class q_2(val time: Long) {
    companion object { val b = q_2(0) }
}

class n_2(val a: String, val c: q_2, private val found: Boolean?, private val localChanges: Boolean = false) {
    fun d() = found == true
    fun e() = found == false
    fun c() = localChanges
}
