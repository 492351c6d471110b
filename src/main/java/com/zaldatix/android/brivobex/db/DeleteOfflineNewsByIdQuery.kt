package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Removes only an offline row; a non-offline row with the same news_id stays.
 */
class DeleteOfflineNewsByIdQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "DELETE FROM news where type='offline' AND news_id = ?"
}
