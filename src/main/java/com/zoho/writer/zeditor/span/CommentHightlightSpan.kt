package com.zoho.writer.zeditor.span

import android.content.Context
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import com.zoho.writer.zeditor.R

/** The text of the comment in focus. */
class CommentHightlightSpan(context: Context) : BackgroundColorSpan(ContextCompat.getColor(context, R.color.zeditor_comment_highlight))
