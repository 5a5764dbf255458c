/*
 * Turns pasted textbox markup into image nodes that hold the textbox's content. While the HTML is
 * parsed, setTextboxExcludeNodes and handleTextboxNode append exclude-marker children to the last
 * block of a pending list, and handleTextboxNode also adds an image child built by imageParser.
 * addIdToImage registers image nodes by key. Afterwards, postProcessTextBox scans the blocks
 * between the start and end markers, gives each registered image its textbox's format and the
 * blocks that follow it, then removes that range. Images must be registered before
 * postProcessTextBox runs, or nothing is matched.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.helger.css.decl.CSSDeclarationList
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWExcludeNode
import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils

class TextBoxParser(
    val nextNodeToInsert: ArrayList<ZWBlockCopy>,
    private val imageParser: ImageParser
) {

    /**
     * Lookups use "#" plus the marker's id, so an entry matches only if its key has that prefix.
     */
    private val idToImageNode: HashMap<String, ZWImageCopy> = hashMapOf()

    fun postProcessTextBox(structure: ArrayList<ZWBlockCopy>) {
        val textBoxLayoutList: ArrayList<ZWBlockCopy> = arrayListOf()
        var isTextBoxLayout = false
        var startIndex = -1
        var endIndex = -1
        for (j in structure.indices) {
            val node = structure[j]
            if (doesContainSpecificNode(node, "textbox-elements-start")) {
                startIndex = j
                isTextBoxLayout = true
            }
            if (doesContainSpecificNode(node, "textbox-elements-end")) {
                endIndex = j
                break
            }
            if (isTextBoxLayout) {
                if (doesContainSpecificNode(node, "textbox-node")) {
                    val nodeChildren = node.children
                    // handleTextboxNode adds the marker at index 0 and the image at index 1, so
                    // anything else is skipped.
                    if (nodeChildren == null || nodeChildren.size <= 1) {
                        continue
                    }
                    val secondIndex = nodeChildren[1]
                    val firstIndex = nodeChildren[0]
                    if (secondIndex.type != "image" || firstIndex.type != "exclude") {
                        continue
                    }
                    val id = "#" + (firstIndex as ZWExcludeNode).id
                    if (idToImageNode.containsKey(id)) {
                        // The subType is set after the format has been assigned to the registered
                        // image.
                        idToImageNode[id]!!.format = (secondIndex as ZWImageCopy).format
                        secondIndex.format.subType = "textbox"
                        textBoxLayoutList.add(idToImageNode[id]!!)
                    }
                } else {
                    // Clearing the children removes the number marker and anything else inside
                    // this block before it is attached.
                    if (doesContainSpecificNode(node, "textbox-number")) {
                        node.children = null
                    }
                    // Blocks that come before the first matched textbox have no parent, so they
                    // are lost when the range is removed.
                    if (textBoxLayoutList.size > 0) {
                        CommonHTMLUtils.addChildrenToParent(textBoxLayoutList.last(), node)
                    }
                }
            }
        }
        // With the start at 2 and the end at 5, indices 5, 4, 3 and 2 are removed. Going backwards
        // keeps the lower indices from shifting. If either marker is missing, nothing is removed,
        // but the attachments above still happen.
        if (startIndex != -1 && endIndex != -1 && startIndex <= endIndex) {
            var i = endIndex
            // removes the whole textbox range, start and end markers included
            while (i >= startIndex) {
                structure.removeAt(i)
                i--
            }
        }
    }

    private fun doesContainSpecificNode(node: ZWBlockCopy, excludeNodeName: String): Boolean {
        return node.children != null && node.children!!.size > 0 && node.children!![0].type == "exclude" && (node.children!![0] as ZWExcludeNode).name == excludeNodeName
    }

    fun addIdToImage(id: String, node: ZWImageCopy) {
        idToImageNode[id] = node
    }

    fun handleTextboxNode(attributes: Map<String, String>) {
        if (!isTextBoxNode(attributes)) {
            return
        }
        // last() throws if nextNodeToInsert is empty.
        val copyNode = nextNodeToInsert.last()
        CommonHTMLUtils.addChildrenToParent(copyNode, ZWExcludeNode("exclude", attributes["id"], "textbox-node"))
        CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(), ZWImageCopy("image", imageParser.buildImageFormat(attributes, CSSDeclarationList(), "")))
    }

    fun isTextBoxNode(attributes: Map<String, String>): Boolean {
        return attributes.containsKey("role") && attributes["role"]!! == "textbox-node"
    }

    /**
     * Other roles add nothing. The parameter hides the property of the same name.
     */
    fun setTextboxExcludeNodes(attributes: Map<String, String>, nextNodeToInsert: ArrayList<ZWBlockCopy>) {
        if (attributes.containsKey("role")) {
            when (attributes["role"]!!) {
                "textbox-elements-start" -> CommonHTMLUtils.addChildrenToParent(
                    nextNodeToInsert.last(),
                    ZWExcludeNode("exclude", null, "textbox-elements-start")
                )
                "textbox-elements-end" -> CommonHTMLUtils.addChildrenToParent(
                    nextNodeToInsert.last(),
                    ZWExcludeNode("exclude", null, "textbox-elements-end")
                )
                "textbox-number" -> CommonHTMLUtils.addChildrenToParent(
                    nextNodeToInsert.last(),
                    ZWExcludeNode("exclude", null, "textbox-number")
                )
            }
        }
    }
}
