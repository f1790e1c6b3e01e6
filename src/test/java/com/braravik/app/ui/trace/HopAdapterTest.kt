/*
 * Tests HopAdapter rows in two ways. First it creates and binds one holder per position by hand,
 * checking the bubble's latency colour, the text for hostnames, latencies and timeouts, and which
 * timeline lines are hidden at the ends. Then it goes through a real RecyclerView to check that
 * adding a hop rebinds the old last row so its bottom line shows.
 */
package com.braravik.app.ui.trace

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braravik.app.R
import com.braravik.app.data.model.TraceHop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HopAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The IP ends in the hop number, and the hostname equals the IP unless given; row 1 shows that
     * such a hostname is hidden.
     */
    private fun hop(number: Int, latency: Float, ip: String = "10.0.0.$number",
                    hostname: String = ip, timeout: Boolean = false) =
        TraceHop(traceResultId = 1, hopNumber = number, ip = ip, hostname = hostname,
            latencyMs = latency, packetLoss = 0f, isTimeout = timeout)

    @Test
    fun rowsColourByLatencyBandAndShowTimeoutsAndHostnames() {
        val hops = listOf(
            hop(1, 12.34f, hostname = "router.lan"), hop(2, 50f), hop(3, 200f),
            hop(4, 0f, ip = "*", hostname = "*", timeout = true)
        )
        // Binding by hand works here because a ListAdapter's first submitList on an empty adapter
        // applies the list at once, without a background diff.
        val adapter = HopAdapter().apply { submitList(hops) }
        val rows = hops.indices.map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0)
                .also { adapter.onBindViewHolder(it, position) }.itemView
        }
        fun TextView.string() = text.toString()
        fun View.tv(id: Int) = findViewById<TextView>(id)
        fun View.bubble() = (tv(R.id.tv_hop_number).background as GradientDrawable).color!!.defaultColor

        // 12.34 ms gives green, 50 ms yellow and 200 ms red, while a timeout gets the surface
        // colour instead of a latency band.
        assertEquals(
            listOf(R.color.green, R.color.yellow, R.color.red, R.color.surface2).map(context::getColor),
            rows.map { it.bubble() }
        )
        // Latency is shown with one decimal, so 12.34 becomes "12.3 ms".
        assertEquals("12.3 ms", rows[0].tv(R.id.tv_latency).string())
        assertEquals("router.lan", rows[0].tv(R.id.tv_hostname).string())
        assertEquals(View.GONE, rows[1].tv(R.id.tv_hostname).visibility)
        assertEquals(
            listOf("* * *", "Request timed out", "--"),
            listOf(R.id.tv_ip, R.id.tv_hostname, R.id.tv_latency).map { rows[3].tv(it).string() }
        )
        // The first row has no line above it and the last has none below, so the timeline starts
        // and ends at the end nodes.
        assertEquals(View.INVISIBLE, rows[0].findViewById<View>(R.id.line_top).visibility)
        assertEquals(View.INVISIBLE, rows[3].findViewById<View>(R.id.line_bottom).visibility)
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.line_bottom).visibility)
    }

    @Test
    fun theFormerLastRowShowsItsBottomLineWhenTheNextHopArrives() {
        val adapter = HopAdapter()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        fun bottomLine(position: Int): Int {
            // The list is not attached to a window, so measure and layout are run by hand to make
            // it create and bind holders.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<View>(R.id.line_bottom).visibility
        }
        adapter.submitList(listOf(hop(1, 5f)))
        assertEquals(View.INVISIBLE, bottomLine(0))

        // The diff runs off the main thread and is applied on it.
        adapter.submitList(listOf(hop(1, 5f), hop(2, 6f)))
        val deadline = System.currentTimeMillis() + 5_000
        // This polls until the diff lands, idling the paused main looper so the posted apply can
        // run; the 5 s deadline stops a stalled diff from hanging the test.
        while (adapter.itemCount < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, bottomLine(0))
        assertEquals(View.INVISIBLE, bottomLine(1))
    }
}
