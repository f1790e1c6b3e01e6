/*
 * Runs the system ping binary once per sequence number and turns each run's text output into a
 * PingResult, emitted as a cold flow on the IO dispatcher. The loop runs until the collecting
 * coroutine is cancelled. Each run's duration is subtracted from the interval, so probes start
 * about intervalMs apart.
 */
package com.braravik.app.network

import com.braravik.app.data.model.PingResult
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

class Pinger {
    fun ping(host: String, intervalMs: Long = 1000L): Flow<PingResult> = flow {
        var seq = 1
        while (currentCoroutineContext().isActive) {
            val startTime = System.currentTimeMillis()
            val result = executePing(host, seq)
            emit(result)
            seq++

            val elapsed = System.currentTimeMillis() - startTime
            // With intervalMs 1000 and a run taking 300 ms, the delay is 700 ms. A run longer than
            // the interval starts the next probe at once.
            val remaining = intervalMs - elapsed
            if (remaining > 0) {
                delay(remaining)
            }
        }
    }.flowOn(Dispatchers.IO)

    private fun executePing(host: String, seq: Int): PingResult {
        return try {
            val process = Runtime.getRuntime().exec(
                arrayOf("/system/bin/ping", "-c", "1", "-W", "2", host)
            )
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = reader.readText()
            process.waitFor()
            reader.close()
            process.destroy()

            // Parse "time=12.3 ms" or "time<1 ms" from output
            val timePattern = Regex("""time[=<]\s*(\d+\.?\d*)\s*ms""")
            val match = timePattern.find(output)

            // Output with no time field counts as a timeout, and so does any exception thrown
            // while running the process.
            if (match != null) {
                // The captured number gives the latency: "time=12.3 ms" yields 12.3f and "time<1
                // ms" yields 1f.
                val latency = match.groupValues[1].toFloatOrNull() ?: 0f
                PingResult(seq = seq, latencyMs = latency, isTimeout = false)
            } else {
                PingResult(seq = seq, latencyMs = 0f, isTimeout = true)
            }
        } catch (e: Exception) {
            PingResult(seq = seq, latencyMs = 0f, isTimeout = true)
        }
    }
}
