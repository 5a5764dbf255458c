/*
 * Renders a ZWTable tree as an HTML table string for copying, building from the bottom up. Each
 * cell and each row becomes its own HTML fragment, which is inserted unescaped into its parent
 * element. Cell content comes from commonCopyUtil.buildChildrenNodes. Background images become
 * base64 strings in data-background-image attributes. The table's theme and format are passed down
 * to every cell for TableCellStyle.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWCell
import com.zoho.writer.editor.copypaste.ZWRow
import com.zoho.writer.editor.copypaste.ZWTable
import com.zoho.writer.editor.copypaste.ZWTableFormat
import com.zoho.writer.editor.copypaste.ZWTableTheme
import com.zoho.writer.editor.copypaste.copy.CommonCopyUtil
import com.zoho.writer.editor.copypaste.copy.ImageShapeBuilderUtils
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.BorderStyle
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.TableCellStyle
import kotlinx.html.impl.DelegatingMap
import kotlinx.html.stream.createHTML
import kotlinx.html.style
import kotlinx.html.table
import kotlinx.html.tbody
import kotlinx.html.td
import kotlinx.html.tr
import kotlinx.html.unsafe

class TableBuilder(private val commonCopyUtil: CommonCopyUtil, private val imageShapeBuilderUtils: ImageShapeBuilderUtils) {
    /**
     * Always placed before the format-derived CSS in the table's style attribute.
     */
    private val tableBorderCollapsedCss = "border-collapse: collapse;"
    suspend fun buildTableNode(node: ZWTable):String{
        val builder = StringBuilder("")

        node.children?.forEach {
            val row = it as ZWRow
            // Every child must be a ZWRow and the table must have a theme, otherwise the cast or
            // the !! throws.
            builder.append(buildTableRow(row,node.theme!!,node.format))
        }
        val styles = buildTableStyle(node.format)

        var bgimgValue = ""
        if(node.format.bgimg != null){
            bgimgValue = imageShapeBuilderUtils.getImageBase64(node.format.bgimg!!)
        }
        return createHTML().table {
            style = tableBorderCollapsedCss + styles
            setTableCustomAttributes(attributes, node.format, bgimgValue)

            tbody {
                // The rows are already HTML, so raw keeps their tags instead of escaping them as
                // text.
                unsafe {
                    raw(builder.toString())
                }
            }
        }
    }

    private fun setTableCustomAttributes(
        attributes: DelegatingMap,
        format: ZWTableFormat,
        bgimgValue: String
    ) {
        format.rawTheme?.let{
            // Double quotes become single quotes, so {"a":1} is stored as {'a':1}.
            attributes["data-table-theme-info"] = it.replace("\"","\'")
        }
        // An empty string stands for no image, so an empty base64 result also adds no attribute.
        if(bgimgValue != ""){
            attributes["data-background-image"] = bgimgValue
        }
    }

    private fun buildTableStyle(format: ZWTableFormat): String {
        val style = StringBuilder("")

        format.wid?.let { style.append("width: ${format.wid};") }

        format.borders?.let { BorderStyle(it).buildStylesCss() }?.let { style.append(it) }

        format.bgc?.let {
            style.append("background-color: ${format.bgc}")
            style.append(";")
        }

        format.dir?.let { style.append("direction: ${format.dir};") }

        // Only "center" and "right" add margins; "left" or any other value leaves the table's
        // margins unset.
        if (format.al != null) {
            if (format.al == "center")
                style.append("margin: auto;")
            if (format.al == "right")
                style.append("margin-left: auto;")
        }

        // A value such as "0.5in" comes after any margin-left: auto from right alignment, so as
        // the later declaration it wins in CSS.
        if (format.ml != null && format.ml != "0in")
            style.append("margin-left: ${format.ml};")

        return style.toString()
    }

    private suspend fun buildTableRow(node: ZWRow, theme: ZWTableTheme, tableFormat: ZWTableFormat): String {
        val builder = StringBuilder("")
        node.children?.let{
            // Children are read by index from node.children, so every one must be a ZWCell.
            for (index in 0 until it.size){
                builder.append(buildTableCell(node.children!![index] as ZWCell,theme,tableFormat))
            }
        }
        return createHTML().tr {
            unsafe {
                raw(builder.toString())
            }
        }
    }

    private suspend fun buildTableCell(node: ZWCell, theme: ZWTableTheme, tableFormat: ZWTableFormat): String {
        // Invisible cells emit no td, so a row can produce fewer td elements than it has children.
        if (!node.isVisible) {
            return ""
        }
        val builder = StringBuilder("")

        node.children?.let {
            builder.append(commonCopyUtil.buildChildrenNodes(it))
        }
        var backgroundImage = ""

        if(node.format.bgimg != null){
            backgroundImage = imageShapeBuilderUtils.getImageBase64(node.format.bgimg!!)
        }
        return createHTML().td {
            colSpan = node.format.cspan.toString()
            rowSpan = node.format.rspan.toString()

            if(backgroundImage != ""){
                attributes["data-background-image"] = backgroundImage
            }

            style = TableCellStyle(node, tableFormat, theme).buildStylesString()
            unsafe {
                raw(builder.toString())
            }
        }
    }
}
