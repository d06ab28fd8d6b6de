// Stand-in for Firebase's app-check provider.
package n4

class e_2 : p4.b_2 {
    val listeners = ArrayList<Runnable>()
    fun a(listener: Runnable) { listeners.add(listener) }
}
