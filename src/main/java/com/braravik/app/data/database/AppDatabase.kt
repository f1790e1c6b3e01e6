/*
 * Room database that stores trace results and their hops, handed out as one lazily built shared
 * instance through getInstance; callers reach both DAOs from it.
 */
package com.braravik.app.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.braravik.app.data.model.TraceHop
import com.braravik.app.data.model.TraceResult

@Database(
    entities = [TraceResult::class, TraceHop::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun traceResultDao(): TraceResultDao
    abstract fun traceHopDao(): TraceHopDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the volatile read is the fast path, and the second null
            // check inside synchronized stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                // A version change with no migration drops and recreates the tables, so stored
                // traces are lost.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "braravik_db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
