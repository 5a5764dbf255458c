package com.zoho.writer.zeditor.view

import android.content.Context
import android.widget.HorizontalScrollView

/** Holds one TableElement, so that a table wider than the screen scrolls sideways. */
class TableScrollView(context: Context) : HorizontalScrollView(context)
