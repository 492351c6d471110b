package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class DeleteByMedia(database: y_2) : e0_2(database) {
    /**
     * Removes every stored article of the given media.
     */
    override fun createQuery(): String = "DELETE FROM news WHERE media_id =?"
}
