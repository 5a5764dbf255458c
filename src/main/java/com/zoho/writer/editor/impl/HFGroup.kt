/*
 * Pairs a ViewData with a rectangle that stays null until assigned.
 */
package com.zoho.writer.editor.impl

import android.graphics.RectF

data class HFGroup(
    var viewData: ViewData,
    var rect: RectF? = null
)
