// Stand-in for the camera library's release callback and Firestore's transaction and view snapshot.
package I4

import K4.n_2
import K4.q_2
import M.E_2
import M.O_2

class t_2(val kind: Int, private val repository: O_2, private val camera: E_2) : Runnable {
    override fun run() = synchronized(repository.a) {
        repository.c.remove(camera)
        if (repository.c.isEmpty()) {
            repository.e?.a(null)
            repository.d = null
            repository.e = null
        }
    }
}

class a0_2 { val b = HashMap<String, q_2>() }

class k0(val documents: List<n_2>)
