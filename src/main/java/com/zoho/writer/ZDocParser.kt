/*
 * Builds a tree of ZW nodes from a ZDoc, whose content string and per-position style map are read
 * side by side. visitSections splits the content into sections, and visitContainer then walks each
 * section's characters, creating paragraphs, breaks, rules, tables and tables of contents. Tables
 * recurse through rows and cells back into visitContainer, and paragraphs are split into runs by
 * visitPara. Subclasses must assign doc before traversal, and they supply the abstract hooks for
 * background styles and images, which the traversal calls as it goes.
 */
package com.zoho.writer

import com.zoho.writer.docTree.ZDoc
import com.zoho.writer.docTree.nodes.ZWBreakContainer
import com.zoho.writer.docTree.nodes.ZWCell
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWEndNoteSectionStyle
import com.zoho.writer.docTree.nodes.ZWFieldCharacter
import com.zoho.writer.docTree.nodes.ZWFootNoteSectionStyle
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWRoot
import com.zoho.writer.docTree.nodes.ZWRow
import com.zoho.writer.docTree.nodes.ZWSection
import com.zoho.writer.docTree.nodes.ZWTabStyle
import com.zoho.writer.docTree.nodes.ZWTable
import com.zoho.writer.docTree.nodes.ZWTextBoxFieldStyle
import com.zoho.writer.docTree.nodes.ZWTextBoxSectionStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldStyles
import com.zoho.writer.docTree.styles.ZWBreakStyle
import com.zoho.writer.docTree.styles.ZWCellStyle
import com.zoho.writer.docTree.styles.ZWCommonFieldStyle
import com.zoho.writer.docTree.styles.ZWContentSectionStyle
import com.zoho.writer.docTree.styles.ZWDummyShapeStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWFloatObjStyle
import com.zoho.writer.docTree.styles.ZWFooterSectionStyle
import com.zoho.writer.docTree.styles.ZWHeaderSectionStyle
import com.zoho.writer.docTree.styles.ZWHorizontalRuleStyle
import com.zoho.writer.docTree.styles.ZWImageFieldStyle
import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.docTree.styles.ZWMMImageFieldStyle
import com.zoho.writer.docTree.styles.ZWParaStyle
import com.zoho.writer.docTree.styles.ZWRowStyle
import com.zoho.writer.docTree.styles.ZWSignerFieldImageCharStyle
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.docTree.styles.ZWTableStyle
import com.zoho.writer.docTree.styles.ZWTextBoxStyle
import com.zoho.writer.docTree.styles.ZWTextStyle
import com.zoho.writer.docTree.styles.ZWTocStartStyle
import com.zoho.writer.utils.DocUtil

import kotlinx.serialization.json.Json

/**
 * Base class for parsing a ZDoc document into a document tree (ZW nodes).
 * Handles traversal of sections, containers (paragraphs/tables), and JSON configuration.
 */
abstract class ZDocParser {
    /**
     * Decoding with this instance skips JSON keys that a target class does not declare, instead of
     * failing on them.
     */
    protected val json: Json = Json { ignoreUnknownKeys = true }
    /**
     * Must be assigned before visitSections or visitPara runs, since every traversal step reads
     * doc.content and doc.styles.
     */
    protected lateinit var doc: ZDoc
    /**
     * The single tree root that every create call adds to, and that getZWDoc returns.
     */
    protected val document: ZWDocument = ZWDocument()

    /**
     * Implemented by subclasses to produce the finished ZWDocument.
     */
    abstract suspend fun getAbsTree(): ZWDocument

    /**
     * Called for each cell just before its contents are visited.
     */
    abstract suspend fun processCellBgStyle(style: ZWCellStyle)

    /**
     * Called once per table, before any of its rows are created.
     */
    abstract suspend fun processTableBgStyle(style: ZWTableStyle)

    /**
     * Receives only plain ZWImageStyle positions, because visitPara turns the float-object image
     * styles into float objects itself.
     */
    abstract suspend fun visitImage(para: ZWParagraph, index: Int, style: ZWImageStyle)

    fun getZWDoc(): ZWDocument {
        return document
    }

    /**
     * Builds the document tree, one section per '\u0003' separated range of the content.
     */
    suspend fun visitSections() {
        var index = 0
        var nextIndex =
            doc.content.indexOf('\u0003', 1)
        if (nextIndex > -1) {
            visitSection(index, nextIndex)
        } else {
            // Without a separator after position 0, no section is created at all.
            return
        }

        var endIndex: Int
        while (nextIndex >= 0) {
            // Each separator starts the next section and also ends the previous one, so ranges
            // share their boundary position.
            index = nextIndex
            nextIndex =
                doc.content.indexOf('\u0003', index + 1)
            endIndex = if (nextIndex >= 0) {
                nextIndex
            } else if (index < doc.content.length) {
                // The last section runs to the end of the content.
                doc.content.length
            } else {
                return
            }

            visitSection(index, endIndex)
        }
    }

