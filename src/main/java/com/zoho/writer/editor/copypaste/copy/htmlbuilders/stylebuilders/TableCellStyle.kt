/*
 * Turns one table cell's format, plus an optional table theme, into an inline CSS style string for
 * copied HTML. The constructor copies the cell's format values into fields. buildStylesString then
 * sums the widths of the columns the cell spans and resolves the background and borders from the
 * theme layers, writing them into the mutable bgc and borders fields. Finally it appends height,
 * width, padding, vertical-align, borders and background in that order.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders

import com.zoho.writer.editor.copypaste.ZWCell
import com.zoho.writer.editor.copypaste.ZWTableFormat
import com.zoho.writer.editor.copypaste.ZWTableTheme
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils

class TableCellStyle(
    val cellNode: ZWCell,
    val tableFormat: ZWTableFormat,
    val theme: ZWTableTheme?
) {
    var width = 0.0
    val format = cellNode.format
    val rowNumber = cellNode.cellRow
    val columnNumber = cellNode.cellColumn
    /**
     * Row and column counts come from the theme and are 0 without one; they are read only inside
     * the theme branch, to find the last row or column.
     */
    val rowsCount = theme?.rowsCount ?: 0
    val colsCount = theme?.colsCount ?: 0
    val cols = tableFormat.cols
    val height = format.ht
    var widthUnit : String = "in"
    /**
     * The order is top, right, bottom, left, matching the CSS padding shorthand.
     */
    val padding = format.pt + " " + format.pr + " " + format.pb + " " + format.pl
    val va = format.va
    var borders = format.borders
    var bgc = format.bgc
    val bgColor = "transparent"


    // Theme parts are applied in increasing priority; the cell's own format wins last.
    private fun setBackgroundColorAndBorder() {
        if (theme != null){
            if (theme.tblPr != null){
                if (theme.tblPr.bgc != null){
                    bgc = theme.tblPr.bgc
                }
                if (theme.tblPr.borders != null){
                    borders = theme.tblPr.borders
                }
            }
            // A firstRow style flips row parity so banding starts after the header: row 1 is odd
            // and gets band2Horz, but with firstRow it counts as even and gets band1Horz.
            var isEvenRow = (rowNumber % 2) == 0
            if (theme.firstRow != null){
                isEvenRow = !isEvenRow
            }
            if (theme.band1Horz != null && isEvenRow){
                if (theme.band1Horz.bgc != null){
                    bgc = theme.band1Horz.bgc
                }
                if (theme.band1Horz.borders != null){
                    borders = theme.band1Horz.borders
                }
            } else if (!isEvenRow && theme.band2Horz != null) {
                if (theme.band2Horz.bgc != null){
                    bgc = theme.band2Horz.bgc
                }
                if (theme.band2Horz.borders != null){
                    borders = theme.band2Horz.borders
                }
            }

            // Column parity is flipped the same way when a firstColumn style exists.
            var isEvenColumn = (columnNumber % 2) == 0
            if (theme.firstColumn != null){
                isEvenColumn = !isEvenColumn
            }
            if (isEvenColumn && theme.band1Vert != null){
                if (theme.band1Vert.bgc != null){
                    bgc = theme.band1Vert.bgc
                }
                if (theme.band1Vert.borders != null){
                    borders = theme.band1Vert.borders
                }
            } else if (!isEvenColumn && theme.band2Vert != null){
                if (theme.band2Vert.bgc != null){
                    bgc = theme.band2Vert.bgc
                }
                if (theme.band2Vert.borders != null){
                    borders = theme.band2Vert.borders
                }
            }

            // Every row below tableFormat.theader gets the header style; only when that does not
            // apply is the theme's last row (rowsCount - 1) checked.
            if (rowNumber < tableFormat.theader && theme.firstRow != null){
                if (theme.firstRow.bgc != null){
                    bgc = theme.firstRow.bgc
                }
                if (theme.firstRow.borders != null){
                    borders = theme.firstRow.borders
                }
            } else if (rowNumber == rowsCount - 1 && theme.lastRow != null){
                if (theme.lastRow.bgc != null){
                    bgc = theme.lastRow.bgc
                }
                if (theme.lastRow.borders != null){
                    borders = theme.lastRow.borders
                }
            }

            // Column 0 takes the first-column style, otherwise the column at colsCount - 1 takes
            // the last-column style; never both.
            if (columnNumber == 0 && theme.firstColumn != null){
                if (theme.firstColumn.bgc != null){
                    bgc = theme.firstColumn.bgc
                }
                if (theme.firstColumn.borders != null){
                    borders = theme.firstColumn.borders
                }
            } else if (columnNumber == colsCount - 1 && theme.lastColumn != null){
                if (theme.lastColumn.bgc != null){
                    bgc = theme.lastColumn.bgc
                }
                if (theme.lastColumn.borders != null){
                    borders = theme.lastColumn.borders
                }
            }

            if (format.bgc != null){
                bgc = format.bgc
            }
            if (format.borders != null){
                borders = format.borders
            }
        }
    }

    fun buildStylesString(): String {



        if (tableFormat.cols != null){
            // Adds up the widths of the cspan columns starting at this cell's column. For example,
            // cspan 2 at column 1 with "1in" and "1.5in" gives 2.5in. Unparsable widths are
            // skipped, and the unit of the last parsed column wins.
            for (colNumber in 0 until format.cspan) {
                val wid = tableFormat.cols!!.get(columnNumber + colNumber).wid
                val parsedWidth = CommonHTMLUtils.parseCssValueUnit(wid)
                if (parsedWidth != null) {
                    width += parsedWidth.value
                    widthUnit = parsedWidth.unit.getName()
                }
            }
        }

        // This runs after the width loop and before any style is written, so bgc and borders hold
        // the resolved theme values.
        setBackgroundColorAndBorder()

        val stylesString = StringBuilder("")
        stylesString.append("height: ${height};")

        stylesString.append("width: ${width}${widthUnit};")

        stylesString.append("padding: ${padding};")

        stylesString.append("vertical-align: ${va};")

        // Borders are written only when the theme has table-level properties, whose borders are
        // passed to BorderStyle.
        if (borders != null && theme?.tblPr != null) {
            stylesString.append(BorderStyle(borders!!).buildStylesCss(theme.tblPr.borders))
        }

        // A null background after resolution writes no background property.
        bgc?.let { stylesString.append("background: ${it};") }
        return stylesString.toString()
    }
}
