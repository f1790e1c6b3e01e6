package com.braravik.app.network

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PingerTest {

    @Test
    fun pingsLoopbackOncePerIntervalWithRisingSeqAndParsedLatency() = runBlocking {
        val start = System.currentTimeMillis()
        val results = Pinger().ping("127.0.0.1", intervalMs = 300L).take(3).toList()

        assertEquals(listOf(1, 2, 3), results.map { it.seq })
        assertTrue(results.none { it.isTimeout })
        assertTrue(results.all { it.latencyMs > 0f && it.latencyMs < 1000f })
        // Two full intervals pass between the first ping's start and the third's.
        assertTrue(System.currentTimeMillis() - start >= 600L)
    }

    @Test
    fun aPingWithNoReplyIsATimeout() = runBlocking {
        // Debian's ping refuses a broadcast address without -b, so nothing is sent and no
        // "time=" line comes back.
        val result = Pinger().ping("127.255.255.255").first()

        assertEquals(1, result.seq)
        assertTrue(result.isTimeout)
        assertEquals(0f, result.latencyMs)
    }
}
