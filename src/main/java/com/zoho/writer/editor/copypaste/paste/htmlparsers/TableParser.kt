/*
 * Turns HTML table, row and cell tags from pasted content into a tree of table, row, cell and para
 * nodes. nextNodeToInsert works as a stack of open nodes: each parse method first pops it back to
 * the expected parent with removeTillTableTags, then attaches a new node to the top and pushes it.
 * A table goes into structure unless a cell is open, in which case it is nested in that cell.
 * Formats are built by appending the inline style to the selector styles and visiting each CSS
 * declaration in order. Background images that start with "data:" are queued in
 * postProcessImageList as property references.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.helger.css.ECSSUnit
import com.helger.css.ECSSVersion
import com.helger.css.decl.CSSDeclaration
import com.helger.css.decl.CSSDeclarationList
import com.helger.css.decl.shorthand.CSSShortHandRegistry
import com.helger.css.decl.visit.CSSVisitor
import com.helger.css.decl.visit.DefaultCSSVisitor
import com.helger.css.decl.visit.ICSSVisitor
import com.helger.css.property.CCSSProperties
import com.helger.css.property.ECSSProperty
import com.helger.css.reader.CSSReaderDeclarationList
import com.helger.css.writer.CSSWriterSettings
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWCell
import com.zoho.writer.editor.copypaste.ZWCellFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.ZWRow
import com.zoho.writer.editor.copypaste.ZWTable
import com.zoho.writer.editor.copypaste.ZWTableFormat
import com.zoho.writer.editor.copypaste.paste.BorderParser
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import com.zoho.writer.editor.copypaste.paste.PaddingMarginParseProp
import com.zoho.writer.editor.copypaste.paste.SelectorParser
import com.zoho.writer.editor.copypaste.paste.SupportedCssValues
import kotlin.reflect.KMutableProperty0
import okio.utf8Size

/**
 * nextNodeToInsert is shared with the caller as the stack of open nodes, and structure receives
 * top-level tables. postProcessImageList collects references to bgimg properties rather than their
 * values, so later code can rewrite a data URI in place on the format that owns it.
 */
