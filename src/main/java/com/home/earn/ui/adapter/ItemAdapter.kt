/*
 * An adapter with one view type that shows each item as a bare TextView, whose text comes from the
 * label function. It holds the caller's list itself, so its size and rows follow that list once
 * the RecyclerView is notified. into gives the list a vertical LinearLayoutManager and attaches
 * the adapter.
 */
package com.home.earn.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter<T>(private val items: List<T>, private val label: (T) -> String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun into(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = this
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = label(items[position])
    }
}
