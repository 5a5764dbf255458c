package com.zoho.writer.activity

import com.zoho.writer.app.AppController

/** The app's strings where no context is at hand (LauncherActivity's dialogs). */
object AppZohoResource {
    fun getString(resId: Int): String = AppController.getInstance().getString(resId)
}
