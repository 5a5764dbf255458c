/*
 * Keeps a document tree in step with a flat text model whose content is one string and whose
 * styles list holds one entry per character. Insert, delete and attribute operations arrive with
 * absolute offsets. The public entry points launch coroutines on MainScope, and those coroutines
 * walk the sections from last to first. Sections past the edit are shifted, and the edit itself is
 * routed to the section that holds it. Inside a section, child leaves keep offsets relative to the
 * section start; the helpers shift, remove or re-measure those children from doc.content and queue
 * DTOperation records in section.nodesToUpdate, keyed by node id. Auto-field values for paragraphs
 * are taken from the document info.
 */
package com.zoho.writer

import com.zoho.writer.docTree.DTOperation
import com.zoho.writer.docTree.DocContent
import com.zoho.writer.docTree.KUtil
import com.zoho.writer.docTree.Range
import com.zoho.writer.docTree.nodes.Fields
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWLeaf
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWSection
import com.zoho.writer.docTree.nodes.ZWTable
import com.zoho.writer.docTree.nodes.ZWToc
import com.zoho.writer.docTree.styles.ZWAuthorNameAutoFieldStyle
import com.zoho.writer.docTree.styles.ZWAutoDocNameStyle
import com.zoho.writer.docTree.styles.ZWAutoDocVerisonStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldStyles
import com.zoho.writer.docTree.styles.ZWCellStyle
import com.zoho.writer.docTree.styles.ZWDummyStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.docTree.styles.ZWTableStyle
import com.zoho.writer.docTree.styles.comments.ZWComments
import com.zoho.writer.ds.ZWDoublyLinkedList
import com.zoho.writer.utils.DocUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Builds and updates the tree on top of the parser base, which supplies document, doc and the
 * section visiting.
 */
class ZDocToDocument(val docContent : DocContent, comments: ZWComments? = null) : ZDocParser()
{
    /**
     * Init blocks run in order, so the comment model is attached to the document before doc is
     * bound to the content.
     */
    init {
        document.zwCommentJsonModel = comments
    }

    init
    {
        doc = docContent.content
    }

    fun buildTree()
    {
        MainScope().launch{
            getAbsTree()
        }
    }

    // this function is specific to deleting content
    fun deleteContent(start : Int, end : Int)
    {
        // Removes the characters in [start, end) from the text.
        doc.content = doc.content.removeRange(start, end)

        // Each removeAt(start) shifts the later styles down by one, so calling it end - start
        // times removes exactly the styles at indices start until end. For example, start 2 and
        // end 5 removes three entries, the ones first at indices 2, 3 and 4.
        for(i in 0 until end - start)
            doc.styles.removeAt(start)
    }

    // this function is specific to adding content
    fun addContent(start: Int, end : Int, newContent : String, stylesJson: String)
    {
        // Parses the JSON into a list of styles, one per inserted character.
        val stylesHandler = DocUtil.getStyles(stylesJson)

        // Inserting at start pushes every existing style at or after start to the right by the
        // number of parsed styles.
        doc.styles.addAll(start, stylesHandler)

        // The whole text is replaced by newContent rather than spliced in at start.
        doc.content = newContent
    }

    /**
     * Overwrites styles in place, one per parsed entry, beginning at start; an entry whose index
     * start + i lies past the list end throws IndexOutOfBoundsException.
     */
    fun updateStyles(start: Int, end : Int, stylesJson: String)
    {
        val stylesHandler = DocUtil.getStyles(stylesJson)

        val myStyle = Json
        println(myStyle.encodeToString(stylesHandler))

        stylesHandler.forEachIndexed { i, style ->
            doc.styles[i + start] = style
            println("replaced style in index${i + start}")
            println("replaced style ${myStyle.encodeToString(doc.styles[i + start])}")
        }
    }

    /**
     * Copies the content defaults onto the default body before visiting the sections, so the
     * section visitors see those defaults.
     */
    override suspend fun getAbsTree():ZWDocument {

        document.getDefaultBody().defaults = doc.defaults
        visitSections()

        return document
    }

