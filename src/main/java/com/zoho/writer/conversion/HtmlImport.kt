/*
 * Converts an HTML document into the ZWDocument tree and returns it serialized through toZDoc. The
 * body's direct children enter visitNodes, which dispatches by tag name to the paragraph, list,
 * table and link visitors and flattens any other element into plain paragraphs. Each visitor reads
 * the element's inline style attribute through getStyleMap, which splits it into a property map,
 * and getTextStyle maps those properties onto text styles. Table cells are themselves passed as
 * roots to visitNodes, so cell content goes through the same dispatch as the body.
 */
package com.zoho.writer.conversion

import com.zoho.writer.builder.toZDoc
import com.zoho.writer.conversion.utils.ConvertUtil
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWRoot
import com.zoho.writer.docTree.styles.ListType
import com.zoho.writer.docTree.styles.ZWBorderRadius
import com.zoho.writer.docTree.styles.ZWBorderValue
import com.zoho.writer.docTree.styles.ZWBorders
import com.zoho.writer.docTree.styles.ZWLinkTextStyle
import com.zoho.writer.docTree.styles.ZWParaStyle
import com.zoho.writer.docTree.styles.ZWTableCol
import com.zoho.writer.docTree.styles.ZWTextStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWListType

import korlibs.io.file.std.VfsFileFromData

import kotlinx.serialization.json.Json

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * The bytes are read back as a string through VfsFileFromData, then the work is delegated to
 * convertHtmlToZDoc.
 */
suspend fun convertHtml(byteArray: ByteArray): ByteArray = convertHtmlToZDoc(VfsFileFromData(byteArray).readString())

suspend fun convertHtmlToZDoc(text: String): ByteArray {
    val htmlDoc = Jsoup.parse(text)
    htmlDoc.title()
    val htmlContent = htmlDoc.body()
    val doc = ZWDocument()
    val zRoot = doc.getBody()
    // The document background comes from the body element's inline style only.
    htmlContent.getStyleMap()[StyleConstants.bgc]?.let { doc.setBackgroundColor(it) }
    for (node in htmlContent.children()) {
        // Each element directly under body is dispatched by its tag name.
        visitNodes(zRoot, listOf(node))
    }
    return doc.toZDoc()
}

fun visitNodes(root: ZWRoot, nodes: List<org.jsoup.nodes.Node>) {
    nodes.forEach{ node ->
        when(node.nodeName()) {
            "h1","h2","h3","h4","h5","h6" -> { visitPara(root, node, node.nodeName().toNumOnlyString().toInt()) }
            "ol" -> { visitList(root, node, ListType.orderedList) }
            "ul" -> { visitList(root, node, ListType.unorderedList) }
            "p" -> { visitPara(root, node) }
            "table" -> { visitTable(root, node) }
            "a" -> { visitLink(node, root.createParagraph()) }
            else -> {
                // Non-element nodes reach this branch and are dropped. A leaf element with text
                // becomes one unstyled paragraph. An element with children is recursed into by
                // element children only, so text lying beside those children is not imported.
                if (node is Element) {
                    if (node.children().isEmpty()) {
                        if (node.hasText()) {
                            val para = root.createParagraph()
                            val text = node.text()
                            para.createText(text)
                        }
                    } else {
                        visitNodes(root, node.children())
                    }
                }
            }
        }
    }
}

/**
 * With an href, the link text is created as a link whose ZWLinkTextStyle is extended by the
 * anchor's inline style. Without an href, the anchor is imported as ordinary styled text.
 */
fun visitLink(node: org.jsoup.nodes.Node, para: ZWParagraph) {
    val linkdata = node.getStyleMap()
    val link = node as Element
    val linkAttr = node.attributes()
    if (linkAttr.hasKey("href")) {
        val linkUrl = linkAttr["href"]
        val style = ZWLinkTextStyle("link", 1)
        para.createLink(linkUrl, link.text(),
            getTextStyle(linkdata, style) as ZWLinkTextStyle
        )
    } else {
        visitTextNode(para, link)
    }
}

