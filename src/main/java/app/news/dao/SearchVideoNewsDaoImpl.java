package app.news.dao;

import com.zaldatix.android.brivobex.model.SearchVideoNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Reads and writes the search_video_news table through statement helpers that are built once in
 * the constructor and reused on every call.
 */
public final class SearchVideoNewsDaoImpl implements SearchVideoNewsDao {
  public final o4.y_2 __db;

  public final SearchVideoNewsInsertAdapter __searchVideoNewsInsertAdapter;

  public final SearchVideoNewsDeleteAll __searchVideoNewsDeleteAll;

  public SearchVideoNewsDaoImpl(final o4.y_2 __db) {
    this.__db = __db;
    this.__searchVideoNewsInsertAdapter = new SearchVideoNewsInsertAdapter(__db);
    this.__searchVideoNewsDeleteAll = new SearchVideoNewsDeleteAll(__db);
    // created but not stored
    new SearchVideoNewsDeleteByKey(__db);
  }

  @Override
  public Object insertAll(final List<SearchVideoNews> newsList,
      final nn.c_2<? super Unit> arg1) {
    // The insert runs inside one transaction, so either the whole list is written or none of it
    // is.
    return o4.f_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __searchVideoNewsInsertAdapter.e(newsList);
          // Marks the transaction successful; if the adapter throws first, this is skipped and the
          // end call in finally rolls the transaction back.
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final nn.c_2<? super Unit> arg0) {
    return o4.f_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final s4.f_2 _stmt = __searchVideoNewsDeleteAll.a();
        __db.c();
        try {
          _stmt.C();
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
          // The statement is handed back to its holder only after the transaction has ended, so
          // the next call can reuse it.
          __searchVideoNewsDeleteAll.c(_stmt);
        }
      }
    }, arg0);
  }
}
