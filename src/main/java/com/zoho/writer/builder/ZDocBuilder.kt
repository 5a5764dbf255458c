/*
 * Flattens a ZWDocument tree into one content string plus a matching style list, then zips these
 * with the comments and the image bytes. ZDocContentBuilder walks the section lists in a fixed
 * order and emits text and single-character markers through add, which keeps styles exactly as
 * long as content. It collects image bytes into media along the way. toZDoc runs the builder first
 * and then writes the archive from its three results.
 */
package com.zoho.writer.builder

import com.zoho.writer.docTree.ZDoc
import com.zoho.writer.docTree.nodes.AbsZWRun
import com.zoho.writer.docTree.nodes.FieldImage
import com.zoho.writer.docTree.nodes.Image
import com.zoho.writer.docTree.nodes.ZWAutoField
import com.zoho.writer.docTree.nodes.ZWBookmark
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWFieldCharacter
import com.zoho.writer.docTree.nodes.ZWFillableField
import com.zoho.writer.docTree.nodes.ZWFloatObj
import com.zoho.writer.docTree.nodes.ZWHorizontalRule
import com.zoho.writer.docTree.nodes.ZWBreak
import com.zoho.writer.docTree.nodes.ZWHyperLink
import com.zoho.writer.docTree.nodes.ZWImage
import com.zoho.writer.docTree.nodes.ZWLeaf
import com.zoho.writer.docTree.nodes.ZWLineBreak
import com.zoho.writer.docTree.nodes.ZWList
import com.zoho.writer.docTree.nodes.ZWMergeField
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWRangeChar
import com.zoho.writer.docTree.nodes.ZWRoot
import com.zoho.writer.docTree.nodes.ZWSection
import com.zoho.writer.docTree.nodes.ZWShape
import com.zoho.writer.docTree.nodes.ZWTab
import com.zoho.writer.docTree.nodes.ZWTable
import com.zoho.writer.docTree.nodes.ZWText
import com.zoho.writer.docTree.nodes.ZWTextBox
import com.zoho.writer.docTree.nodes.ZWToc
import com.zoho.writer.docTree.nodes.ZWAutoFieldEndStyle
import com.zoho.writer.docTree.nodes.ZWFieldChar
import com.zoho.writer.docTree.styles.ZWFieldStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWLinkEndStyle
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.docTree.styles.ZWTableEndStyle
import com.zoho.writer.docTree.styles.ZWTocEndStyle
import com.zoho.writer.docTree.styles.comments.ZWComments
import kotlinx.serialization.json.Json
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes a document as a ZDoc archive: document.json (the content string with one style per
 * character, null where a run goes on, and the defaults), comments.json when the document has
 * comments, and the bytes of each embedded image under its src (media/...).
 */
suspend fun toZDoc(document: ZWDocument): ByteArray {
    // The order fixes where each section's text falls in content: body sections first, then
    // headers, footers and meta sections.
    val builder = ZDocContentBuilder()
    document.contentSections.forEach { builder.section(it) }
    document.headerSections.forEach { builder.section(it) }
    document.footerSections.forEach { builder.section(it) }
    document.metaSections.forEach { builder.section(it) }
    // The builder's content becomes one String only after every section has been added.
    val zDoc = ZDoc(
        defaults = document.getDefaultBody().defaults,
        styles = builder.styles,
        content = builder.content.toString()
    )
    val out = ByteArrayOutputStream()
    // use closes the zip stream, which finishes the archive; out is read only after that, at the
    // return.
    ZipOutputStream(out).use { zip ->
        zip.putNextEntry(ZipEntry("document.json"))
        // String.toByteArray() encodes as UTF-8 by default.
        zip.write(zdocJson.encodeToString(ZDoc.serializer(), zDoc).toByteArray())
        zip.closeEntry()
        // comments.json is written only when the comment model is non-null.
        document.zwCommentJsonModel?.let {
            zip.putNextEntry(ZipEntry("comments.json"))
            zip.write(zdocJson.encodeToString(ZWComments.serializer(), it).toByteArray())
            zip.closeEntry()
        }
        // Images are written in the order they were first met, because media is a linked map. A
        // src met twice is written once, with the bytes set last.
        builder.media.forEach { (path, bytes) ->
            zip.putNextEntry(ZipEntry(path))
            zip.write(bytes)
            zip.closeEntry()
        }
    }
    return out.toByteArray()
}

/**
 * JvmName gives the extension a different JVM name from the top-level toZDoc, since both would
 * compile to a static method taking one ZWDocument.
 */
@JvmName("toZDocOf")
suspend fun ZWDocument.toZDoc(): ByteArray = toZDoc(this)

private val zdocJson = Json { ignoreUnknownKeys = true }

private class ZDocContentBuilder {
    val content = StringBuilder()
    /**
     * Holds one entry per UTF-16 char of content: the style at a piece's first char and null at
     * the rest.
     */
    val styles = mutableListOf<ZWStyle?>()
    val media = linkedMapOf<String, ByteArray>()