fun visitTable(root: ZWRoot, node: Node) {
    val table = node as Element
    // The first tbody supplies every row, so a table without one throws on get(0). The HTML parser
    // normally inserts a tbody around bare rows.
    val tbody = table.getElementsByTag("tbody").get(0)
    val trList = tbody.children()
    // The table starts with no rows or cells, and both are appended below as the markup is walked.
    val words = root.createTable(0, 0)
    node.getStyleMap()["width"]?.let {
        words.style.wid = with(ConvertUtil) { it.anyUnitToPx() }
    }
    val colgroup = table.getElementsByTag("colgroup")
    if (colgroup.isNotEmpty()) {
        val cols = mutableListOf<ZWTableCol>()
        val eachCol = colgroup.get(0).children()
        // Columns without a width are skipped. Because the same list is reassigned on each match,
        // cols ends up holding every width found.
        eachCol.forEach {
            it.getStyleMap()["width"]?.let { wid ->
                cols.add(ZWTableCol(wid))
                words.style.cols = cols
            }
        }
    }
    trList.forEach { tr ->
        val row = words.createRow()
        val tdList = tr.children()
        tdList.forEach { td ->
            val cell = row.createCell()
            td.getStyleMap()[StyleConstants.bgc]?.let { cell.style.setCellBackground(it) }
            // The cell acts as the root for its own children, so headings, lists and nested tables
            // inside a cell are dispatched as in the body.
            visitNodes(cell, td.children())
        }
    }
    // This runs after rows are built and replaces the whole style object. The width and cols set
    // above are therefore discarded whenever a data-table-fmt JSON is present.
    if (table.hasClass("zw-table")) {
        if (table.dataset().containsKey("table-fmt")) {
            val format = table.dataset()["table-fmt"]
            words.style = Json.decodeFromString(format!!)
        }
    }
}

fun visitPara(root: ZWRoot, node: org.jsoup.nodes.Node, heading: Int? = null) {
    val p = node as Element
    val paraStyle = ZWParaStyle()
    val styleMap = node.getStyleMap()
    styleMap["text-align"]?.let {
        paraStyle.al = it.msParaAlignToZWParaAlign().value
    }
    styleMap[StyleConstants.bgc]?.let { paraStyle.bgc = it }
    styleMap[StyleConstants.ls]?.let { paraStyle.ls = it.toDouble() }
    if(styleMap["border-width"] != null) {
        val borderVal = ZWBorders(getBorderValue(styleMap))
        styleMap["border-radius"]?.let {
            val borderRadius = ZWBorderRadius()
            borderRadius.radius = it.toNumOnlyString().toInt()
            borderVal.borderRadius = borderRadius
        }
        paraStyle.borders = borderVal
    }
    // margin values are read in the order before, right, after, left
    styleMap["margin"]?.let {
        // Tokens are split on single spaces and assigned by position. For example, "10px 20px"
        // sets sb=10px and mr=20px and leaves sa and ml untouched.
        for ((index, value) in it.trim().split(" ").withIndex()){
            when (index) {
                0->paraStyle.sb = value
                1->paraStyle.mr = value
                2->paraStyle.sa = value
                3->paraStyle.ml = value
            }
        }
    }

    // Heading is null for "p", so only h1 to h6 set hd.
    if (heading != null)
        paraStyle.hd = heading

    val para = root.createParagraph(style = paraStyle)

    val pChildren = p.childNodes()
    // Text lying directly inside the paragraph is imported as plain text, and child elements
    // without text are skipped.
    pChildren.forEach { child ->
        if (child is TextNode) {
            // Whitespace-only text between tags, such as indentation, is skipped.
            if (!child.isBlank) para.createText(child.text())
        } else if (child is Element && child.hasText()) {
            when (child.nodeName()) {
                "img" -> {
                    visitImageNode(para, child)
                }
                "a" -> {
                    visitLink(child, para)
                }
                else -> {
                    visitTextNode(para, child)
                }
            }
        }
    }
}

/**
 * wholeText includes all descendant text. Nested formatting inside the element is therefore
 * flattened under this element's own inline style only.
 */
fun visitTextNode(para: ZWParagraph, node: Element) {
    val data = node.getStyleMap()
    node.wholeText().let {
        val style = getTextStyle(data)
        para.createText(text = it, style = style)
    }
}

fun visitImageNode(para: ZWParagraph, node: org.jsoup.nodes.Node) {//TODO Width and height should be fixed
    val data = node.getStyleMap()
    val attr = node.attributes()
    val imgSrc = data["src"]
    if (imgSrc != null) {
        imgSrc.startsWith("http")
        if (data.containsKey("height")) data["height"]!!.toDouble() else if (node.hasAttr("height")) attr.get("height").toDouble() else 35.0
        if (data.containsKey("width")) data["width"]!!.toDouble() else if (node.hasAttr("width")) attr.get("width").toDouble() else 60.0
    }
}

