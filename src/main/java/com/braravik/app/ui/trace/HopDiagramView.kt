/*
 * Draws a traceroute path as numbered circles joined by lines, wrapping across rows. setHops
 * copies the given list into the view's own list and invalidates. onDraw works out how many nodes
 * fit in a row from the width and places each node in snake order. It draws a line back to the
 * previous node, fills the circle by latency, and writes the hop number inside and a shortened IP
 * below.
 */
package com.braravik.app.ui.trace

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.braravik.app.R
import com.braravik.app.data.model.TraceHop
import kotlin.math.max

class HopDiagramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val hops: MutableList<TraceHop> = mutableListOf()

    private val nodePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = context.getColor(R.color.surface1)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.text)
        textSize = 24f
        textAlign = Paint.Align.CENTER
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.subtext0)
        textSize = 20f
        textAlign = Paint.Align.CENTER
    }

    private val colorGreen = context.getColor(R.color.green)
    private val colorYellow = context.getColor(R.color.yellow)
    private val colorRed = context.getColor(R.color.red)
    private val colorSurface2 = context.getColor(R.color.surface2)
    private val colorTeal = context.getColor(R.color.teal)
    private val colorCrust = context.getColor(R.color.crust)

    fun setHops(newHops: List<TraceHop>) {
        hops.clear()
        hops.addAll(newHops)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (hops.isEmpty()) return

        val nodeRadius = 20f
        val padding = 40f
        val availableWidth = width.toFloat() - padding * 2
        val availableHeight = height.toFloat() - padding * 2

        // Each node takes nodeRadius * 4 + 20 = 100 px of width. A 1080 px view leaves 1000 px,
        // which gives 10 nodes per row. max keeps the count at least 1, so later divisions by it
        // never divide by zero.
        val maxNodesPerRow = max(1, (availableWidth / (nodeRadius * 4 + 20)).toInt())
        // Ceiling division: 23 hops at 10 per row need 3 rows.
        val rows = (hops.size + maxNodesPerRow - 1) / maxNodesPerRow
        // With one row, the row height is half the space, so that row's centre sits a quarter of
        // the way down the available height.
        val rowHeight = if (rows > 1) availableHeight / rows else availableHeight / 2

        // Nodes are laid out in a snake pattern: odd rows run right to left
        hops.forEachIndexed { index, hop ->
            val row = index / maxNodesPerRow
            val col = if (row % 2 == 0) {
                index % maxNodesPerRow
            } else {
                maxNodesPerRow - 1 - (index % maxNodesPerRow)
            }

            val cx = padding + (col + 0.5f) * (availableWidth / maxNodesPerRow)
            val cy = padding + (row + 0.5f) * rowHeight

            // The previous node's position comes from the same snake formula. At a row wrap, such
            // as index 9 to 10 with 10 per row, both nodes share a column, so the connector drops
            // straight down.
            if (index > 0) {
                val prevRow = (index - 1) / maxNodesPerRow
                val prevCol = if (prevRow % 2 == 0) {
                    (index - 1) % maxNodesPerRow
                } else {
                    maxNodesPerRow - 1 - ((index - 1) % maxNodesPerRow)
                }
                val prevCx = padding + (prevCol + 0.5f) * (availableWidth / maxNodesPerRow)
                val prevCy = padding + (prevRow + 0.5f) * rowHeight

                canvas.drawLine(prevCx, prevCy, cx, cy, linePaint)
            }

            nodePaint.color = when {
                hop.isTimeout -> colorSurface2
                hop.latencyMs < 50 -> colorGreen
                hop.latencyMs < 200 -> colorYellow
                else -> colorRed
            }
            canvas.drawCircle(cx, cy, nodeRadius, nodePaint)

            // The text size is reset to 20 for every node because the paint is shared. The 7 px
            // shift moves the baseline below the circle's centre.
            textPaint.color = colorCrust
            textPaint.textSize = 20f
            canvas.drawText(hop.hopNumber.toString(), cx, cy + 7f, textPaint)

            val labelY = cy + nodeRadius + 16f
            if (labelY < height) {
                labelPaint.textSize = 16f
                // takeLast keeps the tail of long addresses, so an IPv6 hop shows only its last 15
                // characters.
                val label = if (hop.isTimeout) "*" else hop.ip.takeLast(15)
                canvas.drawText(label, cx, labelY, labelPaint)
            }
        }
    }
}
