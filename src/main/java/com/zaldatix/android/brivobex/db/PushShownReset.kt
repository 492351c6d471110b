/*
 * Clears push_shown to 0 for the news row whose news_id is bound as the only argument.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class PushShownReset(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET push_shown = 0 WHERE news_id =?"
}
