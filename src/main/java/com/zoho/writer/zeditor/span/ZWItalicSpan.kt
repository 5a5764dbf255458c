package com.zoho.writer.zeditor.span

import android.graphics.Typeface
import android.text.style.StyleSpan

/** Italic text of the rendered document. */
class ZWItalicSpan : StyleSpan(Typeface.ITALIC)
