package com.zoho.writer.editor.model

/**
 * What the UI streams carry to the screen: a dialog, a progress indicator or a snackbar to show,
 * or one to dismiss.
 */
open class UIStreamData
