/*
 * Holds a reusable Room statement that sets img_url (argument 1) and org_img_url (argument 2) on
 * rows matching news_id (argument 3).
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateImageUrlsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET img_url = ? , org_img_url = ? WHERE news_id = ?"
}
