/*
 * Holds a reusable Room statement that overwrites like_count, is_liked, share_count, read_count
 * and collection_count (arguments 1–5) on rows whose news_id equals argument 6.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateCountersQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ?, collection_count = ? WHERE news_id = ?"
}
