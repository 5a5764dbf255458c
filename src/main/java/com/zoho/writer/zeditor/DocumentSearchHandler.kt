/*
 * Finds case-insensitive matches of a query in the document text and moves between them.
 * updateAllOccurrences builds an ordered, non-overlapping list of FindNodes and posts it to
 * findNodesLiveData through the findNodes setter. The navigation methods rely on that ascending
 * order. Replacements go through editorActionsAPI and then repeat the search.
 */
package com.zoho.writer.zeditor

import androidx.lifecycle.MutableLiveData
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.FindNode
import java.util.Locale

class DocumentSearchHandler(private val doc: Doc, val editorActionsAPI: EditorActionsAPI, val editorStreams: EditorStreams) : EditorStateObserver(editorStreams) {

    var findNodes: List<FindNode> = arrayListOf()
        set(findNodes) {
            field = findNodes
            // postValue hands the list over asynchronously, so the setter can run off the main
            // thread. Observers see only the latest list.
            findNodesLiveData.postValue(findNodes)
        }
    val findNodesLiveData: MutableLiveData<List<FindNode>> = MutableLiveData()
    var currentNode: FindNode? = null

    init {
        findNodesLiveData.postValue(findNodes)
    }

    fun updateAllOccurrences(queryText: String) {

        val newFindNodes = arrayListOf<FindNode>()
        val contentString = doc.contentString

        if (queryText.isNotEmpty()) {
            var start = 0
            do {
                // Search resumes at the previous match's end, so matches never overlap. For "aaa"
                // and "aa" there is one match, at 0 to 2.
                start = contentString.toString().lowercase(Locale.getDefault()).indexOf(queryText.lowercase(Locale.getDefault()), start)
                if (start == -1) {
                    break
                } else if (start >= 0) {
                    val nodeEnd = start + queryText.length
                    // The stored text comes from the original content, so it keeps the document's
                    // case.
                    val findNode = FindNode(start, nodeEnd, contentString.substring(start, nodeEnd))
                    newFindNodes.add(findNode)
                    start = nodeEnd
                }
            } while (true)
        }

        this.findNodes = newFindNodes

        // With no matches, currentNode keeps its previous value.
        if (findNodes.isNotEmpty()) {
            currentNode = findNodes[0]
        }
    }

    fun resetData() {
        this.findNodes = arrayListOf()
        this.currentNode = null
    }

    fun getNextNode(currentNode: FindNode): FindNode? {
        for (node in this.findNodes) {
            // Returns the first match that starts at or after the current one's end, or null after
            // the last match.
            if (node.nodeStart >= currentNode.nodeEnd) {
                return node
            }
        }
        return null
    }

    fun getPreviousNode(currentNode: FindNode): FindNode? {
        val reversed = this.findNodes.reversed()
        for (node in reversed) {
            // Scans from the end for the closest match that ends at or before the current one's
            // start.
            if (node.nodeEnd <= currentNode.nodeStart) {
                return node
            }
        }
        return null
    }

    fun getAdjacentNode(modelStart: Int): FindNode? {
        for (node in this.findNodes) {
            if (node.nodeStart >= modelStart) {
                return node
            }
        }
        // Falls back to the nearest match before the position. With matches at 5 and 20, position
        // 25 gives the one at 20, so null comes back only when the list is empty.
        for (node in this.findNodes.reversed()) {
            if (node.nodeStart <= modelStart) {
                return node
            }
        }
        return null
    }

    fun replaceCurrentNode(replaceText: String) {
        if (currentNode != null) {
            editorActionsAPI.replaceText(currentNode!!, replaceText)
            editorActionsAPI.sendMessage()
            // Searches again for the replaced text, which rebuilds the list and resets currentNode
            // to the first match.
            updateAllOccurrences(currentNode!!.text)
        }
    }

    fun replaceAllNodes(replaceText: String) {
        editorActionsAPI.replaceAllText(this.findNodes, replaceText)
        editorActionsAPI.sendMessage()
        // Searches again only when there was at least one match.
        this.findNodes.firstOrNull()?.let { updateAllOccurrences(it.text) }
    }

    override fun onClose() {}

    override fun onReload() {}
}
