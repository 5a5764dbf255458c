/*
 * Maps integer style codes 0 to 3 to StyleOpType property and value pairs, filled once at
 * construction.
 */
package com.zoho.writer.zeditor

import android.util.SparseArray
import com.zoho.writer.zeditor.op.StyleOpType

internal class StyleOpTypeMap : SparseArray<StyleOpType>() {
    init {
        put(0, StyleOpType("fw", "bold"))
        put(1, StyleOpType("fs", "italic"))
        // Codes 2 and 3 share the td property and differ only in value.
        put(2, StyleOpType("td", "underline"))
        put(3, StyleOpType("td", "line-through"))

    }
}
