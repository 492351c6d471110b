/*
 * Holds a reusable Room statement that sets user_content (argument 1) and is_liked (argument 2) on
 * rows matching news_id (argument 3).
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateUserContentQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET user_content = ?, is_liked=? WHERE news_id = ?"
}
