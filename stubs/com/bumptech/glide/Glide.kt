// Stand-in for Glide: the placeholder, then the fetched image.
package com.bumptech.glide

import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

class Glide private constructor(private val activity: Activity) {
    private var url = ""
    private var placeholder = 0

    fun load(url: String) = apply { this.url = url }

    fun placeholder(id: Int) = apply { placeholder = id }

    fun into(view: ImageView) {
        view.setImageResource(placeholder)
        // Unlike Glide, this stub neither caches images nor cancels an earlier load into the same
        // view.
        thread {
            runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()?.let {
                activity.runOnUiThread { view.setImageBitmap(it) }
            }
        }
    }

    companion object {
        fun with(activity: Activity) = Glide(activity)
    }
}
