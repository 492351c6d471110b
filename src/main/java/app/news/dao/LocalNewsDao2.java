/*
 * Implements LocalNewsDao on Room for local_news, where each row ties a news_id to an
 * auto-numbered id. Every method passes a Callable to CoroutinesRoom.execute, which runs it on
 * Room's executor and resumes the given continuation with the result. The read uses a pooled query
 * and a cancellation signal. The writes use the shared statements built in the constructor, each
 * inside its own transaction. deleteAll empties the table and restarts its id numbering, while
 * clearCache only empties it.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.LocalNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LocalNewsDao2 implements LocalNewsDao {
	public final RoomDatabase database;
	public final LocalNewsInsertAdapter insertAdapter;
	public final LocalNewsDeleteAllQuery deleteAllQuery;
	public final LocalNewsResetSequenceQuery resetSequenceQuery;
	
	/**
	 * All helpers are built on the same database, so the transactions opened on it below also
	 * cover their statements.
	 */
	public LocalNewsDao2(RoomDatabase db) {
		this.database = db;
		this.insertAdapter = new LocalNewsInsertAdapter(db);
		this.deleteAllQuery = new LocalNewsDeleteAllQuery(db);
		this.resetSequenceQuery = new LocalNewsResetSequenceQuery(db);
	}
	
	@Override
	public final Object insertLocal(long newsId, Continuation<? super Long> continuation) {
		// This method only reads: it returns the id of one row whose news_id matches, and the
		// pooled query takes one bound argument.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM local_news WHERE news_id = ? limit 1", 1);
		query.bindLong(1, newsId);
		// The signal lets a cancelled coroutine abort the running query.
		CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
			@Override
			public final Object call() throws Exception {
				Long result = null;
				Cursor cursor = DBUtil.query(LocalNewsDao2.this.database, query, false, null);
				
				try {
					// moveToFirst is false on an empty result, and isNull guards a NULL id, so
					// both cases return null; for example, news_id 42 with no matching row gives
					// null.
					if (cursor.moveToFirst()) {
						if (!cursor.isNull(0)) {
							result = cursor.getLong(0);
						}
					}
					return result;
				} finally {
					// These run even when reading throws, and they return the query to Room's
					// pool, so it must not be used afterwards.
					cursor.close();
					query.release();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object insertAll(List<LocalNews> list, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				// If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
				// back, so the list is stored in full or not at all.
				LocalNewsDao2.this.database.beginTransaction();
				
				try {
					LocalNewsDao2.this.insertAdapter.insert(list);
					LocalNewsDao2.this.database.setTransactionSuccessful();
					
					return Unit.INSTANCE;
				} finally {
					LocalNewsDao2.this.database.endTransaction();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object deleteAll(Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Deletes all rows of local_news, then resets the sequence.
				SupportSQLiteStatement source = LocalNewsDao2.this.resetSequenceQuery.acquire();
				SupportSQLiteStatement rows = LocalNewsDao2.this.deleteAllQuery.acquire();
				// Both statements run in one transaction, so the row removal and the counter reset
				// take effect together or not at all.
				LocalNewsDao2.this.database.beginTransaction();
				
				try {
					rows.executeUpdateDelete();
					source.executeUpdateDelete();
					LocalNewsDao2.this.database.setTransactionSuccessful();
					
					return Unit.INSTANCE;
				} finally {
					LocalNewsDao2.this.database.endTransaction();
					// The statements are returned after n(), whether or not C() succeeded.
					LocalNewsDao2.this.deleteAllQuery.release(rows);
					LocalNewsDao2.this.resetSequenceQuery.release(source);
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object clearCache(Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Unlike deleteAll, this leaves sqlite_sequence alone, so ids of later inserts
				// keep counting past the old highest value.
				SupportSQLiteStatement source = LocalNewsDao2.this.deleteAllQuery.acquire();
				LocalNewsDao2.this.database.beginTransaction();
				
				try {
					source.executeUpdateDelete();
					LocalNewsDao2.this.database.setTransactionSuccessful();
					
					return Unit.INSTANCE;
				} finally {
					LocalNewsDao2.this.database.endTransaction();
					LocalNewsDao2.this.deleteAllQuery.release(source);
				}
			}
		}, continuation);
	}
}
