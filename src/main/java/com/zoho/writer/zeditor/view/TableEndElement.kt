package com.zoho.writer.zeditor.view

import android.content.Context
import android.view.View

/** Marks the end of a table, row or cell in the view tree, as its end character does in the model. */
class TableEndElement(context: Context) : View(context)
