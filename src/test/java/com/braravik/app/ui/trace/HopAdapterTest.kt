package com.braravik.app.ui.trace

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.braravik.app.R
import com.braravik.app.data.model.TraceHop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HopAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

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
        val adapter = HopAdapter().apply { submitList(hops) }
        val rows = hops.indices.map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0)
                .also { adapter.onBindViewHolder(it, position) }.itemView
        }
        fun TextView.string() = text.toString()
        fun View.tv(id: Int) = findViewById<TextView>(id)
        fun View.bubble() = (tv(R.id.tv_hop_number).background as GradientDrawable).color!!.defaultColor

        assertEquals(
            listOf(R.color.green, R.color.yellow, R.color.red, R.color.surface2).map(context::getColor),
            rows.map { it.bubble() }
        )
        assertEquals("12.3 ms", rows[0].tv(R.id.tv_latency).string())
        assertEquals("router.lan", rows[0].tv(R.id.tv_hostname).string())
        assertEquals(View.GONE, rows[1].tv(R.id.tv_hostname).visibility)
        assertEquals(
            listOf("* * *", "Request timed out", "--"),
            listOf(R.id.tv_ip, R.id.tv_hostname, R.id.tv_latency).map { rows[3].tv(it).string() }
        )
        assertEquals(View.INVISIBLE, rows[0].findViewById<View>(R.id.line_top).visibility)
        assertEquals(View.INVISIBLE, rows[3].findViewById<View>(R.id.line_bottom).visibility)
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.line_bottom).visibility)
    }
}
