/*
 * Implements TopicNewsDao on Room for topic_news, whose rows link a news_id to a topic_id under an
 * auto-numbered id. Each method runs a Callable through CoroutinesRoom.execute, which resumes the
 * continuation with the result. queryByTopic reads with a pooled query and a cancellation signal.
 * The writes use the constructor's shared statements and insert adapter, each inside its own
 * transaction. deleteAll also restarts id numbering, clearCache only removes rows, and
 * deleteByTopic removes the rows of one topic.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TopicNewsDao2 implements TopicNewsDao {
	
	public final RoomDatabase database;
	
	public final TopicNewsInsertAdapter insertAdapter;
	
	public final TopicNewsDeleteByTopicQuery deleteByTopicQuery;
	
	public final TopicNewsDeleteAllQuery deleteAllQuery;
	
	public final TopicNewsResetSequenceQuery resetSequenceQuery;
	
	/**
	 * Every helper is built on the same database, so the transactions below cover their
	 * statements.
	 */
	public TopicNewsDao2(RoomDatabase roomDatabase) {
		this.database = roomDatabase;
		this.insertAdapter = new TopicNewsInsertAdapter(roomDatabase);
		this.deleteByTopicQuery = new TopicNewsDeleteByTopicQuery(roomDatabase);
		this.deleteAllQuery = new TopicNewsDeleteAllQuery(roomDatabase);
		this.resetSequenceQuery = new TopicNewsResetSequenceQuery(roomDatabase);
	}
	
	@Override
	public final Object queryByTopic(long topicId, Continuation<? super List<TopicNews>> continuation) {
		// Returns all links for one topic; for example, topicId 3 yields every row with topic_id
		// 3, in whatever order SQLite returns them, since there is no ORDER BY.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM topic_news where topic_id = ?", 1);
		query.bindLong(1, topicId);
		// Lets cancellation of the calling coroutine abort the running query.
		CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
			@Override
			public final Object call() throws Exception {
				Cursor cursor = DBUtil.query(TopicNewsDao2.this.database, query, false, null);
				
				try {
					// Indexes are found by name, so SELECT * works whatever the table's column
					// order, and a missing column throws.
					int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
					int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
					int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					
					// An empty result gives an empty list, not null.
					ArrayList topicNewsList = new ArrayList(cursor.getCount());
					while (cursor.moveToNext()) {
						// The constructor takes only news_id and topic_id, so id is assigned
						// through setId.
						TopicNews topicNews = new TopicNews(cursor.getLong(newsIdIndex), cursor.getLong(topicIdIndex));
						topicNews.setId(cursor.getLong(idIndex));
						
						topicNewsList.add(topicNews);
					}
					
					return topicNewsList;
				} finally {
					// Runs even on failure and returns the query to Room's pool, so the query must
					// not be used afterwards.
					cursor.close();
					query.release();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object insertAll(List<TopicNews> list, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Any exception in insert skips setTransactionSuccessful, so endTransaction rolls
				// back the whole list.
				TopicNewsDao2.this.database.beginTransaction();
				
				try {
					TopicNewsDao2.this.insertAdapter.insert(list);
					TopicNewsDao2.this.database.setTransactionSuccessful();
					
					return Unit.INSTANCE;
				} finally {
					TopicNewsDao2.this.database.endTransaction();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object deleteAll(Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Removes every row from topic_news, then runs the statement from resetSequenceQuery,
				// which updates sqlite_sequence.
				SupportSQLiteStatement deleteSource = TopicNewsDao2.this.deleteAllQuery.acquire();
				SupportSQLiteStatement source = TopicNewsDao2.this.resetSequenceQuery.acquire();
				// Both statements run in one transaction, so the rows and the counter are reset
				// together or not at all.
				TopicNewsDao2.this.database.beginTransaction();
				
				try {
					deleteSource.executeUpdateDelete();
					source.executeUpdateDelete();
					TopicNewsDao2.this.database.setTransactionSuccessful();
					
					return Unit.INSTANCE;
				} finally {
					TopicNewsDao2.this.database.endTransaction();
					// The statements are handed back after n(), even when C() throws.
					TopicNewsDao2.this.resetSequenceQuery.release(source);
					TopicNewsDao2.this.deleteAllQuery.release(deleteSource);
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object clearCache(Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Deletes the rows but leaves sqlite_sequence untouched, so new ids continue past
				// the old highest value.
				SupportSQLiteStatement source = TopicNewsDao2.this.deleteAllQuery.acquire();
				TopicNewsDao2.this.database.beginTransaction();
				
				try {
					source.executeUpdateDelete();
					TopicNewsDao2.this.database.setTransactionSuccessful();
					
					return Unit.INSTANCE;
				} finally {
					TopicNewsDao2.this.database.endTransaction();
					TopicNewsDao2.this.deleteAllQuery.release(source);
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object deleteByTopic(long topicId, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				SupportSQLiteStatement source = TopicNewsDao2.this.deleteByTopicQuery.acquire();
				// The topic id fills the statement's single placeholder; for example, 3 removes
				// only rows with topic_id 3, and an id with no rows removes nothing.
				source.bindLong(1, topicId);
				TopicNewsDao2.this.database.beginTransaction();
				
				try {
					source.executeUpdateDelete();
					TopicNewsDao2.this.database.setTransactionSuccessful();
					
					return Unit.INSTANCE;
				} finally {
					TopicNewsDao2.this.database.endTransaction();
					// Released after the transaction ends, so the next call can reuse the
					// statement.
					TopicNewsDao2.this.deleteByTopicQuery.release(source);
				}
			}
		}, continuation);
	}
}
