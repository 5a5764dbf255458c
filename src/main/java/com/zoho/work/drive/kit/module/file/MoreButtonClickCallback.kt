/*
 * Runs when a token request for a file's more-button finishes. With a token it opens a
 * FileOptionsBottomSheet. Non-folders get the bottom_sheet_move_copy_download list and a
 * FileOptionsItemListener, and folders get the bottom_sheet_move_copy list and an inline listener.
 * Without a token but with a message, it shows an error dialog whose retry re-enters the
 * listener's more-button handling and whose cancel finishes the activity. With neither a token nor
 * a message, nothing happens.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.bottomsheets.FileOptionsBottomSheet
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.fragments.MoveCopyFragment
import com.zoho.work.drive.kit.interfaces.IFileOptionsListener
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

/**
 * listener is public because FileOptionsItemListener reaches the activity through it. file is used
 * only to retry after an error.
 */
internal class MoreButtonClickCallback(
    val listener: FileListAdapterListener,
    private val fileObject: Files,
    private val file: FileDto
) : Function3<String?, String?, HashMap<String, String>?, Unit> {
    @Suppress("LocalVariableName")
    override fun invoke(
        OAuthToken: String?,
        mgs: String?,
        domainUrls: HashMap<String, String>?,
    ) {
        // The token is the only thing that decides between the sheet and the error dialog. The
        // message is read only when the token is null.
        OAuthToken?.let {
            if (!fileObject.isFolder) {
                // For non-folders, FileOptionsItemListener decides per position whether to
                // download or open move/copy.
                val sheetList = listener.activity.resources.getStringArray(R.array.bottom_sheet_move_copy_download)
                val fileOptionsBottomSheet = FileOptionsBottomSheet<Any>(it, fileObject, sheetList)
                // The same token is passed as both the download token and the OAuth token.
                fileOptionsBottomSheet.setISortByClickListener(
                    FileOptionsItemListener(
                        it,
                        this@MoreButtonClickCallback, it,
                    ),
                )
                fileOptionsBottomSheet.show(
                    listener.activity.supportFragmentManager, listener.activity.resources
                        .getString(R.string.wd_app_name),
                )
            } else {
                // For folders, no download option or permission check applies.
                val sheetList = listener.activity.resources.getStringArray(R.array.bottom_sheet_move_copy)
                val fileOptionsBottomSheet = FileOptionsBottomSheet<Any>(it, fileObject, sheetList)
                // Unlike FileOptionsItemListener, this listener ignores position, so every entry
                // of the folder sheet opens MoveCopyFragment.
                fileOptionsBottomSheet.setISortByClickListener(
                    object : IFileOptionsListener {
                        override fun onFileOptionsItemClicked(
                            position: Int,
                            selectedObject: Parcelable,
                            fileObject: Files,
                        ) {
                            try {
                                val mFrag: MoveCopyFragment<Any>
                                val bundle = Bundle()
                                bundle.putString("OAuth_Token", it)
                                // A header item supplies its own headerPosition as the action
                                // type, while any other object gets 1221, matching
                                // FileOptionsItemListener.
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
                                // Inside this let, it is the parent id, not the token. The key is
                                // written only when parentId is non-null.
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
                                // The fragment is added over the container and put on the back
                                // stack. commitAllowingStateLoss permits committing after state is
                                // saved, at the cost of possibly losing the transaction.
                                listener.activity.supportFragmentManager
                                    .beginTransaction()
                                    .add(
                                        R.id.activity_open_file_container,
                                        mFrag,
                                    )
                                    .addToBackStack(null)
                                    .commitAllowingStateLoss()
                            } catch (e: Exception) {
                                PrintLogUtils.getInstance()
                                    .printLog(3, javaClass.name, "-----Check PropertiesOptionsActivity MoveCopyFragment Exception:$e")
                            }
                        }
                    },
                )
                fileOptionsBottomSheet.show(
                    listener.activity.supportFragmentManager, listener.activity.resources
                        .getString(R.string.wd_app_name),
                )
            }
        } ?: run {
            // An error dialog is shown only when a message came back. If the message is null as
            // well, the callback ends without any UI.
            mgs?.let {
                val alertDialog = AppSnippet.showAlertDialog(
                    listener.activity,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Retry hands the same FileDto back to the listener's more-button
                            // handler, so the whole flow can run again.
                            listener.onMoreButtonClick(file)
                        }
                    },
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            listener.activity.finish()
                        }
                    },
                    R.string.wd_error_title,
                    AppSnippet.getIAMErrorMessage(it),
                    R.string.wd_retry,
                    R.string.wd_cancel,
                    false,
                )
                // The dialog is skipped when the activity is already finishing or when
                // showAlertDialog returned null, so it is never shown over a closing activity.
                if (!listener.activity.isFinishing && alertDialog != null) {
                    alertDialog.show()
                }
            }
        }
    }
}
