/*
 * Cutting delegates entirely to deleteText; nothing is copied here.
 */
package com.zoho.writer.editor.impl

internal fun PageViewAPIImpl.cutTextTask() {
    deleteText()
}
