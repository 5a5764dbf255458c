package com.zoho.writer.zeditor.fragment

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.GridView
import android.widget.ProgressBar
import com.zoho.writer.zeditor.adapter.ChooserSendAdapter
import com.zoho.writer.zeditor.model.SendComponent
import java.util.Collections

/**
 * Lists the apps that accept an ACTION_SEND of any application type and shows them in the export
 * grid.
 */
internal suspend fun ShareBottomSheet.invalidateViewContent(progressBar: ProgressBar, exportGrid: GridView?) {
    val pm = activity!!.packageManager
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/*"
    }
    val apps = pm.queryIntentActivities(intent, 0)

    // Sorts by each app's user-visible label, so the grid is alphabetical.
    Collections.sort(apps, ResolveInfo.DisplayNameComparator(pm))

    val appsList = arrayListOf<SendComponent>()
    apps.mapTo(appsList) { app -> SendComponent(app) }

    if (activity != null) {
        // View changes must happen on the main thread, and this suspend function may run
        // elsewhere.
        activity!!.runOnUiThread {
            progressBar.visibility = View.GONE
            exportGrid?.apply {
                adapter = ChooserSendAdapter(activity!!, pm, appsList)
            }
        }
    }
}