    /**
     * The section kind is chosen by the runtime type of the style found at the section's start
     * position.
     */
    protected fun createSection(start: Int, end: Int, style: ZWStyle): ZWSection = if (style is ZWContentSectionStyle) {

        document.createContentSection(start, end, style)
    } else if (style is ZWHeaderSectionStyle) {
        document.createHeaderSection(start, end, style)

    } else if (style is ZWFooterSectionStyle) {
        document.createFooterSection(start, end, style)

    } else if (style is ZWTextBoxSectionStyle) {
        document.createTextBoxSection(start, end, style)

    } else if (style is ZWEndNoteSectionStyle) {
        document.createEndNoteSection(start, end, style)

    } else if (style is ZWFootNoteSectionStyle) {
        document.createFootNoteSection(start, end, style)
    } else {
        document.createContentSection(start, end, style as ZWContentSectionStyle)

    }.apply {
        // Links the node to its style through the style's sid.
        nodeId = this.style.sid
    }

    private suspend fun visitSection(start: Int, end: Int) {
        // The style at the section's first position is required to exist, so the !! throws if it
        // is missing.
        val section = createSection(start, end, doc.styles[start]!!)
        visitContainer(section)
    }

    private suspend fun visitContainer(container: ZWRoot) {
        // Positions are read as indexes into doc.content, while the create calls below receive
        // offsets relative to this index.
        val index = container.index
        var i = index + 1
        val containerEndIndex = container.endIndex
        var nextIndex: Int
        // The end index is included, so the character at containerEndIndex is also dispatched.
        while (i <= containerEndIndex) {
            when (doc.content[i]) {
                // horizontal rule or break
                '\r' -> {
                    val style = doc.styles[i]
                    val localIndex = i - index
                    if (style is ZWHorizontalRuleStyle) {
                        // Both nodes cover exactly one character, and breaks are created only in
                        // containers that accept them.
                        container.createHorizontalRule(localIndex, localIndex + 1, style)
                    } else if (style is ZWBreakStyle && container is ZWBreakContainer) {
                        container.createBreak(localIndex, localIndex + 1, style)
                    }
                    nextIndex = i + 1
                }

                // paragraph end
                '\n' -> {
                    val localIndex = i - index
                    // The paragraph starts where DocUtil finds its start and ends just after the
                    // '\n'. Its offsets are relative to the container.
                    val paraIndex = DocUtil.getParaStart(doc.content, i) - index
                    val style = doc.styles[i] as ZWParaStyle
                    val para = container.createParagraph(paraIndex, localIndex + 1, style)
                    visitPara(para)
                    nextIndex = i + 1
                }

                // table start
                '\u0010' -> {
                    // The whole table is consumed here, so the outer loop resumes just past the
                    // table end character.
                    nextIndex = DocUtil.getTableEnd(doc.content, i)
                    val style = doc.styles[i] as ZWTableStyle
                    val table = container.createTable(i - index, nextIndex - index + 1, style)
                    visitTable(table)
                    nextIndex++
                }

                // table of contents start
                '\ueefe' -> {
                    val endIndex = DocUtil.getTocEnd(doc.content, i)
                    val style = doc.styles[i] as ZWTocStartStyle
                    val toc = container.createToc(i - index, endIndex - index, style)
                    // Tables of contents are containers themselves, so their content is walked
                    // with the same dispatch.
                    visitContainer(toc)
                    nextIndex = endIndex
                }
                else -> {
                    nextIndex = i + 1
                }
            }
            // Every branch sets nextIndex beyond i, except that a TOC resumes at its end position.
            i = nextIndex
        }
    }

    protected suspend fun updatePara(para: ZWParagraph) {
        // Existing runs are removed first so that visiting again does not duplicate them.
        para.children.clear()
        visitPara(para)
    }