    /**
     * Images are created from their URL straight from the style at the given index of the
     * paragraph.
     */
    override suspend fun visitImage(para: ZWParagraph, index: Int, style: ZWImageStyle)
    {
        para.createUrlImage(index, style)
    }

    //----Processing Render Styles String----

    override suspend fun processTableBgStyle(style: ZWTableStyle)
    {

    }

    /**
     * Left empty, so cell background styles get no extra processing in this parser.
     */
    override suspend fun processCellBgStyle(style: ZWCellStyle)
    {

    }

    //------All Stream Operations-------

    fun applyISChanges(opContent : String, from : Int, to : Int)
    {
        // Returns at once; the insert is applied later on the main dispatcher, so callers cannot
        // rely on the tree being updated when this call returns.
        MainScope().launch{
            applyISChangesInternal(opContent, from, to)
        }
    }

    fun applyDSChanges(opContent : String, from: Int, to: Int)
    {
        MainScope().launch{
            applyDSChangesInternal(opContent, from, to)
        }
    }

    fun applyASChanges(from: Int, to: Int, styleString: String)
    {
        MainScope().launch{
            // The style string is parsed inside the coroutine, so a parse failure surfaces there
            // and not to the caller.
            val opStyle = DocUtil.getOpStyle(styleString)
            applyASChangesInternal(from, to, opStyle)
        }
    }

    private suspend fun applyISChangesInternal(opContent : String, from : Int, to : Int)
    {
        // Walking from the last section backward lets every section at or after from be shifted
        // until the first one that begins before from is reached. That section is the one that
        // receives the insert. For example, with sections at 0, 10 and 20 and 3 characters
        // inserted at 15, the section at 20 moves to 23 and the section at 10 is chosen. An insert
        // at exactly 10 would instead shift that section and go to the one at 0.
        val sectionList = document.getAllSections().reversed()
        var section : ZWSection? = null

        for(listItem in sectionList)
        {
            if (from <= listItem.start)
                listItem.updateIndex(opContent.length)

            else
            {
                section = listItem
                break
            }
        }

        // If no section begins before from, only the shifting happens.
        if(section != null)
        {
            // inserted content starting with a section delimiter creates a new section
            if (opContent[0] == '\u0003')
            {
                // The new section runs from the delimiter up to the next delimiter in the text, or
                // up to to when there is none.
                val sectionEnd = doc.content.indexOf('\u0003', from + 1)
                val splitSection = createSection(from, if (sectionEnd == -1) to else sectionEnd, getFormatAt(from))

                //parse the deleted content.
                val next = section.next as? ZWSection
                // The following section has already been shifted by the loop. If it now begins
                // inside the split section, the text from to to its end is removed from the
                // containing section, over the range that ends at the split section's end.
                if (next != null && next.start < splitSection.end)
                {
                    val deletedContent = doc.content.substring(to, next.end)
                    deleteFromSection(section, splitSection.end - deletedContent.length, splitSection.end, deletedContent)
                }
            }
            else
                addToSection(section, opContent, from, to)
        }
    }

    private suspend fun applyDSChangesInternal(opContent: String, from: Int, to: Int)
    {
        val sectionList = document.getAllSections().reversed()
        var section: ZWSection? = null

        for (listItem in sectionList)
        {
            if (from <= listItem.start && listItem.start < to
                && opContent[listItem.start - from] == '\u0003')
                continue

            // Sections starting at or after from move back by the deleted length.
            if (from <= listItem.start)
                listItem.updateIndex(-opContent.length)

            else
            {
                section = listItem

                // Only the part of the deletion up to its first delimiter belongs to this section,
                // and that part is all of it when there is no delimiter.
                if (from < listItem.end)
                {
                    var sectionEndIndex = opContent.indexOf('\u0003')
                    if (sectionEndIndex == -1)
                        sectionEndIndex = opContent.length

                    val deletedContent = opContent.substring(0, sectionEndIndex)
                    deleteFromSection(section, from, from + sectionEndIndex, deletedContent)
                }
                break
            }
        }

        if(section != null)
        {
            //check if the next section has to be merged with current one
            val next = section.next as? ZWSection

            // A gap between this section's end and the next section's start means text that is no
            // longer separated by a delimiter. That text is read from doc.content and added to
            // this section as if it were inserted.
            if (next != null && section.end != next.start)
            {
                val newContent = doc.content.substring(section.end, next.start)
                addToSection(section, newContent, section.end, next.start)
            }
        }
    }

