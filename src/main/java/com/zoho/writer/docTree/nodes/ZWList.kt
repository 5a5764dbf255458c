/*
 * Builds a list node that owns its list paragraphs in a doubly linked list. Its items are created
 * through createListItem, which appends them in call order. Its text is the items' text joined
 * together. listFormatStyle is derived from the list type's value, while the node's own style is a
 * dummy.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ListLevel
import com.zoho.writer.docTree.styles.ListType
import com.zoho.writer.docTree.styles.ZWDummyStyle
import com.zoho.writer.docTree.styles.ZWListParaStyle
import com.zoho.writer.docTree.styles.ZWListStyleData
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWListStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWListType
import com.zoho.writer.ds.ZWDoublyLinkedList

class ZWList @JvmOverloads constructor(val listId: Int, listType: ListType = ListType.unorderedList): ZWChild(),
    ZWBodyStyle, ZWTextContainer {
    override var end: Int = 0
    override var start: Int = 0
    override val children: ZWDoublyLinkedList<ZWListParagraph> = ZWDoublyLinkedList<ZWListParagraph>()
    override val style: ZWStyle = ZWDummyStyle()
    var listFormatStyle: ZWListStyle = ZWListType(listType.value)
    override val type: String = "list"

    @JvmOverloads
    fun createListItem(
        listLevel: ListLevel = ListLevel.level0,
        withoutIndentation: Boolean = false
        ): ZWListParagraph {
        // With indentation, the paragraph gets the default list style for this listId and level.
        // Without it, the style carries only the list data (listId and the level's value). In both
        // cases the item is appended last and returned for the caller to fill.
        val para = if (!withoutIndentation ) ZWListParagraph(listId, listLevel)
            else ZWListParagraph(style = ZWListParaStyle(ls_data = ZWListStyleData(
                listId, listLevel.value
            )))
        children.add(para)
        return para
    }

    /**
     * Items are concatenated with no separator, so an empty list yields an empty string.
     */
    override fun getTextContent(document: ZWDocument?): String =
        children.joinToString("") { it.getTextContent(document) }
}
