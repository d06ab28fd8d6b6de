/*
 * Robolectric tests for Firestore callbacks. Each test wraps a stub transaction, datastore, task
 * source, reference or provider in ActionDispatcher and calls it as a continuation, a function or
 * a deferred handler. The inputs are tasks already finished by done and failed, so each then()
 * works synchronously on a known result or error. The asserts compare returned snapshots through
 * data class equality and check the stubs' fields for recorded versions, token state and
 * registered listeners.
 */
package app.scanner

import K4.n_2
import K4.q_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.H_2
import com.google.firebase.firestore.I_2
import com.google.firebase.firestore.k0
import com.google.firebase.firestore.m0_2
import com.google.firebase.firestore.r_2
import l5.u_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirestoreTest {
    /**
     * Tasks already finished with a value or with an error, so then() never has to wait.
     */
    private fun done(value: Any?) = Tasks.forResult(value)
    private fun failed(e: Exception): Task<Any?> = TaskCompletionSource<Any?>().apply { setException(e) }.task

    @Test
    fun transactionRecordsReadVersions() {
        val transaction = I4.a0_2()
        // Each then() with 6 folds the read documents into transaction.b.
        val read = ActionDispatcher(transaction, 6)
        read.then(done(listOf(n_2("a", q_2(5), true), n_2("b", q_2(7), false))))
        // A found document keeps its own version; the missing document b is stored as q_2.b, which
        // is version 0.
        assertEquals(mapOf("a" to q_2(5), "b" to q_2.b), transaction.b)
        // Reading a again at the same version is accepted.
        read.then(done(listOf(n_2("a", q_2(5), true))))
        // A different version for a document already read, 6 against 5, fails with ABORTED.
        val changed = assertThrows(I_2::class.java) { read.then(done(listOf(n_2("a", q_2(6), true)))) }
        assertEquals(H_2.ABORTED, changed.a)
        // A document that is neither found nor missing, with found null, trips an assertion.
        assertThrows(AssertionError::class.java) { read.then(done(listOf(n_2("c", q_2(1), null)))) }
        val failure = failed(Exception())
        // A failed task is returned unchanged and records nothing, so b still holds only a and b.
        assertSame(failure, read.then(failure))
        assertEquals(2, transaction.b.size)
    }

    @Test
    fun lookupGivesDocumentsAndInvalidatesTokenWhenUnauthenticated() {
        val credentials = P4.m_2()
        // With 13 the dispatcher turns a batch-get response into documents and uses the
        // credentials when the call fails.
        val lookup = ActionDispatcher(P4.n_2(credentials), 13)
        val documents = lookup.then(done(l5.v_2(9, listOf(u_2("x", 4), u_2("y", null))))) as List<*>
        // x keeps its update time 4; y has none, so through A.k0.i it becomes a missing document
        // at the response's read time, 9.
        assertEquals(listOf("x" to q_2(4), "y" to q_2(9)), documents.map { (it as n_2).a to it.c })
        // Any failure is rethrown; an ABORTED one leaves the token valid.
        assertThrows(I_2::class.java) { lookup.then(failed(I_2("", H_2.ABORTED))) }
        assertTrue(credentials.tokenValid)
        // UNAUTHENTICATED is rethrown too, and the credentials drop their token through m_2.a.
        assertThrows(I_2::class.java) { lookup.then(failed(I_2("", H_2.UNAUTHENTICATED))) }
        assertFalse(credentials.tokenValid)
    }

    @Test
    fun continuationsHandResultsOn() {
        val source = TaskCompletionSource<Any?>()
        // With 15 the task's outcome passes to the source: a result becomes the source's result,
        // and an error becomes its exception, as the same object.
        ActionDispatcher(source, 15).then(done("r"))
        assertEquals("r", source.task.result)
        val error = Exception()
        val failing = TaskCompletionSource<Any?>()
        ActionDispatcher(failing, 15).then(failed(error))
        assertSame(error, failing.task.exception)
        val result = b5.t_2()
        // With 21 the result of the wrapped task comes back whatever task is passed in, here one
        // holding null.
        assertSame(result, ActionDispatcher(done(result), 21).then(done(null)))
        val value = b5.j_2()
        // With 0 over value, then() returns a task whose result is value itself.
        assertSame(value, ActionDispatcher(value, 0).then(value as Any?).result)
        val passed = a2.s_2()
        // With a null target and 20, apply_2 gives back its input.
        assertSame(passed, ActionDispatcher(null, 20).apply_2(passed))
        val seen = ArrayList<Any?>()
        // The R4.j_2 wrapper passes its input to the function and returns the function's result,
        // here null, while seen records the input.
        assertNull(ActionDispatcher(R4.j_2 { seen.add(it); null }, 0).apply_2("x"))
        assertEquals(listOf("x"), seen)
    }

    @Test
    fun getsGiveSnapshots() {
        val firestore = FirebaseFirestore()
        val reference = ActionDispatcher(com.google.firebase.firestore.p("k", firestore), 28)
        val document = n_2("k", q_2(1), true, true)
        // A found document gives a snapshot that holds it, with hasPendingWrites following the
        // document's local changes flag.
        assertEquals(r_2(firestore, "k", document, true, true), reference.then(done(document)))
        // A null document gives a snapshot without a document and with hasPendingWrites false.
        assertEquals(r_2(firestore, "k", null, true, false), reference.then(done(null)))
        val core = Any()
        val view = I4.k0(listOf(document))
        // A view becomes a query snapshot of the same query, view and firestore, which data class
        // equality compares field by field.
        assertEquals(m0_2(k0(core, firestore), view, firestore), ActionDispatcher(k0(core, firestore), 0).then(done(view)))
    }

    @Test
    fun deferredProvidersAreKeptAndListenedTo() {
        val appCheck = G4.b_2()
        val provided = n4.e_2()
        // With 4, the provider handed out is stored in b, and appCheck.d is added as its listener.
        ActionDispatcher(appCheck, 4).d { provided }
        assertSame(provided, appCheck.b)
        assertEquals(listOf(appCheck.d), provided.listeners)
        // A provider that gives null clears b.
        ActionDispatcher(appCheck, 4).d { null }
        assertNull(appCheck.b)
        val auth = G4.e_2()
        val internal = v4.a_2()
        // For auth, the internal provider is stored, c() runs once, and auth.a is registered with
        // the provider.
        ActionDispatcher(auth, 0).d { internal }
        assertSame(internal, auth.b)
        assertEquals(1, auth.changes)
        assertEquals(listOf(auth.a), internal.listeners)
    }
}
