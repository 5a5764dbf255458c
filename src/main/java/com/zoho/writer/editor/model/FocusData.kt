package com.zoho.writer.editor.model

/**
 * Whether the view should move to the selection, and the last modified position to move to.
 */
data class FocusData(val shouldFocus: Boolean, val lastModifiedPosition: String? = null)
