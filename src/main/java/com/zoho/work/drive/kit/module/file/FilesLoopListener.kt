/*
 * Reacts to the end of the initial-load animation in FilesActivity by checking the view model's
 * load status. On success it hides the animation layout. On failure it shows a non-cancelable
 * error dialog whose button closes the activity. For any other status the layout stays visible.
 * The enterprise icon is set in every case.
 */
package com.zoho.work.drive.kit.module.file

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

class FilesLoopListener(val activity: FilesActivity) : AnimatorListenerAdapter() {
    /**
     * Left empty, so a repeating animation does nothing between cycles; only the end of the
     * animation is acted on.
     */
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        PrintLogUtils.getInstance()
            .printLog(1, javaClass.name, "-----Check FilesActivity AnimatorListenerAdapter onAnimationEnd------")
        // The !! throws if initialLoadResult holds no value yet, so this relies on the load result
        // being posted before the animation ends.
        if (activity.viewModel.initialLoadResult.value!!.apiStatus.value == Status.SUCCESS) {
            val constraintLayout =
                activity.findViewById<ConstraintLayout>(R.id.activity_files_initial_load_animation_layout)!!
            constraintLayout.visibility = View.GONE
        } else if (activity.viewModel.initialLoadResult.value!!.apiStatus.value == Status.FAILED) {
            // The dialog's only button goes to LoopAlertDialogClickListener, which finishes the
            // activity through this listener's activity field.
            val alertDialog = AppSnippet.showAlertDialog(
                activity,
                LoopAlertDialogClickListener(this@FilesLoopListener),
                R.string.wd_error_title,
                R.string.wd_unfortunate_exception,
                R.string.wd_ok,
                false,
            )
            alertDialog?.show()
        }
        // This runs after either branch, and also when the status is neither SUCCESS nor FAILED.
        activity.setEnterpriseIcon()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }
}