class TableParser(val nextNodeToInsert:ArrayList<ZWBlockCopy>,
                  val structure:ArrayList<ZWBlockCopy>,
                  private val selectorParser: SelectorParser,
                  val postProcessImageList:ArrayList<KMutableProperty0<String?>>){
    /**
     * This method is used to parse the table tag and insert the table in the nextNodeToInsert
     * @param attributes map of attributes
     */
    fun parseTableTag(attributes:Map<String,String>){
        // Pops back to the nearest open cell. If no cell is open, the whole stack is emptied, so
        // the check below then treats the table as top-level.
        removeTillTableTags("table")
        val tableNode =  ZWTable("table", buildTableFormat(attributes,selectorParser.getSelectorStyles("table",attributes)))
        if(attributes.containsKey("data-table-theme-info")){
            // Single quotes become double quotes, so {'a':'b'} is stored as {"a":"b"}.
            tableNode.format.rawTheme = attributes["data-table-theme-info"]!!.replace("'", "\"")
        }
        if(attributes.containsKey("data-background-image")){
            val bgImage = attributes["data-background-image"]!!
            tableNode.format.bgimg = bgImage
            if(bgImage.startsWith("data:")){
                // The reference to the property is queued instead of its string, so whoever
                // processes the list writes the result straight into this table's format.
                postProcessImageList.add(tableNode.format::bgimg)
            }
        }
        // An open cell on top means the table is nested in that cell. Otherwise it is a new
        // top-level block in structure.
        if(nextNodeToInsert.size > 0 && nextNodeToInsert.last().type == "cell"){
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(),tableNode)
        }else{
            structure.add(tableNode)
        }
        // The table stays on top of the stack so the following tr tags attach to it.
        nextNodeToInsert.add(tableNode)
    }

    /**
     * Pops to the open table. If there is none, the stack empties and no row is created, so the
     * cells that follow also find no row and are dropped.
     */
    fun parseTableRowTag(){
        removeTillTableTags("tr")
        if(nextNodeToInsert.lastOrNull()?.type == "table"){
            val rowNode = ZWRow("row")
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(),rowNode)
            nextNodeToInsert.add(rowNode)
        }
    }

    /**
     * name is the tag name, td or th, and both are handled the same way. It is passed on so
     * selector styles match the actual tag.
     */
    fun parseTableDataTag(name:String, attributes:Map<String,String>){
        removeTillTableTags(name)
        if(nextNodeToInsert.lastOrNull()?.type == "row"){
            val cellNode = ZWCell("cell",buildTableCellFormat(attributes,selectorParser.getSelectorStyles(name,attributes)))
            if(attributes.containsKey("data-background-image")){
                val bgImage = attributes["data-background-image"]!!
                cellNode.format.bgimg = bgImage
                if(bgImage.startsWith("data:")){
                    postProcessImageList.add(cellNode.format::bgimg)
                }
            }
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(),cellNode)
            nextNodeToInsert.add(cellNode)
            // Each cell starts with an empty paragraph pushed on top, so the content parsed next
            // lands inside it. The next td or th pops both the paragraph and the cell off again.
            val paraNode = ZWParaCopy("para")
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(),paraNode)
            nextNodeToInsert.add(paraNode)
        }
    }

    /**
     * Pops until the top of the stack is the parent the tag needs: a row for td/th, a table for
     * tr, a cell for table. Any other name leaves the stack unchanged. If that parent is missing,
     * the stack is emptied. For example, [table,row,cell,para] with a new tr pops para, cell and
     * row, leaving [table].
     */
    fun removeTillTableTags(name:String){
        if(name == "td" || name == "th"){
            while(nextNodeToInsert.size > 0 && nextNodeToInsert.last().type != "row"){
                nextNodeToInsert.removeLast()
            }
        }
        if(name == "tr"){
            while(nextNodeToInsert.size > 0 && nextNodeToInsert.last().type != "table"){
                nextNodeToInsert.removeLast()
            }
        }
        if(name == "table"){
            while(nextNodeToInsert.size > 0 && nextNodeToInsert.last().type != "cell"){
                nextNodeToInsert.removeLast()
            }
        }
    }

    /**
     * Expects a single "background: ..." declaration string and reads only its first declaration.
     * The shorthand is split into longhands, and only the colour and a url(...) image are kept. If
     * parsing fails or yields nothing, tableFormat is left untouched.
     */
    fun parseTableBackground(style:String,tableFormat:ZWTableFormat){
        val cssDeclarations = CSSReaderDeclarationList.readFromString(style, ECSSVersion.CSS30)
        val backgroundDecls = cssDeclarations?.getDeclarationAtIndex(0)
        val aBackgroundSH = CSSShortHandRegistry.getShortHandDescriptor(ECSSProperty.BACKGROUND)
        if(backgroundDecls != null && aBackgroundSH != null){
            val splittedDecls = aBackgroundSH.getSplitIntoPieces(backgroundDecls)
            for(decl in splittedDecls){
                val prop = decl.property
                val value = decl.expressionAsCSSString
                if(prop == "background-color"){
                    tableFormat.bgc = CommonHTMLUtils.convertColor(value)
                }else if(prop == "background-image" && value.startsWith("url(")){
                    tableFormat.bgimg = CommonHTMLUtils.getBracketValue(value)
                    // An inline data URI is queued for post-processing, as in the attribute path
                    // of parseTableTag.
                    if(tableFormat.bgimg!!.startsWith("data:")){
                        postProcessImageList.add(tableFormat::bgimg)
                    }
                }
            }
        }
    }

    /**
     * Same steps as parseTableBackground, but the colour and image go to a cell format.
     */
    fun parseCellBackground(style:String, cellFormat:ZWCellFormat){
        val cssDeclarations = CSSReaderDeclarationList.readFromString(style, ECSSVersion.CSS30)
        val backgroundDecls = cssDeclarations?.getDeclarationAtIndex(0)
        val aBackgroundSH = CSSShortHandRegistry.getShortHandDescriptor(ECSSProperty.BACKGROUND)
        if(backgroundDecls != null && aBackgroundSH != null){
            val splittedDecls = aBackgroundSH.getSplitIntoPieces(backgroundDecls)
            for(decl in splittedDecls){
                val prop = decl.property
                val value = decl.expressionAsCSSString
                if(prop == "background-color"){
                    cellFormat.bgc = CommonHTMLUtils.convertColor(value)
                }else if (prop == "background-image" && value.startsWith("url(")){
                    cellFormat.bgimg = CommonHTMLUtils.getBracketValue(value)
                    if(cellFormat.bgimg!!.startsWith("data:")){
                        postProcessImageList.add(cellFormat::bgimg)
                    }
                }
            }
        }
    }

    /**
     * The inline style is appended to the passed selectorStyles, which mutates that list, and is
     * visited after it. A later declaration therefore overwrites a field an earlier selector
     * declaration set.
     */
    private fun buildTableCellFormat(atts: Map<String, String>, selectorStyles:CSSDeclarationList): ZWCellFormat {
        val cellformat = ZWCellFormat()
        if (atts.containsKey("style")) {
            val styleattr = atts["style"]!!
            // Returning here also skips rowspan, colspan and every selector style, so the cell
            // keeps a fully default format.
            if (styleattr.utf8Size() > 1000000L) { // if big inline css then return empty style
                return cellformat
            }
            val inlineStyle = CSSReaderDeclarationList.readFromString(styleattr, ECSSVersion.CSS30)
            if (inlineStyle != null) {
                selectorStyles.addAll(inlineStyle)
            }
        }

        //rowspan, colspan
        if (atts.containsKey("rowspan")) {
            val rowspan = atts["rowspan"]!!
            // Only whole-number text is taken: "2" sets rspan to 2, while "2.5" or "two" leave the
            // default.
            if (rowspan.toIntOrNull() != null) {
                cellformat.rspan = rowspan.toInt()
            }
        }
        if (atts.containsKey("colspan")) {
            val colspan = atts["colspan"]!!
            if (colspan.toIntOrNull() != null) {
                cellformat.cspan = colspan.toInt()
            }
        }
        val visitor: ICSSVisitor = object : DefaultCSSVisitor() {
            override fun onDeclaration(styleDeclaration: CSSDeclaration) {
                val property = styleDeclaration.property
                val value = styleDeclaration.expression.getAsCSSString(CSSWriterSettings(ECSSVersion.CSS30))
                // Any value that uses calc( or var( is skipped for every property, since it cannot
                // be resolved here.
                if (!value.contains("calc(") && !value.contains("var(")) {
                    // This is a substring match, so border, border-left-color and border-collapse
                    // all reach BorderParser, which decides what to keep.
                    if (property.contains("border")) {
                        BorderParser.setBorderAttr(property, value, cellformat::borders)
                    }
                    if (property.contains("padding")) {
                        // The map is rebuilt for each declaration. The longhands map straight to
                        // pl, pr, pt and pb with ECSSUnit.LENGTH_IN, while the "padding" shorthand
                        // entry carries ECSSProperty.PADDING instead of a target property.
                        val parsePropMap = hashMapOf<String, PaddingMarginParseProp>(
                            "padding-left" to PaddingMarginParseProp(null, cellformat::pl, ECSSUnit.LENGTH_IN),
                            "padding-right" to PaddingMarginParseProp(null, cellformat::pr, ECSSUnit.LENGTH_IN),
                            "padding-top" to PaddingMarginParseProp(null, cellformat::pt, ECSSUnit.LENGTH_IN),
                            "padding-bottom" to PaddingMarginParseProp(null, cellformat::pb, ECSSUnit.LENGTH_IN),
                            "padding" to PaddingMarginParseProp(ECSSProperty.PADDING)
                        )
                        CommonHTMLUtils.parsePaddingMargins(property, value, parsePropMap)
                    }
                    when (property) {
                        "height" -> {
                            if (CCSSProperties.HEIGHT.isValidValue(value) && CommonHTMLUtils.isValidUnitValue(value)) {
                                val cssvaluewithunit = CommonHTMLUtils.sanitizedUnitValue(value)
                                // The height is stored as the sanitized number followed by the
                                // name of its unit object.
                                cellformat.ht = "${cssvaluewithunit.value}${cssvaluewithunit.unit.name}"
                            }
                        }
                        "width" -> {
                            // Unlike height, width is checked only by isValidUnitValue, not by
                            // CCSSProperties.
                            if (CommonHTMLUtils.isValidUnitValue(value)) {
                                val cssvaluewithunit = CommonHTMLUtils.sanitizedUnitValue(value)
                                cellformat.wid = "${cssvaluewithunit.value}${cssvaluewithunit.unit.name}"
                            }
                        }
                        "vertical-align" -> {
                            // A value the CSS grammar accepts is still dropped unless it is in
                            // SupportedCssValues.tableDataVerticalAlign.
                            if (CCSSProperties.VERTICAL_ALIGN.isValidValue(value) && SupportedCssValues.tableDataVerticalAlign.contains(value)) {
                                cellformat.va = value
                            }
                        }
                        "background-color" -> {
                            if (CCSSProperties.BACKGROUND_COLOR.isValidValue(value) && CommonHTMLUtils.isValidCssColor(value)) {
                                cellformat.bgc = CommonHTMLUtils.convertColor(value)
                            }
                        }
                        "background-image" -> {
                            if(CCSSProperties.BACKGROUND_IMAGE.isValidValue(value) && value.startsWith("url(")){
                                cellformat.bgimg = CommonHTMLUtils.getBracketValue(value)
                                if(cellformat.bgimg!!.startsWith("data:")){
                                    postProcessImageList.add(cellformat::bgimg)
                                }
                            }
                        }
                        "background"->{
                            if(CCSSProperties.BACKGROUND.isValidValue(value))
                                // The declaration is rebuilt as text so parseCellBackground can
                                // re-read it and split the shorthand into colour and image.
                                parseCellBackground("$property: $value",cellformat)
                        }
                    }
                }
            }
        }
        // Visits selector declarations first, then inline ones, because of the addAll above, and
        // applies each in turn.
        CSSVisitor.visitAllDeclarations(selectorStyles, visitor)
        return cellformat
    }

    /**
     * Follows the same merge-and-visit flow as buildTableCellFormat, including the early return
     * for a huge style. Tables get no spans, padding, height or vertical-align, but do get
     * alignment from margins and a text direction.
     */
    private fun buildTableFormat(atts: Map<String, String>,selectorStyles:CSSDeclarationList): ZWTableFormat {
        val tableformat = ZWTableFormat()
        if (atts.containsKey("style")) {
            val styleattr = atts["style"]!!
            if (styleattr.utf8Size() > 1000000L) { // if big inline css then return empty style
                return tableformat
            }
            val inlineStyle: CSSDeclarationList? =
                CSSReaderDeclarationList.readFromString(styleattr, ECSSVersion.CSS30)
            if (inlineStyle != null) {
                selectorStyles.addAll(inlineStyle)
            }
        }
        val visitor: ICSSVisitor = object : DefaultCSSVisitor() {
            override fun onDeclaration(styleDeclaration: CSSDeclaration) {
                val property = styleDeclaration.property
                val value = styleDeclaration.expression.getAsCSSString(CSSWriterSettings(ECSSVersion.CSS30))
                if (!value.contains("calc(") && !value.contains("var(")) {
                    if (property.contains("border")) {
                        BorderParser.setBorderAttr(property, value, tableformat::borders)
                    }
                    when (property) {
                        "width" -> {
                            if (CCSSProperties.WIDTH.isValidValue(value) && CommonHTMLUtils.isValidUnitValue(value)) {
                                val cssvaluewithunit = CommonHTMLUtils.sanitizedUnitValue(value)
                                tableformat.wid = "${cssvaluewithunit.value}${cssvaluewithunit.unit.name}"
                            }
                        }
                        "margin-left" -> {
                            // margin-left:auto pushes the table to the right, so alignment becomes
                            // "right". Any other valid length is stored in ml, converted with
                            // ECSSUnit.LENGTH_IN.
                            if(value == "auto"){
                                tableformat.al = "right"
                            }else if (CommonHTMLUtils.isValidUnitValue(value)) {
                                val cssvaluewithunit =
                                    CommonHTMLUtils.sanitizedUnitValue(value, ECSSUnit.LENGTH_IN)
                                tableformat.ml = "${cssvaluewithunit.value}${cssvaluewithunit.unit.name}"

                            }
                        }
                        "margin"->{
                            // Only the exact value "auto" centres the table, so "0 auto" is
                            // ignored. A later margin-left:auto would turn "center" into "right",
                            // because declarations apply in order.
                            if(value == "auto") tableformat.al = "center"
                        }
                        "direction" -> {
                            // The direction must pass both the CSS grammar check and
                            // CommonHTMLUtils.isInternalValid before it is stored.
                            if (CCSSProperties.DIRECTION.isValidValue(value) && CommonHTMLUtils.isInternalValid(value)) {
                                tableformat.dir = value
                            }
                        }
                        "background-color" -> {
                            if (CCSSProperties.BACKGROUND_COLOR.isValidValue(value) && CommonHTMLUtils.isValidCssColor(value)) {
                                tableformat.bgc = CommonHTMLUtils.convertColor(value)
                            }
                        }
                        "background-image" -> {
                            if(CCSSProperties.BACKGROUND_IMAGE.isValidValue(value) && value.startsWith("url(")){
                                tableformat.bgimg = CommonHTMLUtils.getBracketValue(value)
                                if(tableformat.bgimg!!.startsWith("data:")){
                                    postProcessImageList.add(tableformat::bgimg)
                                }
                            }
                        }
                        "background"->{
                            if(CCSSProperties.BACKGROUND.isValidValue(value))
                                parseTableBackground("$property: $value",tableformat)
                        }
                    }
                }
            }
        }
        // Runs the visitor over the merged list. Fields that no declaration touched keep the
        // defaults of ZWTableFormat.
        CSSVisitor.visitAllDeclarations(selectorStyles, visitor)
        return tableformat
    }
}
