package com.zoho.writer.zeditor.view

import android.content.Context
import android.widget.TableLayout

/** A table of the document; its children are TableRowElements and a closing TableEndElement. */
class TableElement(context: Context) : TableLayout(context)
