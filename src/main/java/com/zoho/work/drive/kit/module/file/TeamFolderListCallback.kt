/*
 * Handles the result of a token request before fetching the team folder list for selectedID. With
 * a token and a connector, the fetch runs on the io scheduler through TeamFolderListFetcher and is
 * observed on the main thread by TeamFolderListObserver. Both of these receive this object, along
 * with the token and domain URLs. When the token is missing, or no connector can be built, a
 * non-cancelable error dialog offers retry or finish, provided a message is present.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.testlibrary.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class TeamFolderListCallback(
    val activity: FilesActivity,
    val selectedID: String,
    val isExists: Boolean,
    val isTeamID: Boolean,
    val isInitialLoading: Boolean,
    val delayTime: Long,
) : Function3<String?, String?, HashMap<String, String>?, Unit> {
    @Suppress("LocalVariableName")
    override fun invoke(
        OAuthToken: String?,
        msg: String?,
        domainUrls: HashMap<String, String>?,
    ) {
        OAuthToken?.let {
            // The connector is built from both the token and the domain URLs, and it can come back
            // null.
            val smConnector = GetSDKConnector().getWorkDriveConnector(it, domainUrls)
            // The value of this if becomes the let's result. A subscription ends the let with a
            // non-null value, so the error branch is skipped, while the null from the else branch
            // sends control into run.
            if (smConnector != null) {
                // Single.just delivers selectedID once. subscribeOn applies to the whole chain, so
                // the fetcher's work also runs on the io scheduler.
                Single.just(selectedID)
                    .flatMap(
                        TeamFolderListFetcher(
                            smConnector,
                            this,
                            OAuthToken,
                            domainUrls,
                        ),
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        TeamFolderListObserver(
                            this,
                            OAuthToken,
                            domainUrls,
                        ),
                    )
            } else {
                // Without a connector, fall through to the error dialog
                null
            }
        } ?: run {
            // If the message is null, whether because the token was missing or the connector was
            // null, the loader is not hidden and no dialog appears.
            msg?.let {
                // The loader is hidden first so it does not stay on screen behind the error
                // dialog.
                activity.hideSimpleLoader()
                val alertDialog = AppSnippet.showAlertDialog(
                    activity,
                    TeamFolderRetryListener(
                        this,
                        it,
                    ),
                    TeamFolderFinishListener(
                        this, it,
                    ),
                    R.string.wd_error_title,
                    AppSnippet.getIAMErrorMessage(it),
                    R.string.wd_retry,
                    R.string.wd_cancel,
                    false,
                )
                // showAlertDialog may return null, in which case nothing is shown.
                alertDialog?.show()
            }
        }
    }
}
