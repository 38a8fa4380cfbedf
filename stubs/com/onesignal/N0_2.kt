// Stand-in for OneSignal's user tags.
package com.onesignal

import org.json.JSONObject

class N0_2(private val tags: String) {
    fun b() = JSONObject(tags)
}
