/*
 * Room DAO for saved trace results: list, look up, insert and remove rows in trace_results.
 */
package com.braravik.app.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.braravik.app.data.model.TraceResult

@Dao
interface TraceResultDao {
    /**
     * Newest traces come first because rows are sorted by timestamp descending.
     */
    @Query("SELECT * FROM trace_results ORDER BY timestamp DESC")
    suspend fun getAll(): List<TraceResult>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM trace_results WHERE id = :id")
    suspend fun getById(id: Long): TraceResult?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(result: TraceResult): Long

    /**
     * Room matches the row to delete by the entity's primary key id.
     */
    @Delete
    suspend fun delete(result: TraceResult)

    @Query("DELETE FROM trace_results WHERE id = :id")
    suspend fun deleteById(id: Long)
}
