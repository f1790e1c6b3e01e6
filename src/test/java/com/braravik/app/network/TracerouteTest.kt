/*
 * Checks Traceroute two ways: a real trace to an address that never answers, collected whole from
 * its flow, and a direct reflective call of its private parser on one line of ping output.
 */
package com.braravik.app.network

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TracerouteTest {

    @Test
    fun unansweredProbesAreTimeoutHopsUntilMaxHops() = runBlocking {
        // Debian's ping refuses a broadcast address without -b, so no probe is answered.
        val progress = Traceroute().trace("127.255.255.255", maxHops = 2).toList()

        assertEquals(listOf(1, 2), progress.map { it.hop.hopNumber })
        // Only the last item, hop 2 = maxHops, is complete, and neither item reached the target.
        assertEquals(listOf(false, true), progress.map { it.isComplete })
        assertEquals(listOf(false, false), progress.map { it.targetReached })
        assertEquals(listOf("*", "*"), progress.map { it.hop.ip })
        assertEquals(listOf(100f, 100f), progress.map { it.hop.packetLoss })
    }

    @Test
    fun aTimeExceededLineWithAColonGivesTheRouterAddressWithoutIt() {
        // parseHopResult is private, so it is looked up by name; single() fails if a second method
        // with that name is added.
        val parse = Traceroute::class.java.declaredMethods.single { it.name == "parseHopResult" }
            .apply { isAccessible = true }
        val output = "From 127.0.0.1: icmp_seq=1 Time to live exceeded\n"
        val hop = parse.invoke(Traceroute(), output, "", 1, "example.org")
        assertEquals("127.0.0.1", hop.javaClass.getDeclaredField("ip").apply { isAccessible = true }.get(hop))
    }
}
