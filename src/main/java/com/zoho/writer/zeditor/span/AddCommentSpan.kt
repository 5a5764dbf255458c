package com.zoho.writer.zeditor.span

import android.content.Context
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import com.zoho.writer.zeditor.R

/** The text a new comment is being written on. */
class AddCommentSpan(context: Context) : BackgroundColorSpan(ContextCompat.getColor(context, R.color.zeditor_add_comment_highlight))
