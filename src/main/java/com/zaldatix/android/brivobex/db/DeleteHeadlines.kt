package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class DeleteHeadlines(database: y_2) : e0_2(database) {
    /**
     * Clears all rows of type 'headlines' regardless of read state.
     */
    override fun createQuery(): String = "DELETE FROM news WHERE type = 'headlines'"
}
