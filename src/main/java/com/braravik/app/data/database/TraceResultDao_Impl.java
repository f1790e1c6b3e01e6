/*
 * Stores, deletes and reads trace summaries in the trace_results table through Room. The
 * constructor prepares three reusable statements: an INSERT OR REPLACE adapter for insert, a
 * delete adapter that matches only on id for delete, and a shared DELETE statement for deleteById.
 * Every write runs in its own transaction on Room's transaction executor, while getAll and getById
 * run pooled SELECT queries that callers can cancel. Rows are mapped back into TraceResult objects
 * column by column, and the stored 1 or 0 becomes targetReached again.
 */
package com.braravik.app.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.braravik.app.data.model.TraceResult;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TraceResultDao_Impl implements TraceResultDao {
    // Single handle through which every adapter, transaction and query runs.
    private final RoomDatabase __db;

    // Used by insert; binds all six fields of a TraceResult in the column order of its query.
    private final EntityInsertionAdapter<TraceResult> __insertionAdapterOfTraceResult;

    // Used by delete; binds only the id, so the other fields of the passed object do not affect
    // which row is removed.
    private final EntityDeletionOrUpdateAdapter<TraceResult> __deletionAdapterOfTraceResult;

    // Holds one compiled DELETE by id, which deleteById acquires and releases on each call instead
    // of compiling it again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public TraceResultDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTraceResult = new EntityInsertionAdapter<TraceResult>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, so the database assigns a key for a new
                // trace and insert returns it. A nonzero id keeps its value, and OR REPLACE
                // overwrites the row that already has it. Inserting two traces with id 0 gives two
                // rows with different ids.
                return "INSERT OR REPLACE INTO `trace_results` (`id`,`host`,`totalHops`,`totalTimeMs`,`targetReached`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TraceResult entity) {
                // Placeholders 1 to 6 match the column list in the query above, so the query and
                // these bindings must change together.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getHost());
                statement.bindLong(3, entity.getTotalHops());
                statement.bindDouble(4, entity.getTotalTimeMs());
                // targetReached is stored as 1 or 0, and both readers treat any nonzero value as
                // true.
                final int _tmp = entity.getTargetReached() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getTimestamp());
            }
        };
        this.__deletionAdapterOfTraceResult = new EntityDeletionOrUpdateAdapter<TraceResult>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Because the match is on id alone, a TraceResult whose other fields differ from
                // the stored row still deletes that row, as the test with host "other" shows.
                return "DELETE FROM `trace_results` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TraceResult entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Has the same effect as delete but needs only the id, so callers need not load
                // the row first.
                final String _query = "DELETE FROM trace_results WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final TraceResult result, final Continuation<? super Long> $completion) {
        // The true flag asks Room to run the callable on its transaction executor; the caller
        // suspends until the row id is returned.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId gives back the id of the written row, which the test then
                    // uses as traceResultId for that trace's hops.
                    final Long _result = __insertionAdapterOfTraceResult.insertAndReturnId(result);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final TraceResult result, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the DELETE for this one entity. An id with no stored row deletes
                    // nothing and raises no error.
                    __deletionAdapterOfTraceResult.handle(result);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The id is bound before the transaction starts. The outer finally releases the
                // statement even if beginTransaction or the delete throws, so the shared statement
                // is never left acquired.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        // The count of deleted rows is not used, so an unknown id passes without
                        // error.
                        _stmt.executeUpdateDelete();
                        // Without this call, endTransaction rolls the delete back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<TraceResult>> $completion) {
        // Newest first: a trace with timestamp 2000 comes before one with 1000. Rows with equal
        // timestamps have no defined order.
        final String _sql = "SELECT * FROM trace_results ORDER BY timestamp DESC";
        // The count 0 means the query takes no bound arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets a cancelled caller abort the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TraceResult>>() {
            @Override
            @NonNull
            public List<TraceResult> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved once by name before any rows are read; an
                    // absent column throws instead of letting the loop misread a field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfTotalHops = CursorUtil.getColumnIndexOrThrow(_cursor, "totalHops");
                    final int _cursorIndexOfTotalTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeMs");
                    final int _cursorIndexOfTargetReached = CursorUtil.getColumnIndexOrThrow(_cursor, "targetReached");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Capacity comes from the row count. An empty table yields an empty list
                    // rather than null.
                    final List<TraceResult> _result = new ArrayList<TraceResult>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TraceResult _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final int _tmpTotalHops;
                        _tmpTotalHops = _cursor.getInt(_cursorIndexOfTotalHops);
                        final float _tmpTotalTimeMs;
                        _tmpTotalTimeMs = _cursor.getFloat(_cursorIndexOfTotalTimeMs);
                        final boolean _tmpTargetReached;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTargetReached);
                        _tmpTargetReached = _tmp != 0;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item = new TraceResult(_tmpId,_tmpHost,_tmpTotalHops,_tmpTotalTimeMs,_tmpTargetReached,_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are released even when building a row
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getById(final long id, final Continuation<? super TraceResult> $completion) {
        // Only the first matching row is used below.
        final String _sql = "SELECT * FROM trace_results WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The callable may return null because an unknown id yields null rather than an exception.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TraceResult>() {
            @Override
            @Nullable
            public TraceResult call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfTotalHops = CursorUtil.getColumnIndexOrThrow(_cursor, "totalHops");
                    final int _cursorIndexOfTotalTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeMs");
                    final int _cursorIndexOfTargetReached = CursorUtil.getColumnIndexOrThrow(_cursor, "targetReached");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final TraceResult _result;
                    // moveToFirst is false on an empty result, which is how an unknown id becomes
                    // null; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final int _tmpTotalHops;
                        _tmpTotalHops = _cursor.getInt(_cursorIndexOfTotalHops);
                        final float _tmpTotalTimeMs;
                        _tmpTotalTimeMs = _cursor.getFloat(_cursorIndexOfTotalTimeMs);
                        final boolean _tmpTargetReached;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTargetReached);
                        _tmpTargetReached = _tmp != 0;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = new TraceResult(_tmpId,_tmpHost,_tmpTotalHops,_tmpTotalTimeMs,_tmpTargetReached,_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Released in finally, so a mapping failure still frees the cursor and the
                    // pooled query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every column is a number, a string or a boolean, so no type converters are listed.
        return Collections.emptyList();
    }
}
