package app.news.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Moves the schema from version 4 to 5; NewsDb's builder adds this object as its migration. */
object NewsMigrations : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The old rows are not copied, so news_media_v2 starts empty after the upgrade.
            database.execSQL("DROP TABLE news_media")
            // Keyed by media_id; the column defaults let inserts leave the other columns out.
            database.execSQL("CREATE TABLE IF NOT EXISTS `news_media_v2` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `icon_url` TEXT NOT NULL DEFAULT '', `follow_status` INTEGER NOT NULL DEFAULT 0, `insert_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))")
            // SQLite needs a default to add a NOT NULL column, so existing news rows get '' here
            // and 0 below.
            database.execSQL("ALTER TABLE news ADD COLUMN `batch_id` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE news ADD COLUMN `copyrighted` INTEGER NOT NULL DEFAULT 0")
        }
    }
