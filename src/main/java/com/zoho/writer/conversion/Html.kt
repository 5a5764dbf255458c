/*
 * Renders a document tree as an HTML page and returns it zipped together with the page's images.
 * toHtml writes the first header section, every content section and the first footer section, each
 * into its own div. visitZWNode turns paragraphs, tables and horizontal rules into tags, and
 * tables call back into it for each cell's contents. The get*Style helpers build inline CSS
 * through toInlineStyle. Images met while rendering paragraphs are appended to document.images,
 * which buildHtmlZip then writes into a media folder, so rendering has to finish before the
 * archive is built.
 */
package com.zoho.writer.conversion

import com.zoho.writer.docTree.nodes.CommonImage
import com.zoho.writer.docTree.nodes.ZWContentSection
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWHorizontalRule
import com.zoho.writer.docTree.nodes.ZWImage
import com.zoho.writer.docTree.nodes.ZWLeaf
import com.zoho.writer.docTree.nodes.ZWLineBreak
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWTable
import com.zoho.writer.docTree.nodes.ZWText
import com.zoho.writer.docTree.styles.PStyle
import com.zoho.writer.docTree.styles.ZWBorderValue
import com.zoho.writer.docTree.styles.ZWCellStyle
import com.zoho.writer.docTree.styles.ZWDefaultTextStyle
import com.zoho.writer.docTree.styles.ZWRowStyle
import com.zoho.writer.docTree.styles.ZWTableStyle
import com.zoho.writer.docTree.styles.ZWWrapType
import com.zoho.writer.ds.ZWDoublyLinkedList

import korlibs.io.file.PathInfo
import korlibs.io.file.folder
import korlibs.io.file.std.NodeVfs
import korlibs.io.file.std.VfsFileFromData
import korlibs.io.file.std.createZipFromTreeTo
import korlibs.io.lang.UTF8
import korlibs.io.stream.openAsync

import kotlinx.html.HtmlBlockTag
import kotlinx.html.body
import kotlinx.html.br
import kotlinx.html.div
import kotlinx.html.hr
import kotlinx.html.html
import kotlinx.html.img
import kotlinx.html.p
import kotlinx.html.span
import kotlinx.html.style
import kotlinx.html.table
import kotlinx.html.td
import kotlinx.html.tr
import kotlinx.html.stream.appendHTML

/**
 * Maps short style keys to CSS property names, for example "fgc" to "color" and "cs" to
 * "letter-spacing".
 */
val styleMap = mutableMapOf(
    "ff" to "font-family",
    "size" to "font-size",
    "fs" to "font-style",
    "fw" to "font-weight",
    "fv" to "font-variant",
    "fgc" to "color",
    "td" to "text-decoration",
    "cs" to "letter-spacing",
    "va" to "vertical-align"
)

suspend fun ZWDocument.toHtml(): ByteArray {
    val stringBuilder = StringBuilder()
    stringBuilder.appendHTML().html {
        body {
            // Only the first header section is rendered; when there is none, an empty div is still
            // written so the page layout keeps the same three parts.
            div { this@toHtml.headerSections.first?.let { headerNode -> visitZWNode(headerNode.children, this@toHtml) } }
            this@toHtml.contentSections.forEach {
                div { visitZWNode(it.children, this@toHtml) }
            }
            div { this@toHtml.footerSections.first?.let { footerNode -> visitZWNode(footerNode.children, this@toHtml) } }
        }
    }
    // By this point visitZWPara has appended every rendered image to this.images, so the archive
    // gets their bytes; calling toHtml again appends the same images a second time.
    return buildHtmlZip(stringBuilder.toString(), this.images)
}

/**
 * Writes one p per paragraph, with each text run as a styled span; child types other than text,
 * line break and image match no branch and are left out.
 */