    private suspend fun applyASChangesInternal(from : Int, to: Int, style: ZWOpStyle)
    {
        // Sections are scanned from last to first: those starting at or after to are skipped, and
        // the scan stops at the first one ending at or before from.
        val sectionList = document.getAllSections().reversed()

        for (listItem in sectionList)
        {
            if(listItem.start >= to)
                continue

            else if (listItem.end <= from)
                break

            else
            {
                //For section styles apply listStartIndex from section otherwise child start index
                val listStartIndex = if (style.section != null) listItem.start else (listItem.start + 1)
                // Clamps the range to the section. For example, with section [10, 30), a
                // non-section style, from 5 and to 20, the range becomes [11, 20), which leaves
                // the delimiter at 10 untouched.
                var replaceStart = if(listStartIndex < from) from else listStartIndex
                var replaceEnd   = if(to < listItem.end) to else listItem.end

                //skip when nothing of the range is left in the section
                if (replaceStart == replaceEnd)
                    continue

                updateSection(listItem, replaceStart, replaceEnd, style)
            }
        }
    }

    //---------Internal Implementation-----------

    // shifts the children after the insertion and updates the child holding it
    private suspend fun addToSection(section : ZWSection, opContent : String, from : Int, to : Int)
    {
        section.stopRendering()
        // The section grows by the inserted length before its children are walked.
        section.end += to - from

        var child : ZWLeaf? = null

        for(newChild in section.children.reversed())
        {
            child = newChild
            // Child offsets are relative to the section start, so they are made absolute before
            // being compared with from.
            if (section.start + newChild.start > from)
            {
                newChild.updateIndex(to - from)
                continue
            }
            // A table that begins exactly at from is shifted as well, since the text goes in front
            // of it; that table is still passed to updateChild, which ignores it.
            if ((section.start + newChild.end > from && from == section.start + newChild.start) && newChild is ZWTable)
            {
                newChild.updateIndex(to - from)
            }
            break
        }

        // child is the last one visited, which is the first child when every child starts after
        // from.
        if(child != null)
            updateChild(section, child, opContent, from, to)
    }

    private suspend fun updateChild(section : ZWSection, child : ZWLeaf
                            , insContent : String, from: Int, to: Int)
    {
        val operation : DTOperation

        when(child)
        {
            is ZWTable ->
            {
                // Tables and TOCs record no operation for an insert.
                return
            }
            is ZWToc ->
            {
                return
            }

            is ZWParagraph ->
            {
                child.index
                // The paragraph bounds are measured again around to in the updated text and stored
                // relative to the section.
                child.start = DocUtil.getParaStart(doc.content, to) - section.start
                child.end = DocUtil.getParaEnd(doc.content, to) - section.start

                // A lone newline is recorded as an update with end reduced by one and a negative
                // delta. Any other text is recorded as a modify spanning the operation's range.
                if (insContent != "\n")
                {
                    operation = DTOperation(child, "modify", 0)
                    val delta = operation.end - operation.start
                    operation.delta = delta

                    operation.ranges = arrayOf(Range(operation.start, operation.end, delta))
                }
                else
                {
                    operation = DTOperation(child, "update", 0)
                    operation.end -= 1
                    operation.delta = -operation.end
                    operation.ranges = arrayOf(Range(operation.start, operation.end, -operation.end))
                }
            }

            else -> operation = DTOperation(child, "update")
        }

        if (operation.node is ZWParagraph)
            updatePara(operation.node as ZWParagraph)

        // The operation is queued under the node id, and the paragraph view is refreshed before
        // that.
        section.nodesToUpdate.push(operation.node.nodeId, operation)
    }


