/*
 * Routes many unrelated callback interfaces through one class: the integer kind picks the branch
 * to run, and target is cast to the type that branch expects. Camera frames go to a barcode
 * scanner, either directly or through a bitmap copy, and under normal speed a delayed task is
 * posted to the main thread. Other branches store completers or provider values under locks, or
 * log and close stray images. Task continuations merge document versions, convert batch results,
 * forward outcomes or wrap query and document results. If a kind is paired with a target of the
 * wrong type, the cast throws ClassCastException.
 */
package app.scanner

import A.G1_2
import A.G_2

import E5.d_2
import E5.f_2

import G.G0_2
import G.m0_2
import G.p0_2
import G.v0_2
import G.y_2
import G.z0_2

import I4.a0_2
import I4.t_2

import K4.q_2

import L3.A6_2
import L3.D5_2
import L3.J4_2
import L3.K_2
import L3.O4_2
import L3.Y4_2
import L3.n5

import M.O_2
import M.T_2
import M.i0_2

import M5.n_2

import W.l_2

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.H_2
import com.google.firebase.firestore.I_2
import com.google.firebase.firestore.k0
import com.google.firebase.firestore.p
import com.google.firebase.firestore.r_2
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.common.InputImage

import io.flutter.view.TextureRegistry.SurfaceProducer

import java.util.Arrays
import java.util.concurrent.Executors

import kotlin.jvm.internal.Ref

import l5.v_2

