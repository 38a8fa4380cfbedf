/*
 * Shows a simple dialog whose title is the given type and whose OK button just closes it.
 */
package util

import android.app.Activity
import android.app.AlertDialog
import android.util.Base64

object Utils {
    fun showMessage(activity: Activity, type: String, message: String?) {
        AlertDialog.Builder(activity).setTitle(type).setMessage(message).setPositiveButton("OK", null).show()
    }

    fun decode(value: String?) = String(Base64.decode(value, Base64.DEFAULT))
}