    protected suspend fun visitPara(para: ZWParagraph) {
        val index = para.index
        val paraEndIndex = para.endIndex
        var i = index
        while (i < paraEndIndex) {
            // Positions without a style continue the run that started at an earlier styled
            // position. When no run is open, they are skipped one at a time.
            val style = doc.styles[i]
            if (style == null) {
                i++
            } else {
                val localIndex = i - index
                when (style.type) {
                    "br" -> {
                        // A line break is created with zero width at its position.
                        para.createLineBreak(localIndex, localIndex)
                        i++
                    }
                    "image" -> {
                        if (style is ZWTextBoxStyle ||
                            style is ZWSignerFieldImageCharStyle ||
                            style is ZWTextBoxFieldStyle ||
                            style is ZWMMImageFieldStyle ||
                            style is ZWDummyShapeStyle ||
                            style is ZWImageFieldStyle
                        ) {
                            // These image-typed styles all become float objects. Only a plain
                            // ZWImageStyle is passed to visitImage.
                            para.createFloatObj(localIndex, "image", style as ZWFloatObjStyle)
                        } else if (style is ZWImageStyle) {
                            visitImage(para, localIndex, style)
                        }
                        i++
                    }
                    "link",
                     "mergeField",
                     "fillablefield",
                     "signerfield",
                     "footnote", "endnote",
                     "placeholder",
                     "autofield", "comment",
                     "bookmark" -> {
                        // Each of these field types occupies one character, which is kept as the
                        // run's text.
                        para.addRun(
                            ZWFieldCharacter(
                                localIndex, localIndex + 1, style as ZWCommonFieldStyle, doc.content[i].toString()
                            )
                        )
                        i++
                    }
                        else -> {
                        // the run extends up to the next position that carries a style
                        var j = i
                        // The do-while advances j at least once and stops at the next styled
                        // position or the paragraph end. Example: styles at 5 and 8 only gives j =
                        // 8 and the text content[5..8).
                        do {
                            j += 1
                        } while (doc.styles[j] == null && j < paraEndIndex)
                        val text = doc.content.substring(i, j)
                        // This is the run's end offset relative to the paragraph start, not the
                        // run's length.
                        val contentLen = j - index
                        when (style) {
                            is ZWTextStyle -> {
                                if (style is ZWFieldTextStyle) {
                                    val fieldStartStyle = doc.styles[doc.content.lastIndexOf('\u000e', i)]
                                    // View properties for auto fields are set only when this
                                    // parser is a ZDocToDocument.
                                    if (fieldStartStyle is ZWAutoFieldStyles && this@ZDocParser is ZDocToDocument) {
                                        (this@ZDocParser as ZDocToDocument).setAutoFieldViewProps(fieldStartStyle, para, style)
                                    }
                                }
                                para.createText(localIndex, contentLen, text, style)
                            }
                            is ZWTabStyle -> {
                                para.createTab(localIndex, contentLen, style)
                            }
                            else -> {
                                // Styles that are neither text nor tab still yield a text run, but
                                // without a style.
                                para.createText(localIndex, contentLen, text)
                            }
                        }
                        i = j
                    }
                }
            }
        }
    }

    private suspend fun visitTable(table: ZWTable) {
        processTableBgStyle(table.style)
        val index = table.index
        val tableEndIndex = table.endIndex
        // The character after the table start holds the row style, and cells begin one position
        // later.
        var rowStart = index + 1      // row start
        var cellStart = index + 2       // after row style characters
        var rowEnd = DocUtil.getRowEnd(doc.content, cellStart)
        var cellEnd: Int
        var r: ZWRow
        var c: ZWCell

        // Rows are read until DocUtil finds no further row end or the next one lies past the table
        // end.
        while (rowEnd > -1 && rowEnd <= tableEndIndex) {
            r = table.createRow(
                rowStart - index,
                rowEnd - index,
                (doc.styles[rowStart]) as ZWRowStyle
            )
            // The search starts after cellStart so that the cell's own start character is not
            // matched as its end.
            cellEnd = DocUtil.getCellEnd(doc.content, cellStart + 1)

            while (cellEnd > -1 && cellEnd <= rowEnd) {
                // Cell offsets are relative to the row start, while row offsets are relative to
                // the table start.
                c = r.createCell(
                    cellStart - rowStart,
                    cellEnd - rowStart,
                    (doc.styles[cellStart]) as ZWCellStyle
                )
                processCellBgStyle(c.style)
                visitContainer(c)
                // A cell's end character serves as the next cell's start and style position.
                cellStart = cellEnd
                cellEnd = DocUtil.getCellEnd(doc.content, cellStart + 1)
            }

            // The row end character becomes the next row's style position, and its first cell
            // starts one position later.
            rowStart = rowEnd
            cellStart = rowEnd + 1
            rowEnd =
                DocUtil.getRowEnd(doc.content, cellStart)
        }
    }
}
