/*
 * Serves as the root of a document tree, keeping its sections in four lists (content, header,
 * footer and meta) alongside page defaults, images, comments, users, named ranges and note data.
 * Each create method builds a section and passes it to addSection, which sets the parent, copies
 * the style sid into the node id, files the section by its runtime type and fires a
 * "section/added" event through the delegated event handler. Accessors such as getHeader,
 * getFooter and the note-props methods read the first section of a list with !!, so the matching
 * section must already exist when they are called. getBody is the one accessor that creates a
 * content section when none exists. Aggregate queries for text, tables and section listings walk
 * the lists in a fixed order.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.BaseEventHandler
import com.zoho.writer.EventHandler
import com.zoho.writer.docTree.DocProps
import com.zoho.writer.docTree.KUtil
import com.zoho.writer.docTree.styles.ZWContentSectionStyle
import com.zoho.writer.docTree.styles.ZWDefaultParaStyle
import com.zoho.writer.docTree.styles.ZWDefaultTextStyle
import com.zoho.writer.docTree.styles.ZWDummyStyle
import com.zoho.writer.docTree.styles.ZWFooterSectionStyle
import com.zoho.writer.docTree.styles.ZWFooterType
import com.zoho.writer.docTree.styles.ZWHeaderSectionStyle
import com.zoho.writer.docTree.styles.ZWHeaderType
import com.zoho.writer.docTree.styles.ZWNoteProps
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.docTree.styles.comments.ZWComments
import com.zoho.writer.ds.ZWDoublyLinkedList
import com.zoho.writer.ds.ZWMap
import com.zoho.writer.utils.Utils

/**
 * ZWDocument Class
 * <p>
 * The root node of the document tree. Holds the content, header, footer and meta sections.
 */
