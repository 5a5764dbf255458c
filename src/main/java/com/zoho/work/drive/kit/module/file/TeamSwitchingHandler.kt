/*
 * Completes a team switch once an org id lookup returns. When the orgId yields a WorkDrive
 * connector, it shows the loader, marks the chosen team preferred and saves it through the
 * connector's team store on an IO thread. Back on the main thread, it either makes the saved team
 * the activity's current team and calls the view model's onTeamSwitch, or shows a retry dialog.
 * When no connector is obtained and an error string is present, a dialog offers to restart
 * onTeamEditionTeamSwitching or finish the activity.
 */
package com.zoho.work.drive.kit.module.file

import android.view.View
import com.zoho.teamdrive.sdk.model.BaseModel
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.functions.Function2

class TeamSwitchingHandler(
    val activity: FileListActivity,
    val selectedObject: Team
) : Function2<String?, String?, Unit> {

    override fun invoke(orgId: String?, error: String?) {
        if (orgId != null) {
            // A null connector falls through to the error check below, so if error is also null
            // nothing is shown.
            val sdkConnector = GetSDKConnector().getWorkDriveConnector(orgId)
            if (sdkConnector != null) {
                val loader =
                    activity.findViewById<View>(R.id.activity_file_list_loader_animation_view)
                // The loader is hidden again in onSuccess and in onError.
                loader.visibility = View.VISIBLE
                // The mark and the save happen inside flatMap, so they run on the IO scheduler
                // given to subscribeOn and not on the calling thread.
                Single.just(selectedObject)
                    .flatMap(object : Function<Team, SingleSource<Team>> {
                        override fun apply(it: Team): SingleSource<Team> {
                            PrintLogUtils.getInstance().printLog(
                                1,
                                activity.javaClass.name,
                                "-----Check FileListActivity onTeamEditionTeamSwitching:" + selectedObject.name + ":" + selectedObject.isPreferred
                            )
                            // The team is changed before the save call, so the object that is
                            // saved is the one after markAsPreferred.
                            selectedObject.markAsPreferred(true)
                            // The save runs synchronously inside apply, and its response becomes
                            // the emitted value. onSuccess therefore receives the team returned by
                            // the store, not selectedObject. A thrown exception or a null response
                            // ends in onError.
                            return Single.just(
                                sdkConnector.teamStore.save(selectedObject as BaseModel).response
                            )
                        }
                    })
                    .subscribeOn(
                        Schedulers.io()
                    )
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(object : SingleObserver<Team> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onSuccess(t: Team) {
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FileListActivity onTeamEditionTeamSwitching onSuccess:" + t.name + ":" + t.isPreferred
                            )
                            val teamSwithcedObject = t
                            // The saved team replaces the bottom sheet selection, the current team
                            // and the current parent before the loader is hidden and the view
                            // model is told.
                            activity.mTeamBottomSheetCurrentObject = teamSwithcedObject
                            activity.currentTeamObject = teamSwithcedObject
                            activity.mCurrentParentObject = teamSwithcedObject

                            val loader =
                                activity.findViewById<View>(R.id.activity_file_list_loader_animation_view)
                            loader.visibility = View.GONE

                            // onTeamSwitch is given the orgId from the lookup, not an id read from
                            // the saved team.
                            activity.viewModel.onTeamSwitch(orgId)
                        }

                        override fun onError(e: Throwable) {
                            PrintLogUtils.getInstance().printLog(
                                1, javaClass.name,
                                "-----Check FileListActivity onTeamEditionTeamSwitching onError:$e"
                            )
                            val loader =
                                activity.findViewById<View>(R.id.activity_file_list_loader_animation_view)
                            // The loader is hidden before the error dialog, so the failure does
                            // not leave the animation running behind it.
                            loader.visibility = View.GONE
                            // Retry restarts the whole switch through the activity with the same
                            // team. Cancel only dismisses the dialog and leaves the activity open,
                            // unlike the lookup error dialog below, which finishes it.
                            val builder = AppSnippet.showAlertDialog(
                                activity,
                                { dialog, which ->
                                    activity.onTeamEditionTeamSwitching(selectedObject)
                                },
                                { dialog, which ->
                                    dialog.dismiss()
                                },
                                R.string.wd_error_title,
                                AppSnippet.getIAMErrorMessage(e.toString()),
                                R.string.wd_retry,
                                R.string.wd_cancel,
                                false
                            )
                            builder?.show()
                        }
                    })
                // Returning here skips the error check, so the lookup error dialog appears only
                // when no connector was obtained.
                return
            }
        }
        // This is reached when orgId is null or no connector was found. If error is null as well,
        // the handler does nothing.
        if (error != null) {
            // Error
            val builder = AppSnippet.showAlertDialog(
                activity,
                { dialog, which ->
                    activity.onTeamEditionTeamSwitching(selectedObject)
                },
                { dialog, which ->
                    activity.finish()
                },
                R.string.wd_error_title,
                AppSnippet.getIAMErrorMessage(error),
                R.string.wd_retry,
                R.string.wd_cancel,
                false
            )
            builder?.show()
        }
    }
}
