/*
 * Relabels one news row as type 'follow' and sets its news_type; bind news_type first, then
 * news_id.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class FollowTypeUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?"
}
