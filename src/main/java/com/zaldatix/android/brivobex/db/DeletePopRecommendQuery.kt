package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Takes no parameters and removes every row whose type is pop_recommend.
 */
class DeletePopRecommendQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "DELETE FROM news WHERE type = 'pop_recommend'"
}
