/*
 * Room row summarising one finished trace to a host.
 */
package com.braravik.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign a new key on insert; timestamp drives the newest-first order in
 * getAll.
 */
@Entity(tableName = "trace_results")
data class TraceResult(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val host: String,
    val totalHops: Int,
    val totalTimeMs: Float,
    val targetReached: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
