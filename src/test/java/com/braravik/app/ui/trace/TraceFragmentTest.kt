/*
 * Drives the trace screen of MainActivity end to end. Real traces run off the main thread, and the
 * test idles the paused main looper until the UI or the database reaches the expected state. It
 * covers a loopback trace with its hop row, summary card and saved rows, then blank input and
 * cancelling, then a second Go that replaces a running trace.
 */
package com.braravik.app.ui.trace

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braravik.app.R
import com.braravik.app.data.database.AppDatabase
import com.braravik.app.data.model.TraceResult
import com.braravik.app.ui.MainActivity
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TraceFragmentTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val db = AppDatabase.getInstance(activity)

    // The database outlives each test, as AppDatabase keeps one instance per process.
    @Before
    fun clear() = thread { db.clearAllTables() }.join()

    /**
     * With !!, a missing view fails at the lookup rather than later.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Runs the main looper until [done] holds, while the trace and the database work off it. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            // When the 20 s deadline passes, the last value read is still returned, so the
            // assertion that follows reports the real state.
            if (done(value) || System.currentTimeMillis() > deadline) return value
            Thread.sleep(20)
        }
    }

    @Test
    fun tracesLoopbackShowsTheHopAndSummaryAndSavesTheTrace() {
        // Setting the slider must update the max-hops label at once, and 5 comes back later as the
        // hop limit in the status.
        view<Slider>(R.id.slider_max_hops).value = 5f
        assertEquals("5", text(R.id.tv_max_hops))
        view<TextInputEditText>(R.id.et_host).setText("127.0.0.1")
        view<View>(R.id.btn_trace).performClick()
        assertEquals("Stop", text(R.id.btn_trace))
        assertEquals("Tracing 127.0.0.1…", text(R.id.tv_status))

        await({ view<View>(R.id.card_summary).visibility }) { it == View.VISIBLE }
        assertEquals(View.VISIBLE, view<View>(R.id.card_summary).visibility)
        assertEquals("Trace", text(R.id.btn_trace))
        assertEquals(View.GONE, view<View>(R.id.progress).visibility)
        // Loopback is reached at hop 1 of the 5 allowed, so the trace ends early and the target is
        // marked as reached.
        assertEquals("Hop 1 / 5", text(R.id.tv_status))
        assertEquals("1", text(R.id.tv_summary_hops))
        assertTrue(text(R.id.tv_summary_time).matches(Regex("""\d+ ms""")))
        assertEquals("✔", text(R.id.tv_summary_reached))

        val rows = view<RecyclerView>(R.id.rv_hops)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1", row.findViewById<TextView>(R.id.tv_hop_number).text.toString())
        assertEquals("127.0.0.1", row.findViewById<TextView>(R.id.tv_ip).text.toString())
        // Some locales write the decimal with a comma, hence the [.,] in the pattern.
        assertTrue(row.findViewById<TextView>(R.id.tv_latency).text.matches(Regex("""\d+[.,]\d ms""")))

        val saved = await({ runBlocking { db.traceResultDao().getAll() } }) { it.isNotEmpty() }
        val result = saved.single()
        // Only the id, total time and timestamp change from run to run, so they are copied from
        // the row itself and everything else is compared whole.
        assertEquals(TraceResult(result.id, "127.0.0.1", 1, result.totalTimeMs, true, result.timestamp), result)
        val hops = await({ runBlocking { db.traceHopDao().getHopsForTrace(result.id) } }) { it.isNotEmpty() }
        assertEquals(listOf(1), hops.map { it.hopNumber })
        assertEquals("127.0.0.1", hops.single().ip)
    }

    @Test
    fun blankHostIsRejectedAndStopCancelsATrace() {
        view<TextInputEditText>(R.id.et_host).setText("   ")
        view<View>(R.id.btn_trace).performClick()
        // Input of only spaces counts as blank: the layout shows an error and no trace starts.
        assertEquals("Enter a hostname or IP", view<TextInputLayout>(R.id.til_host).error)
        assertEquals("Trace", text(R.id.btn_trace))
        assertEquals(View.GONE, view<View>(R.id.tv_status).visibility)

        view<TextInputEditText>(R.id.et_host).setText("127.0.0.1")
        // The keyboard's Go action starts a trace just as the button does, and it clears the
        // earlier error.
        view<TextInputEditText>(R.id.et_host).onEditorAction(EditorInfo.IME_ACTION_GO)
        assertNull(view<TextInputLayout>(R.id.til_host).error)
        assertEquals("Stop", text(R.id.btn_trace))
        view<View>(R.id.btn_trace).performClick()
        // A tap while the button reads Stop cancels the trace instead of starting a new one.
        assertEquals("Trace cancelled", text(R.id.tv_status))
        assertEquals("Trace", text(R.id.btn_trace))
        assertEquals(View.GONE, view<View>(R.id.progress).visibility)
    }

    @Test
    fun goDuringATraceReplacesItWithTheNewTrace() {
        view<Slider>(R.id.slider_max_hops).value = 2f
        // Debian's ping refuses a broadcast address without -b, so both hops time out at once.
        view<TextInputEditText>(R.id.et_host).setText("127.255.255.255")
        view<TextInputEditText>(R.id.et_host).onEditorAction(EditorInfo.IME_ACTION_GO)
        // This second Go arrives while the first trace is still running.
        view<TextInputEditText>(R.id.et_host).onEditorAction(EditorInfo.IME_ACTION_GO)

        await({ runBlocking { db.traceResultDao().getAll() } }) { it.isNotEmpty() }
        // The 500 ms pause after the first saved trace gives any second save time to land before
        // the rows are read again.
        Thread.sleep(500)
        val saved = await({ runBlocking { db.traceResultDao().getAll() } }) { true }
        // A single saved trace of 2 hops means the trace that was replaced was not saved alongside
        // the new one.
        assertEquals(listOf(2), saved.map { it.totalHops })
        assertEquals("2", text(R.id.tv_summary_hops))
        assertEquals(2, view<RecyclerView>(R.id.rv_hops).adapter!!.itemCount)
    }
}
