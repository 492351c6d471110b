/*
 * Moves the schema from version 5 to 6 by adding four columns across the news, fcm_push and
 * push_config tables.
 */
package app.news.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

public final class NewsDatabaseMigration5To6 extends Migration {
    public NewsDatabaseMigration5To6() {
        super(5, 6);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite accepts ADD COLUMN with NOT NULL only when a default is given, so existing rows
        // receive '', '', 1 and 0 respectively.
        database.execSQL("ALTER TABLE `news` ADD COLUMN `end_text` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `approx_traffic` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `push_config` ADD COLUMN `close_pop_window_by_unlock` INTEGER NOT NULL DEFAULT 1");
        database.execSQL("ALTER TABLE `push_config` ADD COLUMN `is_mute` INTEGER NOT NULL DEFAULT 0");
    }
}
