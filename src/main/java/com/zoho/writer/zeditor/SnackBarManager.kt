package com.zoho.writer.zeditor

/** The new editor shows its snackbars through the editor's manager. */
typealias SnackBarManager = com.zoho.writer.editor.SnackBarManager