    private suspend fun deleteFromSection(section : ZWSection, from: Int, to: Int, opContent: String)
    {
        section.stopRendering()

        val refFrom = from
        val refTo = 0

        // The section shrinks by the deleted length before its children are examined.
        section.end -= (to - from)

        var start: ZWLeaf? = null
        var child : ZWLeaf? = null

        // Scanning from the last child, the loop stops at the first child that starts after from
        // and takes its previous sibling when there is one. It also stops at a paragraph that
        // starts exactly at from; otherwise start ends up as the first child.
        for (newFromChild in section.children.reversed())
        {
            start = newFromChild
            if(newFromChild.start + section.start > from)
            {
                val prev = newFromChild.prev as? ZWLeaf
                if (prev != null)
                    start = prev

                break
             }
            else  if (newFromChild is ZWParagraph && newFromChild.start + section.start == from)
            {
                break
            }
        }

        if (start != null)
        {
            // A table or TOC is only handled here when it begins exactly at from.
            if ((start !is ZWTable || start.start + section.start == from)
                && (start !is ZWToc || start.start + section.start == from))
            {
                // remove the children fully covered by the deleted range
                child = start
                while(child != null && child.end + section.start <= to)
                {
                    section.nodesToUpdate.push(child.nodeId, DTOperation(child, "remove"))
                    (section.children as ZWDoublyLinkedList).remove(child)
                    child = child.next as? ZWLeaf
                }

                val operation : DTOperation?

                if(child is ZWParagraph)
                {
                    child.index
                    val oldStart = child.start
                    val oldEnd = child.end
                    child.start = DocUtil.getParaStart(doc.content, from) - section.start
                    child.end = DocUtil.getParaEnd(doc.content, from) - section.start

                    if (opContent == "\n")
                    {
                        // For a joined line, end is the length the paragraph gained. For example,
                        // old bounds 5 to 10 and new bounds 5 to 18 give 13 - 5 = 8.
                        val end = child.end - (oldEnd - oldStart) - child.start
                        operation = DTOperation(child, "update", 0, end)
                        operation.delta = operation.end - operation.start
                    }
                    else
                    {
                        // Other deletions are recorded as a modify that carries the original from
                        // and the "ds" tag.
                        operation = DTOperation(child, "modify", refFrom, refTo, "ds")
                    }
                }

                else
                {
                    operation = if (child != null) DTOperation(child, "update") else null
                }

                if (child != null && operation != null)
                    section.nodesToUpdate.push(child.nodeId, operation)
            }

            //update ranges in following child nodes
            for(newUpdateChild in section.children.reversed())
            {
                // Every child that starts after from moves back by to - from; the scan stops at
                // the first child that does not.
                if(from < newUpdateChild.start + section.start)
                    newUpdateChild.updateIndex(from - to)

                else
                    break
            }

            if(child is ZWParagraph)
                updatePara(child)
        }
    }

