// Stand-in for Apptics (com.zoho.apptics.common, not served): analytics, crash, feedback, in-app
// update and remote config. A plain stand-in that records what the app hands it in memory on this
// machine, sends nothing and reports no update.
package com.zoho.apptics.common

import android.app.Application

object Apptics {
    var application: Application? = null
        private set

    /** Everything the app recorded through the stand-in, oldest first ("kind: detail"). */
    val records: MutableList<String> = mutableListOf()

    fun init(application: Application) {
        this.application = application
    }

    fun record(kind: String, detail: String) {
        synchronized(records) { records.add("$kind: $detail") }
    }
}

object AppticsSettings {
    var statusBarAppearance: Boolean = true
    var themeRes: Int = 0
    var popupThemeRes: Int = 0
}

object AppticsUser {
    var currentUser: String? = null
        private set

    fun setUser(user: String) {
        currentUser = user
    }

    fun removeCurrentUser() {
        currentUser = null
    }
}
