package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Bind order: full_content, media_home_url, media_name, media_icon_url, then news_id.
 */
class UpdateMediaInfoQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=? WHERE news_id = ?"
}
