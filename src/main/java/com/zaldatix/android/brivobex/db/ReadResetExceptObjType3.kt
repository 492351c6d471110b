/*
 * Marks every news row unread except those whose obj_type is 3; it is the counterpart of
 * ReadResetObjType3.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class ReadResetExceptObjType3(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET is_read = 0 WHERE obj_type != 3"
}
