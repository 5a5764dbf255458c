package com.zoho.writer.zeditor.view

import android.content.Context
import android.widget.LinearLayout

/** A cell of a TableRowElement: a vertical run of the cell's paragraph edit texts. */
class TableCellElement(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }
}
