/*
 * Serves several unrelated roles chosen by kind, with source and target holding each role's input
 * and working object. Kind 0 is the Retrofit callback of the signup screen, storing the user and
 * moving on to the main screen; kind 2 and the other database kinds read and insert work names and
 * tags through WorkDatabase_Impl; kind 4 caches values computed by a block per class and type
 * list; kinds 5 and 6 only shape toString. The constructor decides which fields are set, and each
 * method casts them to its own role's types, so calling a method of another role fails with a cast
 * error.
 */
package app.handler

import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import androidx.work.impl.WorkDatabase_Impl
import b5.Q_2
import b5.c0_2
import b5.l0_2
import b5.m0_2
import com.home.earn.R
import com.home.earn.callback.ApiResponse
import com.home.earn.ui.activity.FrontSignup
import com.home.earn.ui.activity.MainActivity
import com.onesignal.N0_2
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject
import util.Utils

class TaskHandler : retrofit2.Callback<Any?>, U0.o_2, U0.B_2, m0_2 {
    /*
       0 FrontSignup
       2 work tags
       3 Unity ad adapter
       4 cache of results per class and arguments
       5 OneSignal InAppTag Obj
       6 OneSignal ChangeTag Obj
       other work names
    */
    val kind: Int
    var target: Any? = null

    /**
     * Leaves source and target null; kinds 5 and 6 need both assigned from outside before toString
     * uses them.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The source string is saved with the user on a successful reply.
     */
    constructor(target: FrontSignup, source: String?) {
        kind = 0
        this.target = target
        this.source = source
    }

    constructor(source: com.unity3d.scar.adapter.common.a_2, target: M0.u_2) {
        kind = 3
        this.source = source
        this.target = target
    }