    /**
     * For example, add("Hi!", s) appends Hi! and the styles s, null, null. Empty text adds
     * nothing, so no style is left without a char.
     */
    private fun add(text: String, style: ZWStyle?) {
        if (text.isEmpty()) return
        content.append(text)
        styles.add(style)
        repeat(text.length - 1) { styles.add(null) }
    }

    /**
     * Each section opens with its own marker, which carries the section's style, and then its
     * blocks follow.
     */
    fun section(section: ZWSection) {
        add(SECTION, section.style)
        container(section)
    }

    private fun container(root: ZWRoot) = root.children.forEach { block(it) }

    /**
     * Branches are tried top to bottom. ZWToc is passed to container, so it is a ZWRoot, and the
     * general ZWRoot branch has to stay below it. A list adds no marker of its own, only its
     * paragraphs, and any other leaf kind adds nothing.
     */
    private fun block(leaf: ZWLeaf) {
        when (leaf) {
            is ZWParagraph -> paragraph(leaf)
            is ZWList -> leaf.children.forEach { paragraph(it) }
            is ZWTable -> table(leaf)
            is ZWToc -> {
                add(TOC, leaf.style)
                container(leaf)
                // The closing TOC marker gets a new end style, not the TOC's own style.
                add(TOC_END, ZWTocEndStyle())
            }
            is ZWHorizontalRule -> add(BREAK, leaf.style)
            is ZWBreak -> add(BREAK, leaf.style)
            is ZWRoot -> container(leaf)
        }
    }

    /**
     * Writes a table marker, then a row marker for each row, then a cell marker before each cell's
     * blocks, and finally one closing marker with a new end style. Rows and cells get no end
     * markers of their own.
     */
    private fun table(table: ZWTable) {
        add(TABLE, table.style)
        table.children.forEach { row ->
            add(ROW, row.style)
            row.children.forEach { cell ->
                add(CELL, cell.style)
                container(cell)
            }
        }
        add(TABLE_END, ZWTableEndStyle())
    }

    private fun paragraph(para: ZWParagraph) {
        para.children.forEach { run(it) }
        // The newline that closes a paragraph carries the paragraph's style. An empty paragraph is
        // written as just that newline.
        add("\n", para.style)
    }

    private fun run(run: ZWLeaf) {
        // Specific run kinds are checked first, and AbsZWRun last writes any other run by its
        // text. A hyperlink writes its field char as one character, with its own style at the
        // start and otherwise a link-end style carrying its id.
        when (run) {
            is ZWText -> add(run.text, run.style)
            is ZWTab -> add("\t", run.style)
            is ZWLineBreak -> add(LINE_BREAK, run.style)
            is ZWImage -> {
                // The bytes are keyed by src, which later becomes the entry's path in the archive.
                media[run.style.src] = run.bytes
                add(OBJECT, run.style)
            }
            is Image, is FieldImage, is ZWFloatObj, is ZWTextBox, is ZWShape -> add(OBJECT, run.style)
            is ZWHyperLink -> add(
                run.zwFieldChar.unicode.toString(),
                if (run.zwFieldChar == ZWFieldChar.start) run.style else ZWLinkEndStyle(run.style.id)
            )
            is ZWBookmark -> add(run.fieldChar.unicode.toString(), run.style)
            is ZWAutoField -> field(run.style, run.fieldValue, ZWAutoFieldEndStyle(run.fid))
            is ZWFillableField -> field(run.style, run.fieldValue, ZWFieldStyle(run.fid, "fillablefield"))
            is ZWMergeField -> field(run.style, run.fieldValue, ZWFieldStyle((run.fieldValue.style as? ZWFieldTextStyle)?.fieldinfo ?: "", "mergeField"))
            is ZWFieldCharacter -> add(run.text, run.style)
            is ZWRangeChar -> add(FIELD_START, run.style)
            is AbsZWRun -> add(run.text, run.style)
        }
    }

    /**
     * Writes a start marker with the field style, then the shown value with its own style, then an
     * end marker. For the value "Date" that is 6 chars with the styles field, value, null, null,
     * null, end. An empty value leaves only the two markers.
     */
    private fun field(style: ZWStyle, value: ZWText, endStyle: ZWStyle) {
        add(FIELD_START, style)
        add(value.text, value.style)
        add(FIELD_END, endStyle)
    }

    /**
     * Each marker is a single character, so it takes exactly one style slot. Horizontal rules and
     * breaks share BREAK, and range chars write FIELD_START.
     */
    companion object {
        const val SECTION = "\u0003"
        const val TABLE = "\u0010"
        const val TABLE_END = "\u0011"
        const val ROW = "\u0012"
        const val CELL = "\u001c"
        const val BREAK = "\r"
        const val TOC = "\ueefe"
        const val TOC_END = "\ueeff"
        const val OBJECT = "\u0013"
        const val LINE_BREAK = "\u000b"
        const val FIELD_START = "\u000e"
        const val FIELD_END = "\u000f"
    }
}
