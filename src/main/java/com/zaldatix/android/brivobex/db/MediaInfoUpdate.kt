package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class MediaInfoUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind as name, icon URL, home URL, then media id.
     */
    override fun createQuery(): String = "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?"
}
