/*
 * Connects the editor's track-changes review list to a JavaScript TcManager object that runs in an
 * embedded V8 runtime. When the engine initialises, Kotlin callbacks are registered for node and
 * collection events. Each event submits a task that runs the current filter through
 * TcManager.filterNodes, turns every visible JS node into a typed TcNode, and publishes the list
 * and the per-type and per-author counts through state flows. applyFilter swaps the filter and
 * starts the same refresh, while acceptChange and rejectChange send a node id back to the engine.
 * The getTCSpannable path turns a node into display text, a placeholder label or an inline image
 * span.
 */
package com.zoho.writer.editor.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.google.common.base.Optional
import com.zoho.writer.editor.R
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.TcFilterData
import com.zoho.writer.editor.model.tc.TCAutoFieldNode
import com.zoho.writer.editor.model.tc.TCEndNoteNode
import com.zoho.writer.editor.model.tc.TCFFUpdateValue
import com.zoho.writer.editor.model.tc.TCFillableFieldNode
import com.zoho.writer.editor.model.tc.TCFillableFieldValueUpdate
import com.zoho.writer.editor.model.tc.TCFootNoteNode
import com.zoho.writer.editor.model.tc.TCImageNode
import com.zoho.writer.editor.model.tc.TCMergeFieldNode
import com.zoho.writer.editor.model.tc.TCMeta
import com.zoho.writer.editor.model.tc.TCReplaceNode
import com.zoho.writer.editor.model.tc.TCRowNode
import com.zoho.writer.editor.model.tc.TCSectionNode
import com.zoho.writer.editor.model.tc.TCShapeNode
import com.zoho.writer.editor.model.tc.TCTOCNode
import com.zoho.writer.editor.model.tc.TCTableEndNode
import com.zoho.writer.editor.model.tc.TCTableNode
import com.zoho.writer.editor.model.tc.TCTextBox
import com.zoho.writer.editor.model.tc.TCTextNode
import com.zoho.writer.editor.model.tc.TcNode
import com.zoho.writer.editor.model.tc.TcRenderData
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.utils.EditorUtils
import com.zoho.writer.editor.utils.PatternUtil
import com.zoho.writer.editor.view.ImgSpan
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.regex.Matcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Construction starts the two engine-lifecycle collectors in init. Until the first refresh runs,
 * the list is empty and every count is zero.
 */
