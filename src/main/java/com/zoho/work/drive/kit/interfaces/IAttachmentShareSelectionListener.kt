/*
 * Declares the callbacks that report the user's attach choice: as links, as copies, as both,
 * nothing, or cancel, plus a request for storage permission.
 */
package com.zoho.work.drive.kit.interfaces

import com.zoho.teamdrive.sdk.model.Files

/** The attach choices of AttachFilesFragment, handled by the files screen. */
interface IAttachmentShareSelectionListener {
    /**
     * Takes the whole selection plus separate lists of the files to download and the files to
     * share.
     */
    fun onAttachAsBothLinkCopy(selectedList: List<Files>, downloadFilesList: List<Files>, shareFilesList: List<Files>,
                               shareLinkTypeInt: Int, shareLinkTypeString: String, canPerformAPICall: Boolean)

    fun onAttachAsCopySelected(selectedList: List<Files>, canPerformAPICall: Boolean, isCallListener: Boolean)

    fun onAttachAsLinkSelected(selectedList: List<Files>, shareLinkTypeInt: Int, shareLinkTypeString: String,
                               canPerformAPICall: Boolean, isCallListener: Boolean, accessLevel: Int)

    fun onNotingSelected(selectedList: List<Files>)

    fun onCancelSelected(selectedList: List<Files>)

    fun getStoragePermission()
}
