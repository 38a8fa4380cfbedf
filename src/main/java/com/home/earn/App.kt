/*
 * Creates the shared Prefs once at startup and exposes it through the companion to the rest of the
 * app.
 */
package com.home.earn

import android.app.Application
import util.Prefs

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        prefs = Prefs(this)
    }

    companion object {
        lateinit var prefs: Prefs
    }
}
