package com.zoho.writer.editor.model

/**
 * Data class holding what is needed to display the reload prompt:
 * the [UIStreamData], the error that caused it and an optional [extraMessage].
 */

data class ReloadDialogData(
    val uiStreamData: UIStreamData,
    val throwable: Throwable? = null,
    val extraMessage: String? = null
)
