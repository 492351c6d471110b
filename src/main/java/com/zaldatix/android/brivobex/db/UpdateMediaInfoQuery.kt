/*
 * Holds a reusable Room statement that overwrites full_content, media_home_url, media_name and
 * media_icon_url (arguments 1–4) on rows whose news_id equals argument 5.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateMediaInfoQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=? WHERE news_id = ?"
}
