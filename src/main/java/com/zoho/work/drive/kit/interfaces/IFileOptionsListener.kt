package com.zoho.work.drive.kit.interfaces

import android.os.Parcelable
import com.zoho.teamdrive.sdk.model.Files

/** An option picked in the file options bottom sheet. */
interface IFileOptionsListener {
    fun onFileOptionsItemClicked(clickedIndex: Int, selectedObject: Parcelable, file: Files)
}
