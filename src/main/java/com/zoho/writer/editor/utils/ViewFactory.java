/*
 * Builds the views that make up an editor table: a table wrapped in a scroll view, its rows, its
 * cells and an end marker. Each view is created against the activity held by the writer objects
 * holder. The colours and spacing of the table and its cells work together, so the black table
 * background shows as grid lines around the white cells.
 */
package com.zoho.writer.editor.utils;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zoho.writer.zeditor.view.TableCellElement;
import com.zoho.writer.zeditor.view.TableElement;
import com.zoho.writer.zeditor.view.TableEndElement;
import com.zoho.writer.zeditor.view.TableRowElement;

public class ViewFactory {

    /**
     * The holder is fetched once when the class loads, but the activity is read from it on every
     * create call.
     */
    static WriterObjectsHolder wob = WriterObjectsHolder.getInstance();

    public static ScrollView createTable() {

        TableElement newTable = new TableElement(wob.getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        newTable.setLayoutParams(lp);
        newTable.setBackgroundColor(Color.BLACK);

        // The table's padding of 2 and each cell's margin of 2 leave gaps through which the black
        // background shows around and between the white cells.
        newTable.setPadding(2, 2, 2, 2);
        ScrollView tableScroll = new ScrollView(wob.getActivity());
        // Lets the table stretch to the scroll view's height when the table is shorter than the
        // scroll view.
        tableScroll.setFillViewport(true);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(10, 10, 10, 10);
        tableScroll.setLayoutParams(lp1);
        tableScroll.addView(newTable);
        tableScroll.setHorizontalScrollBarEnabled(false);
        tableScroll.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        tableScroll.setHorizontalFadingEdgeEnabled(true);

        return tableScroll;
    }

    public static TableRowElement createRow() {
        TableRowElement newTableRow = new TableRowElement(wob.getActivity());
        TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(
                0,
                TableLayout.LayoutParams.WRAP_CONTENT);
        newTableRow.setLayoutParams(lp1);
        return newTableRow;
    }

    public static TableCellElement createCell() {
        TableCellElement newTableCell = new TableCellElement(wob.getActivity());
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.FILL_PARENT);
        // Width 0 with weight 1 splits the row's width equally among the cells: three cells in a
        // 300 px row get 100 px each, before margins.
        lp1.weight = 1;
        lp1.setMargins(2, 2, 2, 2);
        newTableCell.setLayoutParams(lp1);
        newTableCell.setOrientation(LinearLayout.VERTICAL);
        newTableCell.setBackgroundColor(Color.WHITE);

        return newTableCell;
    }

    public static TableEndElement createTableEnd() {
        TableEndElement newTableCell = new TableEndElement(wob.getActivity());

        return newTableCell;
    }

}
