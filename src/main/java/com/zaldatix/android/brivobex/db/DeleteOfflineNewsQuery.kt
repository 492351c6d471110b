package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Takes no parameters and clears all offline rows in the news table.
 */
class DeleteOfflineNewsQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "DELETE FROM news where type='offline'"
}
