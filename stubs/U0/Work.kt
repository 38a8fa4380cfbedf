// Stand-ins for WorkManager's work name and tag rows, DAOs and inserts.
package U0

import androidx.work.impl.WorkDatabase_Impl

class A_2(val tag: String, val workSpecId: String?)

class n_2(val name: String, val workSpecId: String?)

interface B_2 {
    fun a(workSpecId: String?): ArrayList<String?>
    fun d(workSpecId: String?, tags: LinkedHashSet<*>)
}

interface o_2 {
    fun b(id: String?): ArrayList<String?>
    fun e(record: n_2)
}

class f_2(private val db: WorkDatabase_Impl, kind: Int) {
    fun insert(row: A_2) = db.writableDatabase.execSQL("INSERT OR IGNORE INTO worktag VALUES (?, ?)", arrayOf(row.tag, row.workSpecId))
}

class p_2(private val db: WorkDatabase_Impl) {
    fun insert(row: n_2) = db.writableDatabase.execSQL("INSERT OR IGNORE INTO workname VALUES (?, ?)", arrayOf(row.name, row.workSpecId))
}

class v_2(db: WorkDatabase_Impl, kind: Int)
