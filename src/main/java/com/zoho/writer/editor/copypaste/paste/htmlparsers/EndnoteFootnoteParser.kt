/*
 * Routes footnote and endnote content from pasted HTML into ZWTextCopy nodes registered through
 * addTextNode. setLastOpenedElement makes the "#"-prefixed id of an opened element current. The
 * content methods then add hr, list, para, image and text nodes to the registered node for that
 * id, and do nothing when no id is current or none is registered. Tag handlers add a list block
 * while listParser's level is above -1 and a para otherwise, and block formatting comes from the
 * top of parentNodesParaFormat.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.ZWSingleTagNode
import com.zoho.writer.editor.copypaste.ZWTextCopy
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import com.zoho.writer.editor.copypaste.paste.HTMLDefaults
import com.zoho.writer.editor.copypaste.paste.SelectorParser
import kotlin.collections.ArrayDeque

class EndnoteFootnoteParser(
    val nextNodeToInsert: ArrayList<ZWBlockCopy>,
    private val parentNodesParaFormat: ArrayDeque<ZWParaComputedFormat>,
    private val listParser: ListParser,
    private val imageParser: ImageParser,
    private val selectorParser: SelectorParser,
    private val linkParser: LinkParser
) {

    /**
     * Keyed by each note's format id, but lookups use lastOpenedId, so a node is found only when
     * its format id has the same "#"-prefixed form.
     */
    private val nodeIdChildren = HashMap<String, ZWTextCopy>()
    private var lastOpenedIndex = -1
    private var lastOpenedId = ""

    fun setLastOpenedElement(index: Int, attributes: Map<String, String>) {
        if (attributes.containsKey("id")) {
            lastOpenedId = "#${attributes["id"]!!}"
            lastOpenedIndex = index
        }
    }

    /**
     * Only the element that set the current id clears it, so closing an element at another index
     * leaves the id in place.
     */
    fun disposelastOpenedElement(index: Int) {
        if (index == lastOpenedIndex) {
            lastOpenedIndex = -1
            lastOpenedId = ""
        }
    }

    fun addTextNode(node: ZWTextCopy) {
        // Each registered node starts with one para child, so the last-child lookups below have a
        // block to use.
        node.children = arrayListOf(ZWParaCopy("para"))
        nodeIdChildren[node.format.id] = node
    }

    private fun createHr(attributes: Map<String, String>) {
        if (lastOpenedId != "") {
            if (nodeIdChildren.containsKey(lastOpenedId)) {
                val hrNode = ZWSingleTagNode("hr")
                if (attributes.containsKey("data-hr-info")) {
                    hrNode.format = attributes["data-hr-info"]!!.replace("'", "\"")
                }
                CommonHTMLUtils.addChildrenToParent(nodeIdChildren[lastOpenedId]!!, hrNode)
                // A fresh para after the hr makes later content land below it, not in the block
                // before it.
                CommonHTMLUtils.addChildrenToParent(nodeIdChildren[lastOpenedId]!!, ZWParaCopy("para"))
            }
        }
    }

    // An empty last child of the same type is reused instead of adding a new one
    private fun shouldCreateNew(node: ZWBlockCopy): Boolean {
        // The id must be registered and its node must have children, since last() throws on an
        // empty list.
        val currentNode = nodeIdChildren[lastOpenedId]!!.children?.last()?.type
        // For example, a closing p followed by an opening p both ask for a para, and the second
        // call finds an empty para last and adds nothing.
        if (currentNode == node.type && nodeIdChildren[lastOpenedId]!!.children?.last()?.children == null) {
            return false
        }
        return true
    }

    private fun createPara(node: ZWBlockCopy) {
        if (lastOpenedId != "") {
            if (nodeIdChildren.containsKey(lastOpenedId)) {
                if (shouldCreateNew(node)) {
                    CommonHTMLUtils.addChildrenToParent(nodeIdChildren[lastOpenedId]!!, node)
                }
            }
        }
    }

    fun addImage(name:String, attributes: Map<String, String>) {
        if (lastOpenedId != "") {
            if (nodeIdChildren.containsKey(lastOpenedId)) {
                // The image format is built from the img selector styles and the attributes, and
                // the note's last block is formatted before the image goes into it.
                val imageNode = ZWImageCopy("image", imageParser.buildImageFormat(attributes, selectorParser.getSelectorStyles("img", attributes), name))
                setListParaFormat()
                CommonHTMLUtils.addChildrenToParent(nodeIdChildren[lastOpenedId]!!.children!!.last(), imageNode)
            }
        }
    }

    private fun setListParaFormat() {
        // Only a last block of type para or list is formatted, taking the top of
        // parentNodesParaFormat, which must then be non-empty because last() throws otherwise.
        // List blocks also get listData from listParser.
        val paraIndex = nodeIdChildren[lastOpenedId]?.children?.getOrNull(0)
        if (paraIndex != null) {
            val currentNode = nodeIdChildren[lastOpenedId]?.children?.last()
            if (currentNode != null) {
                when (currentNode.type) {
                    "para" -> {
                        (currentNode as ZWParaCopy).format = parentNodesParaFormat.last()
                        currentNode.format.visible = true
                    }
                    "list" -> {
                        (currentNode as ZWListCopy).format = parentNodesParaFormat.last()
                        currentNode.format.listData = listParser.getCurrentListData(currentNode.format)
                        currentNode.format.visible = true
                    }
                }
            }
        }
    }

    fun addEndNoteFootNoteText(node: ZWBlockCopy) {
        if (lastOpenedId != "") {
            if (nodeIdChildren.containsKey(lastOpenedId)) {
                setListParaFormat()
                nodeIdChildren[lastOpenedId]?.children?.last()?.let { CommonHTMLUtils.addChildrenToParent(it, node) }
            }
        }
    }

    fun isEndNoteFootNoteElement(attributes: Map<String, String>): Boolean {
        var isEndNoteFootNoteElement = false
        if (attributes.containsKey("class")) {
            // The class must equal one of the two names exactly, so a class list with more names
            // does not match.
            when (attributes["class"]!!) {
                "footnote-elements",  "endnote-elements" -> {
                    isEndNoteFootNoteElement = true
                }

            }
        }
        return isEndNoteFootNoteElement
    }

    fun handleEndFootnoteContentOpenTag(name: String, attributes: Map<String, String>) {
        when (name) {
            "hr" -> {
                createHr(attributes)
            }
            "ul" , "ol" -> {
                // The list is started in listParser before its block is added, so later list
                // formatting sees the new level.
                listParser.parseListStart(name, attributes)
                createPara(ZWListCopy("list"))
            }
            "a" -> {
                linkParser.setLink(attributes)
            }
            "img" -> {
                addImage(name, attributes)
            }
            else -> {
                if (HTMLDefaults.blockLevelHtmlElements.contains(name)) {
                    if (listParser.currentListLevel > -1) {
                        createPara(ZWListCopy("list"))
                    } else {
                        createPara(ZWParaCopy("para"))
                    }
                }
            }

        }
    }

    fun handleEndFootnoteContentCloseTag(name: String) {
        when (name) {
            "ul" , "ol" -> {
                // After a list ends, content continues as a list block if currentListLevel is
                // still above -1, and as a para once it is back at -1.
                listParser.parseListEnd()
                if (listParser.currentListLevel > -1) {
                    createPara(ZWListCopy("list"))
                } else {
                    createPara(ZWParaCopy("para"))
                }
            }
            "a" -> {
                linkParser.disposeLink()
            }
            else -> {
                // Closing a block-level tag adds a new block so following text does not join the
                // closed one.
                if (HTMLDefaults.blockLevelHtmlElements.contains(name)) {
                    if (listParser.currentListLevel > -1) {
                        createPara(ZWListCopy("list"))
                    } else {
                        createPara(ZWParaCopy("para"))
                    }
                }
            }
        }
    }

}
