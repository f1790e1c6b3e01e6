/*
 * Sets up and opens the SQLite database behind two tables, `trace_results` and `trace_hops`, where
 * each hop row points to its result through `traceResultId`. `createOpenHelper` builds the helper
 * whose callback creates the tables, turns on foreign keys when the database opens, and checks the
 * live schema against the expected one. `traceResultDao()` and `traceHopDao()` each create their
 * DAO once and then reuse it, and both DAOs take this database as their only argument.
 * `clearAllTables` empties both tables inside one transaction, then checkpoints and compacts the
 * file.
 */
package com.braravik.app.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Written only inside `synchronized(this)` in `traceResultDao()`; `volatile` lets the unlocked
    // fast path see a fully constructed DAO.
    private volatile TraceResultDao _traceResultDao;

    // Guarded in the same way as `_traceResultDao`, by `traceHopDao()`.
    private volatile TraceHopDao _traceHopDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Schema version 1 goes to the delegate. The identity string passed after the delegate is
        // the same one stored into room_master_table by `createAllTables`, so the two must be
        // changed together whenever the schema changes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `trace_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host` TEXT NOT NULL, `totalHops` INTEGER NOT NULL, `totalTimeMs` REAL NOT NULL, `targetReached` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `trace_hops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `traceResultId` INTEGER NOT NULL, `hopNumber` INTEGER NOT NULL, `ip` TEXT NOT NULL, `hostname` TEXT NOT NULL, `latencyMs` REAL NOT NULL, `packetLoss` REAL NOT NULL, `isTimeout` INTEGER NOT NULL, FOREIGN KEY(`traceResultId`) REFERENCES `trace_results`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes `traceResultId` so that lookups by parent and cascade deletes do not
                // scan the whole hop table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_trace_hops_traceResultId` ON `trace_hops` (`traceResultId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a2472ce89dce9f7a5af52883ff6381a')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `trace_results`");
                db.execSQL("DROP TABLE IF EXISTS `trace_hops`");
                // Tables are dropped before the registered callbacks run, so each callback sees a
                // database that is already empty.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // `mDatabase` is assigned before the invalidation tracker and the callbacks run,
                // so both can rely on it.
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing has to happen after a migration, since `onValidateSchema` runs its own
            // checks.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // The capacity of 6 matches the six columns declared for `trace_results` in
                // `createAllTables`.
                final HashMap<String, TableInfo.Column> _columnsTraceResults = new HashMap<String, TableInfo.Column>(6);
                // The fourth argument is the column's position in the primary key. Here `id` is 1,
                // and every other column gets 0, which means it is not part of the key.
                _columnsTraceResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceResults.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceResults.put("totalHops", new TableInfo.Column("totalHops", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceResults.put("totalTimeMs", new TableInfo.Column("totalTimeMs", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceResults.put("targetReached", new TableInfo.Column("targetReached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceResults.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTraceResults = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTraceResults = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTraceResults = new TableInfo("trace_results", _columnsTraceResults, _foreignKeysTraceResults, _indicesTraceResults);
                // Reads the table as it exists on disk and compares it column by column against
                // the expected description. Any difference in type, nullability or key position
                // fails validation.
                final TableInfo _existingTraceResults = TableInfo.read(db, "trace_results");
                if (!_infoTraceResults.equals(_existingTraceResults)) {
                    // Returns at the first table that does not match, so `trace_hops` is only
                    // checked once `trace_results` has passed.
                    return new RoomOpenHelper.ValidationResult(false, "trace_results(com.braravik.app.data.model.TraceResult).\n"
                            + " Expected:\n" + _infoTraceResults + "\n"
                            + " Found:\n" + _existingTraceResults);
                }
                // The capacity of 8 matches the eight columns of `trace_hops`.
                final HashMap<String, TableInfo.Column> _columnsTraceHops = new HashMap<String, TableInfo.Column>(8);
                _columnsTraceHops.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceHops.put("traceResultId", new TableInfo.Column("traceResultId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceHops.put("hopNumber", new TableInfo.Column("hopNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceHops.put("ip", new TableInfo.Column("ip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceHops.put("hostname", new TableInfo.Column("hostname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceHops.put("latencyMs", new TableInfo.Column("latencyMs", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceHops.put("packetLoss", new TableInfo.Column("packetLoss", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTraceHops.put("isTimeout", new TableInfo.Column("isTimeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTraceHops = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments mirror the DDL: the parent is `trace_results`, on delete is
                // CASCADE, on update is NO ACTION, and the local column `traceResultId` maps to
                // the parent column `id`.
                _foreignKeysTraceHops.add(new TableInfo.ForeignKey("trace_results", "CASCADE", "NO ACTION", Arrays.asList("traceResultId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesTraceHops = new HashSet<TableInfo.Index>(1);
                // The index is non-unique and ascending on `traceResultId`, matching
                // `index_trace_hops_traceResultId` in `createAllTables`.
                _indicesTraceHops.add(new TableInfo.Index("index_trace_hops_traceResultId", false, Arrays.asList("traceResultId"), Arrays.asList("ASC")));
                final TableInfo _infoTraceHops = new TableInfo("trace_hops", _columnsTraceHops, _foreignKeysTraceHops, _indicesTraceHops);
                final TableInfo _existingTraceHops = TableInfo.read(db, "trace_hops");
                if (!_infoTraceHops.equals(_existingTraceHops)) {
                    return new RoomOpenHelper.ValidationResult(false, "trace_hops(com.braravik.app.data.model.TraceHop).\n"
                            + " Expected:\n" + _infoTraceHops + "\n"
                            + " Found:\n" + _existingTraceHops);
                }
                // A null message together with true means both tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4a2472ce89dce9f7a5af52883ff6381a", "f45aa2c011fe6e8f28263e6ec04c0622");
        // The file name and the helper factory both come from the incoming configuration, and the
        // callback built above is attached to them.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because neither table has FTS shadow tables and no views are
        // declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Naming both tables here means that any write to either one notifies the observers
        // tracking it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trace_results","trace_hops");
    }

    @Override
    public void clearAllTables() {
        // Clearing locks and rewrites the database file, so calling it from the main thread throws
        // instead of blocking the UI.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Because this is true, foreign-key checks are postponed until the transaction commits,
        // rather than switching enforcement off around it.
        final boolean _supportsDeferForeignKeys = true;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Postponing the foreign-key checks lets the two deletes below run in any order,
                // because constraints are only checked at commit, when both tables are empty.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deleting the results first also cascades away their hops. The second delete then
            // removes any hop rows that are left.
            _db.execSQL("DELETE FROM `trace_results`");
            _db.execSQL("DELETE FROM `trace_hops`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A FULL checkpoint copies the write-ahead log into the main file. The cursor it
            // returns is closed right away so that it does not hold the connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped if an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TraceResultDao.class, TraceResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TraceHopDao.class, TraceHopDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty: this database declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is empty, so any change of version must be handled by migrations registered on
        // the builder.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public TraceResultDao traceResultDao() {
        // The fast path skips the lock once the DAO exists. The second null check inside the lock
        // stops two threads that race here from each creating an instance.
        if (_traceResultDao != null) {
            return _traceResultDao;
        } else {
            synchronized(this) {
                if(_traceResultDao == null) {
                    _traceResultDao = new TraceResultDao_Impl(this);
                }
                return _traceResultDao;
            }
        }
    }

    @Override
    public TraceHopDao traceHopDao() {
        // This uses the same double-checked pattern as `traceResultDao()`, applied to
        // `_traceHopDao`.
        if (_traceHopDao != null) {
            return _traceHopDao;
        } else {
            synchronized(this) {
                if(_traceHopDao == null) {
                    _traceHopDao = new TraceHopDao_Impl(this);
                }
                return _traceHopDao;
            }
        }
    }
}
