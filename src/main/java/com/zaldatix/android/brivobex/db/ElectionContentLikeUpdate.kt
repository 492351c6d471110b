package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class ElectionContentLikeUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind in order: election content, like flag, then news id.
     */
    override fun createQuery(): String = "UPDATE news SET election_content = ?,is_liked=?  WHERE news_id = ?"
}