class ZWDocument(
    override var start: Int = 0,
    override var end: Int = 0,
    override val style: ZWStyle = ZWDummyStyle()
) : AbstractZWNode(), ZWTextContainer, ZWTableContainer, BaseEventHandler by EventHandler() {
    /**
     * Always null after construction, since no code here assigns it and the document sits at the
     * top of the tree.
     */
    override var parent: ZWNode? = null
    override val type = "document"
    override val children = ZWDoublyLinkedList<ZWLeaf>()

    /**
     * These four lists are filled only through addSection, which picks one by the section's
     * runtime type.
     */
    val contentSections = ZWDoublyLinkedList<ZWContentSection>()
    val headerSections = ZWDoublyLinkedList<ZWHeaderSection>()
    val footerSections = ZWDoublyLinkedList<ZWFooterSection>()
    val metaSections = ZWDoublyLinkedList<ZWMetaSection>()

    //index of images with respect of z-index;
    val imageZIndex = mutableListOf<Int>()
    val images = mutableListOf<CommonImage>()
    var zwCommentJsonModel: ZWComments? = null

    /**
     * Holds document-wide defaults, and getDefaultTextStyle, setBackgroundColor and getDefaultBody
     * all read or change this single instance.
     */
    val zwBody = ZWBody()

    /**
     * Maps user names to generated user ids
     */
    internal val userInfo = ZWMap<String, String>()
    /**
     * Named ranges grouped by index
     */
    internal val namedRanges = mutableMapOf<Int, MutableSet<ZWNamedRange>>()
    val docProps = DocProps()
    internal val unSupportedFeatures = mutableListOf<String>()
    //Maps source comment ids to generated comment ids
    val commentIdMap = mutableMapOf<String, String>()

    val listNumber = mutableMapOf<Int, Int>()

    /**
     * Each key maps to a nested string map, and nothing in this class reads or writes these two
     * maps.
     */
    val footNoteList = mutableMapOf<String, MutableMap<String,String>>()
    val endNoteList = mutableMapOf<String, MutableMap<String,String>>()

    /**
     * Creates a content section with the given range and style and adds it to the document.
     */
    fun createContentSection(
        start: Int = 0,
        end: Int = 0,
        style: ZWContentSectionStyle
    ): ZWContentSection {
        val section = ZWContentSection(start, end, style)
        addSection(section)
        return section
    }

    /**
     * Creates a content section with default values and adds it to the document.
     */
    fun createContentSection(
    ): ZWContentSection {
        val section = ZWContentSection()
        addSection(section)
        return section
    }

    fun getDefaultTextStyle(): ZWDefaultTextStyle? {
        // Looks up the default paragraph style "h0", whose text format serves as the document's
        // default text style.
        var textFormat =
            (zwBody.defaults.styles.para["h0"] as ZWDefaultParaStyle?)?.textFormat
        // When h0 exists but has no text format, a new one is stored back so later calls return
        // the same object. When h0 is missing, the ?. chain skips the store, so each call returns
        // a fresh, unattached style.
        if (textFormat === null) {
            textFormat = ZWDefaultTextStyle()
            (zwBody.defaults.styles.para["h0"] as ZWDefaultParaStyle?)?.textFormat = textFormat
        }
        return textFormat
    }

    fun createHeaderSection(
        start: Int = 0,
        end: Int = 0,
        style: ZWHeaderSectionStyle
    ): ZWHeaderSection {
        val section = ZWHeaderSection(start, end, style)
        addSection(section)
        return section
    }

    fun createHeaderSection(
        type: ZWHeaderType,
        id: String = Utils.getRandomString(length = 8)
    ): ZWHeaderSection {
        val section = ZWHeaderSection(type, id)
        addSection(section)
        return section
    }

    fun createFooterSection(start: Int = 0, end: Int = 0, style: ZWFooterSectionStyle)
            : ZWFooterSection {
        val section = ZWFooterSection(start, end, style)
        addSection(section)
        return section
    }

    fun createFooterSection(
        type: ZWFooterType,
        id: String = Utils.getRandomString(length = 8)
    ): ZWFooterSection {
        val section = ZWFooterSection(type, id)
        addSection(section)
        return section
    }

    fun createTextBoxSection(
        start: Int = 0,
        end: Int = 0,
        style: ZWTextBoxSectionStyle
    ): ZWTextBoxSection {
        val section = ZWTextBoxSection(start, end, style)
        section.nodeId = style.sid
        addSection(section)
        return section
    }

    fun createTextBoxSection(sid: String): ZWTextBoxSection {
        // Builds a zero-length text box section whose style carries the given sid, so addSection
        // turns that sid into the node id.
        val section = ZWTextBoxSection(0, 0, ZWTextBoxSectionStyle(sid))
        addSection(section)
        return section
    }

    fun createEndNoteSection(start: Int = 0, end: Int = 0, style: ZWEndNoteSectionStyle): ZWEndNoteSection {
        val section = ZWEndNoteSection(start, end, style)
        section.nodeId = style.sid
        addSection(section)
        return section
    }

    fun createEndNoteSection(id:String): ZWEndNoteSection {
        val section = ZWEndNoteSection(id)
        addSection(section)
        return section
    }

    fun createFootNoteSection(start: Int = 0, end: Int = 0, style: ZWFootNoteSectionStyle): ZWFootNoteSection {
        val section = ZWFootNoteSection(start, end, style)
        section.nodeId = style.sid
        addSection(section)
        return section
    }

    fun createFootNoteSection(id:String): ZWFootNoteSection {
        val section = ZWFootNoteSection(id)
        addSection(section)
        return section
    }

    fun addSection(
        section: ZWSection
    ) {
        // Parent and node id are set before filing and before the event, so listeners receive a
        // linked, identified section.
        section.parent = this
        section.nodeId = section.style.sid
        // The when has no else branch. A section of none of these four types still gets its
        // parent, node id and event but is kept in no list, so getSection, getTables and
        // getAllSections will not see it.
        when (section) {
            is ZWContentSection -> {
                contentSections.add(section)
            }
            is ZWFooterSection -> {
                footerSections.add(section)
            }
            is ZWHeaderSection -> {
                headerSections.add(section)
            }
            is ZWMetaSection -> {
                metaSections.add(section)
            }
        }
        trigger("section/added", section)
    }

    fun addNamedRange(index: Int, namedRange: ZWNamedRange) {
        // Groups ranges under their index, and the set collapses a range that is equal to one
        // already stored there.
        if (namedRanges.containsKey(index)) {
            namedRanges[index]?.add(namedRange)
        } else {
            namedRanges[index] = mutableSetOf(namedRange)
        }
    }

    //Returns the first content section, creating one if there is none
    fun getBody(): ZWContentSection {
        // Lazily creates a default content section, so the !! below cannot fail.
        if (contentSections.isEmpty()) {
            createContentSection()
        }
        return contentSections.first!!
    }

    fun setBackgroundColor(rgbColor: String) {
        zwBody.defaults.pageBackground = rgbColor
    }

    fun getHeader(): ZWHeaderSection {
        // Throws NullPointerException when no header section has been added, and getFooter behaves
        // the same for footers.
        return headerSections.first!!
    }

    fun getUserId(name: String): String {
        // Each name gets one generated id on its first request, and later calls return that stored
        // id.
        if (!userInfo.contains(name)) {
            userInfo[name] = Utils.getCommentZUID()
        }
        return userInfo[name]!!
    }

    fun getCommentId(commentId: String): String {
        if (!commentIdMap.containsKey(commentId)) {
            // Ids are "zw" followed by ten random characters and are made once per source id. For
            // example, a second call with the same source id returns the first call's generated
            // id.
            commentIdMap[commentId] = "zw${Utils.getRandomString(10)}"
        }
        return commentIdMap[commentId]!!
    }

    fun getFooter(): ZWFooterSection {
        return footerSections.first!!
    }

    fun setEndNoteProps(props: ZWNoteProps) {
        // Props without fmt are ignored, and the rest go on the first content section's style,
        // which must exist or the !! throws. getEndNoteProps and getFootNoteProps read from that
        // same style.
        if (props.fmt != null) {
            contentSections.first!!.style.endNoteProps = props
        }
    }

    fun setFootNoteProps(props: ZWNoteProps) {
        if (props.fmt != null) {
            contentSections.first!!.style.footNoteProps = props
        }

    }

    fun getEndNoteProps(): ZWNoteProps? {
        return contentSections.first!!.style.endNoteProps
    }

    fun getFootNoteProps(): ZWNoteProps? {
        return contentSections.first!!.style.footNoteProps
    }


    fun getHeaderSection(zwHeaderType: ZWHeaderType): ZWHeaderSection {
        // The result is the first header section whatever type is passed, and it throws when the
        // list is empty.
        headerSections.forEach {
        }
        return headerSections.first!!
    }

    fun getFooterSection(zwFooterType: ZWFooterType): ZWFooterSection {
        footerSections.forEach {
        }
        return footerSections.first!!
    }

    fun getDefaultBody(): ZWBody {
        return zwBody
    }

    /**
     * Always returns "load".
     */
    fun getCurrentOperation(): String {
        return "load"
    }

    fun getComputedFormatAt(index: Int, type: String, headerType: Int?, node: ZWLeaf?): Any? {
        // Delegates to KUtil with the index, type, header type and node. The para variant differs
        // only in the fixed label string passed last.
        return KUtil.getKtComputedFormatAt(index, type, headerType, node, "ZWDoc here")
    }

    fun getComputedParaFormatAt(index: Int, type: String, headerType: Int?, node: ZWLeaf?): Any? {
        return KUtil.getKtComputedFormatAt(index, type, headerType, node, "ZWDoc para here")
    }

    fun getRawFormatAt(index: Int): Any? {
        return KUtil.getRawFormatAt(index)
    }

    override fun getTextContent(document: ZWDocument?): String {
        // Text is joined without separators in header, content, footer order. Meta sections are
        // left out here, unlike in getTables.
        val builder = StringBuilder()
        headerSections.forEach {
            builder.append(it.getTextContent(document))
        }
        contentSections.forEach {
            builder.append(it.getTextContent(document))
        }
        footerSections.forEach {
            builder.append(it.getTextContent(document))
        }
        return builder.toString()
    }

    override fun getTables(): List<ZWTable> {
        val list = mutableListOf<ZWTable>()
        (contentSections + headerSections + footerSections + metaSections).forEach {
            list.addAll(it.getTables())
        }
        return list
    }

    fun getSection(sid: String): ZWSection? {
        (contentSections + headerSections + footerSections + metaSections).forEach {
            if (it.style.sid == sid) {
                return it
            }
        }
        return null
    }

    fun getAllSectionsByType(type: String): ZWDoublyLinkedList<out ZWSection> {
        // Any unrecognised type falls back to the live content list.
        return when (type) {
            "content" -> contentSections
            "header" -> headerSections
            "footer" -> footerSections
            "endnote", "textbox", "footnote" -> {
                // Meta sections are filtered by their section type
                val list = ZWDoublyLinkedList<ZWMetaSection>()
                // The meta result is a new list, so adding to or removing from it leaves
                // metaSections unchanged, though the section objects themselves are shared.
                list.addAll(metaSections.filter { it.secType == type })
                list
            }
            else -> contentSections
        }
    }

    fun getAllSections(): Array<ZWSection> {
        // sortedBy is stable, so sections with an equal start keep the content, header, footer,
        // meta order. The result is a fresh array each call.
        return (contentSections + headerSections + footerSections + metaSections)
            .sortedBy { it.start }
            .toTypedArray()
    }

    fun updateAllListItemsFromCurrentList(id:Int,para:ZWParagraph){

    }
}
