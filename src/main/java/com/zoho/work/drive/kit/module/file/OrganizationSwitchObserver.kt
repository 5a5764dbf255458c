/*
 * Receives the result of the organization switch Single on the main thread. On success it stores
 * the returned Organization as both the team bottom sheet's current object and the current parent
 * object. It then hides the loader and passes the same OAuth token to the view model's team switch
 * handler.
 */
package com.zoho.work.drive.kit.module.file

import android.widget.Toast
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.HashMap

class OrganizationSwitchObserver(
    private val callback: OnTeamEditionOrganizationSwitchingCallback,
    private val oAuthToken: String,
    private val iamHashMap: HashMap<String, String>?
) : SingleObserver<Organization> {

    override fun onSuccess(teamSwitchedObject: Organization) {
        PrintLogUtils.getInstance()
            .printLog(1,javaClass.name,"-----Check FilesActivity onTeamEditionOrganizationSwitching onSuccess:" + teamSwitchedObject.name + ":" + teamSwitchedObject.isPreferred )
        // Both activity fields are set to the same Organization instance.
        callback.activity.mTeamBottomSheetCurrentObject = teamSwitchedObject
        callback.activity.mCurrentParentObject = teamSwitchedObject
        callback.activity.hideSimpleLoader()
        callback.activity.viewModel.onTeamSwitch(oAuthToken)
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the save.
     */
    override fun onSubscribe(disposable: Disposable) {}

    /**
     * Errors are logged, the loader shown for the switch is hidden, and a toast reports the failure.
     */
    override fun onError(e: Throwable) {
        PrintLogUtils.getInstance()
            .printLog(1,javaClass.name,"-----Check FilesActivity onTeamEditionOrganizationSwitching onError:$e")
        callback.activity.hideSimpleLoader()
        Toast.makeText(callback.activity, R.string.wd_iam_went_wrong, Toast.LENGTH_LONG).show()
    }

}
