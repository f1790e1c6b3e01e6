/*
 * Builds a traceroute by running ping once per TTL value, counting up from 1, and emits a
 * TracerouteProgress for each hop as a cold flow on the IO dispatcher. Standard and error output
 * of each run are parsed together. A "time to live exceeded" line names an intermediate hop, and a
 * "bytes from" reply means the target answered, which stops the loop. Anything else becomes a "*"
 * timeout hop. Hop addresses are reverse-resolved to hostnames where a name is found.
 */
package com.braravik.app.network

import com.braravik.app.data.model.TraceHop
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

class Traceroute {

    fun trace(host: String, maxHops: Int = 30): Flow<TracerouteProgress> = flow {
        var ttl = 1
        var targetReached = false

        // The loop stops after maxHops probes, once the target replies, or when the collector is
        // cancelled.
        while (ttl <= maxHops && !targetReached && currentCoroutineContext().isActive) {
            val hopResult = pingWithTtl(host, ttl)

            // Each TTL sends a single probe, so packet loss is either 0 or 100.
            val hop = TraceHop(
                traceResultId = 0L,
                hopNumber = ttl,
                ip = hopResult.ip,
                hostname = hopResult.hostname,
                latencyMs = hopResult.latencyMs,
                packetLoss = if (hopResult.isTimeout) 100f else 0f,
                isTimeout = hopResult.isTimeout
            )

            targetReached = hopResult.reachedTarget

            emit(
                TracerouteProgress(
                    hop = hop,
                    isComplete = ttl >= maxHops || targetReached,
                    targetReached = targetReached
                )
            )

            ttl++
        }
    }.flowOn(Dispatchers.IO)

    private fun pingWithTtl(host: String, ttl: Int): HopResult {
        return try {
            val process = Runtime.getRuntime().exec(
                arrayOf("/system/bin/ping", "-c", "1", "-t", ttl.toString(), "-W", "2", host)
            )
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            // Error output is read as well, and parseHopResult searches it together with standard
            // output.
            val errorReader = BufferedReader(InputStreamReader(process.errorStream))
            val output = reader.readText()
            val errorOutput = errorReader.readText()
            val exitCode = process.waitFor()
            reader.close()
            errorReader.close()
            process.destroy()

            parseHopResult(output, errorOutput, exitCode, host)
        } catch (e: Exception) {
            // A failure to start or read the process becomes a timeout hop instead of ending the
            // trace.
            HopResult("*", "*", 0f, true, false)
        }
    }

    private fun parseHopResult(
        output: String,
        errorOutput: String,
        exitCode: Int,
        targetHost: String
    ): HopResult {
        val allOutput = "$output\n$errorOutput"

        // Check for "From x.x.x.x: Time to live exceeded" pattern
        val fromPattern = Regex("""From\s+(\S+)[\s:].*[Tt]ime to live exceeded""")
        val fromMatch = fromPattern.find(allOutput)

        // The TTL-exceeded match is checked first, so a router message wins even if the text also
        // contains a reply line.
        if (fromMatch != null) {
            val ip = fromMatch.groupValues[1].trimEnd(':')
            val hostname = resolveHostname(ip)

            // Try to extract latency
            val timePattern = Regex("""time[=<]\s*(\d+\.?\d*)\s*ms""")
            val timeMatch = timePattern.find(allOutput)
            // Latency falls back to 0 when the output has no time field.
            val latency = timeMatch?.groupValues?.get(1)?.toFloatOrNull() ?: 0f

            return HopResult(ip, hostname, latency, isTimeout = false, reachedTarget = false)
        }

        // Check for reply from target (normal ping response)
        val replyPattern = Regex("""(\d+)\s+bytes from\s+(\S+?)[\s:].*time[=<]\s*(\d+\.?\d*)\s*ms""")
        val replyMatch = replyPattern.find(allOutput)

        if (replyMatch != null) {
            val ip = replyMatch.groupValues[2].trimEnd(':')
            val latency = replyMatch.groupValues[3].toFloatOrNull() ?: 0f
            val hostname = resolveHostname(ip)

            return HopResult(ip, hostname, latency, isTimeout = false, reachedTarget = true)
        }

        // Timeout - no response
        return HopResult("*", "*", 0f, isTimeout = true, reachedTarget = false)
    }

    /**
     * This is a blocking reverse lookup. It returns the IP unchanged when the lookup fails or
     * finds no name different from the IP.
     */
    private fun resolveHostname(ip: String): String {
        return try {
            val addr = InetAddress.getByName(ip)
            val name = addr.canonicalHostName
            if (name == ip) ip else name
        } catch (_: Exception) {
            ip
        }
    }

    /**
     * reachedTarget is true only for a "bytes from" reply, and "*" marks an unknown address.
     */
    private data class HopResult(
        val ip: String,
        val hostname: String,
        val latencyMs: Float,
        val isTimeout: Boolean,
        val reachedTarget: Boolean
    )
}
