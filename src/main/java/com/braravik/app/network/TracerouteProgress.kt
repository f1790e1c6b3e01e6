/*
 * Carries one traceroute hop, whether tracing ended, and whether the target replied.
 */
package com.braravik.app.network

import com.braravik.app.data.model.TraceHop

data class TracerouteProgress(
    val hop: TraceHop,
    val isComplete: Boolean,
    val targetReached: Boolean
)