class TrackChangeAPIImpl(
    val coreData: CoreData,
    val v8API: EditorV8ManagerAPI,
    val authenticatorAPI: EditorAuthenticatorAPI
) :
    TrackChangeAPI {

    /**
     * All four node handlers only call updateTCData, so any node or collection event triggers a
     * full refresh of the list and the counts. The engine is handed each one as a function that
     * wraps it (a V8Array takes no JavaCallback).
     */
    private var removeTCNodeHandler: JavaCallback = JavaCallback { receiver, parameters -> updateTCData();"" }
    private var insertTCNodeHandler: JavaCallback = JavaCallback { receiver, parameters -> updateTCData();"" }
    private var userRemoveHandler: JavaCallback = JavaCallback { receiver, parameters -> updateTCData(); "" }
    private var userAddHandler: JavaCallback = JavaCallback { receiver, parameters -> updateTCData(); "" }
    /**
     * This handler is registered for the user-count event but returns without refreshing, so that
     * event alone leaves the list and the counts unchanged.
     */
    private var userCountHandler: JavaCallback = JavaCallback { receiver, parameters -> "" }
    /**
     * Holds the visible nodes for the current filter. Each refresh replaces the whole list; it is
     * never edited in place.
     */
    override val currentFilteredList: MutableStateFlow<List<TcNode>> = MutableStateFlow<List<TcNode>>(ArrayList())
    /**
     * Pairs the active filter with the counts from the last refresh. The starting filter is type
     * 0, which filterTcList maps to "all", for the signed-in user's zuid.
     */
    override var currentFilter: MutableStateFlow<Pair<TcFilterData, TCMeta>> = MutableStateFlow(Pair(TcFilterData(0, authenticatorAPI.zuid), TCMeta(0, 0, 0, 0, 0, emptyMap())))
    /**
     * Starts absent, and only setCurrentPosition writes to it.
     */
    override val currentTcPositionStream: MutableStateFlow<Optional<TcRenderData>> = MutableStateFlow(Optional.absent())

    /**
     * Both collectors are launched with launchInV8Scope, one for each engine lifecycle stream.
     * Registration is therefore attempted on every initialisation signal, and teardown runs on
     * every termination signal.
     */
    init {
        v8API.launchInV8Scope {
            v8API.v8EngineStatus.onlyInitializationStatus().collect {
                // Listeners are removed before being added, so a re-initialized engine does not
                // end up with duplicate registrations. The flag stored in the engine limits
                // registration to one pass per engine; an engine that has not stored it yet
                // counts as not initialised.
                if (v8API.runtime.contains("TcManager") && v8API.runtime.get(
                        "IS_TC_MANAGER_INITIALISED"
                    ) != true
                ) {
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.removeNode)
                                .push(V8Function(v8API.runtime, removeTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.insertNode)
                                .push(V8Function(v8API.runtime, insertTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.collectionReset)
                                .push(V8Function(v8API.runtime, removeTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.collectionEnd)
                                .push(V8Function(v8API.runtime, insertTCNodeHandler))
                        ) as V8Array).release()

                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "on",
                            V8Array(v8API.runtime).push(Key.EventType.removeNode)
                                .push(V8Function(v8API.runtime, removeTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "on",
                            V8Array(v8API.runtime).push(Key.EventType.insertNode)
                                .push(V8Function(v8API.runtime, insertTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "on",
                            V8Array(v8API.runtime).push(Key.EventType.collectionReset)
                                .push(V8Function(v8API.runtime, removeTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "on",
                            V8Array(v8API.runtime).push(Key.EventType.collectionEnd)
                                .push(V8Function(v8API.runtime, insertTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "on",
                            V8Array(v8API.runtime).push(Key.EventType.userRemove)
                                .push(V8Function(v8API.runtime, userRemoveHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "on",
                            V8Array(v8API.runtime).push(Key.EventType.userAdd)
                                .push(V8Function(v8API.runtime, userAddHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "on",
                            V8Array(v8API.runtime).push(Key.EventType.userCount)
                                .push(V8Function(v8API.runtime, userCountHandler))
                        ) as V8Array).release()
                }
                // The flag is written after every initialisation signal, whether or not the block
                // above ran. Later signals for the same engine therefore skip registration.
                v8API.runtime.add("IS_TC_MANAGER_INITIALISED", true)
            }
        }
        v8API.launchInV8Scope {
            v8API.v8EngineStatus.onlyTerminationStatus().collect {
                // Any exception is printed and swallowed inside the collect block, so the
                // collector keeps running for later terminations.
                try {
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.removeNode)
                                .push(V8Function(v8API.runtime, removeTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.insertNode)
                                .push(V8Function(v8API.runtime, insertTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.collectionReset)
                                .push(V8Function(v8API.runtime, removeTCNodeHandler))
                        ) as V8Array).release()
                    (v8API.runtime.getObject("TcManager")
                        .executeFunction(
                            "removeListener",
                            V8Array(v8API.runtime).push(Key.EventType.collectionEnd)
                                .push(V8Function(v8API.runtime, insertTCNodeHandler))
                        ) as V8Array).release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun updateTCData() {
        // The filter is read inside the task, so the filter in effect when the task runs is the
        // one applied. The freshly computed counts are paired with the filter in effect when they
        // are stored, so a filter applied meanwhile is kept for its own task.
        v8API.submitTask {
            val tcFilter = currentFilter.value.first
            // The list is published before the counts are fetched. A collector of both flows can
            // therefore briefly see the new list next to the previous counts.
            currentFilteredList.value = filterTcList(tcFilter)
            val tcMeta = getTCMeta()
            currentFilter.update { it.copy(second = tcMeta) }
        }
    }

    /**
     * This touches the runtime directly, so here it is called only from the task submitted by
     * updateTCData. It copies the engine's visible-count details into a TCMeta and keeps each
     * author's "all" count in the engine's key order. Example: {all:5, del:2, ins:2, replace:1,
     * ffValueUpdate:0, authors:{a:{all:3}, b:{all:2}}} gives TCMeta(5, 2, 2, 1, 0, {a=3, b=2}).
     */
    fun getTCMeta(): TCMeta {
        val tcObject = v8API.runtime.getObject("TcManager")
        val tcCollection = tcObject.executeObjectFunction("getCollection", null)
        val meta = tcCollection.executeObjectFunction("getVisibleNodesCountDetails", null)
        val authors = meta.getObject("authors")
        val authorsTcCount: MutableMap<String, Int> = LinkedHashMap()
        for (key in authors.keys) {
            val author = authors.getObject(key)
            val tcCount = author.getInteger("all")
            authorsTcCount[key] = tcCount
            // Each author object is released inside the loop, because only its integer is kept.
            author.release()
        }
        val tcMeta = TCMeta(meta.getInteger("all"), meta.getInteger("del"), meta.getInteger("ins"), meta.getInteger("replace"), meta.getInteger("ffValueUpdate"), authorsTcCount)
        // These handles are released only after the TCMeta is built, because its values are read
        // from meta and authors.
        tcObject.release()
        tcCollection.release()
        meta.release()
        authors.release()
        return tcMeta
    }

    /**
     * Fetches every node in the collection, asks TcManager.filterNodes to narrow the list, and
     * converts the result. The filter's integer type selects the JS type name.
     */
    private fun filterTcList(filterData: TcFilterData): List<TcNode> {
        val runtime = v8API.runtime

        // Any value outside 1 to 4, including 0 and 5, falls back to "all". For type 5 the call
        // becomes filterNodes(nodes, "all", zuID), so the author filter covers every kind of
        // change.
        val filterType = when (filterData.filterType) {
            1 -> "ins"
            2 -> "del"
            3 -> "replace"
            4 -> "ffValueUpdate"
            else -> "all"
        }

        val tcObject = runtime.getObject("TcManager")
        val tcCollection = tcObject.executeObjectFunction("getCollection", null)
        val tcData = tcCollection.executeArrayFunction("getAllNodes", null)
        val args = V8Array(runtime).push(tcData).push(filterType)

        // Filter type 5 narrows the list down to a single author
        if (filterData.filterType == 5)
            args.push(filterData.zuID)

        val filteredNodes = tcObject.executeArrayFunction("filterNodes", args)
        // Conversion happens before any release, because getTCNodes reads element handles out of
        // filteredNodes.
        val tcNodes = getTCNodes(filteredNodes)

        tcObject.release()
        tcCollection.release()
        tcData.release()
        args.release()
        filteredNodes.release()

        return tcNodes
    }

    /**
     * Hidden nodes are skipped, and the engine's array order is kept for the rest. Every element
     * handle is released, whether it was kept or not.
     */
    private fun getTCNodes(filterData: V8Array): ArrayList<TcNode> {
        val nodes = arrayListOf<TcNode>()
        for (i in 0 until filterData.length()){
            val nodeInfo = filterData.getObject(i)
            if (!nodeInfo.getBoolean("isHidden"))
                nodes.add(getTCNode(nodeInfo))
            nodeInfo.release()
        }
        return nodes
    }

    /**
     * Reads the common fields and fetches the node's document text with a script call on its start
     * and end. It then builds the subclass that matches the type string; an unknown type becomes a
     * plain text node.
     */
    private fun getTCNode(nodeInfo: V8Object): TcNode {
        val type = nodeInfo.getString("type")
        val id = nodeInfo.getString("id")
        val startIndex = nodeInfo.getInteger("start")
        val endIndex = nodeInfo.getInteger("end")
        val action = nodeInfo.getString("action")
        val actionText = v8API.runtime.executeStringScript("editor.doc.getContent($startIndex, $endIndex)")
        // Fillable-field value updates carry no author or time on the node itself, so for them
        // these come from the details read below.
        val zuid = if (type == "ffValueUpdate") "" else nodeInfo.getString("zuid")
        // The time can arrive as a number or as a string. A number goes through Double to Long, so
        // 1234.9 becomes "1234"; a string is used unchanged.
        val time = if (type == "ffValueUpdate") "0" else if (nodeInfo.get("time") is Number) nodeInfo.getDouble("time").toLong().toString() else nodeInfo.getString("time")
        return when (type) {
            "ffValueUpdate" -> {
                val details = nodeInfo.getArray("details")
                val ffUpdateValues = getFFValues(details, id)
                details.release()
                // getFFValues reverses the details, so index 0 is the last entry of the engine's
                // array, and its author and time stand for the whole node. An empty details array
                // makes this index throw.
                TCFillableFieldValueUpdate(id, startIndex, endIndex, action, ffUpdateValues[0].zuID, ffUpdateValues[0].time, type, actionText).apply {
                    ffUpdateInfo = ffUpdateValues
                }
            }
            "text" -> {
                if (action == "replace"){
                    val headChildNode = nodeInfo.getObject("headChildNode")
                    val tailChildNode = nodeInfo.getObject("tailChildNode")

                    // Only the head child is checked. If it is not an insertion, the tail is taken
                    // as the insertion and the head as the deletion.
                    val isHeadInsert = headChildNode.getString("action") == "ins"
                    val insertNode= if (isHeadInsert) headChildNode else tailChildNode
                    val deleteNode= if (isHeadInsert) tailChildNode else headChildNode

                    // Child ranges are made relative to the node's start so they index into
                    // actionText. Example: a node at 10..18 with an insert child at 10..13 and a
                    // delete child at 13..18 gives insRange (0, 3) and delRange (3, 8).
                    val insertNodeText = Pair(insertNode.getInteger("start") - startIndex, insertNode.getInteger("end") - startIndex)
                    val deleteNodeText = Pair(deleteNode.getInteger("start") - startIndex, deleteNode.getInteger("end") - startIndex)

                    headChildNode.release()
                    tailChildNode.release()

                    TCReplaceNode(id, startIndex, endIndex, action, zuid, time, type, actionText, insertNodeText, deleteNodeText)
                }else{
                TCTextNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
                }
            }
            "image" -> {
                // An image-type node is sorted by its raw format. shapeData makes a shape, a
                // "textbox" subType makes a text box, and anything else is a picture sized by ht
                // and wid.
                val imageInfo = v8API.runtime.executeObjectScript("editor.doc.getRawFormatAt($startIndex)")
                if (imageInfo.contains("shapeData")) {
                    imageInfo.release()
                    TCShapeNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
                } else if (imageInfo.contains("subType") && imageInfo.getString("subType") == "textbox") {
                    imageInfo.release()
                    TCTextBox(id, startIndex, endIndex, action, zuid, time, type, actionText)
                } else {
                    // A missing src becomes an empty string, which getImageSpannable then uses as
                    // the image cache key.
                    val src = if (imageInfo.contains("src")) imageInfo.getString("src") else ""
                    val imageHeight = imageInfo.getDouble("ht").toFloat()
                    val imageWidth = imageInfo.getDouble("wid").toFloat()
                    imageInfo.release()
                    TCImageNode(id, startIndex, endIndex, action, zuid, time, type, actionText, imageHeight, imageWidth, src)
                }
            }

            "section" -> {
                TCSectionNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }

            "table" -> {
                TCTableNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }

            "endnote" -> {
                TCEndNoteNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }
            "footnote" -> {
                TCFootNoteNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }

            "mergeField" -> {
                TCMergeFieldNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }

            "fillablefield" -> {
                TCFillableFieldNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }

            "autofield" -> {
                // For auto fields, the evaluated field value replaces the raw document text as the
                // node's text.
                val autoFieldText = getAutoFieldText(startIndex, endIndex, actionText)
                TCAutoFieldNode(id, startIndex, endIndex, action, zuid, time, type, autoFieldText)
            }

            "row" -> {
                TCRowNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }

            "toc" -> {
                TCTOCNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }
            "tableend" -> {
                TCTableEndNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
            }
            else -> TCTextNode(id, startIndex, endIndex, action, zuid, time, type, actionText)
        }
    }

    /**
     * Walks the details from last to first, so details [a, b, c] yield [c, b, a]. Each entry gives
     * its id, author, a time truncated to a whole Long string, and the text found at
     * value.ffInfo.value, tagged with the parent node's id.
     */
    fun getFFValues(values: V8Array, nodeId: String): ArrayList<TCFFUpdateValue> {
        val nodes = arrayListOf<TCFFUpdateValue>()
        for (i in values.length() -1 downTo 0){
            val nodeInfo = values.getObject(i)
            val zuid = nodeInfo.getString("zuid")
            val id = nodeInfo.getString("id")
            val time = nodeInfo.getDouble("time").toLong().toString()
            val valueObj = nodeInfo.getObject("value")
            val ffInfo = valueObj.getObject("ffInfo")
            val ffText = ffInfo.getString("value")
            nodes.add(TCFFUpdateValue(id, nodeId, zuid, time, ffText))
            nodeInfo.release()
            valueObj.release()
            ffInfo.release()
        }
        return nodes
    }

    /**
     * Passes the raw format at startIndex and the range to TcUtil.getAutoFieldValue and returns
     * the result's string form. A plain string result comes back unchanged.
     */
    private fun getAutoFieldText(startIndex: Int, endIndex: Int, actionText: String): String {
        val runtime = v8API.runtime
        val rawFormat = runtime.executeObjectScript("editor.doc.getRawFormatAt($startIndex)")
        val tcUtilObject = runtime.getObject("TcUtil")
        val args = V8Array(runtime).push(rawFormat).push(startIndex).push(endIndex)
        val result = tcUtilObject.executeFunction("getAutoFieldValue", args)
        rawFormat.release()
        tcUtilObject.release()
        args.release()
        // The result may be a V8 handle or a plain Java value, so it is released only when it is
        // Releasable.
        if (result is Releasable)
            result.release()
        return result.toString()
    }

    /**
     * The new filter is stored synchronously, with the previous counts kept, before the refresh
     * task is submitted, so that task reads it. tryEmit on a MutableStateFlow always succeeds.
     */
    override fun applyFilter(filterData: TcFilterData) {
        currentFilter.tryEmit(currentFilter.value.copy(first = filterData))
        updateTCData()
    }

    /**
     * Always returns false.
     */
    override fun hasHistory(): Boolean {
        return false
    }

    /**
     * Builds display text only and makes no engine calls.
     */
    override fun getTCSpannable(context:Context ,tcNode: TcNode, imageCache: ZWImageCache, showMode: Boolean): SpannableString {
        return applySpan(context, tcNode, imageCache, showMode)
    }

    override fun acceptChange(tcNode: TcNode) {
        ZWLogger.addEvent("ACCEPT TC")
        processChange(tcNode, "accept")
    }

    override fun rejectChange(tcNode: TcNode) {
        ZWLogger.addEvent("REJECT TC")
        processChange(tcNode, "reject")
    }

    /**
     * The action string is used as the TcManager function name, and the node is identified by its
     * id. The call runs in a submitted task, so this method returns before the change is applied.
     */
    private fun processChange(tcNode: TcNode, action: String) {
        v8API.submitTask { runtime ->
            val tcManager = runtime.getObject("TcManager")
            val args = V8Array(runtime).push(tcNode.id)
            tcManager.executeVoidFunction(action, args)
            tcManager.release()
            args.release()
        }
    }

    override fun onTextChanged() {
    }

    override fun onTextDeleted() {
    }

    /**
     * The first matching branch wins. Structural nodes become a localised label in angle brackets,
     * auto fields and fillable-field updates show their stored value, images and replacements get
     * their own builders, and every other node shows its text with markers coloured.
     */
    private fun applySpan(context: Context, tcNode: TcNode, imageCache:ZWImageCache, isShowMode: Boolean): SpannableString {
        return when (tcNode) {
            is TCRowNode -> {
                SpannableString("< ${context.resources.getString(R.string.ui_row)} >")
            }
            is TCTableNode -> {
                SpannableString("< ${context.resources.getString(R.string.ui_Table)} >")
            }
            is TCEndNoteNode -> {
                SpannableString("< ${context.resources.getString(R.string.ui_end_note)} >")
            }
            is TCFootNoteNode -> {
                SpannableString("< ${context.resources.getString(R.string.ui_foot_note)} >")
            }
            is TCTOCNode -> {
                SpannableString("< ${context.resources.getString(R.string.ui_table_of_content)} >")
            }
            is TCFillableFieldNode -> {
                SpannableString("< ${context.resources.getString(R.string.ui_fillable_field)} >")
            }
            is TCShapeNode -> {
                SpannableString("< ${context.resources.getString(R.string.ui_shape)} >")
            }
            is TCTextBox -> {
                SpannableString("< ${context.resources.getString(R.string.ui_textbox)} >")
            }
            is TCAutoFieldNode -> {
                SpannableString(tcNode.text)
            }
            is TCFillableFieldValueUpdate -> {
                // Index 0 is the last entry of the engine's details, because getFFValues reverses
                // them.
                SpannableString(tcNode.ffUpdateInfo[0].text)
            }
            is TCImageNode -> {
                getImageSpannable(tcNode, context, imageCache)
            }

            is TCReplaceNode -> {
                getReplacementSpannable(tcNode, tcNode.text, context, isShowMode)
            }

            else -> {
                // replaceNonPrintableChar runs first, so the marker colouring works on its output.
                getTextSpannable(replaceNonPrintableChar(tcNode.text))
            }
        }
    }

    /**
     * Both ranges index into the node's text. In show mode the result is the deleted text, then an
     * italic grey label, then the inserted text; otherwise it is only the inserted text. Example:
     * "abcdefgh" with insRange (0, 3) and delRange (3, 8) shows "defgh", then the label, then
     * "abc".
     */
    private fun getReplacementSpannable(tcNode: TCReplaceNode, text: String, context: Context, isShowMode: Boolean): SpannableString {
        var replacementSpannable: SpannableString
        val insertionNodeText = text.subSequence(tcNode.insRange.first, tcNode.insRange.second)

        val insertText = replaceNonPrintableChar(insertionNodeText.toString())

        if (isShowMode){
            val deletionNodeText = text.subSequence(tcNode.delRange.first, tcNode.delRange.second)
            val deleteText = replaceNonPrintableChar(deletionNodeText.toString())

            val tempSpanableStrimgBuilder = SpannableStringBuilder()
            val newText = context.getText(R.string.tc_replace)
            // Each part is styled before it is appended, so its marker colours carry over into the
            // builder.
            val insertSpanable = getTextSpannable(insertText)
            val deleteSpanable = getTextSpannable(deleteText)
            val newSpanableString = SpannableString(newText)
            val labelColor = context.resources.getColor(R.color.grey)
            newSpanableString.setSpan(StyleSpan(Typeface.ITALIC), 0, newText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            newSpanableString.setSpan(ForegroundColorSpan(labelColor), 0, newText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replacementSpannable = SpannableString.valueOf(
                tempSpanableStrimgBuilder
                    .append(deleteSpanable)
                    .append(newSpanableString)
                    .append(insertSpanable)
            )
        }else{
            replacementSpannable = getTextSpannable(insertText)
        }

        return replacementSpannable
    }

    /**
     * Scales the image to a fixed height of 70 dp and keeps the width in proportion. Example: a
     * height of 140 and a width of 210 give a ratio of 0.5 and a width of 105 dp; both sizes are
     * then converted to pixels.
     */
    private fun getImageSpannable(tcNode: TCImageNode, context: Context, imageCache: ZWImageCache): SpannableString {
        // Single placeholder character that carries the image span
        val imgNode = SpannableString("\u0013")
        val ht = 70
        // An Int divided by a Float gives a Float, so the ratio keeps its fraction.
        val ratio = ht.div(tcNode.height)
        val proportionalWidth = ratio.times(tcNode.width)
        val wt = DisplayUtils.convertDpToPixel(proportionalWidth, context).toInt()
        val height = DisplayUtils.convertDpToPixel(ht.toFloat(), context).toInt()
        val bmp: Bitmap? = imageCache.get(tcNode.src)
        // If the source is not in the cache, a down-scaled loading image is shown in its place.
        val bmpf =  bmp ?: EditorUtils.getDownScaledImage(context, R.drawable.loading)
        val drawable = BitmapDrawable(context.resources, bmpf)
        // The drawable is given the same pixel size that is passed to ImgSpan.
        drawable.setBounds(0, 0, wt, height)
        imgNode.setSpan(
            ImgSpan(
                drawable,
                tcNode.src,
                0,
                255,
                wt,
                height,
                null,
                false
            ),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return imgNode
    }
    /**
     * Suspends while the engine looks up the live node by its id. Returns that node's current
     * start and end, or (-1, -1) when the lookup gives null.
     */
    suspend fun getNodeRange(tcNode: TcNode):Pair<Int, Int> {
        return v8API.executeTask { runtime ->
            val tcNodeInfo = getTCNodeFromJS(tcNode, runtime)?.let { nodeInfo->
                Pair(nodeInfo.getInteger("start"), nodeInfo.getInteger("end")).also {
                    nodeInfo.release()
                }
            } ?: Pair(-1, -1)
            tcNodeInfo
        }
    }

    /**
     * Must be called with the runtime handed to an engine task. The caller owns the returned
     * object and must release it, as getNodeRange does.
     */
    fun getTCNodeFromJS(tcNode: TcNode, runtime: V8): V8Object? {
        val tcManager = runtime.getObject("TcManager")
        val collection = tcManager.executeObjectFunction("getCollection", null)
        val args = V8Array(runtime).push(tcNode.id)
        val result = collection.executeFunction("get", args)
        tcManager.release()
        collection.release()
        args.release()
        return result as V8Object?
    }

    /**
     * Colours every occurrence of the ¶, → and ⏎ markers blue, with one single-character span
     * each. Example: "a¶b→" gets spans at positions 1 and 3.
     */
    private fun getTextSpannable(text: String): SpannableString{
        val charArray = charArrayOf('¶', '→', '⏎')
        val text = SpannableString(text)
        charArray.forEach { spannableCharacter ->
            val matcher: Matcher = PatternUtil.getPatternFromString(spannableCharacter.toString()).matcher(text)
            while (matcher.find()) {
                val startIndex = matcher.start()
                text.setSpan(ForegroundColorSpan(Color.BLUE), startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }

    override fun processMessage(msg: String) {
        TODO("Not yet implemented")
    }

    override fun sendMessage() {
        TODO("Not yet implemented")
    }

    override fun sendDeleteOp(start: Int, end: Int) {
        TODO("Not yet implemented")
    }

    override fun deleteRow(start: Int, end: Int) {
        TODO("Not yet implemented")
    }

    override fun deleteFillableField(start: Int, end: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Suspends until TcManager.getNodeId answers for the given document index, and returns its
     * string.
     */
    override suspend fun getNodeID(index: Int): String {
        return v8API.executeTask { runtime ->
            val tcManager = runtime.getObject("TcManager")
            val args = V8Array(runtime).push(index)
            val result = tcManager.executeStringFunction("getNodeId", args)
            tcManager.release()
            args.release()
            result
        }
    }

    /**
     * Follows the same pattern as getNodeID, but calls TcManager.hasTC.
     */
    override suspend fun hasTC(index: Int): Boolean {
        return v8API.executeTask { runtime ->
            val tcManager = runtime.getObject("TcManager")
            val args = V8Array(runtime).push(index)
            val result = tcManager.executeBooleanFunction("hasTC", args)
            tcManager.release()
            args.release()
            result
        }
    }

    /**
     * If the new value and the current one are both absent, both emits equal the current value, so
     * collectors see no new emission.
     */
    override fun setCurrentPosition(positionData: Optional<TcRenderData>) {
        // Emitting an identical value would be dropped, so reset first to re-trigger collectors
        if (positionData == currentTcPositionStream.value)
            currentTcPositionStream.tryEmit(Optional.absent())
        currentTcPositionStream.tryEmit(positionData)
    }

}
