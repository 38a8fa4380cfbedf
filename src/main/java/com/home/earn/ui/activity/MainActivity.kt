/*
 * Home screen. It first fetches the server's config map, stores each entry as an int preference
 * and only then shows the offers fragment, so those values are saved before offers are requested.
 * Four buttons swap a new fragment into the container, and four others start activities.
 */
package com.home.earn.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.home.earn.App
import com.home.earn.R
import fragment.ItemsFragment
import fragment.LeaderboardFragment
import fragment.TasksFragment
import fragment.WalletFragment
import network.ApiConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        ApiConfig.api.config().enqueue(object : Callback<Map<String, Int>> {
            override fun onResponse(call: Call<Map<String, Int>>, response: Response<Map<String, Int>>) {
                // onResponse also runs for HTTP error replies, whose body is null; in that case
                // nothing is stored, but offers are still shown.
                response.body()?.forEach { App.prefs.put(it.key, it.value) }
                show(ItemsFragment())
            }

            override fun onFailure(call: Call<Map<String, Int>>, exception: Throwable) {}
        })
        // These are constructor references, so each click builds a fresh fragment and keeps no
        // earlier state.
        mapOf(R.id.offers to ::ItemsFragment, R.id.tasks to ::TasksFragment, R.id.wallet to ::WalletFragment, R.id.leaderboard to ::LeaderboardFragment).forEach { (id, fragment) -> findViewById<View>(id).setOnClickListener { show(fragment()) } }
        mapOf(R.id.profile to ProfileActivity::class.java, R.id.withdraw to WithdrawActivity::class.java, R.id.language to LanguageActivity::class.java, R.id.about to AboutusActivity::class.java).forEach { (id, screen) -> findViewById<View>(id).setOnClickListener { startActivity(Intent(this, screen)) } }
    }

    /**
     * commit is asynchronous: the swap happens on a later pass of the main looper, which the tests
     * idle.
     */
    private fun show(fragment: Fragment) = fragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
}
