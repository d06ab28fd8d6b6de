/*
 * Robolectric tests that push stub camera frames, surface requests, image readers and futures
 * through ActionDispatcher, then check the state of the scanner, camera and sensor stubs. Frames
 * come from frame(), which draws a real QR code, and the stub BarcodeScanner decodes it with
 * ZXing, so each test sees real decoded text. The stub task runs its listeners as soon as it
 * finishes. Every scan, error and future therefore settles inside the call that starts it, and the
 * asserts can follow at once. Only the first test depends on time, and it moves time forward
 * through the main looper.
 */
package app.scanner

import G.G0_2
import G.m0_2
import G.w_2
import G.x_2
import G.y_2
import G.z0_2
import L3.A6_2
import L3.Y4_2
import M.E_2
import M.O_2
import M5.n_2
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Log
import android.util.Size
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import io.flutter.view.TextureRegistry.SurfaceProducer
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * Builds a frame with rotation 90 whose picture is a 120 by 120 QR code of text; a null text
     * gives a frame with no picture at all.
     */
    private fun frame(text: String?) = z0_2(w_2(text?.let {
        val matrix = QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 120, 120)
        // Pixel i sits at column i % 120 and row i / 120, so i = 121 reads matrix[1, 1]; set
        // modules become black and the rest white, row by row as createBitmap expects.
        val pixels = IntArray(120 * 120) { i -> if (matrix[i % 120, i / 120]) Color.BLACK else Color.WHITE }
        Bitmap.createBitmap(pixels, 120, 120, Bitmap.Config.ARGB_8888)
    }), x_2(90))

    /**
     * Records each decoded text together with the bitmap handed alongside it; single() fails the
     * test if a frame decodes to anything other than exactly one code, and errors are ignored.
     */
    private fun scanner(found: MutableList<Pair<String, Bitmap?>>) =
        n_2({ codes, bitmap -> found.add(codes.single().text to bitmap) }, {}).apply { k = BarcodeScanner() }

    @Test
    fun normalSpeedScansOneFrameAtATime() {
        val found = ArrayList<Pair<String, Bitmap?>>()
        val scanner = scanner(found)
        // The outer dispatcher, with 2, wraps the inner one, with 0, around the scanner; frames
        // enter through the outer one's a().
        val analyzer = ActionDispatcher(ActionDispatcher(scanner, 0), 2)
        analyzer.a(frame(null))
        // m stays false after a frame with no picture, and the next frame, first, is still
        // scanned, as the final list shows.
        assertFalse(scanner.m)
        analyzer.a(frame("first"))
        val dropped = frame("second")
        analyzer.a(dropped)
        // second comes before the looper is advanced, so it is closed without being scanned: close
        // recycles its bitmap, and the final list lacks it.
        assertTrue(dropped.b.y()!!.isRecycled)
        // Moving the main looper clock forward by s, 250 ms, must let the next frame through;
        // otherwise third would be dropped as second was.
        ShadowLooper.idleMainLooper(scanner.s, TimeUnit.MILLISECONDS)
        // With q set, the next result carries a bitmap, while first's result, taken with q false,
        // carried null.
        scanner.q = true
        analyzer.a(frame("third"))
        assertEquals(listOf("first", "third"), found.map { it.first })
        assertNull(found[0].second)
        assertNotNull(found[1].second)
    }

    @Test
    fun otherSpeedScansEveryFrame() {
        val found = ArrayList<Pair<String, Bitmap?>>()
        // With r set to UNRESTRICTED, two dispatchers over the same scanner both decode, with no
        // looper advance between them.
        val scanner = scanner(found).apply { r = N5.c_2.UNRESTRICTED }
        ActionDispatcher(scanner, 0).a(frame("a"))
        ActionDispatcher(scanner, 0).a(frame("b"))
        assertEquals(listOf("a", "b"), found.map { it.first })
    }

    @Test
    fun failedScanReportsErrorAndClosesFrame() {
        val errors = ArrayList<Exception>()
        // The failing scanner returns a task that has already failed, so the error reaches onError
        // during a(); the success callback does nothing.
        val scanner = n_2({ _, _ -> }, { errors.add(it) }).apply {
            k = object : BarcodeScanner() {
                override fun process(image: InputImage) =
                    TaskCompletionSource<List<Result>>().apply { setException(Exception("unreadable")) }.task
            }
        }
        val failed = frame("a")
        ActionDispatcher(scanner, 0).a(failed)
        assertEquals("unreadable", errors.single().message)
        // The frame is closed on failure too, which recycles its bitmap.
        assertTrue(failed.b.y()!!.isRecycled)
    }

    @Test
    fun previewSurfaceComesFromProducer() {
        val producer = SurfaceProducer()
        val request = G0_2(Size(640, 480))
        // b() must size the producer to the request, register a Z4.c_2 callback holding that
        // request, and hand the producer's own surface to the request.
        ActionDispatcher(scanner(ArrayList()), producer).b(request)
        assertEquals(640 to 480, producer.width to producer.height)
        assertSame(request, (producer.surfaceCallback as Z4.c_2).request)
        assertSame(producer.surface, request.surface)
    }

    @Test
    fun imageReaderFeedsTrackerOrDiscardsStrayFrame() {
        val reader = M.j0_2()
        val newest = frame("new")
        // The stub reader's acquireLatestImage closes every older image and returns the newest, so
        // old is recycled and only new can reach the tracker.
        reader.images.addAll(listOf(frame("old"), newest))
        val tracker = m0_2()
        // With 3 the reader is handed to the tracker once, which must leave c at 1 and the tracker
        // holding newest.
        ActionDispatcher(tracker, 3).c(reader)
        assertEquals(1, tracker.c)
        assertSame(newest, tracker.image)
        val stray = frame("stray")
        reader.images.add(stray)
        // With 0 the latest image is not kept: stray is closed, which recycles its bitmap.
        ActionDispatcher(tracker, 0).c(reader)
        assertTrue(stray.b.y()!!.isRecycled)
        // A third call, on the now empty reader where acquireLatestImage gives null, must pass
        // without throwing.
        ActionDispatcher(tracker, 0).c(reader)
        // ShadowLog keeps every log entry made during the test; across the three calls the
        // CaptureNode entries must be debug, warning, debug, in that order.
        assertEquals(listOf(Log.DEBUG, Log.WARN, Log.DEBUG), ShadowLog.getLogsForTag("CaptureNode").map { it.type })
    }

    @Test
    fun shutdownReleasesCamerasAndRotationProvider() {
        val context = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        // OrientationEventListener listens on the accelerometer and registers nothing when the
        // device has none, so one is added before the listener is enabled.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val repository = O_2()
        repository.b["0"] = E_2()
        repository.b["1"] = E_2()
        val cameraX = y_2(context, repository, Y4_2.a())
        // Reading value creates the rotation provider through the lazy o, so shutdown has a live
        // provider to release.
        val rotation = cameraX.o.value
        rotation.b.enable()
        // One entry in c, so shutdown has something to clear.
        rotation.c[0] = 0
        assertEquals(1, sensors.listeners.size)
        // A6_2.a passes the resolver a completer for a new future; isDone right after shows that
        // shutdown finished within the call, with the executor from Y4_2 running each task on the
        // calling thread.
        assertTrue(A6_2.a(ActionDispatcher(cameraX, 1)).isDone)
        assertTrue(repository.b.isEmpty() && repository.c.isEmpty())
        assertTrue(sensors.listeners.isEmpty() && rotation.c.isEmpty())
        // d goes from its initial 0 to -1 during shutdown.
        assertEquals(-1, rotation.d)
        // A repository with no cameras must still complete shutdown.
        assertTrue(A6_2.a(ActionDispatcher(y_2(context, O_2(), Y4_2.a()), 1)).isDone)
    }

    @Test
    fun futureAdaptersCompleteTheirFutures() {
        val source = e4.b_2()
        // Each adapter passed to A6_2.a completes the new future with whatever its source
        // produces. getNow(null) gives null for a future that is not done, so a match proves
        // completion happened synchronously.
        val adapted = A6_2.a(ActionDispatcher(source, 17))
        source.complete("v")
        assertEquals("v", adapted.getNow(null))
        val settable = W.l_2()
        val set = A6_2.a(ActionDispatcher(settable, 18))
        // Attaching the adapter stored a completer in o; completing that completer with s must
        // pass straight through to set.
        settable.o!!.a("s")
        assertEquals("s", set.getNow(null))
        val output = W.n_2()
        val closed = A6_2.a(ActionDispatcher(output, 0))
        output.y0!!.a("c")
        assertEquals("c", closed.getNow(null))
    }

    @Test
    fun zoomGoesToBoundCamera() {
        val scanner = scanner(ArrayList())
        val zoom = ActionDispatcher(M5.s_2(scanner), 0)
        // No camera is bound yet, since h_2 is null, so setZoom reports false.
        assertFalse(zoom.setZoom(2f))
        scanner.h_2 = E_2()
        assertTrue(zoom.setZoom(2f))
        // The ratio lands on the bound camera's control.
        assertEquals(2f, scanner.h_2!!.p()!!.zoomRatio)
    }

    @Test
    fun asyncFunctionGivesItsFuture() {
        val future = e4.b_2()
        // apply passes its input to the wrapped function and returns the very future that function
        // gives back, not an equal one.
        assertSame(future, ActionDispatcher(A.G1_2 { if (it == "x") future else null }, 0).apply("x"))
    }
}
