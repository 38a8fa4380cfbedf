/*
 * Profile form: a click makes the loading view visible and posts name and phone, and
 * ResponseHandler gets the reply. showResult titles the dialog "success" or "warning", and the
 * static hideLoading hides the loading view again. The tests wait for that view to disappear
 * before reading the dialog.
 */
package com.home.earn.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.handler.ResponseHandler
import com.home.earn.R
import network.ApiConfig
import util.Utils

class ProfileActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile)
        findViewById<View>(R.id.button).setOnClickListener {
            findViewById<View>(R.id.loading).visibility = View.VISIBLE
            val call = ApiConfig.api.profile(findViewById<EditText>(R.id.name).text.toString(), findViewById<EditText>(R.id.phone).text.toString())
            ApiConfig.send(call, ResponseHandler(this, 2))
        }
    }

    fun showResult(message: String?, success: Boolean) = Utils.showMessage(this, if (success) "success" else "warning", message)

    companion object {
        fun hideLoading(activity: ProfileActivity) {
            activity.findViewById<View>(R.id.loading).visibility = View.GONE
        }
    }
}
