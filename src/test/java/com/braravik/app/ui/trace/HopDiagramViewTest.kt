package com.braravik.app.ui.trace

import android.graphics.Canvas
import android.graphics.Paint
import com.braravik.app.R
import com.braravik.app.data.model.TraceHop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HopDiagramViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Keeps what is drawn, in order: "circle x y colour", "line x1 y1 x2 y2", "text s". */
    private class Recorder : Canvas() {
        val calls = mutableListOf<String>()
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            calls += "circle $cx $cy ${paint.color}"
        }
        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            calls += "line $startX $startY $stopX $stopY"
        }
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            calls += "text $text"
        }
    }

    private fun draw(hops: List<TraceHop>): List<String> {
        val view = HopDiagramView(context)
        // 580 px wide leaves 500 px between the paddings: five 100 px slots a row.
        view.layout(0, 0, 580, 480)
        view.setHops(hops)
        return Recorder().also { view.draw(it) }.calls
    }

    @Test
    fun drawsNodesInSnakingRowsColouredByLatencyJoinedByLines() {
        val latencies = listOf(10f, 60f, 250f, 0f, 20f, 30f, 40f)
        val hops = latencies.mapIndexed { i, latency ->
            TraceHop(traceResultId = 1, hopNumber = i + 1, ip = "2001:db8::abcd:ef01:${i + 1}",
                hostname = "", latencyMs = latency, packetLoss = 0f, isTimeout = i == 3)
        }
        val calls = draw(hops)

        val green = context.getColor(R.color.green)
        val colours = listOf(green, context.getColor(R.color.yellow), context.getColor(R.color.red),
            context.getColor(R.color.surface2), green, green, green)
        // Slots are centred at 40 + 100 * (col + 0.5), rows at 40 + 200 * (row + 0.5); the
        // second row runs right to left.
        val centres = listOf(90f to 140f, 190f to 140f, 290f to 140f, 390f to 140f, 490f to 140f,
            490f to 340f, 390f to 340f)
        val circles = centres.zip(colours) { (x, y), colour -> "circle $x $y $colour" }
        assertEquals(circles, calls.filter { it.startsWith("circle") })
        // Each node after the first is joined to the one before, by a line drawn just before it.
        for (i in 1 until hops.size) {
            val (x1, y1) = centres[i - 1]
            val (x2, y2) = centres[i]
            assertEquals("line $x1 $y1 $x2 $y2", calls[calls.indexOf(circles[i]) - 1])
        }
        assertEquals(listOf(circles[0], "text 1", "text b8::abcd:ef01:1"), calls.take(3))
        assertEquals("text *", calls[calls.indexOf(circles[3]) + 2])
    }

    @Test
    fun drawsNothingWithoutHops() {
        assertEquals(emptyList<String>(), draw(emptyList()))
    }
}
