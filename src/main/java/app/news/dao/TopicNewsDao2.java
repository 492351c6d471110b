package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Reads and writes the topic_news table. The insert and delete statements are built once in the
 * constructor and reused for every call.
 */
public final class TopicNewsDao2 implements TopicNewsDao {
	
	public final o4.y_2 database;
	
	public final TopicNewsInsertAdapter insertAdapter;
	
	public final TopicNewsDeleteByTopicQuery deleteByTopicQuery;
	
	public final TopicNewsDeleteAllQuery deleteAllQuery;
	
	public final TopicNewsResetSequenceQuery resetSequenceQuery;
	
	public TopicNewsDao2(o4.y_2 roomDatabase) {
		this.database = roomDatabase;
		this.insertAdapter = new TopicNewsInsertAdapter(roomDatabase);
		this.deleteByTopicQuery = new TopicNewsDeleteByTopicQuery(roomDatabase);
		this.deleteAllQuery = new TopicNewsDeleteAllQuery(roomDatabase);
		this.resetSequenceQuery = new TopicNewsResetSequenceQuery(roomDatabase);
	}
	
	@Override
	public final Object queryByTopic(long j, nn.c_2<? super List<TopicNews>> continuation) {
		// The single placeholder is the topic id. It is bound together with the cancellation
		// signal before the query runs.
		o4.c0_2 query = o4.c0_2.f("SELECT * FROM topic_news where topic_id = ?", 1);
		CancellationSignal cancellationSignal = com.anythink.core.common.res.f_2.a(query, 1, j);
		return o4.f_2.a(this.database, cancellationSignal, new Callable() {
			@Override
			public final Object call() throws Exception {
				Cursor cursor = q4.b_2.b(TopicNewsDao2.this.database, query);
				
				try {
					int index = q4.a_2.a(cursor, "news_id");
					int index2 = q4.a_2.a(cursor, "topic_id");
					int index3 = q4.a_2.a(cursor, "id");
					
					// Each row becomes a TopicNews built from news_id and topic_id, with id set
					// afterwards. No rows gives an empty list.
					ArrayList arrayList = new ArrayList(cursor.getCount());
					while (cursor.moveToNext()) {
						TopicNews topicNews = new TopicNews(cursor.getLong(index), cursor.getLong(index2));
						topicNews.setId(cursor.getLong(index3));
						
						arrayList.add(topicNews);
					}
					
					return arrayList;
				} finally {
					cursor.close();
					query.g();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object insertAll(List<TopicNews> list, nn.c_2<? super Unit> continuation) {
		return o4.f_2.b(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				// r() is called only after the insert succeeds. If the insert throws, the finally
				// block calls n() without r().
				TopicNewsDao2.this.database.c();
				
				try {
					TopicNewsDao2.this.insertAdapter.e(list);
					TopicNewsDao2.this.database.r();
					
					return Unit.a;
				} finally {
					TopicNewsDao2.this.database.n();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object deleteAll(nn.c_2<? super Unit> continuation) {
		return o4.f_2.b(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Runs only the statement from resetSequenceQuery, which updates sqlite_sequence
				// and removes no rows from topic_news.
				s4.f_2 source = TopicNewsDao2.this.resetSequenceQuery.a();
				TopicNewsDao2.this.database.c();
				
				try {
					source.C();
					TopicNewsDao2.this.database.r();
					
					return Unit.a;
				} finally {
					TopicNewsDao2.this.database.n();
					// The statement is handed back after n(), even when C() throws.
					TopicNewsDao2.this.resetSequenceQuery.c(source);
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object clearCache(nn.c_2<? super Unit> continuation) {
		return o4.f_2.b(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Removes every row from topic_news. The sequence counter is left as it is.
				s4.f_2 source = TopicNewsDao2.this.deleteAllQuery.a();
				TopicNewsDao2.this.database.c();
				
				try {
					source.C();
					TopicNewsDao2.this.database.r();
					
					return Unit.a;
				} finally {
					TopicNewsDao2.this.database.n();
					TopicNewsDao2.this.deleteAllQuery.c(source);
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object deleteByTopic(long topicId, nn.c_2<? super Unit> continuation) {
		return o4.f_2.b(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				s4.f_2 source = TopicNewsDao2.this.deleteByTopicQuery.a();
				// The topic id is bound to the statement's only placeholder, which is index 1.
				source.Z(1, topicId);
				TopicNewsDao2.this.database.c();
				
				try {
					source.C();
					TopicNewsDao2.this.database.r();
					
					return Unit.a;
				} finally {
					TopicNewsDao2.this.database.n();
					TopicNewsDao2.this.deleteByTopicQuery.c(source);
				}
			}
		}, continuation);
	}
}
