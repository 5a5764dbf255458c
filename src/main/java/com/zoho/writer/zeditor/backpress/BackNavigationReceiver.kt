package com.zoho.writer.zeditor.backpress

/** A panel that may handle the back press before the activity does: one type with the editor's (its SnackBarManager is one). */
typealias BackNavigationReceiver = com.zoho.writer.editor.navigation.BackNavigationReceiver
