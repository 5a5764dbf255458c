package com.zoho.writer.editor.model

import com.zoho.writer.zutils.model.DocInfo

/**
 * Class for different actions that can be fired by various fragment/activity.
 */
sealed class DocumentActions {
    object EditDocument : DocumentActions()
    /**
     * shouldLoadSameDoc takes part in equality, so two opens of one doc can differ.
     */
    data class OpenDocument(val docInfo: DocInfo, val shouldLoadSameDoc: Boolean) : DocumentActions()
}
