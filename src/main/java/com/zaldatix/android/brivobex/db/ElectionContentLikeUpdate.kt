/*
 * Sets election_content and is_liked on one news row; bind the content first, then the liked flag,
 * then news_id.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class ElectionContentLikeUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET election_content = ?,is_liked=?  WHERE news_id = ?"
}
