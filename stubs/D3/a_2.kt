// Stand-in for Room's query runner.
package D3

import androidx.room.r_2
import androidx.work.impl.WorkDatabase_Impl

object a_2 {
    fun s(db: WorkDatabase_Impl, query: r_2, cancelable: Boolean) = db.readableDatabase.rawQueryWithFactory(query, query.sql, null, null)
}
