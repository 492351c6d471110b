/*
 * Holds a reusable Room statement that sets comment_count (argument 1) on rows whose news_id
 * equals argument 2.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateCommentCountQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET comment_count = ? WHERE news_id = ?"
}
