package com.zoho.writer.zeditor.view

import android.content.Context
import android.widget.TableRow

/** A row of a TableElement; its children are TableCellElements and a closing TableEndElement. */
class TableRowElement(context: Context) : TableRow(context)
