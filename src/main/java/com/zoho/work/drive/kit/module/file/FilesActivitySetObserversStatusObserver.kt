/*
 * Drives the FilesActivity UI from each API status of the initial load. RUNNING shows the load
 * animation, and SUCCESS hides it, records the success in shared preferences and hands control to
 * the activity. FAILED and TEAM_NOT_FOUND hide the toolbar's team-folder layout and the animation,
 * then show a dialog whose listener decides what happens next, plus a short "Failed" message.
 */
package com.zoho.work.drive.kit.module.file

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

class FilesActivitySetObserversStatusObserver(private val observer: FilesActivitySetObserversCallBackObserver) : Observer<Status?> {

    override fun onChanged(t: Status?) {
        val activity = observer.activity
        // A null status, or any status not listed, falls into the empty branch and changes
        // nothing.
        when (t) {
            Status.RUNNING -> {
                PrintLogUtils.getInstance().printLog(1, activity::class.java.name, "-----Check FilesActivity setObservers RUNNING----")
                activity.showInitialLoadAnimation()
            }

            Status.SUCCESS -> {
                PrintLogUtils.getInstance().printLog(1, activity::class.java.name, "-----Check FilesActivity setObservers SUCCESS-----")

                activity.dismissInitialLoadAnimation()
                // The flag is stored before onInitialLoadSuccess runs, so it is already set when
                // that call starts; if SharedPref returns no instance, the flag is not stored.
                SharedPref.getInstance()?.setInitialLoadSuccess(true)
                activity.onInitialLoadSuccess()
            }

            Status.FAILED -> {
                (activity.findViewById<View>(R.id.activity_file_list_toolbar_layout)!!.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout)!!).visibility = View.GONE
                PrintLogUtils.getInstance().printLog(1, activity::class.java.name, "-----Check FilesActivity setObservers FAILED----")

                activity.dismissInitialLoadAnimation()
                val alertDialog = AppSnippet.showAlertDialog(activity, LoadFailedFinishListener(activity), R.string.wd_error_title, R.string.wd_unfortunate_exception, R.string.wd_ok, false)
                // The dialog is shown only while the activity is not finishing; the message below
                // is shown either way.
                if (!activity.isFinishing) {
                    alertDialog?.show()
                }
                activity.showMessage("Failed")
            }

            Status.TEAM_NOT_FOUND -> {
                (activity.findViewById<View>(R.id.activity_file_list_toolbar_layout)!!.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout)!!).visibility = View.GONE
                PrintLogUtils.getInstance().printLog(1, activity::class.java.name, "-----Check FilesActivity setObservers TEAM_NOT_FOUND----")
                activity.dismissInitialLoadAnimation()
                val alertDialog = AppSnippet.showAlertDialog(activity, TeamNotFoundFinishListener(activity), R.string.wd_team_not_available, R.string.wd_ok, false)
                if (!activity.isFinishing) {
                    alertDialog?.show()
                }
                activity.showMessage("Failed")
            }

            else -> {}
        }
    }
}
