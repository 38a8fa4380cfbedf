/*
 * Thin wrapper over one private SharedPreferences file named "prefs". Every put is saved
 * asynchronously with apply, and missing keys read as null or 0.
 */
package util

import android.content.Context

class Prefs(context: Context) {
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getString(key: String) = prefs.getString(key, null)

    fun getInt(key: String) = prefs.getInt(key, 0)

    /**
     * Pairs the nine key names with the nine values in order. A null value removes its key, as
     * putString with null does.
     */
    fun saveUser(userId: String?, name: String?, email: String?, phone: String?, username: String?, source: String?, referCode: String?, level: String?, token: String?) {
        val values = listOf(userId, name, email, phone, username, source, referCode, level, token)
        "userId name email phone username source referCode level token".split(" ").zip(values).forEach { put(it.first, it.second) }
    }
}
