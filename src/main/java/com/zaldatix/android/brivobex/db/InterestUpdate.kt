/*
 * Sets is_interest on the row matching news_id, but skips that row when its type equals the third
 * argument.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class InterestUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET is_interest =? WHERE news_id = ? AND type != ?"
}