    private suspend fun updateSection(section: ZWSection, from : Int, to : Int, style: ZWOpStyle)
    {
        // skip a single-character range at the section start
        if (from == section.start && from == to - 1)
            // A one-character range at the section start covers only the delimiter, so nothing is
            // recorded for it.
            return

        var child : ZWLeaf? = null

        // find the last child starting at or before from
        for(node in section.children.reversed())
        {
            child = node
            // Picks the last child starting at or before from, or the first child when none does.
            if(from >= node.start + section.start)
            {
                break
            }
        }

        if(child != null)
        {
            if(child is ZWParagraph)
                // The paragraph end is measured again from the text so the containment test below
                // uses current bounds.
                child.end  = DocUtil.getParaEnd(doc.content, child.start + section.start) - section.start

            // When the range ends inside this child, only this child is updated.
            if(to < section.start + child.end)
            {
                updateNode(child, section, from, to)
                return
            }
        }

        if(child == null)
            return

        when(child)
        {
            is ZWParagraph ->
            {
                //if insert new line char in new line then no update and no nothing
                if (doc.content[from] == '\n' || doc.content.substring(from, to) == "\n")
                    section.nodesToUpdate.push(child.nodeId, DTOperation(child, "update"))
                else
                {
                    // The range is clamped to the paragraph end and made local by subtracting
                    // child.index, and the style is carried along with the "as" tag.
                    val endIndex = if(child.endIndex > to) to else child.endIndex
                    section.nodesToUpdate.push(child.nodeId, DTOperation(child, "update", from - child.index
                        , endIndex - child.index, "as", style))
                }

                updatePara(child)
            }

            else ->
            {
                updateNode(child, section, from, to)
                section.nodesToUpdate.push(child.nodeId, DTOperation(child, "update"))
            }
        }
    }

    private suspend fun updateNode(child : ZWLeaf, section: ZWSection, from : Int, to : Int)
    {
        when (child)
        {
            is ZWParagraph -> {
                // Clamps the range end to the paragraph end and converts both ends to
                // paragraph-local offsets; unlike updateSection, no style is attached.
                val endIndex = if(child.endIndex > to) to else child.endIndex
                val start = from - child.index
                val end = endIndex - child.index
                val operation = DTOperation(child, "update", start, end, "as")

                section.nodesToUpdate.push(child.nodeId, operation)
                updatePara(child)
            }
            else -> section.nodesToUpdate.push(child.nodeId, DTOperation(child, "update"))
        }
    }

    fun getFormatAt(index:Int):ZWStyle
    {
        // Returns a new dummy style whatever the index.
        return ZWDummyStyle()
    }

    // value shown for an auto field
    private fun getAutoFieldValue(cls: String , format : ZWAutoFieldStyles?):String
    {
        // The value is chosen by the field class alone. Version, name and creator come from the
        // document info, and dates are formatted only when a date style is given; any other class
        // gets a fixed literal.
        when(cls)
        {
            "autodocversion" -> return docContent.info.DOCS_VERSION
            "autodocname" -> return docContent.info.DOCUMENT_NAME
            "autoauthor" -> return docContent.info.CREATOR
            "autodate" -> {
                return if(format is ZWAutoFieldDateStyle) {
                    println("ftype ${format.ftype}")
                    KUtil.getDateString(format)
                } else "fixme date"
            }
            else -> return  "fixme else"
        }
    }

    fun setAutoFieldViewProps(fieldStyle: ZWAutoFieldStyles,para: ZWParagraph,runStyle: ZWFieldTextStyle)
    {
        // A field counts as auto-updating only when isauto is exactly 1.
        val autoupdate = fieldStyle.isauto == 1
        if(fieldStyle is ZWAutoFieldDateStyle) {
            // Date values are stored as the bare string, without the Fields wrapper or the
            // auto-update flag.
            para.getViewProperties().fields.apply{
                put(runStyle.fieldinfo ,getAutoFieldValue(runStyle.cls,fieldStyle))
            }

        }

        else if(fieldStyle is ZWAuthorNameAutoFieldStyle) {
            // Author, document name and version values are wrapped in Fields with the auto-update
            // flag and keyed by the run's fieldinfo; any other style type stores nothing.
            para.getViewProperties().fields.put(runStyle.fieldinfo ,Fields(getAutoFieldValue(runStyle.cls,fieldStyle),autoupdate))
        }

        else if(fieldStyle is ZWAutoDocNameStyle){
            para.getViewProperties().fields.put(runStyle.fieldinfo, Fields( getAutoFieldValue(runStyle.cls,fieldStyle),autoupdate))

        }

        else if(fieldStyle is ZWAutoDocVerisonStyle) {
            para.getViewProperties().fields.put(runStyle.fieldinfo , Fields(getAutoFieldValue(runStyle.cls,fieldStyle),autoupdate))

        }
    }

}
