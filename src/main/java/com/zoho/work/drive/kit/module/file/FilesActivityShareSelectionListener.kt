/*
 * Turns the user's attach choices (copy, link, or both) and selection changes into work on
 * FilesActivity, reading and writing its shared lists and counters. The copy path records files
 * already on disk as download objects, or starts a download through an OAuth token callback. The
 * link path either builds share objects itself or builds permissions and passes them to the
 * activity's API methods. Completion is detected by comparing collected list sizes against
 * expected ones. In combined mode, the expected lists and mIsCallListener must be set before
 * either path runs.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.Model.WDFilePickerShareObject
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.interfaces.IAttachmentShareSelectionListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.DocsUserRolesLoader
import com.zoho.work.drive.kit.utils.FilePathUtils
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.ZWDFileExtensionUtil
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import com.zoho.work.drive.kit.views.CustomTextView
import com.zoho.work.drive.testlibrary.R
import java.io.File

class FilesActivityShareSelectionListener(val activity: FilesActivity): IAttachmentShareSelectionListener {
    
    /**
     * Runs the copy path and then the link path for one combined selection. The two target lists
     * and mIsCallListener = false are stored first because both paths compare their collected
     * counts against them. When canPerformAPICall is false, only the loader is shown.
     */
    override fun onAttachAsBothLinkCopy(
        selectedList: List<Files>,
        downloadFilesList: List<Files>,
        shareFilesList: List<Files>,
        shareLinkTypeInt: Int,
        shareLinkTypeString: String,
        canPerformAPICall: Boolean
    ) {
        activity.showSimpleLoader()

        if (canPerformAPICall) {
            PrintLogUtils.getInstance().printLog(
                1,
                "",
                "-----Check FilesActivity onAttachAsBothLinkCopy:" + downloadFilesList.size + ":" + shareFilesList.size + ":" + shareFilesList.size
            )
            activity.mDownloadFilesList = downloadFilesList
            activity.mShareFilesList = shareFilesList
            activity.mIsCallListener = false

            // The final completion call comes from whichever path first sees both the download
            // list and the share list at full size.
            onAttachAsCopySelected(downloadFilesList, true, false)
            onAttachAsLinkSelected(shareFilesList, shareLinkTypeInt, shareLinkTypeString, true, false, 0)
        }
    }

    /**
     * Appends the selection to mSelectedFilesToDownloadList, so the expected count builds up
     * across calls. Each file with an existing local copy is recorded directly. Any other file is
     * downloaded only once write-storage permission is held.
     */
    override fun onAttachAsCopySelected(
        selectedList: List<Files>,
        canPerformAPICall: Boolean,
        isCallListener: Boolean
    ) {

        activity.showSimpleLoader()
        if (canPerformAPICall) {

            activity.mSelectedFilesToDownloadList.addAll(selectedList)
            // Example: with 2 files already listed and 3 added, the count becomes 5, and listener
            // mode waits for 5 download objects.
            activity.mSelectedFilesToDownloadCount = activity.mSelectedFilesToDownloadList.size
            for (files in selectedList) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    this.javaClass.name,
                    "-----Check FilesActivity onAttachAsCopySelected File Name:" + files.name
                )
                // The local path joins the file's kit download directory with the name returned by
                // getFileExtensions(files, false).
                var filePath: String? = FilePathUtils.getWDKitDownloadDirectory(
                    files
                ) + File.separator + ZWDFileExtensionUtil.getFileExtensions(files, false)
                val file = File(filePath)
                // When nothing exists at the path, its folder is made, and the else branch below
                // downloads the file there.
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                }
                if (file.exists()) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsCopySelected File Exists:$file"
                    )
                    // A file already on disk is wrapped with code 6706, the attachment label, its
                    // JSON form and its local path, so no download is needed for it.
                    activity.mWDFilePickerDownloadObjectList.add(
                        WDFilePickerDownloadObject(
                            files.name,
                            6706,
                            activity.resources.getString(
                                R.string.wd_file_attachment
                            ),
                            files.getResourceId(),
                            ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(files),
                            file,
                            file.path,
                            null,
                            true,
                            ""
                        )
                    )

                } else {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsCopySelected File NOT Exists:$file"
                    )
                    // Without permission, the user is asked with request code 1400, and this file
                    // adds no download object in this pass.
                    if (activity.isPermissionGrantedOrNot("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // If getZWKOAuthHelper returns null, the safe call skips the download.
                        ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken(AttachAsCopyCallback(this, files))
                    } else {
                        activity.askPermissionFromUser("android.permission.WRITE_EXTERNAL_STORAGE", 1400)
                    }
                }
                // This check runs after every file, so it fires as soon as the last file already
                // on disk is added. A download started here adds nothing to the list before the
                // check. Listener mode needs every expected download object and completes with
                // code 2. Combined mode needs both the download and share lists to match their
                // targets and completes with code 3. Example: 2 selected files, both on disk, give
                // sizes 1 then 2; only the second pass matches a count of 2.
                if (activity.mIsCallListener && activity.mWDFilePickerDownloadObjectList.size == activity.mSelectedFilesToDownloadCount) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsCopySelected onFileDownloadCompleted:" + activity.mIsCallListener
                    )
                    activity.onFileDownloadCompleted(2, false)
                } else if (!activity.mIsCallListener && activity.mDownloadFilesList != null && activity.mDownloadFilesList!!.size == activity.mWDFilePickerDownloadObjectList.size && activity.mShareFilesList != null && activity.mShareFilesList!!.size == activity.mWDFileLinkPickerList.size) {
                    activity.onFileDownloadCompleted(3, true)
                }
            }
        } else {
            // With canPerformAPICall false, nothing is added and only the loader stays visible.
            PrintLogUtils.getInstance().printLog(
                1,
                this.javaClass.name,
                "-----Check FilesActivity onAttachAsCopySelected Else-----"
            )
        }
    }

    /**
     * Chooses a route by share code. Code 6701 with API calls allowed uses recipient permissions
     * or plain share objects. Code 6704 reports each file's permalink directly. Any other code
     * with API calls allowed builds one permission per file for performAttachAsLinkAPI.
     */
    override fun onAttachAsLinkSelected(
        selectedList: List<Files>,
        shareLinkTypeInt: Int,
        shareLinkTypeString: String,
        canPerformAPICall: Boolean,
        isCallListener: Boolean,
        accessLevel: Int
    ) {

        activity.showSimpleLoader()
        // mSelectedFileCount is overwritten with this selection's size, not added to.
        activity.mSelectedFileCount = selectedList.size

        PrintLogUtils.getInstance().printLog(
            1,
            this.javaClass.name,
            "-----Check FilesActivity onAttachAsLinkSelected shareLinkTypeInt: $shareLinkTypeInt, $shareLinkTypeString, $accessLevel"
        )
        if (canPerformAPICall && shareLinkTypeInt == 6701) {
            val recipientsSize: Int = activity.mRecipientsEmailIDList.size
            var filesSize: Int = selectedList.size
            // With recipients, each file gets one view-role permission per recipient email, with
            // shared type personal and notification mail off. Folders map the view role through
            // getFolderRoles, and files through getFileRoles.
            if (recipientsSize > 0) {
                for (files in selectedList) {
                    val permissionList = ArrayList<Permission>()
                    for (recipientPermission in activity.mRecipientsEmailIDList) {
                        val permission = Permission()
                        permission.setResourceId(files.getResourceId())
                        permission.setEmailId(recipientPermission)
                        permission.setSharedType("personal")
                        permission.setSendNotificationMail(false)
                        if (files.getIsFolder() == true) {
                            permission.setRoleId(DocsUserRolesLoader.getFolderRoles(ZTeamDriveSDKConstants.FileRoles.VIEW.roleId))
                        } else {
                            permission.setRoleId(DocsUserRolesLoader.getFileRoles(ZTeamDriveSDKConstants.FileRoles.VIEW.roleId))
                        }

                        permissionList.add(permission)
                    }
                    // filesSize counts down before each call, so the last file is passed 0; for
                    // example, 3 files pass 2, 1 and 0.
                    filesSize--
                    activity.doPerformEmailOnlyRecipientsAPI(
                        files,
                        selectedList,
                        permissionList,
                        filesSize,
                        shareLinkTypeString,
                        true
                    )
                }
            } else {
                // Without recipients no API call is made. Each file becomes a share object with
                // code 6701 and the given type string, and completion is decided right here.
                for (files in selectedList) {
                    activity.mWDFileLinkPickerList.add(
                        WDFilePickerShareObject(
                            files.name,
                            6701,
                            shareLinkTypeString,
                            files.getResourceId(),
                            ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(files),
                            null,
                            null,
                            false,
                            null
                        )
                    )
                }
                // In combined mode (isCallListener false), completion with code 4 happens only
                // once both lists are full. In listener mode, the share list and recipients go to
                // the global mFilesListener if it is set.
                if (!isCallListener && activity.mDownloadFilesList != null && activity.mDownloadFilesList!!.size == activity.mWDFilePickerDownloadObjectList.size && activity.mShareFilesList != null && activity.mShareFilesList!!.size == activity.mWDFileLinkPickerList.size) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsLinkSelected:" + activity.mWDFileLinkPickerList.size
                    )
                    activity.onFileDownloadCompleted(4, true)
                } else if (isCallListener && ZWorkDriveKitInitializer.mFilesListener != null) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsLinkSelected:" + activity.mWDFileLinkPickerList.size
                    )
                    ZWorkDriveKitInitializer.mFilesListener?.onWDFilePickerFileShareList(activity.mWDFileLinkPickerList, activity.mRecipientsEmailIDList)
                } else {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsLinkSelected else:" + activity.mWDFileLinkPickerList.size
                    )
                }
                // This no-recipient path finishes the activity in every case, including when
                // neither completion call was made.
                activity.finish()
            }
        } else if (shareLinkTypeInt == 6704) {
            // Unlike the other routes, this one runs even when canPerformAPICall is false and
            // builds no permission. Each file's permalink goes to onLinkAPISuccess with the
            // remaining count, which ends at 0.
            var filesSize = selectedList.size
            for (files in selectedList) {
                filesSize--
                PrintLogUtils.getInstance().printLog(
                    3,
                    this.javaClass.name,
                    "-----Check FilesActivity onAttachAsLinkSelected FILE_SHARE_TYPE_ACCESS_PERMISSION:" + files.name + ":" + filesSize
                )
                activity.onLinkAPISuccess(
                    files.name,
                    6704,
                    shareLinkTypeString,
                    files.getResourceId(),
                    ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(files),
                    null,
                    files.getPermalink(),
                    true,
                    null,
                    filesSize,
                    true
                )
            }
        } else if (canPerformAPICall) {
            // Codes other than 6702, 6703 and 6705 also reach this branch; for them the permission
            // carries only the resource id.
            activity.showSimpleLoader()

            val permissionList = ArrayList<Permission>()
            var filesSize: Int = selectedList.size
            for (files in selectedList) {
                val permission = Permission()
                permission.setResourceId(files.getResourceId())
                if (shareLinkTypeInt == 6702) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsLinkSelected 2:$canPerformAPICall"
                    )
                    permission.setSharedType("teammembers")
                    // Code 6702 (teammembers) and code 6703 (organisation) map the caller's
                    // accessLevel through getFileRoles, even for folders. Code 6705 always uses
                    // the view role, through folder or file roles as fits the item.
                    permission.setRoleId(DocsUserRolesLoader.getFileRoles(accessLevel))
                } else if (shareLinkTypeInt == 6703) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsLinkSelected 3:$canPerformAPICall"
                    )
                    permission.setSharedType("organisation")
                    permission.setRoleId(DocsUserRolesLoader.getFileRoles(accessLevel))
                } else if (shareLinkTypeInt == 6705) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        this.javaClass.name,
                        "-----Check FilesActivity onAttachAsLinkSelected 5:$canPerformAPICall"
                    )
                    permission.setSharedType("everyone")
                    if (files.getIsFolder() == true) {
                        permission.setRoleId(DocsUserRolesLoader.getFolderRoles(ZTeamDriveSDKConstants.FileRoles.VIEW.roleId))
                    } else {
                        permission.setRoleId(DocsUserRolesLoader.getFileRoles(ZTeamDriveSDKConstants.FileRoles.VIEW.roleId))
                    }
                }
                permissionList.add(permission)
                // Same countdown as in the recipient path, so the last performAttachAsLinkAPI call
                // receives 0 and the first receives size minus one.
                filesSize--
                activity.performAttachAsLinkAPI(
                    selectedList,
                    files,
                    permission,
                    shareLinkTypeInt,
                    shareLinkTypeString,
                    filesSize
                )
            }
        }
    }

    /**
     * Updates the bottom selection bar from the list it receives. The bar is hidden when the list
     * is empty. Otherwise it is shown with the singular string for one file or the plural string
     * for more, for example wd_files_selected formatted with 3. The log line dereferences
     * mSelectedFiles with !!, so that field must be non-null when this runs.
     */
    override fun onNotingSelected(selectedList: List<Files>) {

        PrintLogUtils.getInstance().printLog(
            3,
            this.javaClass.name,
            "-----Check FilesActivity onNotingSelected:" + selectedList.size + ":" + activity.mSelectedFiles!!.size
        )
        if (selectedList.size > 0) {
            activity.showBottomSelectionLayout()
            if (selectedList.size == 1) {
                activity.findViewById<CustomTextView>(R.id.wd_activity_files_selection_count_txt)!!.setText(
                    String.format(
                        activity.resources.getString(R.string.wd_file_selected),
                        selectedList.size
                    )
                )
            } else if (selectedList.size > 1) {
                activity.findViewById<CustomTextView>(R.id.wd_activity_files_selection_count_txt)!!.setText(
                    String.format(
                        activity.resources.getString(R.string.wd_files_selected),
                        selectedList.size
                    )
                )
            }
        } else {
            activity.hideBottomSelectionLayout()
        }
    }

    /**
     * Applies the same bar update as onNotingSelected to the list it receives, with the same
     * requirement that mSelectedFiles is non-null.
     */
    override fun onCancelSelected(selectedList: List<Files>) {

        PrintLogUtils.getInstance().printLog(
            3,
            this.javaClass.name,
            "-----Check FilesActivity onCancelSelected:" + selectedList.size + ":" + activity.mSelectedFiles!!.size
        )
        if (selectedList.size > 0) {
            activity.showBottomSelectionLayout()
            if (selectedList.size == 1) {
                activity.findViewById<CustomTextView>(R.id.wd_activity_files_selection_count_txt)!!.setText(
                    String.format(
                        activity.resources.getString(R.string.wd_file_selected),
                        selectedList.size
                    )
                )
            } else if (selectedList.size > 1) {
                activity.findViewById<CustomTextView>(R.id.wd_activity_files_selection_count_txt)!!.setText(
                    String.format(
                        activity.resources.getString(R.string.wd_files_selected),
                        selectedList.size
                    )
                )
            }
        } else {
            activity.hideBottomSelectionLayout()
        }
    }

    /**
     * When write-storage permission is held, this only logs. Otherwise it asks for the permission
     * with request code 1400, the same code the copy path uses.
     */
    override fun getStoragePermission() {

        if (activity.isPermissionGrantedOrNot("android.permission.WRITE_EXTERNAL_STORAGE")) {
            PrintLogUtils.getInstance().printLog(
                3,
                this.javaClass.name,
                "-----Check FilesActivity getStoragePermission------"
            )
        } else {
            PrintLogUtils.getInstance().printLog(
                3,
                this.javaClass.name,
                "-----Check FilesActivity getStoragePermission askPermissionFromUser------"
            )
            activity.askPermissionFromUser("android.permission.WRITE_EXTERNAL_STORAGE", 1400)
        }
    }

}
