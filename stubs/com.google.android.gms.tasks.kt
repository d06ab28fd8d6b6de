// Stand-in for Google Play services' tasks library: a task that is finished once, with its listeners.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }
fun interface Continuation<T, R> { fun then(task: Task<T>): R }
fun interface SuccessContinuation<T, R> { fun then(result: T): Task<R> }

class Task<T> {
    var result: T? = null
    var exception: Exception? = null
    private var done = false
    private val listeners = ArrayList<() -> Unit>()

    fun isSuccessful() = done && exception == null

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(l: OnSuccessListener<in T>) = on { if (exception == null) l.onSuccess(result as T) }

    fun addOnFailureListener(l: OnFailureListener) = on { exception?.let(l::onFailure) }

    /**
     * Runs the listener at once on the calling thread if the task has finished, or else when it
     * finishes; Play services instead posts such listeners to the main thread.
     */
    private fun on(listener: () -> Unit): Task<T> {
        if (done) listener() else listeners.add(listener)
        return this
    }

    internal fun finish(r: T?, e: Exception?) {
        result = r
        exception = e
        done = true
        listeners.forEach { it() }
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(r: T) = task.finish(r, null)
    fun setException(e: Exception) = task.finish(null, e)
}

object Tasks {
    fun <T> forResult(r: T) = TaskCompletionSource<T>().apply { setResult(r) }.task
}
