/*
 * Turns bookmark markers in pasted HTML into bookmark nodes in the block being built, which is the
 * last entry of nextNodeToInsert when it is a para or list. A start marker gets a new id and is
 * remembered in bookmarkIdMap under its source id. The matching end marker takes that new id and
 * clears the entry. removeBookmarksWithoutEnd runs after all markers are parsed and takes out
 * starts whose end never arrived.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWBookmark
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import kotlinx.serialization.json.Json

class BookmarkParser(
    val nextNodeToInsert: ArrayList<ZWBlockCopy>,
) {

    private val bookmarkIdMap = HashMap<String, BookmarkIndex>()

    /**
     * Draws each character separately from the 62 letters and digits, and a length of zero gives
     * an empty string.
     */
    fun createRandomAlNum(length: Int): String {
        val charPool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length).map { charPool.random() }.joinToString("")
    }

    fun setBookmark(attributes: Map<String, String>) {
        // Single quotes become double quotes so the value parses as JSON. The attribute must be
        // present, which isBookmark checks.
        val data = Json.decodeFromString(ZWBookmark.serializer(), attributes.get("data-bookmark-info")!!.replace("'", "\""))
        val bookmarkStartNodeId = data.id

        if (data.charType == "start") {
            val id = createRandomAlNum(12)
            // Keeps the toc_ prefix when the source id had it, while bookmarkStartNodeId still
            // holds the source id as the map key.
            data.id = if (bookmarkStartNodeId.startsWith("toc_")) { "toc_$id" } else id

            addBookmark(data)

            // Store the start tag bookmark index in map when the bookmark was added to a block
            if (nextNodeToInsert.size > 0 && (nextNodeToInsert.last().type == "para" || nextNodeToInsert.last().type == "list")) {
                // The index is the child count after addBookmark, so an appended start sits at
                // index-1. For example, a para with 3 children gets the bookmark as child 4 and
                // stores index 4.
                bookmarkIdMap[bookmarkStartNodeId] =
                    BookmarkIndex(data,nextNodeToInsert.last(), nextNodeToInsert.last().children!!.size)
            }
        } else if (data.charType == "end" && bookmarkIdMap.containsKey(bookmarkStartNodeId)) {
            val startTagIndex = bookmarkIdMap.get(bookmarkStartNodeId)!!
            val startNodeId = startTagIndex.bookmark.id
            bookmarkIdMap.remove(bookmarkStartNodeId)


            data.id = startNodeId
            addBookmark(data)

        }
    }


    fun removeBookmarksWithoutEnd(){
        // Keys are copied first because entries are removed inside the loop.
        for (bookmark in bookmarkIdMap.keys.toList()){

            // A start bookmark that never got its end tag is removed from its parent again
            val bookmarkIndex = bookmarkIdMap[bookmark]!!

            if ((bookmarkIndex.parentNodes.children?.size ?: 0) > bookmarkIndex.index-1 && bookmarkIndex.index-1 >=0 ){
                bookmarkIndex.parentNodes.children!!.removeAt(bookmarkIndex.index-1)
            }

            bookmarkIdMap.remove(bookmark)
        }
    }

    private fun addBookmark(bookmarkNode: ZWBookmark){
        if(nextNodeToInsert.size > 0 && (nextNodeToInsert.last().type == "para" || nextNodeToInsert.last().type == "list")){
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(), bookmarkNode)
            if (nextNodeToInsert.last().type == "para"){
                (nextNodeToInsert.last() as ZWParaCopy).format.visible = true
            }
            if (nextNodeToInsert.last().type == "list"){
                (nextNodeToInsert.last() as ZWListCopy).format.visible = true
            }
        }
    }

    fun isBookmark(attributes: Map<String, String>): Boolean{
        return attributes.containsKey("role") && (attributes.get("role") == "bookmark")
                && attributes.containsKey("data-bookmark-info")
    }


    data class BookmarkIndex(
        val bookmark: ZWBookmark,
        val parentNodes: ZWBlockCopy,
        val index: Int
    )

}
