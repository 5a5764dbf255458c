package com.zoho.writer.zeditor.span

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.zoho.writer.zeditor.R

/** A user @-mentioned in a comment. */
class AtMentionSpan(context: Context) : ForegroundColorSpan(ContextCompat.getColor(context, R.color.at_mention_color))
