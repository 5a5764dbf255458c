/*
 * Turns copied list paragraphs into nested HTML ordered lists. combineLists nests the flat
 * sequence of list nodes into a ListTag tree by level, and buildListOlTag renders that tree
 * recursively, calling buildListContent for each li. Each ol takes its start value and
 * list-style-type from its first direct li child. When a list type has no CSS mapping, or the list
 * is a heading list or a multi-level number, the ol gets list-style-type none and the li draws its
 * own marker span instead. isSameList tells callers whether a block continues the list of the
 * block before it.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWListData
import com.zoho.writer.editor.copypaste.ZWListLevelInfo
import com.zoho.writer.editor.copypaste.copy.CommonCopyUtil
import com.zoho.writer.editor.copypaste.copy.ImageShapeBuilderUtils
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.ParaStyle
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.TextStyle
import kotlinx.html.img
import kotlinx.html.li
import kotlinx.html.ol
import kotlinx.html.role
import kotlinx.html.span
import kotlinx.html.stream.createHTML
import kotlinx.html.style
import kotlinx.html.unsafe
import kotlinx.serialization.json.Json

class ListBuilder(private val commonCopyUtil: CommonCopyUtil, private val imageShapeBuilderUtils: ImageShapeBuilderUtils, private val paraBuilder: ParaBuilder) {

    /**
     * List type ids found here are drawn by the browser through list-style-type; any id absent
     * from this map gets an explicit marker span in the li.
     */
    private val listTypeIdToStyle: HashMap<Int, String> = hashMapOf(
        0 to "decimal",
        1 to "upper-roman",
        2 to "lower-roman",
        3 to "upper-alpha",
        4 to "lower-alpha",
        6 to "disc",
        7 to "circle",
        8 to "square"
    )

    /**
     * listTagsArray works as a stack where index i holds the open ol for level i, with the root at
     * index 0. Nodes without a listLevel are skipped. Example: levels 0,1,1,0 put the first li in
     * the root, push one nested ol holding both level-1 items, then pop back to the root for the
     * last li.
     */
    suspend fun combineLists(nodes: ArrayList<ZWListCopy>) : String {
        val listTagsArray = ArrayList<ListTag>()
        val rootNode = ListTag(name = "ol", children = ArrayList())
        listTagsArray.add(rootNode)
        for(node in nodes) {
            if(node.format.listData?.listLevel != null) {
                var level = node.format.listData!!.listLevel!!
                // A jump of several levels, such as 0 to 2, creates every intermediate ol, and
                // those hold no li of their own.
                while (level > listTagsArray.size-1) {
                    val listTag = ListTag(name = "ol", children = ArrayList())
                    // A nested ol is added as a child of the enclosing ol, not of an li, so it is
                    // rendered as a sibling of the preceding list items.
                    listTagsArray.last().children!!.add(listTag)
                    listTagsArray.add(listTag)
                }
                while(level < listTagsArray.size-1) {
                    listTagsArray.removeAt(listTagsArray.size-1)
                }
                val listTag = ListTag(name = "li", node = node, children = ArrayList())
                listTagsArray.last().children!!.add(listTag)
            }
        }
        return buildListOlTag(rootNode, 0)
    }

    /**
     * Returns the stored start number for levels 0 through 8 as text. It returns an empty string
     * when the info is null, the level is outside 0 to 8, or that level has no value.
     */
    private fun getListStart(level: Int, listLevelInfo: ZWListLevelInfo?): String {
        var listStart = ""
        listLevelInfo?.let {
            if(level == 0 && it.level0 != null) {
                listStart = it.level0.toString()
            } else if(level == 1 && it.level1 != null) {
                listStart = it.level1.toString()
            } else if(level == 2 && it.level2 != null) {
                listStart = it.level2.toString()
            } else if(level == 3 && it.level3 != null) {
                listStart = it.level3.toString()
            } else if(level == 4 && it.level4 != null) {
                listStart = it.level4.toString()
            } else if(level == 5 && it.level5 != null) {
                listStart = it.level5.toString()
            } else if(level == 6 && it.level6 != null) {
                listStart = it.level6.toString()
            } else if(level == 7 && it.level7 != null) {
                listStart = it.level7.toString()
            } else if(level == 8 && it.level8 != null) {
                listStart = it.level8.toString()
            }
        }
        return listStart
    }

    /**
     * currentLevelNumber is the nesting depth counted from the root at 0 and grows by one per
     * nested ol. It chooses which level's start value is read.
     */
    suspend fun buildListOlTag(nodeList: ListTag, currentLevelNumber: Int): String {
        val childrenData = StringBuilder("")
        nodeList.children?.let {
            for (ele in it) {
                if (ele.name == "li") {
                    childrenData.append(buildListContent(ele.node!!))
                } else {
                    val olTagContent = buildListOlTag(ele, currentLevelNumber + 1)
                    childrenData.append(olTagContent)
                }
            }
        }
        var firstElement: ZWListCopy? = null
        // Only direct li children are checked, so an ol that holds only nested ols falls to the
        // else branch and gets no start or style.
        for(ele in nodeList.children!!) {
            if (ele.name == "li") {
                firstElement = ele.node!!
                break
            }
        }
        return if(firstElement != null) {
            createHTML().ol(classes = null) {
                val listStart = getListStart(currentLevelNumber, firstElement.format.listData?.levelInfo)
                start = listStart
                style = buildOlStyle(firstElement)
                unsafe {
                    +childrenData.toString()
                }
            }
        } else {
            createHTML().ol(classes = null) {
                unsafe {
                    +childrenData.toString()
                }
            }
        }
    }

    /**
     * Builds one li from a list node: its content, list attributes, serialized list data and, when
     * needed, an explicit marker. It returns an empty string when the node has no listData.
     */
    private suspend fun buildListContent(data: ZWListCopy): String {
        val childrenData = StringBuilder("")
        data.children.let {child->
            if(child == null) {
                childrenData.append(createHTML().span(classes = null) {
                    unsafe {
                        +"&nbsp;"
                    }
                })
            } else {
                childrenData.append(commonCopyUtil.buildChildrenNodes(child))
            }
        }
        if(data.format.listData == null) {
            return ""
        }
        var listData = data.format.listData!!
        var base64ImageStringValue = ""
        // An image bullet is loaded only when there is no number string, which matches the marker
        // branch below where text wins over image.
        if(listData.listNumberString == "" && listData.listImageData != null) {
            base64ImageStringValue = imageShapeBuilderUtils.getImageBase64(listData.listImageData!!.src)
        }
        // Overwrites the checkbox image sources on the node's own listData with base64 text
        // without newlines, before that data is serialized into the attribute below.
        listData.checkbox?.let {
            it.checked = imageShapeBuilderUtils.getImageBase64(it.checked!!).replace("\n", "")
            it.unchecked = imageShapeBuilderUtils.getImageBase64(it.unchecked!!).replace("\n", "")
        }
        return createHTML().li(classes = null) {
            paraBuilder.buildListAttributes(attributes, data.format)
            paraBuilder.setParaCustomAttributes(data.format, attributes)
            // Double quotes in the JSON become single quotes, so the value sits inside the
            // attribute without them.
            attributes["data-list-data-info"] = Json.encodeToString(ZWListData.serializer(),listData).replace("\"", "'")
            // Paragraph style, list text format and run text style are joined in this order into
            // one style string.
            style = ParaStyle(data.format).buildStyleString() + TextStyle(data.listTextFormat).buildStylesString() + TextStyle(data.format.ts).buildStylesString()
            // Types without a CSS list-style-type get an explicit marker span
            if(!listTypeIdToStyle.containsKey(listData.listType) || data.isHeadingList == true || isMultiNumList(listData)) {
                span(classes = null) {
                    if(listData.listNumberString != "") {
                        span(classes = null) {
                            style = TextStyle(data.format.ts).buildStylesString()
                            +listData.listNumberString
                        }
                    } else if (listData.listImageData != null) {
                        img(alt = null, src = null, classes = null) {
                            role = "list-bullet-image"
                            src = base64ImageStringValue
                            height = "${listData.listImageData!!.ht}px"
                            width = "${listData.listImageData!!.wid}px"
                        }
                    }
                }
            }
            unsafe {
                +childrenData.toString()
            }
        }
    }

    /**
     * True only for numbered types 0 to 4 whose number string has more than one dot. For example,
     * "1.2.3." has three dots and returns true, while "1." and "1.2" have one dot each and return
     * false.
     */
    fun isMultiNumList(listData: ZWListData): Boolean {
        if((setOf(0, 1, 2, 3, 4)).contains(listData.listType) && listData.listNumberString.count { it == '.' } > 1) {
            return true
        }
        return false
    }

    /**
     * Index 0 always counts as the same list, and so does any pair where either block is not a
     * list. Two list blocks match only when both listIds are non-null and equal. The casts rely on
     * type "list" meaning the block is a ZWListCopy.
     */
    fun isSameList(nodes: ArrayList<ZWBlockCopy>, index: Int): Boolean {
        if(index == 0) {
            return true
        }
        val previousNode = nodes[index-1]
        val currentNode = nodes[index]
        if(previousNode.type == "list" && currentNode.type == "list") {
            val previousListId = (previousNode as ZWListCopy).format.listData?.listId
            val currentListId = (currentNode as ZWListCopy).format.listData?.listId
            if(previousListId != null && currentListId != null) {
                if(previousListId == currentListId) {
                    return true
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Padding is always reset to 0px. The none condition repeats the marker-span condition in
     * buildListContent, so each marker is drawn exactly once. Example: listType 6 gives "padding:
     * 0px;list-style-type: disc;".
     */
    private fun buildOlStyle(data: ZWListCopy): String {
        val listStyleTypeStringBuilder = StringBuilder("padding: 0px;")
        data.format.listData?.let {
            if(!listTypeIdToStyle.containsKey(it.listType) || data.isHeadingList == true || isMultiNumList(it)) {
                listStyleTypeStringBuilder.append("list-style-type: none;")
            } else {
                listStyleTypeStringBuilder.append("list-style-type: ${listTypeIdToStyle[it.listType]};")
            }
        } ?: run {
            listStyleTypeStringBuilder.append("list-style-type: none;")
        }
        return listStyleTypeStringBuilder.toString()
    }
}
