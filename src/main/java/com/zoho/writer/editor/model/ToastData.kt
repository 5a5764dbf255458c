/*
 * Pairs a toast message with a SHORT or LONG display duration.
 */
package com.zoho.writer.editor.model

data class ToastData(val msg: String, val duration: Duration) {
    enum class Duration {
        SHORT, LONG
    }
}
