package com.zoho.writer.zeditor.interfaces

/** Told which item of a dialog was picked, with the value (format) it stands for. */
fun interface ZWDialog {
    fun onDialogClicked(item: Any?, format: Any?)
}
