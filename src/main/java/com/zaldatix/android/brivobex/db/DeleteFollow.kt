package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class DeleteFollow(database: y_2) : e0_2(database) {
    /**
     * Removes every row of type 'follow', read or not.
     */
    override fun createQuery(): String = "DELETE FROM news WHERE type = 'follow' "
}
