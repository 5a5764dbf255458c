package com.zoho.writer.activity

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.writer.activity.callbacks.DrawerCallback

/**
 * Hears one close of the dashboard's drawer: tells drawerCallback, if any, and stops listening.
 */
class CloseDrawerListener(private val drawerCallback: DrawerCallback?, private val drawerLayout: DrawerLayout) :
    DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerClosed(drawerView: View) {
        drawerLayout.removeDrawerListener(this)
        drawerCallback?.onDrawerClosed(drawerView)
    }
}
