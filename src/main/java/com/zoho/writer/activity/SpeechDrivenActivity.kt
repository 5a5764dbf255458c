/*
 * Forwards a Google search voice action to the dashboard: for that action, it starts
 * DashboardActivity with the query as search_key, post_operations 4 and showSplash true.
 */
package com.zoho.writer.activity

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle

import com.zoho.writer.zeditor.WriterBaseActivity

class SpeechDrivenActivity : WriterBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent.action != null && intent.action == "com.google.android.gms.actions.SEARCH_ACTION") {
            // Null when the intent carries no query extra.
            val searchKey = intent.getStringExtra(SearchManager.QUERY)
            val dashboardIntent = Intent(this, DashboardActivity::class.java)
            dashboardIntent.putExtra("post_operations", 4)
            dashboardIntent.putExtra("search_key", searchKey)
            dashboardIntent.putExtra("showSplash", true)
            startActivity(dashboardIntent)
        }
    }
}
