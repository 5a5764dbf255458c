package com.zoho.writer.zeditor.model

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Dialog title, content and positive-button text, plus an optional MaterialDialog button callback.
 */
open class DialogInfo(
		val title: String,
		val content: String,
		val posText: String,
		val callback: MaterialDialog.SingleButtonCallback? = null
)
