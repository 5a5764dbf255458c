/*
 * Opens a subfolder: it records the file as the activity's current subfolder and updates the
 * parent id through the view model with a token. It then loads header files for the folder's
 * resource id. These calls run in that order on the activity.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Files

internal class SubFolderClickRunnable(
    private val listener: FileListAdapterListener,
    private val fileObject: Files
) : Runnable {
    override fun run() {
        listener.activity.mSubFolderFile = fileObject
        listener.activity.updateParentId(fileObject) { file, oAuthToken ->
            listener.activity.viewModel.updateParentId(file, oAuthToken)
        }
        listener.activity.loadHeaderFiles(fileObject.resourceId)
    }
}
