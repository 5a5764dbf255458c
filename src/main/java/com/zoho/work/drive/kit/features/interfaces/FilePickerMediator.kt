package com.zoho.work.drive.kit.features.interfaces

import com.zoho.work.drive.kit.features.model.FileModel
import com.zoho.work.drive.kit.features.model.WDFilePickerShareObject

/** The host's side of the file picker (FeaturesModule.openFilePicker): what the user picked. */
interface FilePickerMediator {

    /** Files attached as links, with the addresses they were shared with. */
    fun onFileShareList(shareObjects: List<WDFilePickerShareObject>, recipientEmailIds: List<String>)

    /** A file opened from the picker; true when the host takes it. */
    fun onSelectedFile(fileModel: FileModel): Boolean
}
