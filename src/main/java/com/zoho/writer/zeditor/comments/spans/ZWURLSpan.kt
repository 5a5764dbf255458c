/*
 * Clickable span that holds a URL; clicking it does nothing, and it keeps the default link styling
 * but recolors the text blue.
 */
package com.zoho.writer.zeditor.comments.spans

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ZWURLSpan(val url: String) : ClickableSpan(), ZWSpan {
    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.BLUE
    }
}
