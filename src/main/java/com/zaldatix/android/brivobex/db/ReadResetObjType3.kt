/*
 * Marks only news rows with obj_type 3 as unread and leaves every other row's is_read untouched.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class ReadResetObjType3(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET is_read = 0 WHERE obj_type = 3"
}
