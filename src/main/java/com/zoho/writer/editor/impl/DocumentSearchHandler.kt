package com.zoho.writer.editor.impl

import android.graphics.RectF

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.google.common.base.Optional
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.zeditor.model.FindNode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONArray
import org.json.JSONObject

class DocumentSearchHandler(
    val editorStreams: EditorStreams,
    val resourceAPI: ResourceAPI,
    val v8ManagerAPI: EditorV8ManagerAPI
) {

    val findNodesStream: MutableStateFlow<ArrayList<FindNode>> = MutableStateFlow(ArrayList())
    val findRectStream: MutableStateFlow<ArrayList<RectF>> = MutableStateFlow(ArrayList())
    val findHighlightRectStream: MutableStateFlow<ArrayList<RectF>> = MutableStateFlow(ArrayList())
    var currentNode: MutableStateFlow<Optional<FindNode>> = MutableStateFlow(Optional.absent())

    var lastQueryText: String? = null
    var cursorTransform: V8Function? = null

    var nodes: java.util.ArrayList<FindNode> = arrayListOf()

    init {
        v8ManagerAPI.launchInV8Scope {
            // Keeps nodes in step with the flow and redraws on every change; this runs in the V8
            // scope because getRects calls into the runtime.
            findNodesStream.collect { findNodes ->
                nodes = findNodes
                updateFindRects()
            }
        }
        v8ManagerAPI.launchInV8Scope {
            currentNode.collect {
                updateHighLightRects()
            }
        }
    }

    /**
     * Updates highLight rects and notifies stream observers.
     */
    fun updateHighLightRects() {
        // An absent node emits an empty list so any old highlight is cleared.
        if (currentNode.value.isPresent) {
            val node = currentNode.value.get()
            val v8RectArray = v8ManagerAPI.viewManager
                .getRects(node.nodeStart, node.nodeEnd)
            val rectArray = v8ManagerAPI.viewManager.getSelectionRects(v8RectArray, false)
            v8RectArray.release()
            findHighlightRectStream.tryEmit(rectArray)
        } else {
            findHighlightRectStream.tryEmit(arrayListOf())
        }
    }

    /**
     * Updates all find rects and notifies stream observers.
     */
    fun updateFindRects() {
        val array = arrayListOf<RectF>()
        // One node can add several rects, so positions in the emitted list do not map back to node
        // indices.
        for (index in 0 until nodes.size) {
            val node = nodes[index]
            val v8RectArray = v8ManagerAPI.viewManager
                .getRects(node.nodeStart, node.nodeEnd)
            array.addAll(v8ManagerAPI.viewManager.getSelectionRects(v8RectArray, false))
            // Closed right after conversion to free the native array on each pass.
            v8RectArray.release()
        }
        findRectStream.tryEmit(array)
    }

    /**
     * Updates allFInd and HighLight rects.
     */
    fun updateAllRects() {
        updateFindRects()
        updateHighLightRects()
    }

    /**
     * Method that calls V8 to get all occurrences of string
     * @param queryText query string to search
     * @return Array of FindNodes for the search text.
     */
    suspend fun updateAllOccurrences(queryText: String): List<FindNode> =
        suspendCancellableCoroutine { continuation ->
            registerForCursorTransform()
            lastQueryText = queryText
            v8ManagerAPI.submitTask(
                task = UpdateAllOccurrencesTask(
                    queryText, this@DocumentSearchHandler, continuation
                )
            )
        }

    /** Searches the document and makes the match at or after the cursor the current one. */
    suspend fun performSearch(queryText: String) {
        updateAllOccurrences(queryText)
        val cursor = v8ManagerAPI.getCurrentSelection()
        currentNode.value = Optional.fromNullable(getAdjacentNode(cursor.start))
    }

    /**
     * Sets [currentNode], [findNodesStream] and [findHighlightRectStream] to an empty state
     */
    fun resetData() {
        unregisterFromCursorTransform()
        // StateFlow skips values equal to the current one, so resetting an already empty list does
        // not re-run the collectors.
        findNodesStream.tryEmit(ArrayList())
        findHighlightRectStream.tryEmit(ArrayList())
        currentNode.tryEmit(Optional.absent())
    }

    /**
     * Sets current node to the next occurrence. (If the current node is at last node then it will set to the first node)
     */
    fun onClickNext() {
        if (!currentNode.value.isPresent) {
            return
        }
        val node = currentNode.value.get()
        var nextFindNode: FindNode? = null
        for (index in 0 until findNodesStream.value.size) {
            val findNode = findNodesStream.value[index]
            // Assumes nodes are sorted by start. The next node is the first that starts at or
            // after the current node's end; e.g. current [10,15] with nodes [0,3],[10,15],[20,25]
            // picks [20,25].
            if (findNode.nodeStart < node.nodeEnd) {
                continue
            }
            nextFindNode = findNode
            break
        }

        // No node lies past the current one, so wrap to the first; an empty list leaves
        // currentNode unchanged.
        if (nextFindNode == null && findNodesStream.value.isNotEmpty()) {
            nextFindNode = findNodesStream.value[0]
        }

        if (nextFindNode != null) {
            currentNode.tryEmit(Optional.of(nextFindNode))
        }
    }

    /**
     * Sets current node to the previous occurrence. (If the current node is at first node then it will set to the last node)
     */
    fun onClickPrevious() {
        if (!currentNode.value.isPresent) {
            return
        }
        val node = currentNode.value.get()
        var nextFindNode: FindNode? = null
        for (index in findNodesStream.value.size - 1 downTo 0) {
            val findNode = findNodesStream.value[index]
            // Walks from the end for the last node ending at or before the current start; e.g.
            // current [20,25] picks [10,15].
            if (findNode.nodeEnd > node.nodeStart) {
                continue
            }
            nextFindNode = findNode
            break
        }

        if (nextFindNode == null && findNodesStream.value.isNotEmpty()) {
            nextFindNode = findNodesStream.value[findNodesStream.value.size - 1]
        }

        if (nextFindNode != null) {
            currentNode.tryEmit(Optional.of(nextFindNode))
        }
    }

    /**
     * Finds the first findNode starting at or after the given position, or else the last one
     * starting before it.
     * @param modelStart Used to compare with findNode start positions and determine the current findNode.
     */
    fun getAdjacentNode(modelStart: Int): FindNode? {
        var currentNode: FindNode? = null
        for (index in 0 until findNodesStream.value.size) {
            val findNode = findNodesStream.value[index]
            // With nodes starting at 5 and 30, modelStart 12 gives the node at 30. modelStart 40
            // finds nothing here, so the reverse walk below returns the node at 30.
            if (findNode.nodeStart < modelStart) {
                continue
            }
            currentNode = findNode
            break
        }

        if (currentNode == null && findNodesStream.value.isNotEmpty()) {
            for (index in findNodesStream.value.size - 1 downTo 0) {
                val findNode = findNodesStream.value[index]
                if (findNode.nodeStart > modelStart) {
                    continue
                }
                currentNode = findNode
                break
            }
        }
        return currentNode
    }

    /**
     * Replaces current node with given string
     * @param replaceText Text that replaces the occurrence.
     */
    suspend fun replaceCurrentNode(replaceText: String) {
        // Requires a present currentNode; Guava's Optional.get throws on absent.
        val node = currentNode.value.get()
        val selection = JSONObject()
        selection.put("start", node.nodeStart)
        selection.put("end", node.nodeEnd)
        suspendCancellableCoroutine<Unit> { continuation ->
            v8ManagerAPI.launchInV8Scope {
                v8ManagerAPI.executeTask(
                    task = ReplaceCurrentNodeTask(
                        selection,
                        replaceText,
                        this@DocumentSearchHandler,
                        continuation
                    )
                )
            }
        }
    }

    /**
     * Replaces all findNodes with the given replaceText
     * @param replaceText Text that replaces all occurrences.
     */
    suspend fun replaceAllNodes(replaceText: String) {
        // The offsets are taken as they stand now; edits arriving while the task runs are not
        // reflected in this array.
        val findNodes = findNodesStream.value
        val jsonArray = JSONArray()
        for (node in findNodes) {
            val selection = JSONObject()
            selection.put("start", node.nodeStart)
            selection.put("end", node.nodeEnd)
            jsonArray.put(selection)
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            v8ManagerAPI.launchInV8Scope {
                v8ManagerAPI.executeTask(
                    task = ReplaceAllNodesTask(
                        jsonArray,
                        replaceText,
                        this@DocumentSearchHandler,
                        continuation
                    )
                )
            }
        }
    }

    /**
     * Subscribes to collaborator operations so that findNodes are moved to their transformed positions.
     */
    private fun registerForCursorTransform() {
        // The callback is built inside a submitted task because a V8Function needs the live
        // runtime. The callback also runs with that runtime, which transformIndex needs.
        v8ManagerAPI.submitTask { v8Runtime ->
            cursorTransform?.let { previous ->
                v8ManagerAPI.unsubscribeEvent("Document/CollaboratorOpReceived", previous)
                previous.release()
            }
            cursorTransform = V8Function(v8Runtime, JavaCallback { _, parameters ->
                val transformedNodes = arrayListOf<FindNode>()
                for (index in 0 until findNodesStream.value.size) {
                    val node = findNodesStream.value[index]
                    val (newStart, newEnd) = transformIndex(
                        node.nodeStart,
                        node.nodeEnd,
                        parameters,
                        v8Runtime
                    )
                    transformedNodes.add(FindNode(newStart, newEnd, node.text))
                }
                // Emitting here re-runs the init collector, which replaces nodes and redraws every
                // find rect at the shifted offsets.
                findNodesStream.tryEmit(transformedNodes)

                // The current node is a separate flow, so it is shifted on its own. Otherwise it
                // would keep pre-edit offsets and next/previous would compare against stale
                // positions.
                if (currentNode.value.isPresent) {
                    val curNode = currentNode.value.get()
                    val (newStart, newEnd) = transformIndex(
                        curNode.nodeStart,
                        curNode.nodeEnd,
                        parameters,
                        v8Runtime
                    )
                    currentNode.tryEmit(Optional.of(FindNode(newStart, newEnd, curNode.text)))
                }
                // The script side gets an empty string back; the result goes out through the flows
                // instead.
                return@JavaCallback ""
            })
            v8ManagerAPI.subscribeEvent(
                "Document/CollaboratorOpReceived", cursorTransform!!
            )
        }
    }

    private fun unregisterFromCursorTransform() {
        // Skips unsubscribing when no subscription was ever made.
        if (cursorTransform != null) {
            v8ManagerAPI.submitTask {
                cursorTransform?.let { callback ->
                    v8ManagerAPI.unsubscribeEvent(
                        "Document/CollaboratorOpReceived",
                        callback
                    )
                    callback.release()
                }
                cursorTransform = null
            }
        }
    }

    companion object {

        /**
         * Method that finds out the transformed Positions of find nodes using operational Transformation.
         * @param nodeStart Starting position of the current node.
         * @param nodeEnd Ending position of the current node.
         * @param v8Array array containing operational transformation details for transforming the current node.
         * @param v8Runtime Runtime environment that executes V8Objects.
         * @return The pair of new starting position and new ending position.
         */
        fun transformIndex(
            nodeStart: Int, nodeEnd: Int, v8Array: V8Array, v8Runtime: V8
        ): Pair<Int, Int> {
            // The first callback argument is the collaborator op; its COMPOSEDOP array is handed
            // with both offsets to the script's transformCursor. Both integers are read into the
            // pair before any handle is closed, and every V8 object made here is closed so no
            // native handle outlives the call.
            val collaboratorOp = v8Array.getObject(0)
            val composedOp = collaboratorOp.getArray("COMPOSEDOP")
            val args = V8Array(v8Runtime)
            args.push(nodeStart)
            args.push(nodeEnd)
            args.push(composedOp)
            val transformedCursor = v8Runtime.executeObjectFunction("transformCursor", args)
            val pair = Pair(
                transformedCursor.getInteger("start"), transformedCursor.getInteger("end")
            )
            collaboratorOp.release()
            composedOp.release()
            args.release()
            transformedCursor.release()
            return pair
        }
    }
}
