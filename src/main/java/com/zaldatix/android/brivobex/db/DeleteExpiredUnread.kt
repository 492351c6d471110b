package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class DeleteExpiredUnread(database: y_2) : e0_2(database) {
    /**
     * Read rows survive however old; the cutoff must use the same time unit as publish_time.
     */
    override fun createQuery(): String = "DELETE FROM news WHERE publish_time < ? and is_read = 0"
}
