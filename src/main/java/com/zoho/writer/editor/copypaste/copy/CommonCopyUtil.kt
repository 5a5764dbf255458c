/*
 * Turns copied document block nodes into one HTML string. Each node is sent by its type string to
 * a matching builder, or is built here with kotlinx.html for links, bookmarks, br and hr. The
 * builders are given this instance, and links call buildChildrenNodes again for their nested
 * children. Runs of consecutive non-heading list nodes that the list builder accepts as one list
 * are merged before rendering. A node that throws while building is logged and adds an empty
 * string.
 */
package com.zoho.writer.editor.copypaste.copy

import com.zoho.writer.editor.copypaste.ZWAutoField
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWBookmark
import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.ZWInputField
import com.zoho.writer.editor.copypaste.ZWLink
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.ZWSingleTagNode
import com.zoho.writer.editor.copypaste.ZWTable
import com.zoho.writer.editor.copypaste.ZWTextCopy
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.AutoFieldBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.ImageBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.ListBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.ListTag
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.ParaBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.TableBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.TextBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.TextfieldBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.TextStyle
import com.zoho.writer.zutils.ZWLogger

import kotlinx.html.a
import kotlinx.html.br
import kotlinx.html.hr
import kotlinx.html.id
import kotlinx.html.role
import kotlinx.html.span
import kotlinx.html.stream.createHTML
import kotlinx.html.style
import kotlinx.html.unsafe

import kotlinx.serialization.json.Json

/**
 * The endnote and footnote lists go only to TextBuilder, the textbox list only to ImageBuilder,
 * and imageShapeBuilderUtils is shared by the list, image and table builders.
 */
class CommonCopyUtil(endnotes: ArrayList<String>, footnotes: ArrayList<String>, textboxes: ArrayList<String>, imageShapeBuilderUtils: ImageShapeBuilderUtils) {

    /**
     * Property initializers run in declaration order, so paraBuilder must stay above listBuilder,
     * which receives it.
     */
    private val paraBuilder = ParaBuilder(this)
    private val listBuilder =
        ListBuilder(this, imageShapeBuilderUtils, paraBuilder)
    private val textBuilder =
        TextBuilder(this, endnotes, footnotes)
    private val imageBuilder =
        ImageBuilder(this, imageShapeBuilderUtils, textboxes)
    val tableBuilder =
        TableBuilder(this, imageShapeBuilderUtils)

    /**
     * Builds the HTML for each node, combining consecutive items of the same list.
     * @param nodes list of nodes that needs to be copied.
     */
    suspend fun buildChildrenNodes(nodes: ArrayList<ZWBlockCopy>): String {
        val childNodesString = StringBuilder()
        val size = nodes.size
        var index = 0
        while (index < size) {
            // Only a list whose isHeadingList is exactly false starts a group; any other list
            // falls through to buildNode and renders alone.
            if (nodes[index].type == "list" && (nodes[index] as ZWListCopy).isHeadingList == false) {
                val listItems = arrayListOf(nodes[index] as ZWListCopy)
                index++
                // combine similar lists
                while (index < size && nodes[index].type == "list") {
                    // The loop stops without advancing index, so the outer loop handles the
                    // rejected node next. For example, with nodes [list A, list A, list B, para],
                    // where isSameList rejects B, A and A are combined, B starts a new group, and
                    // the para is built alone.
                    if ((nodes[index] as ZWListCopy).isHeadingList != false || !listBuilder.isSameList(nodes, index)) {
                        break
                    }
                    listItems.add(nodes[index] as ZWListCopy)
                    index++
                }
                childNodesString.append(
                    listBuilder.combineLists(listItems)
                )
                // index already points past the merged run, so skipping the increment below avoids
                // dropping a node.
                continue
            }
            childNodesString.append(buildNode(nodes[index]))
            index++
        }
        return childNodesString.toString()
    }

    /**
     * Unknown type strings match no branch and give an empty string, as does any exception,
     * including a failed cast.
     */
    private suspend fun buildNode(node: ZWBlockCopy) : String {
        try {
            when (node.type) {
                "mergeField" -> return AutoFieldBuilder.buildAutoFieldNode(
                    node as ZWAutoField,
                    "data-mergefield-info"
                )

                "fillablefield" -> return TextfieldBuilder.buildTextFieldNode(
                    node as ZWInputField
                )

                "autofield" -> return AutoFieldBuilder.buildAutoFieldNode(
                    node as ZWAutoField,
                    "data-autofield-info"
                )

                "signerfield" -> return AutoFieldBuilder.buildAutoFieldNode(
                    node as ZWAutoField,
                    "data-signerfield-info"
                )

                "text" -> return textBuilder.buildText(node as ZWTextCopy)
                "para" -> return paraBuilder.buildPara(node as ZWParaCopy)
                "link" -> return buildLinkNode(node as ZWLink)
                "image" -> return imageBuilder.buildImageNode(node as ZWImageCopy)
                "list" -> {
                    // A list node reached here is wrapped as one childless li inside an ol and
                    // rendered at level 0.
                    val children = ArrayList<ListTag>()

                    val listTag = ListTag("li",(node as ZWListCopy), children)
                    val finaltag = ListTag("ol", null, arrayListOf(listTag))
                    return listBuilder.buildListOlTag(finaltag, 0)
                }

                "table" -> return tableBuilder.buildTableNode(node as ZWTable)
                "br" -> return buildBrNode()
                "hr" -> return buildHrNode(node as ZWSingleTagNode)
                "bookmark" -> return buildBookmark(node as ZWBookmark)
            }
        } catch (e: Exception) {
            ZWLogger.e(e)
        }
        return ""
    }

    /**
     * The span carries the bookmark id and role, and its attribute holds the JSON of type,
     * charType, name and id with double quotes swapped for single quotes.
     */
    private fun buildBookmark(node: ZWBookmark): String {
        return createHTML().span {
            id = node.id
            role = "bookmark"
            attributes["data-bookmark-info"] = Json.encodeToString(
                ZWBookmark.serializer(),
                ZWBookmark(
                    node.type, node.charType,
                    node.name, node.id
                )
            ).replace("\"", "'")
        }
    }

    private suspend fun buildLinkNode(node: ZWLink): String {
        val childNodesString = StringBuilder("")
        if (node.children != null) {
            childNodesString.append(buildChildrenNodes(node.children!!))
        }
        var url = node.url
        // When lnktype is 2, the href becomes a fragment reference, so a url of "x" is written as
        // "#x".
        if (node.lnktype == 2) {
            url = "#$url"
        }
        return createHTML().a {
            if (node.format != null) style = TextStyle(node.format!!).buildStylesString()
            href = url
            // The child HTML is already markup, so it is inserted raw; escaping it would show the
            // tags as text.
            unsafe {
                raw(childNodesString.toString())
            }
        }
    }

    private fun buildBrNode(): String {
        return createHTML().br {
        }
    }

    /**
     * The hr gets a data-hr-info attribute only when the node has a format string.
     */
    private fun buildHrNode(node: ZWSingleTagNode): String {
        return createHTML().hr {
            if (node.format != null) {
                attributes["data-hr-info"] = (node.format!!).replace("\"", "'") // escaped string as html tag is created.
            }
        }
    }

}
