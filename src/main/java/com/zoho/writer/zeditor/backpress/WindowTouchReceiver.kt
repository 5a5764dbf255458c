package com.zoho.writer.zeditor.backpress

/** A panel told of touches that land outside its bounds: one type with the editor's (its SnackBarManager is one). */
typealias WindowTouchReceiver = com.zoho.writer.editor.navigation.WindowTouchReceiver
