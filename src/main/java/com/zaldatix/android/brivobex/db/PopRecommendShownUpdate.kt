package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class PopRecommendShownUpdate(database: y_2) : e0_2(database) {
    /**
     * Rows whose type is not 'pop_recommend' are skipped even when the id matches.
     */
    override fun createQuery(): String = "UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'"
}