    /**
     * Kind 2 keeps the object that d inserts tags through; any other kind keeps the one that e
     * inserts records through.
     */
    constructor(source: WorkDatabase_Impl, kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                this.source = source
                target = U0.f_2(source, 1)
                U0.v_2(source, 2)
            }
            else -> {
                this.source = source
                target = U0.p_2(source)
            }
        }
    }

    /**
     * Kind 4: c runs the block with the class and the type list whenever its cache has no entry.
     */
    constructor(block: Function2<*, *, *>) {
        kind = 4
        this.source = block
        target = b5.r_2<Any?>()
    }

    /**
     * Property initializers run before any secondary constructor body, so this null is set first
     * and the values the constructors assign are kept.
     */
    var source: Any? = null

    /**
     * Kind 0 only: the progress dialog is closed and no message is shown.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, error: Throwable) {
        if ((target as FrontSignup).progressDialog.isShowing()) {
            (target as FrontSignup).progressDialog.dismiss()
        }
    }

    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        if ((target as FrontSignup).progressDialog.isShowing()) {
            (target as FrontSignup).progressDialog.dismiss()
        }
        // On a 201 the user fields are saved. The stored token is the decoded token with every
        // occurrence of the user's secret removed, prefixed with "Bearer ".
        if (response.isSuccessful && (response.body() as ApiResponse).getCode() == 201) {
            (target as FrontSignup).prefs.saveUser((response.body() as ApiResponse).getUser().getUserId(), (response.body() as ApiResponse).getUser().getName(), (response.body() as ApiResponse).getUser().getEmail(), (response.body() as ApiResponse).getUser().getPhone(), (response.body() as ApiResponse).getUser().getUsername(), source as String?, (response.body() as ApiResponse).getUser().getReferCode(), (response.body() as ApiResponse).getUser().getLevel(), "Bearer " + Utils.decode((response.body() as ApiResponse).getToken()).replace((response.body() as ApiResponse).getUser().getSecret(), ""))
            (target as FrontSignup).prefs.put("wallet", (response.body() as ApiResponse).getUser().getWallet())
            // After the welcome toast the main screen is started and this one finished, so Back
            // does not return to signup.
            Toast.makeText((target as FrontSignup).applicationContext, (target as FrontSignup).getString(R.string.welcome) + " " + (response.body() as ApiResponse).getUser().getUsername(), Toast.LENGTH_LONG).show()
            (target as FrontSignup).startActivity(Intent((target as FrontSignup).context, MainActivity::class.java))
            (target as FrontSignup).finish()
        } else {
            // Any other reply shows its message in red and through showError; an exception thrown
            // here is ignored.
            try {
                (target as FrontSignup).binding.message.setText((response.body() as ApiResponse?)?.getMessage())
                (target as FrontSignup).binding.message.setTextColor(Color.parseColor("#ff2200"))
                (target as FrontSignup).showError((response.body() as ApiResponse?)?.getMessage())
            } catch (e: Exception) {
                e.message
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            5 -> {
                "OSInAppMessageTag{" +
                        "adds=" + (source as JSONObject) +
                        ", removes=" + (target as JSONArray) +
                        '}'
            }

            6 -> {
                val changeTagsUpdateJson = JSONObject()
                try {
                    // A failure is printed and the JSON built so far is returned, so the output
                    // may hold "from" but not "to".
                    val fromTagsString = (source as N0_2).b()
                    changeTagsUpdateJson.put("from", fromTagsString)
                    val toTagsString = (target as N0_2).b()
                    changeTagsUpdateJson.put("to", toTagsString)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                changeTagsUpdateJson.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Returns the work names for the id. A null id binds SQL NULL, and "= NULL" matches no row, so
     * the result is empty.
     */
    override fun b(id: String?): ArrayList<String?> {
        val statementStorage = androidx.room.r_2.k(1, "SELECT name FROM workname WHERE work_spec_id=?")
        if (id == null) {
            statementStorage.i0(1)
        } else {
            statementStorage.N(1, id)
        }
        val _db = source as WorkDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val cursor = D3.a_2.s(_db, statementStorage, false)
        try {
            // The cursor's row count sizes the list up front; a NULL column value is kept as a
            // null entry.
            val items = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                val item: String?
                item = if (cursor.isNull(0)) {
                    null
                } else {
                    cursor.getString(0)
                }
                items.add(item)
            }
            return items
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            cursor.close()
            statementStorage.release()
        }
    }

    override fun a(workSpecId: String?): ArrayList<String?> {
        // Same query flow as b, but DISTINCT means each tag appears once.
        val statementStorage = androidx.room.r_2.k(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            statementStorage.i0(1)
        } else {
            statementStorage.N(1, workSpecId)
        }
        val _db = source as WorkDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val cursor = D3.a_2.s(_db, statementStorage, false)
        try {
            val items = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                val item: String?
                item = if (cursor.isNull(0)) {
                    null
                } else {
                    cursor.getString(0)
                }
                items.add(item)
            }
            return items
        } finally {
            cursor.close()
            statementStorage.release()
        }
    }

    /**
     * Two levels: a per-class entry holds a soft reference to a map keyed by the type list. If the
     * reference has been cleared, a fresh map is made under the entry's lock and checked again, so
     * racing threads share one map.
     */
    override fun c(kclass: kotlin.reflect.KClass<*>, types: ArrayList<*>): Any? {
        // Retrieve the softly referenced cache entry for the class
        val entry = (target as b5.r_2<*>).get(kclass.java) as c0_2<Any?>
        var cache = entry.a.get()
        if (cache == null) {
            synchronized(entry) {
                cache = entry.a.get()
                if (cache == null) {
                    cache = l0_2<Any?>()
                    entry.a = SoftReference(cache)
                }
            }
        }

        // The key is built from the types in order, so the same types in another order get a
        // separate entry.
        val key = (types as ArrayList<kotlin.reflect.KType>).map { Q_2(it) }
        val results = (cache as l0_2<*>).a as ConcurrentHashMap<Any?, Any?>
        // Attempt to retrieve the value from the cache
        var result = results[key]

        if (result == null) {
            // If the value isn't in the cache, compute it, keeping a failure as the result
            val value: Any? = try {
                (source as (Any?, Any?) -> Any?).invoke(kclass, types)
            } catch (t: Throwable) {
                n4.o_2.a(t)
            }
            // Wrapped so that a stored failure is never a null map value.
            val wrapped = n4.n_2<Any?>(value)

            // Store the newly generated value in the cache unless another thread was first
            val previousValue = results.putIfAbsent(key, wrapped)
            // putIfAbsent lets the first writer win: concurrent callers may each run the block,
            // but all of them return the one value that was stored.
            result = previousValue ?: wrapped
        }

        return (result as n4.n_2<*>).a
    }

    /**
     * Each tag is inserted in its own transaction, so a failure partway keeps the earlier tags
     * committed; an empty set does nothing.
     */
    override fun d(workSpecId: String?, tags: LinkedHashSet<*>) {
        for (tag in tags as LinkedHashSet<String>) {
            val workTag = U0.A_2(tag, workSpecId)
            val db = source as WorkDatabase_Impl
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                (target as U0.f_2).insert(workTag)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Inserts the record through the object kept by the non-2 constructor, inside one transaction
     * that is ended even if the insert throws.
     */
    override fun e(record: U0.n_2) {
        val db = source as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (target as U0.p_2).insert(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
