// Stand-in for the camera library's listenable future.
package e4

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

open class b_2 : CompletableFuture<Any?>() {
    fun a(listener: Runnable, executor: Executor) {
        whenCompleteAsync({ _, _ -> listener.run() }, executor)
    }
}
