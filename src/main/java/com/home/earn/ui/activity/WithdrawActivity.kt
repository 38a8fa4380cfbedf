/*
 * Withdraw form: a click shows progressDialog and posts amount and account, and ResponseHandler
 * handles the reply. The tests wait for that dialog to close. With a wallet of 100, the test
 * expects a withdrawal of 40 to leave "60" in the wallet preference, and one of 1000 to be
 * refused, leaving "100".
 */
package com.home.earn.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.handler.ResponseHandler
import com.home.earn.R
import network.ApiConfig
import util.Utils

class WithdrawActivity : Activity() {
    lateinit var progressDialog: ProgressDialog
    lateinit var loadingDialog: ProgressDialog
    val context: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.withdraw)
        progressDialog = ProgressDialog(this)
        loadingDialog = ProgressDialog(this)
        findViewById<View>(R.id.button).setOnClickListener {
            progressDialog.show()
            val call = ApiConfig.api.withdraw(findViewById<EditText>(R.id.amount).text.toString(), findViewById<EditText>(R.id.account).text.toString())
            ApiConfig.send(call, ResponseHandler(this, 3))
        }
    }

    /**
     * An empty type becomes the title "success", while a type such as "error" is kept as given.
     */
    fun showResult(message: String?, type: String) = Utils.showMessage(this, type.ifEmpty { "success" }, message)
}
