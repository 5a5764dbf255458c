/*
 * Carries rectangles, a start and end index, and a highlight flag.
 */
package com.zoho.writer.editor.impl

import android.graphics.RectF

data class PageScrollData(
    var rectData: List<RectF>,
    val startIndex: Int,
    val endIndex: Int,
    val isNeedHighlight: Boolean
)
