/*
 * Value holder pairing an edit text with a selection's start and end offsets.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.view.WriterEditText

data class SelectionData(val editText: WriterEditText, val selStart: Int, val selEnd: Int) {

}
