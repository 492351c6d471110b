/*
 * Binds each PushConfig to an INSERT OR REPLACE on push_config for EntityInsertionAdapter, which
 * compiles the statement once and calls bind for every entity it inserts.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.android.brivobex.model.PushConfig;

public final class PushConfigInsertAdapter extends EntityInsertionAdapter<PushConfig> {
  public PushConfigInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // INSERT OR REPLACE overwrites a row that clashes on a unique key. The 24 columns map to 24
    // placeholders in the same order that bind fills them, so adding a column means changing this
    // list and the bind indexes together.
    return "INSERT OR REPLACE INTO `push_config` (`push_type`,`pull_freq`,`start_time`,`end_time`,`pre_load_ad`,`is_hang`,`screen_status`,`light_screen`,`need_sound`,`need_vibrate`,`mask_return_key`,`close_pop_window`,`use_ac`,`first_day_effect`,`show_detail`,`show_expire`,`update_time`,`langscape_display`,`reception_display`,`max_flag`,`allow_clean`,`close_pop_window_by_unlock`,`is_mute`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final PushConfig entity) {
    // push_type is the only value checked for null; all the others are bound directly with
    // bindLong.
    if (entity.getPushType() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getPushType());
    }
    statement.bindLong(2, entity.getPullFrequency());
    statement.bindLong(3, entity.getStartTime());
    statement.bindLong(4, entity.getEndTime());
    statement.bindLong(5, entity.getPreLoadAds());
    // isHang and isMute are bound with bindLong like the other flags, so each is stored as an
    // integer in the table.
    statement.bindLong(6, entity.isHang());
    statement.bindLong(7, entity.getScreenStatus());
    statement.bindLong(8, entity.getLightScreen());
    statement.bindLong(9, entity.getNeedSound());
    statement.bindLong(10, entity.getNeedVibrate());
    statement.bindLong(11, entity.getMaskReturnKey());
    statement.bindLong(12, entity.getClosePopWindow());
    statement.bindLong(13, entity.getUseAc());
    statement.bindLong(14, entity.getFirstDayShow());
    statement.bindLong(15, entity.getShowDetail());
    statement.bindLong(16, entity.getShowExpire());
    statement.bindLong(17, entity.getUpdateTime());
    statement.bindLong(18, entity.getLangscapeDisplay());
    statement.bindLong(19, entity.getReceptionDisplay());
    statement.bindLong(20, entity.getMaxFlag());
    statement.bindLong(21, entity.getAllowClean());
    statement.bindLong(22, entity.getClosePopWindowByUnlock());
    statement.bindLong(23, entity.isMute());
    // The id goes through nullif(?, 0): an id of 0 is stored as NULL and an id of 12 stays 12.
    // What NULL leads to depends on how the id column is declared.
    statement.bindLong(24, entity.getId());
  }
}
