/*
 * Gathers the page API, engine manager, content resolver and activity from the view model and
 * fragment, then passes them to ClipDataHandler together with the dropped clip data, its optional
 * permissions, the literal true and the starting selection.
 */
package com.zoho.writer.editor

import android.content.ClipData
import android.view.DragAndDropPermissions
import com.zoho.writer.editor.copypaste.ClipDataHandler
import com.zoho.writer.editor.model.TextSelection

suspend fun PagedViewFragment.handleDroppedClipData(
    clipData: ClipData,
    dropPermission: DragAndDropPermissions?,
    initialSelectionIndex: TextSelection?
){
    val pageViewAPI = mEditorViewModel.pageViewAPI
    val contentResolver = requireContext().contentResolver
    val v8Manager = mEditorViewModel.v8Manager
    val activity = requireActivity()
    ClipDataHandler.handleClipData(
        pageViewAPI, clipData, contentResolver, v8Manager, dropPermission, activity, true,
        initialSelectionIndex
    )
}
