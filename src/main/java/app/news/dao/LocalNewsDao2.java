package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zaldatix.android.brivobex.model.LocalNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Reads and writes local_news. Statements are created once in the constructor and reused.
 */
public final class LocalNewsDao2 implements LocalNewsDao {
	public final o4.y_2 database;
	public final LocalNewsInsertAdapter insertAdapter;
	public final LocalNewsDeleteAllQuery deleteAllQuery;
	public final LocalNewsResetSequenceQuery resetSequenceQuery;
	
	public LocalNewsDao2(o4.y_2 db) {
		this.database = db;
		this.insertAdapter = new LocalNewsInsertAdapter(db);
		this.deleteAllQuery = new LocalNewsDeleteAllQuery(db);
		this.resetSequenceQuery = new LocalNewsResetSequenceQuery(db);
	}
	
	@Override
	public final Object insertLocal(long j, nn.c_2<? super Long> continuation) {
		// Despite its name, this only reads. It returns the id of the first row matching news_id,
		// or null when there is no match or the id is NULL.
		o4.c0_2 query = o4.c0_2.f("SELECT id FROM local_news WHERE news_id = ? limit 1", 1);
		CancellationSignal cancellationSignal = com.anythink.core.common.res.f_2.a(query, 1, j);
		return o4.f_2.a(this.database, cancellationSignal, new Callable() {
			@Override
			public final Object call() throws Exception {
				Long result = null;
				Cursor cursor = q4.b_2.b(LocalNewsDao2.this.database, query);
				
				try {
					if (cursor.moveToFirst()) {
						if (!cursor.isNull(0)) {
							result = cursor.getLong(0);
						}
					}
					return result;
				} finally {
					cursor.close();
					query.g();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object insertAll(List<LocalNews> list, nn.c_2<? super Unit> continuation) {
		return o4.f_2.b(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				// r() follows a successful insert. If the insert fails, only n() runs.
				LocalNewsDao2.this.database.c();
				
				try {
					LocalNewsDao2.this.insertAdapter.e(list);
					LocalNewsDao2.this.database.r();
					
					return Unit.a;
				} finally {
					LocalNewsDao2.this.database.n();
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object deleteAll(nn.c_2<? super Unit> continuation) {
		return o4.f_2.b(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Executes only the sequence reset, so the rows of local_news stay.
				s4.f_2 source = LocalNewsDao2.this.resetSequenceQuery.a();
				LocalNewsDao2.this.database.c();
				
				try {
					source.C();
					LocalNewsDao2.this.database.r();
					
					return Unit.a;
				} finally {
					LocalNewsDao2.this.database.n();
					// The statement is returned after n(), whether or not C() succeeded.
					LocalNewsDao2.this.resetSequenceQuery.c(source);
				}
			}
		}, continuation);
	}
	
	@Override
	public final Object clearCache(nn.c_2<? super Unit> continuation) {
		return o4.f_2.b(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				// Deletes all rows, but the AUTOINCREMENT counter keeps its value.
				s4.f_2 source = LocalNewsDao2.this.deleteAllQuery.a();
				LocalNewsDao2.this.database.c();
				
				try {
					source.C();
					LocalNewsDao2.this.database.r();
					
					return Unit.a;
				} finally {
					LocalNewsDao2.this.database.n();
					LocalNewsDao2.this.deleteAllQuery.c(source);
				}
			}
		}, continuation);
	}
}
