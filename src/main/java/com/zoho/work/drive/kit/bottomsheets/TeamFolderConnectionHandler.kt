/*
 * Handles the result of an OAuth token request for one team's folders. With a token and a
 * connector, it runs TeamFolderFetcher on the IO scheduler and delivers the list to
 * TeamFolderObserver on the main thread. Otherwise, if an error message came back and the sheet is
 * attached, it shows a retry-or-cancel dialog. The fetcher, the observer and the dialog listeners
 * all read the sheet, the team and the isExists flag through this handler.
 */
package com.zoho.work.drive.kit.bottomsheets

import com.zoho.teamdrive.sdk.model.Team
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.testlibrary.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap


class TeamFolderConnectionHandler(val sheet: WorkDriveBottomSheet<*>, val teamObj: Team, val isExists: Boolean?) : Function3<String?, String?, HashMap<String, String>?, Unit> {

    override fun invoke(oAuthToken: String?, errorMessage: String?, iamHashMap: HashMap<String, String>?) {
        if (oAuthToken != null) {
            val workDriveConnector = GetSDKConnector().getWorkDriveConnector(oAuthToken, iamHashMap)
            if (workDriveConnector != null) {
                Single.just(teamObj).flatMap(TeamFolderFetcher(workDriveConnector, this, oAuthToken, iamHashMap))
                    .subscribeOn(
                        Schedulers.io()
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TeamFolderObserver(this, oAuthToken, iamHashMap))
                // Returning here keeps the error dialog from showing once the load has started.
                return
            }
        }
        if (errorMessage != null) {
            // A detached sheet shows no dialog, so the error is dropped.
            if (sheet.activity != null && sheet.context != null) {
                val alertDialog = AppSnippet.showAlertDialog(
                    sheet.requireContext(),
                    TeamFolderRetryListener(this, errorMessage),
                    TeamFolderFinishListener(this, errorMessage),
                    R.string.wd_error_title,
                    AppSnippet.getIAMErrorMessage(errorMessage),
                    R.string.wd_retry,
                    R.string.wd_cancel,
                    false
                )
                alertDialog?.show()
            }
        }
    }
}
