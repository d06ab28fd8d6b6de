// Stand-in for Firestore's app-check and auth credential providers.
package G4

class b_2 {
    var b: p4.b_2? = null
    val d = Runnable {}
}

class e_2 {
    var changes = 0
    val a = Runnable { c() }
    lateinit var b: v4.a_2
    fun c() { changes++ }
}
