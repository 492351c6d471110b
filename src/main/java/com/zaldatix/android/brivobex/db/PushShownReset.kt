package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class PushShownReset(database: y_2) : e0_2(database) {
    /**
     * Sets the flag back to 0; PushShownSet does the opposite.
     */
    override fun createQuery(): String = "UPDATE news SET push_shown = 0 WHERE news_id =?"
}
