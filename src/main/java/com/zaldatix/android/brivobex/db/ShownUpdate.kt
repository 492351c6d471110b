/*
 * Sets is_shown on the row matching news_id whatever its type; argument 1 is the value, argument 2
 * the id.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class ShownUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET is_shown = ? WHERE news_id = ?"
}
