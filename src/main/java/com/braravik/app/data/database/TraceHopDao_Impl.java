/*
 * Stores and reads trace hop rows in the trace_hops table through Room. The constructor builds one
 * insertion adapter that both insert and insertAll reuse, binding each hop's eight fields in
 * column order. Each write runs inside its own transaction on Room's coroutine executor.
 * getHopsForTrace reads every hop of one trace id sorted by hop number and rebuilds TraceHop
 * objects column by column. The database handle passed in is the only shared state, and all work
 * goes through CoroutinesRoom, so callers suspend rather than block.
 */
package com.braravik.app.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.braravik.app.data.model.TraceHop;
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
public final class TraceHopDao_Impl implements TraceHopDao {
    // Database handle shared by the adapter and every query; all transactions and reads go through
    // it.
    private final RoomDatabase __db;

    // Holds the INSERT OR REPLACE statement and its binding rules, so insert and insertAll write
    // rows the same way.
    private final EntityInsertionAdapter<TraceHop> __insertionAdapterOfTraceHop;

    public TraceHopDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTraceHop = new EntityInsertionAdapter<TraceHop>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, which lets the database pick the key for
                // a new hop. A nonzero id is kept, and OR REPLACE then overwrites any row already
                // holding it. For a hop with id 0 and traceResultId 5, the row gets a fresh id and
                // traceResultId 5.
                return "INSERT OR REPLACE INTO `trace_hops` (`id`,`traceResultId`,`hopNumber`,`ip`,`hostname`,`latencyMs`,`packetLoss`,`isTimeout`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TraceHop entity) {
                // Placeholder indexes 1 to 8 follow the column list in the query text, so adding
                // or reordering a column means changing both together.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTraceResultId());
                statement.bindLong(3, entity.getHopNumber());
                statement.bindString(4, entity.getIp());
                statement.bindString(5, entity.getHostname());
                statement.bindDouble(6, entity.getLatencyMs());
                statement.bindDouble(7, entity.getPacketLoss());
                // The boolean is stored as 1 or 0, and getHopsForTrace turns any nonzero value
                // back into true.
                final int _tmp = entity.isTimeout() ? 1 : 0;
                statement.bindLong(8, _tmp);
            }
        };
    }

    @Override
    public Object insert(final TraceHop hop, final Continuation<? super Long> $completion) {
        // The true flag marks this as a write transaction, so Room runs the callable on its
        // transaction executor while the caller suspends until the new row id comes back.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfTraceHop.insertAndReturnId(hop);
                    // Reached only when the insert did not throw; if it did, endTransaction in the
                    // finally block rolls the write back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<TraceHop> hops, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // One transaction spans the whole list, so either every hop in it is stored or,
                // when any insert throws, none are. An empty list commits without writing
                // anything.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTraceHop.insert(hops);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getHopsForTrace(final long traceResultId,
            final Continuation<? super List<TraceHop>> $completion) {
        // Rows come back ordered by hopNumber, whatever the insertion order: hops inserted as 3
        // then 1 are read as 1 then 3.
        final String _sql = "SELECT * FROM trace_hops WHERE traceResultId = ? ORDER BY hopNumber ASC";
        // The count 1 tells the pooled query it takes one bound argument, which the next lines
        // fill before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, traceResultId);
        // Lets a cancelled coroutine abort the read instead of waiting for it to finish.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TraceHop>>() {
            @Override
            @NonNull
            public List<TraceHop> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name before the loop; a missing
                    // column throws rather than letting the loop read the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTraceResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceResultId");
                    final int _cursorIndexOfHopNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hopNumber");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
                    final int _cursorIndexOfLatencyMs = CursorUtil.getColumnIndexOrThrow(_cursor, "latencyMs");
                    final int _cursorIndexOfPacketLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "packetLoss");
                    final int _cursorIndexOfIsTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimeout");
                    // Sized from the row count. With no matching rows the loop never runs, and an
                    // empty list, not null, is returned.
                    final List<TraceHop> _result = new ArrayList<TraceHop>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TraceHop _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpTraceResultId;
                        _tmpTraceResultId = _cursor.getLong(_cursorIndexOfTraceResultId);
                        final int _tmpHopNumber;
                        _tmpHopNumber = _cursor.getInt(_cursorIndexOfHopNumber);
                        final String _tmpIp;
                        _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        final String _tmpHostname;
                        _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                        final float _tmpLatencyMs;
                        _tmpLatencyMs = _cursor.getFloat(_cursorIndexOfLatencyMs);
                        final float _tmpPacketLoss;
                        _tmpPacketLoss = _cursor.getFloat(_cursorIndexOfPacketLoss);
                        final boolean _tmpIsTimeout;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsTimeout);
                        _tmpIsTimeout = _tmp != 0;
                        _item = new TraceHop(_tmpId,_tmpTraceResultId,_tmpHopNumber,_tmpIp,_tmpHostname,_tmpLatencyMs,_tmpPacketLoss,_tmpIsTimeout);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // a row throws; the statement is not used after this point.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are listed because every column maps to a number, a string or a
        // boolean.
        return Collections.emptyList();
    }
}
