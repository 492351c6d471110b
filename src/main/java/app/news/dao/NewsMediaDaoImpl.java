/*
 * Reads and writes rows of the news_media_v2 table through Room, mapping them to and from the
 * NewsMediaV2 model. Every method except queryIds takes a Continuation and hands a Callable to
 * CoroutinesRoom.execute, which runs it on one of Room's executors and resumes the caller with the
 * result; queryIds runs blocking on the calling thread. Reads bind a pooled RoomSQLiteQuery, map
 * each cursor row by column name, then close the cursor and release the query. Writes go through
 * the insertion adapter or one of three shared statements built once in the constructor, and each
 * write runs inside its own transaction.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.NewsMediaV2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NewsMediaDaoImpl implements NewsMediaDao {
    /**
     * Database that every query and transaction here runs against; the constructor also hands it
     * to each helper so their statements are compiled on it.
     */
    public final RoomDatabase db;

    /**
     * Writes NewsMediaV2 rows with INSERT OR REPLACE; used by insertAll and insertMedia.
     */
    public final NewsMediaInsertAdapter insertAdapter;

    /**
     * Deletes every row; used only by clearCache.
     */
    public final DeleteAllMediaStatement deleteAllStatement;

    /**
     * Deletes one media_id; used by deleteById, which rebinds its single parameter on each call.
     */
    public final DeleteMediaByIdStatement deleteByIdStatement;

    /**
     * Sets follow_status to 0 on every row; used by deleteAll.
     */
    public final ResetFollowStatusStatement resetFollowStatement;

    /**
     * Creates all helpers once on the same database, so each shared statement can be reused across
     * calls for the life of this DAO.
     */
    public NewsMediaDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new NewsMediaInsertAdapter(db);
        this.deleteAllStatement = new DeleteAllMediaStatement(db);
        this.deleteByIdStatement = new DeleteMediaByIdStatement(db);
        this.resetFollowStatement = new ResetFollowStatusStatement(db);
    }

    /**
     * Looks up one row by media_id, whatever its follow_status, and resumes with it or with null
     * when nothing matches; for example mediaId 7 is bound to the ? and only a row with media_id 7
     * can come back.
     */
    @Override
    public Object queryById(final int mediaId, final Continuation<? super NewsMediaV2> $completion) {
        final String _sql = "SELECT * FROM news_media_v2 WHERE media_id=?";
        // Takes a pooled query with one argument slot; it must be released after use, which the
        // finally block does once the cursor is finished.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, mediaId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument means no transaction wraps the read; the mapped result or null
        // resumes $completion.
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<NewsMediaV2>() {
                    @Override
                    public NewsMediaV2 call() throws Exception {
                        // The third argument, false, asks for no copy of the cursor, and the
                        // fourth, null, passes no cancellation signal into the query itself.
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            // Columns are located by name because the query uses SELECT *; if a
                            // column is missing, getColumnIndexOrThrow throws here rather than
                            // reading the wrong field.
                            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                            final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                            final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
                            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                            final NewsMediaV2 _result;
                            // Only the first row is read; media_id is matched exactly, so any
                            // further row would be ignored.
                            if (_cursor.moveToFirst()) {
                                final int _tmpMediaId;
                                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                                final String _tmpMediaName;
                                // name and icon_url can be NULL in the table and become null here;
                                // the int and long columns are read without a null check.
                                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                                    _tmpMediaName = null;
                                } else {
                                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                                }
                                final String _tmpIconUrl;
                                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                                    _tmpIconUrl = null;
                                } else {
                                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                                }
                                final int _tmpFollowStatus;
                                _tmpFollowStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
                                final long _tmpInsertTime;
                                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                                _result = new NewsMediaV2(_tmpMediaId, _tmpMediaName, _tmpIconUrl, _tmpFollowStatus, _tmpInsertTime);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Resumes with every followed row (follow_status exactly 1), newest insert_time first; e.g.
     * followed rows with insert_time 100, 300 and 200 come back as 300, 200, 100, and a row with
     * follow_status 0 or 2 is left out. An empty result gives an empty list, never null.
     */
    @Override
    public Object queryAll(final Continuation<? super List<NewsMediaV2>> $completion) {
        final String _sql = "SELECT * FROM news_media_v2 WHERE follow_status = 1 order by insert_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<List<NewsMediaV2>>() {
                    @Override
                    public List<NewsMediaV2> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                            final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                            final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
                            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                            // Sized from the row count so adding each mapped row needs no growth
                            // of the list.
                            final List<NewsMediaV2> _result = new ArrayList<NewsMediaV2>(_cursor.getCount());
                            // The cursor starts before the first row, so moveToNext visits each
                            // row, the first included, exactly once.
                            while (_cursor.moveToNext()) {
                                final NewsMediaV2 _item;
                                final int _tmpMediaId;
                                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                                final String _tmpMediaName;
                                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                                    _tmpMediaName = null;
                                } else {
                                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                                }
                                final String _tmpIconUrl;
                                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                                    _tmpIconUrl = null;
                                } else {
                                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                                }
                                final int _tmpFollowStatus;
                                _tmpFollowStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
                                final long _tmpInsertTime;
                                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                                _item = new NewsMediaV2(_tmpMediaId, _tmpMediaName, _tmpIconUrl, _tmpFollowStatus, _tmpInsertTime);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Blocking variant: runs on the calling thread and returns only the media_id of each followed
     * row, with no ORDER BY, so the order is whatever SQLite yields.
     */
    @Override
    public List<Integer> queryIds() {
        final String _sql = "SELECT media_id FROM news_media_v2 WHERE follow_status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room check that rejects this blocking read when it is called from inside a suspending
        // Room transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                // Column 0 is media_id, the only selected column; a NULL there would be added as a
                // null element rather than skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same follow_status = 1 filter and row mapping as queryAll but without ORDER BY, so rows
     * arrive in whatever order SQLite returns them.
     */
    @Override
    public Object queryAllMedia(final Continuation<? super List<NewsMediaV2>> $completion) {
        final String _sql = "SELECT * FROM news_media_v2 WHERE follow_status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<List<NewsMediaV2>>() {
                    @Override
                    public List<NewsMediaV2> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                            final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                            final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
                            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                            final List<NewsMediaV2> _result = new ArrayList<NewsMediaV2>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final NewsMediaV2 _item;
                                final int _tmpMediaId;
                                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                                final String _tmpMediaName;
                                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                                    _tmpMediaName = null;
                                } else {
                                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                                }
                                final String _tmpIconUrl;
                                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                                    _tmpIconUrl = null;
                                } else {
                                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                                }
                                final int _tmpFollowStatus;
                                _tmpFollowStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
                                final long _tmpInsertTime;
                                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                                _item = new NewsMediaV2(_tmpMediaId, _tmpMediaName, _tmpIconUrl, _tmpFollowStatus, _tmpInsertTime);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Writes every item of mediaList in one transaction on Room's transaction executor (the true
     * argument); if any insert throws, setTransactionSuccessful is skipped and endTransaction
     * rolls back, so none of the items are kept.
     */
    @Override
    public Object insertAll(final List<NewsMediaV2> mediaList,
                            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // begin, setTransactionSuccessful and endTransaction must stay in this
                        // order: endTransaction in the finally block commits only if
                        // setTransactionSuccessful ran first.
                        db.beginTransaction();
                        try {
                            // Each item is inserted with OR REPLACE, so an item whose key already
                            // exists overwrites that row; an empty list writes nothing but still
                            // commits.
                            insertAdapter.insert(mediaList);
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                }, $completion);
    }

    /**
     * Single-row form of insertAll, with the same replace-on-conflict behavior and its own
     * transaction.
     */
    @Override
    public Object insertMedia(final NewsMediaV2 media,
                              final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        db.beginTransaction();
                        try {
                            insertAdapter.insert(media);
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                }, $completion);
    }

    /**
     * Removes every row from news_media_v2, followed or not, inside one transaction; afterwards
     * queryById resumes with null and the list queries with empty lists.
     */
    @Override
    public Object clearCache(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // Acquired before the transaction and released in the finally block after
                        // endTransaction, so the shared statement is handed back for the next
                        // caller even when the delete throws.
                        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                        db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                            deleteAllStatement.release(_stmt);
                        }
                    }
                }, $completion);
    }

    /**
     * Removes the row whose media_id equals id; if no row matches, the delete changes nothing and
     * the call still completes normally.
     */
    @Override
    public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                        // Rebinding index 1 on each call replaces the id left from the previous
                        // use of the shared statement; e.g. id 42 makes this run delete media_id
                        // 42.
                        _stmt.bindLong(1, id);
                        db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                            deleteByIdStatement.release(_stmt);
                        }
                    }
                }, $completion);
    }

    /**
     * Does not remove rows: it sets follow_status to 0 on every row, so queryAll, queryAllMedia
     * and queryIds then return nothing while queryById still finds each row.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = resetFollowStatement.acquire();
                        db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                            resetFollowStatement.release(_stmt);
                        }
                    }
                }, $completion);
    }
}
