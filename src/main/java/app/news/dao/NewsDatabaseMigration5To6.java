package app.news.dao;

import androidx.annotation.NonNull;

/**
 * Moves the schema from version 5 to 6 by adding four columns, each with a default.
 */
public final class NewsDatabaseMigration5To6 extends p4.a_2 {
    public NewsDatabaseMigration5To6() {
        super(5, 6);
    }

    @Override
    public final void a(@NonNull s4.b_2 database) {
        t4.c_2 db = (t4.c_2) database;
        // SQLite requires a default when adding a NOT NULL column. Existing rows receive '' for
        // the text columns, 1 for close_pop_window_by_unlock and 0 for is_mute.
        android.support.v4.media.a_2.d(db, "ALTER TABLE `news` ADD COLUMN `end_text` TEXT NOT NULL DEFAULT ''",
                "ALTER TABLE `fcm_push` ADD COLUMN `approx_traffic` TEXT NOT NULL DEFAULT ''",
                "ALTER TABLE `push_config` ADD COLUMN `close_pop_window_by_unlock` INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE `push_config` ADD COLUMN `is_mute` INTEGER NOT NULL DEFAULT 0");
    }
}
