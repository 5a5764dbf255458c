/*
 * Stores the fetched organization list and, when the activity asks for switched-organization
 * prompts, offers to switch to the organization marked as last viewed. The callback supplies the
 * activity and the currently loaded organization ID, which each entry is compared against.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

internal class OrganizationListObserver(private val callback: OrganizationListCallback):SingleObserver<List<Organization>>{

    override fun onSuccess(organizationList: List<Organization>) {
        PrintLogUtils.getInstance() .printLog(3, this::class.java.name,"-----Check FilesActivity onSuccess getOrganizationList:"+organizationList.size)
        DbHandler.INSTANCE.insertOrganizationList(callback.activity, organizationList)
        // The loop stops at the first last-viewed organization whose ID differs from the current
        // one; a last-viewed entry matching the current ID does not break, so scanning goes on.
        // Example: list [A current and last viewed, B] shows no dialog.
        if (callback.activity.mIsToShowSwitchedOrg) {
            for (orgObject in organizationList) {
                if (orgObject.isLastViewed) {
                    if (orgObject.id != callback.organizationID) {
                        val dialog = AppSnippet.showAlertDialog(
                                callback.activity,
                                DialogInterface.OnClickListener { dialog, which ->
                                    PrintLogUtils.getInstance() .printLog(3, this::class.java.name,"-----Check FilesActivity onSuccess getOrganizationList Dialog Click:"+orgObject.name+":"+orgObject.isLastViewed)
                                    // Confirming switches the activity to the last-viewed
                                    // organization; cancelling only logs, leaving the current one
                                    // loaded.
                                    callback.activity.onTeamEditionOrganizationSwitching(orgObject.id)
                                },
                            DialogInterface.OnClickListener { dialog, which ->
                                PrintLogUtils.getInstance() .printLog(3, this::class.java.name,"-----Check FilesActivity onSuccess getOrganizationList Dialog Click: Load current team")
                            }, R.string.wd_team_switched, R.string.wd_team_changed, R.string.wd_ok, R.string.wd_cancel, false
                        )
                        // The dialog is skipped when the activity is finishing or none was built.
                        if (!callback.activity.isFinishing && dialog != null) {
                            dialog.show()
                        }
                        break
                    }
                } else {
                    PrintLogUtils.getInstance() .printLog(3, this::class.java.name,"-----Check FilesActivity onSuccess getOrganizationList else----")
                }
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Errors are only logged; nothing is stored and no dialog appears.
     */
    override fun onError(e: Throwable) {
        PrintLogUtils.getInstance() .printLog(3, this::class.java.name,"-----Check FilesActivity onError getOrganizationList:"+e)
    }
}
