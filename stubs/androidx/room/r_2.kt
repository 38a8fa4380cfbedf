// Stand-in for Room's query with its arguments.
package androidx.room

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class r_2(val sql: String, count: Int) : SQLiteDatabase.CursorFactory {
    private val args = arrayOfNulls<String>(count)

    fun N(index: Int, value: String) {
        args[index - 1] = value
    }

    fun i0(index: Int) {
        args[index - 1] = null
    }

    /**
     * Empty here, whereas Room's release returns the query to its shared pool.
     */
    fun release() {}

    override fun newCursor(db: SQLiteDatabase, driver: SQLiteCursorDriver, table: String?, query: SQLiteQuery): SQLiteCursor {
        args.forEachIndexed { i, value -> if (value == null) query.bindNull(i + 1) else query.bindString(i + 1, value) }
        return SQLiteCursor(driver, table, query)
    }

    companion object {
        fun k(count: Int, sql: String) = r_2(sql, count)
    }
}
