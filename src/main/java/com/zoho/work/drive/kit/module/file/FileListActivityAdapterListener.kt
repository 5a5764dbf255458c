/*
 * Routes file-list adapter events for a FileListActivity. Tapping an item returns its resource id
 * to the caller and closes the screen. The more button first fetches an OAuth token, then shows an
 * options bottom sheet; a choice there opens MoveCopyFragment with the token, an action type and
 * the file ids. A subfolder tap waits 500 ms, then updates the activity's parent id and reloads
 * its header files.
 */
package com.zoho.work.drive.kit.module.file

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.adapters.FilesListAdapterListener
import com.zoho.work.drive.kit.bottomsheets.FileOptionsBottomSheet
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.fragments.MoveCopyFragment
import com.zoho.work.drive.kit.interfaces.IFileOptionsListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

internal class FileListActivityAdapterListener(private val activity :FileListActivity) : FilesListAdapterListener
{
    // Cancel taps do nothing here, and neither do multi-select taps.
    override fun onCancelClick(file : FileDto) {

    }

    // The resource id goes back under "files_resource_id" with RESULT_OK, and the activity
    // finishes at once, so picking an item ends this screen.
    override fun onItemClick(file : FileDto) {
        val intent = Intent()
        intent.putExtra("files_resource_id", file.resourceId)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun onMultiSelectItemClick(file : FileDto){}

    override fun onMoreButtonClick(file : FileDto) {
        // fileObject is force-unwrapped inside the token callback, so a null from getFileFromDto
        // throws there, not here.
        val fileObject = DbHandler.INSTANCE.getFileFromDto(file)
        // If getZWOAuthHelper returns null, the safe call skips the whole block and no sheet or
        // dialog appears.
        ZWorkDriveKit.getZWOAuthHelper()?.getOAuthToken { oAuthToken,errorMessage->

            if(oAuthToken!=null){
                val stringArray = activity.resources.getStringArray(R.array.bottom_sheet_move_copy)
                val fileOptionsBottomSheet = FileOptionsBottomSheet(oAuthToken, fileObject!!, stringArray)
                fileOptionsBottomSheet.setISortByClickListener(object : IFileOptionsListener {
                    override fun onFileOptionsItemClicked(
                        clickedIndex: Int,
                        selectedObject: Parcelable,
                        file: Files
                    ) {
                        try {
                            val bundle = Bundle()
                            bundle.putString("OAuth_Token", oAuthToken)
                            // A HeaderItemModel selection supplies its headerPosition as the
                            // action type; any other Parcelable gets the fixed value 1221.
                            if (selectedObject is HeaderItemModel<*>) {
                                bundle.putInt("wd_file_action_type", (selectedObject as HeaderItemModel).headerPosition)
                            } else {
                                bundle.putInt("wd_file_action_type", 1221)
                            }
                            bundle.putString("docs_file_id", file.resourceId)
                            // The "docs_parent_id" key is left out entirely, rather than stored as
                            // null, when the file has no parent.
                            if (file.parentId != null) {
                                bundle.putString("docs_parent_id", file.parentId)
                            }
                            PrintLogUtils.getInstance().printLog(Log.DEBUG, javaClass.name, "-----Check PropertiesOptionsActivity MoveCopyFragment------")
                            val copyMoveFragment = MoveCopyFragment.newInstance(bundle)
                            copyMoveFragment.setArguments(bundle)
                            // The fragment is added over the list and put on the back stack, so
                            // Back returns to the list. commitAllowingStateLoss avoids the
                            // exception that commit throws if state was already saved while the
                            // token request was running.
                            activity.supportFragmentManager.beginTransaction()
                                    .add(
                                            R.id.activity_open_file_container,
                                            copyMoveFragment
                                    )
                                    .addToBackStack(null)
                                    .commitAllowingStateLoss()
                        } catch (e: Exception) {
                            PrintLogUtils.getInstance().printLog(Log.DEBUG, javaClass.name, "-----Check PropertiesOptionsActivity MoveCopyFragment Exception:$e")
                            e.printStackTrace()
                        }

                    }

                })
                fileOptionsBottomSheet.show(activity.supportFragmentManager, activity.resources.getString(R.string.wd_app_name))

            }
            else if(errorMessage!=null){
                // Retry calls onMoreButtonClick again with the same file, which restarts the token
                // request. Cancel finishes the activity.
                AppSnippet.showAlertDialog(activity, { dialog, which -> onMoreButtonClick(file) }, { dialog, which ->activity.finish()}, R.string.wd_error_title, AppSnippet.getIAMErrorMessage(errorMessage),
                    R.string.wd_retry, R.string.wd_cancel, false)?.show()
            }

        }

    }
    override fun onSubFolderClick(file : FileDto) {
        val file = DbHandler.INSTANCE.convertObjectToObject(file, Files::class.java)
        // Handler() binds to the calling thread's looper, so this block runs on that thread 500 ms
        // later.
        Handler().postDelayed({
            // The lambda forwards the refreshed Files and token to the view model. loadHeaderFiles
            // then uses the converted file's resourceId.
            activity.updateParentId(file!!) { refFile:Files,oAuthToken:String -> run {
                    activity.viewModel.updateParentId(refFile,oAuthToken)
                }}
            activity.loadHeaderFiles(file.resourceId)
        }, 500)
    }

    override fun getOAuthToken(callBack: (String) -> Unit) {
        // Only a non-null token reaches callBack; on an error it is never called, so callers get
        // no failure signal.
        ZWorkDriveKit.getZWOAuthHelper()?.getOAuthToken { oAuthToken, errorMessage->
            oAuthToken?.let {
                callBack(oAuthToken)
            }
        }
    }
}
