/*
 * Holds a reusable Room statement that overwrites full_content, media_home_url, media_name,
 * media_icon_url, news_source_title and link_url (arguments 1–6) on rows whose news_id equals
 * argument 7.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateMediaAndSourceQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, news_source_title =?, link_url =? WHERE news_id = ?"
}