fun HtmlBlockTag.visitZWPara(paragraph: ZWParagraph, document: ZWDocument) {
    p {
        style = getParagraphStyle(paragraph.style)
        paragraph.children.forEach {
            when (it) {
                is ZWText -> {
                    span {
                        style = getTextStyle(it.style)
                        +it.text
                    }
                }
                is ZWLineBreak -> {
                    br
                }
                is ZWImage -> {
                    // Registering the image here is what makes buildHtmlZip write its bytes into
                    // the media folder.
                    document.images.add(it)
                    val imageStyle = mutableMapOf<String, String>()
                    // Square wrapping becomes a left float so the paragraph text flows beside the
                    // image.
                    if (it.style.wrapType == ZWWrapType.square) imageStyle.put("float", "left")
                    // The value and unit are joined into a CSS length. For example, ht 2 and ht_un
                    // "in" give "2in".
                    imageStyle.put("height", "${it.style.ht}${it.style.ht_un}")
                    // Width is built the same way as height, for example wid 3 with wid_un "in"
                    // gives "3in".
                    imageStyle.put("width", "${it.style.wid}${it.style.wid_un}")
                    img {
                        this.style = imageStyle.toInlineStyle()
                        this.src = it.style.src
                        this.alt = it.style.alt
                    }
                }
            }
        }
    }
}

/**
 * Rows become tr and cells become td; a cell's children go back through visitZWNode, so a table
 * inside a cell is rendered as a nested table.
 */
fun HtmlBlockTag.visitZWTable(zwTable: ZWTable, document: ZWDocument) {
    table {
        style = getTableStyle(zwTable.style)
        zwTable.children.forEach {
            tr {
                it.children.forEach {
                    td {
                        style = getCellStyle(it.style)
                        visitZWNode(it.children, document)
                    }
                }
            }
        }
    }
}

/**
 * Dispatches each block node by type; any node that is not a paragraph, table or horizontal rule
 * produces no output.
 */
fun HtmlBlockTag.visitZWNode(nodes: ZWDoublyLinkedList<out ZWLeaf>, document: ZWDocument) {
    nodes.forEach { node ->
        when (node) {
            is ZWParagraph -> visitZWPara(node, document)
            is ZWTable -> visitZWTable(node, document)
            is ZWHorizontalRule -> hr {}
        }
    }
}

// Builds an in-memory tree (index.html plus a media folder with the images) and zips it.
suspend fun buildHtmlZip(htmlString: String, zwImages: List<CommonImage>): ByteArray {
    val vfs = NodeVfs(true)
    val folder = PathInfo("com.soywiz.korio.stream").folder
    val rootNode = vfs.rootNode.access(folder, true)
    // The page is stored as a UTF-8 stream under the name index.html at the root of the tree.
    rootNode.createChild("index.html", false).stream = htmlString.openAsync(UTF8)
    val mediaNode = rootNode.createChild("media", true)
    // Only ZWImage entries are written, each under its own name inside media; other CommonImage
    // kinds are skipped.
    zwImages.forEach { zwImage ->
        when (zwImage) {
            is ZWImage -> mediaNode.createChild(zwImage.name).stream = zwImage.bytes.openAsync()
        }
    }
    // An empty in-memory file receives the zip stream and is then read back as the returned bytes.
    val outFile = VfsFileFromData("", "")
    vfs.root.createZipFromTreeTo(outFile.open())
    return outFile.readBytes()
}

/**
 * Each entry becomes " key: value;", for example float left and height 2in give " float: left;
 * height: 2in;". An empty map gives an empty string.
 */
fun Map<String, Any>.toInlineStyle(): String {
    val style = StringBuilder()
    this.forEach {
        style.append(" ${it.key}: ${it.value};")
    }
    return style.toString()
}

fun getParagraphStyle(style: PStyle): String {
    val paragraphStyle = mutableMapOf<String, String>()
    // Alignment codes map as 1 to center, 2 to right, 3 to justify and any other number to left; a
    // null code adds no alignment at all.
    style.al?.let {
        paragraphStyle.put(
            StyleConstants.align,
            when (it) {
                1 -> "center"
                2 -> "right"
                3 -> "justify"
                else -> "left"
            }
        )
    }
    style.bgc?.let {
        paragraphStyle.put("background-color", it)
    }
    return paragraphStyle.toInlineStyle()
}

