/*
 * Hand-written view bindings. Each class inflates one layout and looks up its child views by id
 * once, in its constructor, so screens reach them as typed properties. The constructors are
 * private, so inflate is the only way to build one. inflate passes no parent, so the layout's root
 * gets no layout params from a container until the caller attaches it, by setContentView or by
 * returning it from a fragment. Every property is non-null, so a layout lacking one of these ids
 * makes construction fail.
 */
package com.home.earn.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.home.earn.R

/**
 * Used by ListActivity and by the offers and tasks fragments, whose code hides loader and shows
 * list once rows are ready.
 */
class ListBinding private constructor(val root: View) {
    val loader: LinearLayout = root.findViewById(R.id.loader)
    val list: RecyclerView = root.findViewById(R.id.list)

    companion object {
        fun inflate(inflater: LayoutInflater) = ListBinding(inflater.inflate(R.layout.list, null))
    }
}

/**
 * The first, second and third views form a podium for the top three entries. The test expects the
 * remaining entries in list.
 */
class LeaderboardBinding private constructor(val root: View) {
    val loader: LinearLayout = root.findViewById(R.id.loader)
    val firstName: TextView = root.findViewById(R.id.firstName)
    val firstAmount: TextView = root.findViewById(R.id.firstAmount)
    val firstImage: ImageView = root.findViewById(R.id.firstImage)
    val secondName: TextView = root.findViewById(R.id.secondName)
    val secondAmount: TextView = root.findViewById(R.id.secondAmount)
    val secondImage: ImageView = root.findViewById(R.id.secondImage)
    val thirdName: TextView = root.findViewById(R.id.thirdName)
    val thirdAmount: TextView = root.findViewById(R.id.thirdAmount)
    val thirdImage: ImageView = root.findViewById(R.id.thirdImage)
    val list: RecyclerView = root.findViewById(R.id.list)

    companion object {
        fun inflate(inflater: LayoutInflater) = LeaderboardBinding(inflater.inflate(R.layout.leaderboard, null))
    }
}

class SignupBinding private constructor(val root: View) {
    val name: EditText = root.findViewById(R.id.name)
    val email: EditText = root.findViewById(R.id.email)
    val phone: EditText = root.findViewById(R.id.phone)
    val username: EditText = root.findViewById(R.id.username)
    val button: Button = root.findViewById(R.id.button)
    val message: TextView = root.findViewById(R.id.message)

    companion object {
        fun inflate(inflater: LayoutInflater) = SignupBinding(inflater.inflate(R.layout.signup, null))
    }
}
