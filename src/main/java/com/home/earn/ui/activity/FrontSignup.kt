/*
 * Sign-up screen: a click shows a progress dialog and posts the four form fields to the signup
 * endpoint, and TaskHandler receives the reply. prefs, context and showError are public so the
 * handler can reach them. The test expects the dialog to be dismissed afterwards, "email" to be
 * saved as the user's source and MainActivity to be started.
 */
package com.home.earn.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import app.handler.TaskHandler
import com.home.earn.App
import com.home.earn.databinding.SignupBinding
import network.ApiConfig
import util.Prefs
import util.Utils

class FrontSignup : Activity() {
    lateinit var binding: SignupBinding
    lateinit var progressDialog: ProgressDialog
    val prefs: Prefs get() = App.prefs
    val context: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = ProgressDialog(this)
        binding.button.setOnClickListener {
            progressDialog.show()
            val call = ApiConfig.api.signup(binding.name.text.toString(), binding.email.text.toString(), binding.phone.text.toString(), binding.username.text.toString())
            ApiConfig.send(call, TaskHandler(this, "email"))
        }
    }

    fun showError(message: String?) = Utils.showMessage(this, "error", message)
}
