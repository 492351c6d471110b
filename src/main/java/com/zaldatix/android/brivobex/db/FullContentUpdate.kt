/*
 * Stores the full_content text for one news row; argument 1 is the content and argument 2 is the
 * news_id.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class FullContentUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET full_content =? WHERE news_id = ?"
}
