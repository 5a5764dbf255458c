package com.zoho.writer.zeditor.span

import android.content.Context

/**
 * List paragraph of a numbered type (types 0 to 5). Its label is given when it is made:
 * ListUtils.updateNumberedLists replaces each one with the span carrying the right number.
 */
class NumberedListSpan(context: Context, isInDarkMode: Boolean, type: Int, level: Int, id: Int, listText: String, startsWith: Int) :
        ListSpan(context, isInDarkMode, type, level, id, listText, startsWith)
