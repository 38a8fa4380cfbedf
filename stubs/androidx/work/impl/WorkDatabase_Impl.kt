// Stand-in for WorkManager's database: its name and tag tables in SQLite.
package androidx.work.impl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Unlike WorkManager's database, only these two tables exist, kept in memory because the name is
 * null.
 */
class WorkDatabase_Impl(context: Context) : SQLiteOpenHelper(context, null, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE workname (name TEXT, work_spec_id TEXT, PRIMARY KEY(name, work_spec_id))")
        db.execSQL("CREATE TABLE worktag (tag TEXT, work_spec_id TEXT, PRIMARY KEY(tag, work_spec_id))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun assertNotSuspendingTransaction() {}

    fun beginTransaction() = writableDatabase.beginTransaction()

    fun setTransactionSuccessful() = writableDatabase.setTransactionSuccessful()

    fun endTransaction() = writableDatabase.endTransaction()
}
