package com.zoho.writer.zeditor.render

import android.app.Activity
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import com.zoho.writer.zeditor.view.TableCellElement
import com.zoho.writer.zeditor.view.TableElement
import com.zoho.writer.zeditor.view.TableEndElement
import com.zoho.writer.zeditor.view.TableRowElement
import com.zoho.writer.zeditor.view.TableScrollView

/** Makes the views of a table for ZWEditorViewManager: the table (in its scroll view), rows, cells and end markers. */
object ViewFactory {

    /** A black-backed table inside a sideways scroll view; the 2px padding shows as its border. */
    fun createTable(activity: Activity): TableScrollView {
        val table = TableElement(activity)
        table.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        table.setBackgroundColor(Color.BLACK)
        table.setPadding(2, 2, 2, 2)
        val tableScroll = TableScrollView(activity)
        val scrollParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        scrollParams.setMargins(10, 10, 10, 10)
        tableScroll.layoutParams = scrollParams
        tableScroll.isFillViewport = true
        tableScroll.isHorizontalScrollBarEnabled = false
        tableScroll.addView(table)
        return tableScroll
    }

    fun createRow(activity: Activity): TableRowElement {
        val row = TableRowElement(activity)
        row.layoutParams = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT)
        return row
    }

    /** A white cell sharing the row's width equally with its siblings, 2px apart. */
    fun createCell(activity: Activity, index: Int): TableCellElement {
        val cell = TableCellElement(activity)
        val params = TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT)
        params.weight = 1f
        params.setMargins(2, 2, 2, 2)
        cell.layoutParams = params
        cell.setBackgroundColor(Color.WHITE)
        return cell
    }

    fun createTableEnd(activity: Activity): TableEndElement {
        val end = TableEndElement(activity)
        end.layoutParams = LinearLayout.LayoutParams(0, 0)
        return end
    }
}
