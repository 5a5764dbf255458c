package com.zoho.writer.zeditor.span

import android.content.Context
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import com.zoho.writer.zeditor.R

/** The text of the track change in focus. */
class TcHighlightSpan(context: Context) : BackgroundColorSpan(ContextCompat.getColor(context, R.color.zeditor_tc_highlight))
