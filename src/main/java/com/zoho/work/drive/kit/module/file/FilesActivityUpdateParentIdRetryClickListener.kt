package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

class FilesActivityUpdateParentIdRetryClickListener(private val outer: FilesActivityUpdateParentIdWorkspaceFunction) : DialogInterface.OnClickListener {

    /**
     * Retry reuses the workspace from the failed attempt and sends it to the view model.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Retry: fetch a token again, then update the parent id through the view model
        outer.activity.updateParentId(outer.workspace) { workspace, oAuth ->
            outer.activity.viewModel.updateParentId(workspace, oAuth)
        }
    }
}
