/*
 * Holds a reusable Room statement that sets is_read to 1 on rows matching the bound news_id.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class MarkNewsReadQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET is_read = 1 WHERE news_id = ?"
}
