package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Six SET values in listed order, the news_id last as parameter seven.
 */
class UpdateMediaAndSourceQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, news_source_title =?, link_url =? WHERE news_id = ?"
}
