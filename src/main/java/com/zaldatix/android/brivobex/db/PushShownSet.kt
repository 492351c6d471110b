package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class PushShownSet(database: y_2) : e0_2(database) {
    /**
     * Sets the flag to 1; PushShownReset reverses it.
     */
    override fun createQuery(): String = "UPDATE news SET push_shown = 1 WHERE news_id =?"
}
