package com.zoho.writer.zeditor.model

import android.graphics.RectF

/** The rects of the page view's selection, whether they show now (a caret blinks), and the selection. */
data class ZWSelectionInfo(val isVisible: Boolean, val rect: List<RectF>, val textSelection: TextSelection, val focused: Boolean = false)
