// Stand-in for Firebase's internal auth provider.
package v4

class a_2 {
    val listeners = ArrayList<Runnable>()
    fun b(listener: Runnable) { listeners.add(listener) }
}
