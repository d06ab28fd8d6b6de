// Stand-in for Firestore's datastore and its credentials.
package P4

import A.k0

class m_2 {
    var tokenValid = true
    fun a() { tokenValid = false }
}

class n_2(val c: m_2) { val a = k0 }