import m1.f0_2
import m1.j0_2

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback implementation for several interfaces; [kind] selects the behaviour
 * and [target] is the object the callback works on.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : j0_2,
    f0.i_2,
    i0_2,
    S4.a_2,
    Continuation<Any?, Any?>,
    G1.f_2,
    p0_2,
    ZoomSuggestionOptions.ZoomCallback,
    Z3.i_2,
    b6.c_2,
    SuccessContinuation<Any?, Any?>,
    R.a_2,
    o.a_2 {

    /**
     * Ignores scanner and stores the surface producer with kind 10, which is the target that b
     * casts to SurfaceProducer.
     */
    constructor(scanner: n_2, surfaceProducer: SurfaceProducer) : this(surfaceProducer, 10)

    override fun a(frame: z0_2) {
        // Kind 2 wraps another dispatcher and hands the frame on to it; every other kind treats
        // target as the scanner.
        if (this.kind == 2) {
            (this.target as ActionDispatcher).a(frame)
        } else {
            val info = frame.e
            val scanner = this.target as n_2
            val image = frame.b.y()
            // Only frames that carry an image reach the scanner.
            if (image != null) {
                val normal = N5.c_2.NORMAL
                // In normal speed only one frame is processed at a time.
                if (scanner.r == normal && scanner.m) {
                    // A frame that arrives while another is in flight at normal speed is dropped
                    // by closing it.
                    frame.close()
                } else {
                    if (scanner.r == normal) {
                        // Sets the in-flight flag before processing begins, so any frame that
                        // arrives in the meantime takes the drop branch above.
                        scanner.m = true
                    }
                    // Holds the converted bitmap, if any, so the success handler built below can
                    // still reach it after this method returns.
                    val ref = Ref.ObjectRef<Any?>()
                    val inputImage =
                        if (scanner.q) {
                            // When scanner.q is set, the frame is copied to a bitmap and passed
                            // through J4_2.a, and the intermediate bitmap is recycled at once;
                            // only the result kept in ref stays alive.
                            val bitmap = D5_2.a(frame)
                            ref.element = J4_2.a(bitmap)
                            bitmap.recycle()
                            InputImage.fromBitmap(
                                ref.element as Bitmap,
                                info.d()
                            )
                        } else {
                            // Otherwise the camera image is wrapped directly, with the same
                            // rotation value from info.d().
                            InputImage.fromMediaImage(image, info.d())
                        }
                    val barcodeScanner = scanner.k
                    if (barcodeScanner != null) {
                        // The success handler receives frame, image and ref. The two failure
                        // listeners run in order: first the scanner's handler, then closing the
                        // frame.
                        val task = barcodeScanner.process(inputImage)
                        val onSuccess = H0.a_2(scanner, frame, inputImage, ref, 1)
                        task.addOnSuccessListener(C0.d_2(onSuccess, 5))
                            .addOnFailureListener(M5.h(scanner, 0))
                            .addOnFailureListener { frame.close() }
                    }
                    if (scanner.r == normal) {
                        // At normal speed a task is posted to the main thread after a delay of
                        // scanner.s milliseconds.
                        Handler(Looper.getMainLooper()).postDelayed(G_2(scanner, 17), scanner.s)
                    }
                }
            }
        }
    }

    override fun apply(input: Any?): e4.b_2 {
        // Casts whatever the function returns to the future type; any other return type throws
        // ClassCastException.
        return (this.target as G1_2).invoke(input) as e4.b_2
    }

    override fun b(request: G0_2) {
        val producer = this.target as SurfaceProducer

        // The producer gets a callback tied to this request and is sized to request.b before its
        // surface is read, so the surface handed over matches the requested resolution.
        producer.setCallback(Z4.c_2(request, 13))
        val size = request.b
        producer.setSize(size.width, size.height)
        val surface = producer.surface
        // Each call creates a new single-thread executor, which runs the completion callback for
        // this surface.
        request.a(surface, Executors.newSingleThreadExecutor(), G2.i_2(surface, 2))
    }

    override fun c(imageReader: M.j0_2) {
        if (this.kind == 3) {
            val tracker = this.target as m0_2
            // tracker.c is incremented under tracker.a's lock before f runs, so the count already
            // includes this image when it is handled.
            synchronized(tracker.a) { tracker.c++ }
            tracker.f(imageReader)
        } else {
            try {
                // No request is current on this path, so an acquired image is logged and closed at
                // once; an IllegalStateException from acquiring is swallowed.
                val image = imageReader.acquireLatestImage()
                K_2.a(
                    "CaptureNode",
                    "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = ${image == null}"
                )
                if (image != null) {
                    O4_2.a()
                    K_2.k("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                    image.close()
                }
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    override fun d(provider: S4.b_2) {
        if (this.kind == 4) {
            val holder = this.target as G4.b_2
            // The provider is read and stored under the holder's lock; a null value still
            // overwrites b but skips the call to a.
            synchronized(holder) {
                val value = provider.get() as p4.b_2?
                holder.b = value
                if (value != null) {
                    (value as n4.e_2).a(holder.d)
                }
            }
        } else {
            val holder = this.target as G4.e_2
            // Under the lock, b is stored first, then c() runs, then the new b receives holder.a.
            synchronized(holder) {
                holder.b = provider.get() as v4.a_2
                holder.c()
                holder.b.b(holder.a)
            }
        }
    }

    override fun e(completer: f0.h): Any {
        when (this.kind) {
            // Kind 1 shuts down: after n.f(), a present o value is disabled, cleared and reset to
            // d = -1, then every camera in the repository is released.
            1 -> {
                val cameraX = this.target as y_2
                cameraX.n.f()
                if (cameraX.o.a()) {
                    val value = cameraX.o.value as v0_2
                    synchronized(value.a) {
                        value.b.disable()
                        value.c.clear()
                        value.d = -1
                    }
                }
                val repository = cameraX.a
                val future: e4.b_2
                synchronized(repository.a) {
                    // With no cameras left, the existing deinit future is reused, or R.h.c if
                    // there is none.
                    if (repository.b.isEmpty()) {
                        future = repository.d ?: R.h.c
                    } else {
                        var pending = repository.d
                        if (pending == null) {
                            // Creates the deinit future on first need through a kind-9 dispatcher,
                            // which stores its completer in repository.e; later calls reuse it
                            // while repository.d is set.
                            pending = A6_2.a(ActionDispatcher(repository, 9))
                            repository.d = pending
                        }
                        future = pending
                        // Cameras are copied into c before any release starts, and b is cleared
                        // only after the loop, so the loop visits the full map.
                        repository.c.addAll(repository.b.values)
                        for (camera in repository.b.values) {
                            camera.release().a(t_2(7, repository, camera), Y4_2.a())
                        }
                        repository.b.clear()
                    }
                }
                // The completer is handed on and runs on cameraX.d once the repository future
                // finishes; the returned string is only a label.
                future.a(A5.f_2(19, cameraX, completer), cameraX.d)
                return "CameraX shutdownInternal"
            }

            9 -> {
                val repository = this.target as O_2
                synchronized(repository.a) { repository.e = completer }
                return "CameraRepository-deinit"
            }

            17 -> {
                val future = this.target as e4.b_2
                // Links the completer to future with false as the first flag; the returned label
                // names the wrapper as nonCancellationPropagating.
                R.f_2.e(false, future, completer, Y4_2.a())
                return "nonCancellationPropagating[${future}]"
            }

            18 -> {
                val settable = this.target as l_2

                // Stores the completer in o so the settable future can be completed through it
                // later.
                settable.o = completer
                return "SettableFuture hashCode: ${settable.hashCode()}"
            }

            else -> {
                (this.target as W.n_2).y0 = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * The reply arrives through a nested dispatcher whose own target is cast to T_2.
     */
    override fun f(reply: Any?) {
        val outer = this.target as ActionDispatcher
        var handled = false
        // A null reply, or one without a boolean handled field, counts as not handled; the JSON
        // error is logged, not thrown, so h always gets a value.
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (outer.target as T_2).h(handled)
    }

    /**
     * Scales timeUs by source.e over one million and passes bounds 0 and source.j - 1. For example,
     * timeUs = 500000 and e = 44100 give 22050.
     */
    override fun g(timeUs: Long): Long {
        val source = this.target as G1.s_2
        return i1.t_2.j(
            (timeUs * source.e) / 1000000L,
            0L,
            source.j - 1L
        )
    }

    override fun l(
        handler: Handler,
        videoListener: m1.y_2,
        audioListener: m1.y_2,
        textOutput: m1.y_2,
        metadataOutput: m1.y_2
    ): Array<f0_2> {
        val factory = this.target as f_2
        // The default renderers come from a g3.d_2 built with factory.a and kind 16.
        var array = g3.d_2(factory.a, 16).l(
            handler, videoListener,
            audioListener, textOutput, metadataOutput
        )
        // One extra renderer is appended to the default ones.
        array = Arrays.copyOf(array, array.size + 1)
        // copyOf leaves the new last slot null, and it is filled with d_2 wrapping the factory.
        array[array.size - 1] = d_2(factory)
        return array
    }

    override fun setZoom(zoomRatio: Float): Boolean {
        val owner = this.target as M5.s_2
        try {
            // x0 must be non-null here; only the M5.y_2 thrown when h_2 is null turns into a false
            // return.
            val scanner = owner.x0!!
            val camera = scanner.h_2 ?: throw M5.y_2()
            val cameraControl = camera.p()
            // A null camera control still returns true, even though no zoom is applied.
            if (cameraControl != null) {
                cameraControl.e(zoomRatio)
            }
            return true
        } catch (e: M5.y_2) {
            return false
        }
    }

    override fun then(result: Any?): Task<Any?> {
        // Ignores the incoming result and completes with target instead.
        return Tasks.forResult<Any?>(this.target as b5.j_2)
    }

    override fun apply_2(input: Any?): Any? {
        // Kind 20 returns the input unchanged as a2.s_2; other kinds call target's function and
        // cast the result to Void?.
        if (this.kind == 20) {
            return input as a2.s_2
        }
        return (this.target as R4.j_2).invoke(input) as Void?
    }

    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            6 -> {
                val transaction = this.target as a0_2
                // A failed task is returned unchanged and no versions are recorded.
                if (task.isSuccessful()) {
                    val documents = task.result as List<K4.n_2>
                    for (document in documents) {
                        val versions = transaction.b
                        val key = document.a
                        val version: q_2
                        // Found documents keep their own version c and missing ones use q_2.b; any
                        // other document type throws.
                        if (document.d()) {
                            version = document.c
                        } else {
                            if (!document.e()) {
                                n5.a("Unexpected document type in transaction: $document")
                                throw NullPointerException()
                            }
                            version = q_2.b
                        }
                        // A document read twice must keep the same version.
                        if (versions.containsKey(key)) {
                            if (versions.get(key) != document.c) {
                                throw I_2("Document version changed between two reads.", H_2.ABORTED)
                            }
                            continue
                        }
                        versions.put(key, version)
                    }
                }
                return task
            }

            13 -> {
                val datastore = this.target as P4.n_2
                val converter = datastore.a
                if (!task.isSuccessful()) {
                    val exception = task.exception
                    // An UNAUTHENTICATED error first triggers datastore.c.a() and is then
                    // rethrown, as every other failure is.
                    if ((exception is I_2) && exception.a == H_2.UNAUTHENTICATED) {
                        datastore.c.a()
                    }
                    throw task.exception!!
                }
                val result = task.result as v_2
                // The version from result.t() is converted once and applied to all count entries,
                // so the list keeps the order of the result.
                val version = converter.p(result.t())
                val count = result.w()
                val list = ArrayList<Any?>(count)
                for (i in 0 until count) {
                    list.add(converter.i(result.v(i), version))
                }
                return list
            }

            15 -> {
                val source = this.target as TaskCompletionSource<Any?>
                if (task.isSuccessful()) {
                    // Copies the task's outcome into the completion source; null is returned
                    // because the source carries the value.
                    source.setResult(task.result)
                } else {
                    source.setException(task.exception!!)
                }
                return null
            }

            // Kind 21 ignores the incoming task and reads target's result, which throws if that
            // task has not completed successfully.
            21 -> return (this.target as Task<*>).result as b5.t_2
            28 -> {
                val reference = this.target as p
                val result = task.result as K4.n_2?
                val exists = result != null && result.c()
                return r_2(
                    reference.b, reference.a, result, true, exists
                )
            }

            else -> {
                // Remaining kinds rebuild a query from query.a with the same firestore and wrap it
                // together with the task result, which may be null.
                val query = this.target as k0
                val firestore: FirebaseFirestore = query.b
                return com.google.firebase.firestore.m0_2(
                    k0(
                        query.a,
                        firestore
                    ), task.result as I4.k0?, firestore
                )
            }
        }
    }
}