fun visitList(root: ZWRoot, node: org.jsoup.nodes.Node, listType: ListType) {
    val ol = node as Element
    val zList = root.createList(listType)

    var type = if (listType == ListType.unorderedList) ZWListType.disc else ZWListType.decimal
    val style = node.getStyleMap()["list-style"]?.cssListToZWList()
    style?.let { type = style }

    val children = ol.children()
    // Children other than li are ignored. Inside each li, element children become styled text and
    // non-blank text nodes become plain text in the same item paragraph.
    children.forEach{ li->
        if (li.tagName() == "li") {
            val listPara = zList.createListItem()
            val childList = li.childNodes()
            childList.forEach { children ->
                if (children is Element) visitTextNode(listPara, children)
                else if (children is TextNode && !children.isBlank) listPara.createText(children.text())
            }
        }
    }
}

/**
 * The given style is mutated and returned. Callers that pass nothing get a fresh ZWTextStyle.
 * Matching uses substrings, so "underline line-through" sets both underline and strikethrough.
 */
fun getTextStyle(styles: Map<String, String>, textStyle: ZWTextStyle = ZWTextStyle()): ZWTextStyle {
    styles[StyleConstants.ff]?.let { textStyle.setFontFamily(it) }
    styles[StyleConstants.size]?.let { textStyle.size = it.toNumOnlyString().toDouble() }
    styles[StyleConstants.fgc]?.let { textStyle.setTextColor(it) }    //TextColor
    styles[StyleConstants.bgc]?.let { textStyle.setBackgroundColor(it) }
    styles[StyleConstants.fs]?.let { if (it.contains("italic")) textStyle.setItalics() }
    styles[StyleConstants.td]?.let {
        if (it.contains("underline")) textStyle.setUnderline()
        if (it.contains("line-through")) textStyle.setStrikethrough()
    }
    styles[StyleConstants.va]?.let {
        if (it.contains("super")) textStyle.setSuperScript()
        if (it.contains("sub")) textStyle.setSubScript()
    }
    styles[StyleConstants.cs]?.let{
        textStyle.setCharacterSpace(it)
    }
    // "bold", "bolder" or a numeric weight of 700 or more sets bold.
    styles[StyleConstants.fw]?.let { if (it == "bold" || it == "bolder" || (it.toIntOrNull() ?: 0) >= 700) textStyle.setBold() }
    styles[StyleConstants.fv]?.let {if (it == "small-caps") textStyle.fv = it}
    return textStyle
}

/**
 * A node without a style attribute yields an empty map.
 */
fun org.jsoup.nodes.Node.getStyleMap(): Map<String, String> {
    val style = this.attributes().get("style")
    return style.cssStyleToMap()
}

/**
 * Duplicate keys keep the last value. An entry without a colon is skipped, and a value
 * containing a colon is kept whole.
 */
fun String.cssStyleToMap(): Map<String, String> {
    // For example, "color: red; ; font-size:12px" becomes {color=red, font-size=12px}, with keys
    // and values trimmed.
    return this
        .split(";")
        .filter { it.trim() != "" && it.contains(":") }
        .associate { entry ->
            val (key, value) = entry.split(":", limit = 2)
            key.trim() to value.trim()
        }
}

/**
 * Color and width are copied as raw CSS strings onto the defaultBorder object.
 */
fun getBorderValue(styleMap: Map<String, String>): ZWBorderValue {
    val borderValue = ZWBorderValue.defaultBorder
    val borderStyle = styleMap["border-style"]
    styleMap["border-color"]?.let {
        borderValue.color = it
    }
    styleMap["border-width"]?.let {
        borderValue.width = it
    }
    return borderValue
}

fun String.cssListToZWList(): ZWListType {
    // Values are compared whole. A multi-token shorthand such as "disc inside" therefore falls
    // through to decimal, and "square" maps to box.
    val listType = when (this) {
        "decimal" -> ZWListType.decimal
        "circle" -> ZWListType.circle
        "lower-alpha" -> ZWListType.lowerAlpha
        "upper-alpha" -> ZWListType.upperAlpha
        "lower-roman" -> ZWListType.lowerRoman
        "upper-roman" -> ZWListType.upperRoman
        "square" -> ZWListType.box
        "disc" -> ZWListType.disc
        "none" -> ZWListType.none
        else -> { ZWListType.decimal }
    }
    return listType
}

fun String.toNumOnlyString(): String {
    // Every match of ConvertUtil.numberOnly is removed. Callers then parse the remainder as a
    // number, which throws if it is empty or not numeric.
    return ConvertUtil.numberOnly.replace(this, "")
}
