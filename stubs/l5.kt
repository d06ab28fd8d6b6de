// Stand-in for Firestore's batch-get response and its entries (no update time: missing).
package l5

class u_2(val name: String, val updateTime: Long?)

class v_2(private val readTime: Long, private val entries: List<u_2>) {
    fun t() = readTime
    fun w() = entries.size
    fun v(i: Int) = entries[i]
}
