/*
 * Room DAO for hop rows, written singly or in batches and read back for one trace result in hop
 * order.
 */
package com.braravik.app.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.braravik.app.data.model.TraceHop

@Dao
interface TraceHopDao {
    @Query("SELECT * FROM trace_hops WHERE traceResultId = :traceResultId ORDER BY hopNumber ASC")
    suspend fun getHopsForTrace(traceResultId: Long): List<TraceHop>

    /**
     * REPLACE makes a hop whose id already exists overwrite that row; insert returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(hop: TraceHop): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(hops: List<TraceHop>)
}
