/*
 * Carries the title, message, button labels, button callback, dismiss listener, close priority and
 * cancelability for an alert dialog sent as UIStreamData. Only content and the positive label must
 * be given.
 */
package com.zoho.writer.zeditor.model

import android.content.DialogInterface

import com.afollestad.materialdialogs.MaterialDialog

data class UIStreamAlertDialogData(
    val title: String? = null,
    val content: String,
    val posText: String,
    val negText: String? = null,
    val buttonCallback: MaterialDialog.SingleButtonCallback ?= null,
    val dismissListener: DialogInterface.OnDismissListener ?= null,
    val priority: DialogPriority = DialogPriority.NeverClose,
    val isCancelable: Boolean = true
): UIStreamData()
