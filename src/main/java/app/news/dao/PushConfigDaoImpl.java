/*
 * Room data access for push_config. A lookup builds a PushConfig from the first row matching a
 * push type and screen status, a bulk save stores configs, and a delete clears the table. The read
 * binds its arguments into a one-shot query that it releases after use. Each write runs in its own
 * transaction through the insert or delete adapter built in the constructor.
 */
package app.news.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.PushConfig;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room style data access for the push_config table; every method runs through the helpers in
 * CoroutinesRoom and hands its result to the given continuation.
 */
public final class PushConfigDaoImpl implements PushConfigDao {
  /**
   * Every query and transaction in this DAO runs against this database, and both adapters are
   * built on the same one.
   */
  public final RoomDatabase database;

  public final PushConfigInsertAdapter insertAdapter;

  public final PushConfigDeleteAdapter deleteAdapter;

  public PushConfigDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new PushConfigInsertAdapter(database);
    this.deleteAdapter = new PushConfigDeleteAdapter(database);
  }

  /**
   * Resumes with a PushConfig built from the first matching row, or with null when nothing
   * matches. A null pushType is bound as NULL, which push_type = ? never matches, so the result is
   * then null.
   */
  @Override
  public Object queryByKey(String pushType, int screenStatus,
      @NonNull final Continuation<? super PushConfig> continuation) {
    final String _sql = "SELECT * from push_config where push_type = ? and screen_status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushType);
    }
    // binds screenStatus to the second argument and creates the cancellation signal
    _statement.bindLong(2, screenStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument keeps this read outside a transaction; the signal is handed to
    // CoroutinesRoom.execute together with the callable.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PushConfig>() {
      @Override
      @Nullable
      public PushConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Every column index is looked up by name before any row is read. getColumnIndexOrThrow
          // throws if a name is missing from the result, so the SELECT * must keep all 24 of these
          // columns, id included.
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
          final int _cursorIndexOfPullFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_freq");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfPreLoadAds = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_load_ad");
          final int _cursorIndexOfIsHang = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hang");
          final int _cursorIndexOfScreenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_status");
          final int _cursorIndexOfLightScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "light_screen");
          final int _cursorIndexOfNeedSound = CursorUtil.getColumnIndexOrThrow(_cursor, "need_sound");
          final int _cursorIndexOfNeedVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_vibrate");
          final int _cursorIndexOfMaskReturnKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_return_key");
          final int _cursorIndexOfClosePopWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "close_pop_window");
          final int _cursorIndexOfUseAc = CursorUtil.getColumnIndexOrThrow(_cursor, "use_ac");
          final int _cursorIndexOfFirstDayShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_day_effect");
          final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "show_detail");
          final int _cursorIndexOfShowExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "show_expire");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfLangscapeDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "langscape_display");
          final int _cursorIndexOfReceptionDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "reception_display");
          final int _cursorIndexOfMaxFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "max_flag");
          final int _cursorIndexOfAllowClean = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_clean");
          final int _cursorIndexOfClosePopWindowByUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "close_pop_window_by_unlock");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PushConfig _result;
          // Only the first match is used: if two rows share the push type and screen status, the
          // second is ignored. An empty result goes straight to null.
          if (_cursor.moveToFirst()) {
            final String _tmpPushType;
            // push_type is the only column checked for NULL; every other value is read as a
            // primitive without a check.
            if (_cursor.isNull(_cursorIndexOfPushType)) {
              _tmpPushType = null;
            } else {
              _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
            }
            final int _tmpPullFrequency;
            _tmpPullFrequency = _cursor.getInt(_cursorIndexOfPullFrequency);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final int _tmpPreLoadAds;
            _tmpPreLoadAds = _cursor.getInt(_cursorIndexOfPreLoadAds);
            final int _tmpIsHang;
            _tmpIsHang = _cursor.getInt(_cursorIndexOfIsHang);
            final int _tmpScreenStatus;
            _tmpScreenStatus = _cursor.getInt(_cursorIndexOfScreenStatus);
            final int _tmpLightScreen;
            _tmpLightScreen = _cursor.getInt(_cursorIndexOfLightScreen);
            final int _tmpNeedSound;
            _tmpNeedSound = _cursor.getInt(_cursorIndexOfNeedSound);
            final int _tmpNeedVibrate;
            _tmpNeedVibrate = _cursor.getInt(_cursorIndexOfNeedVibrate);
            final int _tmpMaskReturnKey;
            _tmpMaskReturnKey = _cursor.getInt(_cursorIndexOfMaskReturnKey);
            final int _tmpClosePopWindow;
            _tmpClosePopWindow = _cursor.getInt(_cursorIndexOfClosePopWindow);
            final int _tmpUseAc;
            _tmpUseAc = _cursor.getInt(_cursorIndexOfUseAc);
            final int _tmpFirstDayShow;
            _tmpFirstDayShow = _cursor.getInt(_cursorIndexOfFirstDayShow);
            final int _tmpShowDetail;
            _tmpShowDetail = _cursor.getInt(_cursorIndexOfShowDetail);
            final int _tmpShowExpire;
            _tmpShowExpire = _cursor.getInt(_cursorIndexOfShowExpire);
            final int _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getInt(_cursorIndexOfUpdateTime);
            final int _tmpLangscapeDisplay;
            _tmpLangscapeDisplay = _cursor.getInt(_cursorIndexOfLangscapeDisplay);
            final int _tmpReceptionDisplay;
            _tmpReceptionDisplay = _cursor.getInt(_cursorIndexOfReceptionDisplay);
            final int _tmpMaxFlag;
            _tmpMaxFlag = _cursor.getInt(_cursorIndexOfMaxFlag);
            final int _tmpAllowClean;
            _tmpAllowClean = _cursor.getInt(_cursorIndexOfAllowClean);
            final int _tmpClosePopWindowByUnlock;
            _tmpClosePopWindowByUnlock = _cursor.getInt(_cursorIndexOfClosePopWindowByUnlock);
            final int _tmpIsMute;
            _tmpIsMute = _cursor.getInt(_cursorIndexOfIsMute);
            // The 23 constructor arguments follow the table's column order without id, which is
            // applied afterwards through setId.
            _result = new PushConfig(_tmpPushType,_tmpPullFrequency,_tmpStartTime,_tmpEndTime,_tmpPreLoadAds,_tmpIsHang,_tmpScreenStatus,_tmpLightScreen,_tmpNeedSound,_tmpNeedVibrate,_tmpMaskReturnKey,_tmpClosePopWindow,_tmpUseAc,_tmpFirstDayShow,_tmpShowDetail,_tmpShowExpire,_tmpUpdateTime,_tmpLangscapeDisplay,_tmpReceptionDisplay,_tmpMaxFlag,_tmpAllowClean,_tmpClosePopWindowByUnlock,_tmpIsMute);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing in finally hands the query back even when a read throws. Because the
          // callable releases it, each queryByKey call acquires a fresh statement above.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(List<PushConfig> configs,
      @NonNull final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

      @Override
      public Unit call() throws Exception {
        // The list is written in one transaction. A throw from any insert skips
        // setTransactionSuccessful, so endTransaction rolls back: a list of three whose third
        // insert fails leaves the table as it was before the call.
        database.beginTransaction();
        try {
          insertAdapter.insert(configs);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties push_config in one transaction using the shared statement, which has no parameters, so
   * nothing is bound between acquire and execute.
   */
  @Override
  public Object deleteAll(@NonNull final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but the count is dropped and
          // Unit is returned.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release comes after endTransaction, so the shared statement is handed back whether the
          // delete succeeded or threw.
          deleteAdapter.release(_stmt);
        }
      }
    }, continuation);
  }
}
