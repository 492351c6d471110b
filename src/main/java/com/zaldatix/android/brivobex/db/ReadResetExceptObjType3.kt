package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class ReadResetExceptObjType3(database: y_2) : e0_2(database) {
    /**
     * Complements ReadResetObjType3; rows with NULL obj_type match neither.
     */
    override fun createQuery(): String = "UPDATE news SET is_read = 0 WHERE obj_type != 3"
}
