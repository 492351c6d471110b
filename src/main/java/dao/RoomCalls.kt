package dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import androidx.sqlite.db.SupportSQLiteProgram
import java.util.concurrent.Callable

/**
 * The plumbing the DAO implementations of this package share: statements and queries run on the
 * database with their values bound as parameters.
 */
internal object RoomCalls {
    fun bindAll(program: SupportSQLiteProgram, args: Array<out Any?>) {
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> program.bindNull(i + 1)
                is Long -> program.bindLong(i + 1, arg)
                is Int -> program.bindLong(i + 1, arg.toLong())
                is Boolean -> program.bindLong(i + 1, if (arg) 1L else 0L)
                else -> program.bindString(i + 1, arg.toString())
            }
        }
    }

    /** Runs one writing statement in a transaction off the main thread. */
    suspend fun exec(db: RoomDatabase, sql: String, vararg args: Any?): Int =
        CoroutinesRoom.execute(db, true, Callable {
            val statement = db.compileStatement(sql)
            bindAll(statement, args)
            db.beginTransaction()
            try {
                val changed = statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                changed
            } finally {
                db.endTransaction()
            }
        })

    /** Runs block in a transaction off the main thread. */
    suspend fun transaction(db: RoomDatabase, block: () -> Unit) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                block()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /** Reads every row of a query with reader, off the main thread. */
    suspend fun <T> query(db: RoomDatabase, sql: String, vararg args: Any?, reader: (Cursor) -> T): List<T> =
        CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val query = RoomSQLiteQuery.acquire(sql, args.size)
            bindAll(query, args)
            val cursor = androidx.room.util.query(db, query, false, null)
            try {
                val result = ArrayList<T>(cursor.count)
                while (cursor.moveToNext()) result.add(reader(cursor))
                result
            } finally {
                cursor.close()
                query.release()
            }
        })
}
