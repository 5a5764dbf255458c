/*
 * Acts on a choice made in a file's options sheet. Position 2 starts a download through the
 * activity, but only once write-storage permission is granted. Any other position builds an
 * argument bundle and pushes a MoveCopyFragment onto the file container. The activity is reached
 * through the MoreButtonClickCallback that created this listener. Two tokens are kept: token goes
 * to the download call and oAuthToken goes into the fragment bundle.
 */
package com.zoho.work.drive.kit.module.file

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.fragments.MoveCopyFragment
import com.zoho.work.drive.kit.interfaces.IFileOptionsListener
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

class FileOptionsItemListener internal constructor(
    private val token: String,
    private val outer: MoreButtonClickCallback,
    private val oAuthToken: String
) : IFileOptionsListener {
    override fun onFileOptionsItemClicked(
        position: Int,
        selectedObject: Parcelable,
        fileObject: Files,
    ) {
        try {
            // Position 2 is the only index that downloads; every other index, whatever the sheet
            // holds, falls to the move/copy branch.
            if (position == 2) {
                // Without the permission the download is not started. The user is asked instead,
                // and nothing here retries the download after the answer.
                if (outer.listener.activity.isPermissionGrantedOrNot(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    outer.listener.activity.callDownloadService(
                        outer.listener.activity,
                        fileObject.resourceId,
                        fileObject.name,
                        fileObject.extn,
                        fileObject,
                        true,
                        503,
                        false,
                        null,
                        token,
                    )
                } else {
                    outer.listener.activity.askPermissionFromUser(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        1400,
                    )
                }
            } else {
                // The bundle carries the token, the action type, the file id and, when known, the
                // parent id for the fragment to read.
                val mFrag: MoveCopyFragment<Any>
                val bundle = Bundle()
                bundle.putString("OAuth_Token", oAuthToken)
                // A header item supplies its own headerPosition as the action type, while any
                // other selected object gets the fixed value 1221.
                if (selectedObject is HeaderItemModel<*>) {
                    bundle.putInt(
                        "wd_file_action_type",
                        selectedObject.headerPosition,
                    )
                } else {
                    bundle.putInt(
                        "wd_file_action_type",
                        1221,
                    )
                }
                bundle.putString(
                    "docs_file_id",
                    fileObject.resourceId,
                )
                // The parent id key is written only when parentId is non-null, so the fragment
                // must cope with it being absent.
                fileObject.parentId?.let {
                    bundle.putString(
                        "docs_parent_id",
                        it,
                    )
                }
                PrintLogUtils.getInstance()
                    .printLog(3, javaClass.name, "-----Check PropertiesOptionsActivity MoveCopyFragment------")
                mFrag = MoveCopyFragment.newInstance(bundle)
                mFrag.arguments = bundle
                // The fragment is added on top of the container rather than replacing it, and it
                // goes on the back stack so Back removes it. commitAllowingStateLoss lets this run
                // after state is saved, but the transaction can then be lost on restore.
                outer.listener.activity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.activity_open_file_container,
                        mFrag,
                    )
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the user sees no feedback when the download call or
            // the fragment transaction throws.
            PrintLogUtils.getInstance()
                .printLog(3, javaClass.name, "-----Check PropertiesOptionsActivity MoveCopyFragment Exception:$e")
        }
    }
}
