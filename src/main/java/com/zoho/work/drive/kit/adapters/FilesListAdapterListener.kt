package com.zoho.work.drive.kit.adapters

import com.zoho.work.drive.kit.db.dto.FileDto

/** What a row of FilesListAdapter reports to the screen holding the list. */
interface FilesListAdapterListener {
    fun onItemClick(filesDtoObj: FileDto, isChecked: Boolean)

    fun onMoreButtonClick(file: FileDto)

    /** The token comes back through callBack. */
    fun getOAuthToken(callBack: (String?) -> Unit)

    fun onCancelClick(file: FileDto)

    fun onSubFolderClick(file: FileDto)

    fun onMultiSelectItemClick(file: FileDto)
}
