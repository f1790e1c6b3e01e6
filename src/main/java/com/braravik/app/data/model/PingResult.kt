/*
 * One ping reply or timeout, stamped with its creation time by default.
 */
package com.braravik.app.data.model

data class PingResult(
    val seq: Int,
    val latencyMs: Float,
    val isTimeout: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
