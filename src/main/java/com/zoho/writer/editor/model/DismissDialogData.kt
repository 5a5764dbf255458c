package com.zoho.writer.editor.model

/**
 * Dismisses the dialog or progress indicator that is showing.
 */
class DismissDialogData : UIStreamData()
