/*
 * Sets is_shown for one row by news_id, but only when that row's type is 'pop_recommend'.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class PopRecommendShownUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'"
}
