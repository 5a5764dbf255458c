/*
 * Tracks the nesting of HTML lists while pasting: a current level, a list id shared by one
 * top-level list and its nested lists, and two parallel stacks holding the list type and start
 * number of each open list element. parseListStart pushes onto this state and parseListEnd pops
 * it, so the two calls must come in matching pairs. getCurrentListData reads the top of the stacks
 * to build the ZWListData for the block being filled. A list type comes from the type attribute
 * first, then CSS list-style-type, then the parent's type for an li, and finally a default based
 * on nesting.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.helger.css.ECSSVersion
import com.helger.css.decl.CSSDeclaration
import com.helger.css.decl.CSSDeclarationList
import com.helger.css.decl.visit.CSSVisitor
import com.helger.css.decl.visit.DefaultCSSVisitor
import com.helger.css.decl.visit.ICSSVisitor
import com.helger.css.reader.CSSReaderDeclarationList
import com.helger.css.writer.CSSWriterSettings
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWListData
import com.zoho.writer.editor.copypaste.ZWListLevelInfo
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.paste.SelectorParser

/**
 * The class used to parse the lists in the documents.
 */

class ListParser constructor(
    val nextNodeToInsert: ArrayList<ZWBlockCopy>,
    val structure: ArrayList<ZWBlockCopy>,
    private val selectorParser: SelectorParser,
    private val parentTags: ArrayDeque<String>
) {
    /**
     * Stays 0 until the first top-level list starts; after that it runs from 1 to 9.
     */
    private var currentListId = 0
    /**
     * -1 means outside any list, so the first parseListStart moves the level to 0.
     */
    var currentListLevel = -1
    /**
     * This stack and parentStartsWith get one entry per parseListStart and lose one per
     * parseListEnd.
     */
    private val parentListType = ArrayList<Int>()
    private val parentStartsWith = ArrayList<Int>()
    /**
     * Both maps use the same ids, so upper-alpha in CSS and type="A" both give 3.
     */
    val listStyleTypeId = hashMapOf(
        "decimal" to 0, "upper-roman" to 1,
        "lower-roman" to 2, "upper-alpha" to 3,
        "lower-alpha" to 4, "disc" to 6,
        "circle" to 7, "square" to 8
    )
    private val listTypeAttrTypeId = hashMapOf(
        "1" to 0, "a" to 4, "A" to 3,
        "i" to 2, "I" to 1, "disc" to 6,
        "circle" to 7, "square" to 8
    )


    /**
     * The id advances only on entering level 0, that is, at a new top-level list. It wraps from 9
     * back to 1, so the tenth top-level list reuses id 1.
     */
    private fun incrementListLevel() {
        this.currentListLevel++
        if (currentListLevel == 0) {
            currentListId++
            if (currentListId == 10) {
                currentListId = 1
            }
        }
    }


    private fun decrementListLevel() {
        currentListLevel -= 1
    }

    private fun addParentStartsWith(attributes: Map<String, String>) {
        if (attributes.containsKey("start")) {
            // A non-numeric start value falls back to 1, as when the attribute is absent.
            parentStartsWith.add(attributes["start"]!!.toIntOrNull() ?: 1)
        } else {
            parentStartsWith.add(1)
        }
    }

    private fun removeParentStartsWith() {
        parentStartsWith.removeLast()
    }

    fun addParentListType(name: String, attributes: Map<String, String>) {
        var listType: Int? = null
        val cssDeclarationList = CSSDeclarationList()
        val selectorTypeList = selectorParser.getSelectorStyles(name, attributes)
        cssDeclarationList.addAll(selectorTypeList)
        // Inline style declarations are appended after the selector declarations. Because the
        // visitor overwrites listType on every match, the last matching declaration wins and
        // inline style takes priority.
        if (attributes.containsKey("style")) {
            val styleTypeList = CSSReaderDeclarationList.readFromString(
                attributes["style"]!!,
                ECSSVersion.CSS30
            )
            if (styleTypeList != null) {
                cssDeclarationList.addAll(styleTypeList)
            }
        }
        val visitor: ICSSVisitor = object : DefaultCSSVisitor() {

            override fun onDeclaration(declaration: CSSDeclaration) {
                val name = declaration.property
                val value = declaration.expression.getAsCSSString(CSSWriterSettings(ECSSVersion.CSS30))
                // A value missing from the map, such as "none", leaves listType unchanged.
                if (name == "list-style-type" && listStyleTypeId.containsKey(value)) {
                    listType = listStyleTypeId[value]!!
                }
            }

        }
        CSSVisitor.visitAllDeclarations(cssDeclarationList, visitor)
        // The type attribute is checked after the CSS, so it overrides it. The lookup is
        // case-sensitive: "a" gives 4 and "A" gives 3.
        if (attributes.containsKey("type")) {
            val listTypeAttr = attributes["type"]!!
            if (listTypeAttrTypeId.containsKey(listTypeAttr)) {
                listType = listTypeAttrTypeId[listTypeAttr]
            }
        }
        // An li without its own type repeats the enclosing entry, so the top of the stack still
        // matches the list it belongs to.
        if (name == "li" && listType == null && parentListType.size > 0) {
            parentListType.add(parentListType.last())
        } else if (listType != null) {
            parentListType.add(listType!!)
        } else {
            parentListType.add(findListId(name))
        }
    }

    /**
     * used to find post list type id
     * @return the list type id
     */
    private fun findListId(name: String): Int {
        // The walk goes from the last parentTags entry backwards while the tags are ul, li or ol,
        // skipping li and prepending each ul or ol name. fourTags stops growing once it reaches 6
        // characters (three list tags), and twoTags keeps only the first two found. For tags
        // ending ul, li, ul, both strings become "ulul".
        var parentTagsIndex = parentTags.size - 1
        var parentTag = parentTags.getOrElse(parentTagsIndex) { null }
        var fourTags = ""
        var twoTags = ""
        while (fourTags.length < 6 && (parentTag == "ul" || parentTag == "li" || parentTag == "ol")) {
            if ((parentTag == "ul" || parentTag == "ol")) {
                if (twoTags.length < 4) {
                    twoTags = parentTag + twoTags
                }
                fourTags = parentTag + fourTags
            }
            parentTagsIndex--
            parentTag = parentTags.getOrElse(parentTagsIndex) { null }
        }
        val fourTagsForLevelSix = setOf("ololul", "olulul", "ulolul", "ululul")
        val twoTagsForLevelSeven = setOf("ulul", "olul")
        // Three enclosing lists ending in ul give 8 (square), and two ending in ul give 7
        // (circle). Otherwise ul gives 6 (disc) and any other name gives 0 (decimal); with the
        // "ulul" trace, twoTags matches and the result is 7.
        return if (fourTagsForLevelSix.contains(fourTags)) {
            8
        } else if (twoTagsForLevelSeven.contains(twoTags)) {
            7
        } else if (name == "ul") {
            6
        } else if (name == "ol") {
            0
        } else {
            0
        }
    }

    fun removeParentListType() {
        parentListType.removeLast()
    }

    fun getCurrentListData(format: ZWParaComputedFormat): ZWListData {
        var listData: ZWListData
        // Existing list data that has a level is reused and changed in place. Only a list whose
        // isHeadingList is exactly false takes the current id; true or null keeps its own id.
        if (format.listData?.listLevel != null) {
            listData = format.listData!!
            if (format.listData?.isHeadingList == false) {
                format.listData!!.listId = currentListId
            }
        } else {
            // New data takes the current level, the top list type if any, the current id and the
            // start number for that level.
            listData = ZWListData(listLevel = currentListLevel)
            if (parentListType.size > 0) {
                listData.listType = parentListType.last()
            }
            listData.listId = currentListId
            setLevelInfo(listData)
        }
        return listData
    }

    private fun setLevelInfo(listData: ZWListData) {
        if (listData.levelInfo == null) {
            listData.levelInfo = ZWListLevelInfo()
        }
        // Requires an open list, since last() on an empty stack throws.
        val startsWith = parentStartsWith.last()
        listData.levelInfo?.apply {
            // Only the slot for the current level is written; a level outside 0 to 8 writes
            // nothing.
            when (this@ListParser.currentListLevel) {
                0 -> this.level0 = startsWith
                1 -> this.level1 = startsWith
                2 -> this.level2 = startsWith
                3 -> this.level3 = startsWith
                4 -> this.level4 = startsWith
                5 -> this.level5 = startsWith
                6 -> this.level6 = startsWith
                7 -> this.level7 = startsWith
                8 -> this.level8 = startsWith

            }
        }
    }

    fun parseListStart(name: String, attributes: Map<String, String>) {
        // The level, type and start pushes here are undone, one for one, by parseListEnd.
        incrementListLevel()
        addParentListType(name, attributes)
        addParentStartsWith(attributes)
    }

    fun parseListEnd() {
        decrementListLevel()
        removeParentListType()
        removeParentStartsWith()
    }
}
