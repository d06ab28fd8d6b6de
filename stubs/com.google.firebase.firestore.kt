// Stand-in for Firestore's public classes: handle, errors, references, queries and snapshots.
package com.google.firebase.firestore

import K4.n_2

/**
 * Empty here, but the real FirebaseFirestore offers collection() and more.
 */
class FirebaseFirestore

enum class H_2 { ABORTED, UNAUTHENTICATED }

class I_2(message: String, val a: H_2) : Exception(message)

class p(val a: String, val b: FirebaseFirestore)

data class r_2(
    val firestore: FirebaseFirestore, val key: String, val document: n_2?,
    val isFromCache: Boolean, val hasPendingWrites: Boolean
)

data class k0(val a: Any, val b: FirebaseFirestore)

data class m0_2(val query: k0, val viewSnapshot: I4.k0?, val firestore: FirebaseFirestore)
