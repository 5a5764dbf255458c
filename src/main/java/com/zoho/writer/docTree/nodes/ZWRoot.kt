/*
 * Holds a root's leaf children in order and builds nodes under it. Each create method makes a node
 * and passes it to addDTChild, which links the parent where possible, appends the node and queues
 * a "create" operation for the section. Lists are also recorded in bodyStyles. The read methods
 * walk the children: paragraphs are gathered down into table cells, text is joined from text
 * containers, and tables are collected from direct children only.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.DTOperation
import com.zoho.writer.docTree.HighLight
import com.zoho.writer.docTree.styles.ListType
import com.zoho.writer.docTree.styles.ZWDefaultParaStyle
import com.zoho.writer.docTree.styles.ZWHorizontalRuleStyle
import com.zoho.writer.docTree.styles.ZWListStyleData
import com.zoho.writer.docTree.styles.ZWParaStyle
import com.zoho.writer.docTree.styles.ZWTableStyle
import com.zoho.writer.docTree.styles.ZWTocStartStyle
import com.zoho.writer.docTree.styles.bodyFormat.ListStyle
import com.zoho.writer.ds.ZWDoublyLinkedList
import com.zoho.writer.utils.Utils

abstract class ZWRoot: AbstractZWNode(), ZWTableContainer, ZWTextContainer {
    override val children = ZWDoublyLinkedList<ZWLeaf>()
    val bodyStyles : MutableList<ZWBodyStyle> = mutableListOf()

    /**
     * Only ZWRootChild nodes get their parent set here. Every child goes to the end of the list,
     * and nothing is queued when section is null.
     */
    internal fun addDTChild(child: ZWLeaf){
        if(child is ZWRootChild)
           child.parent = this

        children.add(child)

        section?.nodesToUpdate?.push(child.id, DTOperation(child, "create"))
    }
    @JvmOverloads
    public fun createParagraph(start: Int = 0, end: Int = 0, style: ZWParaStyle = ZWParaStyle()) =
        ZWParagraph(start = start, end = end, style = style).also {
            addDTChild(it)
            // Runs after attachment, so the paragraph already has its parent and a queued create
            // operation.
            it.updateParaProperties()
        }

    @JvmOverloads
    public fun createTable(start: Int = 0, end: Int = 0, style: ZWTableStyle) = ZWTable(start = start, end = end, style = style).also {
        addDTChild(it)
    }

    public fun createTable(rowSize: Int, colSize: Int) : ZWTable = ZWTable(rowSize, colSize).also {
        addDTChild(it)
    }

    @JvmOverloads
    public fun createHorizontalRule(start: Int = 0, end: Int = 0, style: ZWHorizontalRuleStyle = ZWHorizontalRuleStyle()) = ZWHorizontalRule(start = start, end = end, style = style).also {
        addDTChild(it)
    }

    @JvmOverloads
    public fun createToc(start: Int = 0, end: Int = 0, style: ZWTocStartStyle = ZWTocStartStyle()) = ZWToc(start = start, end = end, style = style).also {
        addDTChild(it)
    }

    @JvmOverloads
    public fun createList(listType: ListType = ListType.unorderedList, id: Int = Utils.getRandomNumber(8)) = ZWList(listId = id, listType).also {
        addDTChild(it)
        // Unlike the other created nodes, a list is also kept in bodyStyles.
        bodyStyles.add(it)
    }

    @JvmOverloads
    public fun createNamedRangeStart(name: String, zuid: String, id: String = Utils.getRandomString(12)) = ZWNameRangeStart(name = name, zuid = zuid, id = id).also {
        addDTChild(it)
    }

    public fun createNamedRangeEnd(style: ZWNameRangeStyle) = ZWNameRangeEnd(style = style).also {
        addDTChild(it)
    }
    @JvmOverloads
    public fun createHighlightStart(name:String, zuid:String, highLightName:String, highLight: HighLight, id:String = Utils.getRandomString(12)) =
        ZWNameRangeStart(name = name, zuid = zuid, id = id).also {
            it.style.info = NamedRangeInfo(highLightName)
            addDTChild(it)
            (parent as ZWDocument).docProps.highlights[highLightName] = highLight
        }
    /**
     * A highlight end is just a named-range end.
     */
    public fun createHighlightEnd(style: ZWNameRangeStyle) : ZWNameRangeEnd = createNamedRangeEnd(style)

    // Turns the default heading styles h1..h6 into list paragraphs and registers the heading list format under id 0
    fun createHeadingList(): ZWList? {
    (section?.parent as ZWDocument?)?.let { zwDocument ->
        (1..6).forEach {
            (zwDocument.getDefaultBody().defaults.styles.para["h$it"] as ZWDefaultParaStyle?)?.apply {
                ml = "0in"
                // Each of h1 to h6 that exists as a default style is turned into a list paragraph
                // style.
                toListParagraphStyle(ZWListStyleData(
                    0,
                    0
                ))
            }
        }
        // The key "0" matches the id of the list created below.
        zwDocument.getDefaultBody().defaults.listFormat[0.toString()] = ListStyle.headingListStyle
    }
    // If there is no section or document, the style changes are skipped but the list is still
    // created and attached.
    return ZWList(0,
        ListType.customHeading
    ).apply {
        addDTChild(this)
    }
}

    /**
     * Paragraphs come in child order, and tables are read row by row and cell by cell. Other leaf
     * types are skipped.
     */
    fun getAllParagraphs(): List<ZWParagraph> {
        val paras = mutableListOf<ZWParagraph>()
        children.forEach {
            when(it){
                is ZWParagraph -> paras.add(it)
                is ZWTable -> {
                    it.children.forEach { row ->
                        row.children.forEach { cell ->
                            paras.addAll(cell.getAllParagraphs())
                        }
                    }
                }
            }
        }
        return paras
    }

    fun hasContent(): Boolean {
        // True only when the span exceeds 2; for example, start 0 and end 2 gives false, and end 3
        // gives true.
        return end - start > 2
    }

    override fun getTextContent(document: ZWDocument?): String {
        // Children that are not text containers add nothing, and no separator goes between
        // children.
        return children.fold(StringBuilder()) { acc, zwLeaf ->
            if (zwLeaf is ZWTextContainer) acc.append(zwLeaf.getTextContent(document))
            acc
        }.toString()
    }

    /**
     * Only direct children are included, so tables inside cells are left out.
     */
    override fun getTables(): List<ZWTable> = children.filterIsInstance<ZWTable>()
}
