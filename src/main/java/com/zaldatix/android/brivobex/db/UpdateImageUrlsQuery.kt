package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Bind order is img_url, then org_img_url, then the news_id key.
 */
class UpdateImageUrlsQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET img_url = ? , org_img_url = ? WHERE news_id = ?"
}
