/*
 * A generic list screen. Each subclass supplies a kind number for ResponseHandler, a function that
 * builds the request and a function that turns an item into its row text. items is the very list
 * the adapter reads, so the rows show whatever is added to it once the adapter redraws.
 */
package com.home.earn.ui.activity

import android.app.Activity
import android.os.Bundle
import app.handler.ResponseHandler
import com.home.earn.callback.AboutItem
import com.home.earn.callback.LanguageItem
import com.home.earn.databinding.ListBinding
import com.home.earn.ui.adapter.ItemAdapter
import network.ApiConfig
import retrofit2.Call

/**
 * The request is a lambda, so the Call is built in onCreate from ApiConfig.api as it stands then.
 * ListActivity takes arguments, so it cannot be launched itself; the subclasses supply the
 * no-argument constructor Android needs.
 */
open class ListActivity<T>(private val kind: Int, private val request: () -> Call<List<T>>, label: (T) -> String?) : Activity() {
    lateinit var binding: ListBinding
    val items = ArrayList<T>()
    val adapter = ItemAdapter(items, label)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter.into(binding.list)
        ApiConfig.send(request(), ResponseHandler(this, kind))
    }
}

/**
 * A null title or text shows as the word null in the row, because Kotlin's String? plus turns null
 * into that text.
 */
class AboutusActivity : ListActivity<AboutItem>(0, { ApiConfig.api.about() }, { it.getTitle() + ": " + it.getText() })

class LanguageActivity : ListActivity<LanguageItem>(1, { ApiConfig.api.languages() }, { it.getName() })
