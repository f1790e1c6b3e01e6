/*
 * Room row for one hop of a trace, tied to its trace by traceResultId.
 */
package com.braravik.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * traceResultId holds the owning trace_results id; TraceHopDao filters and orders hops by it and
 * hopNumber.
 */
@Entity(tableName = "trace_hops")
data class TraceHop(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val traceResultId: Long,
    val hopNumber: Int,
    val ip: String,
    val hostname: String,
    val latencyMs: Float,
    val packetLoss: Float,
    val isTimeout: Boolean
)
