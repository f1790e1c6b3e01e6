/*
 * Checks the two Room DAOs against the app database under Robolectric. The tests cover writing a
 * trace with its hops and reading both back, the sort order of both queries, lookups of unknown
 * ids, and the two delete paths. Each test wipes all tables first because the database instance is
 * shared across tests. runBlocking lets plain JUnit tests call the suspending DAO methods.
 */
package com.braravik.app.data.database

import com.braravik.app.data.model.TraceHop
import com.braravik.app.data.model.TraceResult
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TraceDaoTest {
    /**
     * Comes from AppDatabase.getInstance, so every test in the class uses the same database.
     */
    private val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
    private val results = db.traceResultDao()
    private val hops = db.traceHopDao()

    // The database outlives each test, as AppDatabase keeps one instance per process.
    @Before
    fun clear() = thread { db.clearAllTables() }.join()

    private fun hop(traceId: Long, number: Int) =
        TraceHop(traceResultId = traceId, hopNumber = number, ip = "10.0.0.$number",
            hostname = "hop$number", latencyMs = 1.5f * number, packetLoss = 0f, isTimeout = number == 2)

    @Test
    fun savesATraceWithItsHopsAndReadsThemBack() = runBlocking {
        val trace = TraceResult(host = "example.org", totalHops = 2, totalTimeMs = 42.5f,
            targetReached = true, timestamp = 1_000L)
        val id = results.insert(trace)
        hops.insertAll(listOf(hop(id, 1), hop(id, 2)))

        // The stored row equals the input once the returned id is filled in, so every field
        // survives the round trip, including the float and the boolean.
        assertEquals(trace.copy(id = id), results.getById(id))
        val read = hops.getHopsForTrace(id)
        // Ids are set to 0 before comparing because the database chose them; the next line checks
        // that each one is positive.
        assertEquals(listOf(hop(id, 1), hop(id, 2)), read.map { it.copy(id = 0) })
        assertTrue(read.all { it.id > 0 })
    }

    @Test
    fun ordersNewestFirstAndByHopAndKnowsNoUnknownId() = runBlocking {
        val older = results.insert(TraceResult(host = "a", totalHops = 0, totalTimeMs = 0f,
            targetReached = false, timestamp = 1_000L))
        val newer = results.insert(TraceResult(host = "b", totalHops = 0, totalTimeMs = 0f,
            targetReached = false, timestamp = 2_000L))
        // Inserted as 3 then 1, so only the ORDER BY on hopNumber, not the insertion order, can
        // produce 1 then 3.
        hops.insert(hop(older, 3))
        hops.insert(hop(older, 1))

        assertEquals(listOf(newer, older), results.getAll().map { it.id })
        assertEquals(listOf(1, 3), hops.getHopsForTrace(older).map { it.hopNumber })
        // newer + 100 is used as an id with no stored row, so getById gives null and
        // getHopsForTrace gives an empty list.
        assertNull(results.getById(newer + 100))
        assertEquals(emptyList<TraceHop>(), hops.getHopsForTrace(newer + 100))
    }

    @Test
    fun deletesByIdAloneAndTakesTheHopsAlong() = runBlocking {
        val first = results.insert(TraceResult(host = "a", totalHops = 1, totalTimeMs = 1f,
            targetReached = true))
        val second = results.insert(TraceResult(host = "b", totalHops = 1, totalTimeMs = 1f,
            targetReached = true))
        hops.insertAll(listOf(hop(first, 1), hop(second, 1)))

        // Every field but the id differs from the stored row.
        results.delete(TraceResult(id = first, host = "other", totalHops = 9, totalTimeMs = 9f,
            targetReached = false, timestamp = 0L))
        // The delete matched on id alone, and the test expects the first trace's hops to be gone
        // along with it.
        assertNull(results.getById(first))
        assertEquals(emptyList<TraceHop>(), hops.getHopsForTrace(first))

        // Removes the second trace through the id-only path; afterwards both the trace list and
        // that trace's hops are empty.
        results.deleteById(second)
        assertEquals(emptyList<TraceResult>(), results.getAll())
        assertEquals(emptyList<TraceHop>(), hops.getHopsForTrace(second))
    }
}
