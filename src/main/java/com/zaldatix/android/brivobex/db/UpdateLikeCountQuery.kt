/*
 * Holds a reusable Room statement that sets only like_count (argument 1) on rows whose news_id
 * equals argument 2.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateLikeCountQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET like_count = ? WHERE news_id = ?"
}
