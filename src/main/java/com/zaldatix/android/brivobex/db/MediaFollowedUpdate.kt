package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class MediaFollowedUpdate(database: y_2) : e0_2(database) {
    /**
     * Touches every row from the given media, not a single article.
     */
    override fun createQuery(): String = "UPDATE news SET followed = ? WHERE media_id = ?"
}
