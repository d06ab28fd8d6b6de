/*
 * Robolectric tests for Flutter key-event replies and media player helpers. Each test wraps a
 * callback or stub in ActionDispatcher and checks what comes out. Replies are JSON objects, seek
 * times are microseconds turned into sample positions, and the renderers come from the player's
 * default factory plus one extra.
 */
package app.scanner

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FlutterMediaTest {
    @Test
    fun keyEventReplyTellsWhetherHandled() {
        val answers = ArrayList<Boolean>()
        // Nested dispatchers turn a JSON reply into a handled flag passed to T_2.
        val reply = ActionDispatcher(ActionDispatcher(M.T_2 { answers.add(it) }, 0), 0)
        reply.f(JSONObject("{\"handled\":true}"))
        reply.f(JSONObject("{\"handled\":false}"))
        // Only handled true counts: false, a missing key and a null reply all give false.
        reply.f(JSONObject("{}"))
        reply.f(null)
        assertEquals(listOf(true, false, false, false), answers)
        // Exactly one of the four replies writes to the KeyEventChannel log.
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size)
    }

    @Test
    fun seekTimeGivesSampleWithinStream() {
        val seek = ActionDispatcher(G1.s_2(44100, 44100), 0)
        // Time is scaled by 44100 per 1,000,000, so 500000 gives 22050.
        assertEquals(22050L, seek.g(500000))
        // 2000000 would give 88200 but is held at 44099, one below the second argument, just as -1
        // is held at 0.
        assertEquals(44099L, seek.g(2000000))
        assertEquals(0L, seek.g(-1))
    }

    @Test
    fun renderersKeepDefaultsAndAddOneLast() {
        val factory = E5.f_2(RuntimeEnvironment.getApplication())
        val l = List(4) { object : m1.y_2 {} }
        val renderers = ActionDispatcher(factory, 0).l(Handler(Looper.getMainLooper()), l[0], l[1], l[2], l[3])
        // The four listeners land in the first four renderers in order, and an E5.d_2 tied to this
        // factory comes last.
        assertEquals(l, renderers.take(4).map { it.listener })
        assertSame(factory, (renderers[4] as E5.d_2).factory)
    }
}