fun getTextStyle(style: ZWDefaultTextStyle): String {
    val textStyle = mutableMapOf<String, String>()
    style.fw?.let {
        textStyle.put("font-weight", it)
    }
    style.ff?.let {
        textStyle.put(StyleConstants.ff, it)
    }
    style.fgc?.let {
        textStyle.put(StyleConstants.fgc, it)
    }
    style.size?.let {
        // A numeric size becomes points, so 12 gives "12pt".
        textStyle.put(StyleConstants.size, "${it}pt")
    }
    style.cs?.let {
        textStyle.put(StyleConstants.cs, it)
    }
    style.va?.let {
        // Superscript and subscript reuse the size key, so "70%" replaces any point size set
        // above; 12 with va "super" ends as font size 70%.
        if (it == "super" || it == "sub") {
            textStyle.put(StyleConstants.size, "70%")
        }
        textStyle.put("vertical-align", it)
    }
    return textStyle.toInlineStyle()
}

fun getBodyStyle(document: ZWDocument): String {
    val bodyStyle = mutableMapOf<String, String>()
    // Requires at least one content section, and the first one must be a ZWContentSection;
    // otherwise the non-null assertion or the cast throws.
    val contentSectionStyle = (document.contentSections.first!! as ZWContentSection).style
    document.zwBody.defaults.bgc?.let { bgc ->
        bodyStyle.put("background-color", bgc)
    }
    // Margins are converted from inches at 96 px each, so mt "1in" gives "96.0px".
    bodyStyle.put("margin-top", contentSectionStyle.mt.inToPxString())
    bodyStyle.put("margin-right", contentSectionStyle.mr.inToPxString())
    bodyStyle.put("margin-bottom", contentSectionStyle.mb.inToPxString())
    bodyStyle.put("margin-left", contentSectionStyle.ml.inToPxString())
    return bodyStyle.toInlineStyle()
}

fun getTableStyle(style: ZWTableStyle): String {
    val tableStyle = mutableMapOf<String, String>()
    // Collapsing merges the borders of neighbouring cells into one line instead of drawing two.
    tableStyle.put("border-collapse", "collapse")
    tableStyle.put("width", style.wid.inToPxString())
    style.z_tbl_bgc?.let {
        tableStyle.put("background-color", it)
    }
    return tableStyle.toInlineStyle()
}

fun getRowStyle(style: ZWRowStyle): String {
    val rowStyle = mutableMapOf<String, String>()
    return rowStyle.toInlineStyle()
}

fun getCellStyle(style: ZWCellStyle): String {
    val cellStyle = mutableMapOf<String, String>()
    style.bgc?.let {
        cellStyle.put("background-color", it)
    }
    style.pt?.let {
        // Each padding side is set only when present, so a cell with only pt gets a single
        // padding-top rule.
        cellStyle.put("padding-top", it.inToPxString())
    }
    style.pr?.let {
        cellStyle.put("padding-right", it.inToPxString())
    }
    style.pb?.let {
        cellStyle.put("padding-bottom", it.inToPxString())
    }
    style.pl?.let {
        cellStyle.put("padding-left", it.inToPxString())
    }
    style.borders?.let {
        it.borderTop?.let {
            cellStyle.put("border-top", getBorderStyleString(it))
        }
        it.borderRight?.let {
            cellStyle.put("border-right", getBorderStyleString(it))
        }
        it.borderBottom?.let {
            cellStyle.put("border-bottom", getBorderStyleString(it))
        }
        it.borderLeft?.let {
            cellStyle.put("border-left", getBorderStyleString(it))
        }
    }
    return cellStyle.toInlineStyle()
}

/**
 * Joins width, type and color with spaces into CSS border shorthand, for example "1px solid red".
 */
fun getBorderStyleString(border: ZWBorderValue) = listOf(border.width, border.type, border.color).joinToString(" ")

// Inch values are converted at 96 px per inch; px values pass through unchanged.
fun String.inToPxString() = if (this.endsWith("px")) this else "${this.removeSuffix("in").toFloat() * 96}px"
