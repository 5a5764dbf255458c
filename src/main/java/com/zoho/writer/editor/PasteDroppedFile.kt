/*
 * Reads the dropped file through the view model's file API and pastes the returned content via
 * pageViewAPI at the optional starting selection.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.TextSelection
import kotlinx.coroutines.coroutineScope
import java.io.File

suspend fun PagedViewFragment.pasteDroppedFile(
    file: File,
    initialSelectionIndex: TextSelection?
) = coroutineScope {
    val xml = mEditorViewModel
        .fileAPI
        .readFile(file.path)
    pageViewAPI.paste(xml, false, initialSelectionIndex)
}
