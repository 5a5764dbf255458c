/*
 * Connects the track-change manager running in a V8 JavaScript runtime to Android LiveData and to
 * styled previews of each change. The loading observer registered at construction first calls
 * updateTCData and subscribeEvents once the document is ready. After that, JS node and user events
 * call updateTCData again. That method filters the JS node list by the stored filterType, turns
 * each visible JS node into a Kotlin TcNode subtype, and posts the list together with per-type and
 * per-author counts. Accept and reject look the node up again by id and pass it back to the JS
 * manager, and preview spans are built on demand from the Kotlin nodes.
 */
package com.zoho.writer.zeditor.trackchange

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.google.common.base.Optional
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.V8API
import com.zoho.writer.zeditor.comments.model.TcRenderData
import com.zoho.writer.zeditor.render.ZWImageCache
import com.zoho.writer.zeditor.span.ImgSpan
import com.zoho.writer.zeditor.trackchange.model.TcFilterData
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.trackchange.model.js.TCAutoFieldNode
import com.zoho.writer.zeditor.trackchange.model.js.TCEndNoteNode
import com.zoho.writer.zeditor.trackchange.model.js.TCFFUpdateValue
import com.zoho.writer.zeditor.trackchange.model.js.TCFillableFieldNode
import com.zoho.writer.zeditor.trackchange.model.js.TCFillableFieldValueUpdate
import com.zoho.writer.zeditor.trackchange.model.js.TCFootNoteNode
import com.zoho.writer.zeditor.trackchange.model.js.TCImageNode
import com.zoho.writer.zeditor.trackchange.model.js.TCMergeFieldNode
import com.zoho.writer.zeditor.trackchange.model.js.TCMeta
import com.zoho.writer.zeditor.trackchange.model.js.TCReplaceNode
import com.zoho.writer.zeditor.trackchange.model.js.TCRowNode
import com.zoho.writer.zeditor.trackchange.model.js.TCSectionNode
import com.zoho.writer.zeditor.trackchange.model.js.TCShapeNode
import com.zoho.writer.zeditor.trackchange.model.js.TCTOCNode
import com.zoho.writer.zeditor.trackchange.model.js.TCTableEndNode
import com.zoho.writer.zeditor.trackchange.model.js.TCTableNode
import com.zoho.writer.zeditor.trackchange.model.js.TCTextBox
import com.zoho.writer.zeditor.trackchange.model.js.TCTextNode
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.EditorUtils
import com.zoho.writer.zeditor.utils.PatternUtil

internal class TrackChangeAPIImplJS(val v8API : V8API,  val editorActionsAPI: EditorActionsAPI) : TrackChangeAPI {

    /**
     * Filter type 0 falls to the "all" branch of filterTcList. applyFilter replaces this value,
     * and updateTCData reads it only when its coroutine runs, so the filter in effect at that
     * moment is the one used.
     */
    private var filterType = TcFilterData(0, null)

    /**
     * The three LiveData fields are written with postValue, so they can be updated from the V8
     * coroutine instead of the main thread.
     */
    private val mutableCurrentFilteredList = MutableLiveData<List<TcNode>>()
    private val mutableCurrentTcPosition = MutableLiveData<Optional<TcRenderData>>()
    /**
     * Pairs the filter used for a refresh with the counts from tCMeta taken in that same refresh.
     */
    private val mutableTcFilterDetails = MutableLiveData<Pair<TcFilterData, TCMeta>>()

    init {
        // Registers at construction; every emitted loading state goes to LoadingStateObserver,
        // which acts only on state 4.
        v8API.loadingObservable.subscribe(LoadingStateObserver(this))
    }

/**
 * Returns an empty string to the JS caller and does nothing else.
 */
private val tcModelIndexUpdateHandler = JavaCallback { receiver, parameters ->
    ""
}

/**
 * Removing a node, and likewise creating or updating one or adding or removing a user, rebuilds
 * the whole filtered list and counts through updateTCData instead of patching the current list.
 */
private val removeTCNodeHandler = JavaCallback { receiver, parameters ->
    updateTCData()
    ""
}

private val insertTCNodeHandler = JavaCallback { receiver, parameters ->
    updateTCData()
    ""
}

private val userRemoveHandler = JavaCallback { receiver, parameters ->
    updateTCData()
    ""
}

private val userAddHandler = JavaCallback { receiver, parameters ->
    updateTCData()
    ""
}

/**
 * Count and user-colour events are subscribed but only return an empty string, so they trigger no
 * refresh.
 */
private val userCountHandler = JavaCallback { receiver, parameters ->
    ""
}

private val userColorHandler = JavaCallback { receiver, parameters ->
    ""
}

override fun getCurrentTcPositionLiveData(): LiveData<Optional<TcRenderData>> = mutableCurrentTcPosition

override fun getCurrentFilteredListLiveData(): LiveData<List<TcNode>> = mutableCurrentFilteredList

override fun getTCFilterDetailsLiveData(): LiveData<Pair<TcFilterData, TCMeta>> = mutableTcFilterDetails

/**
 * Stores the filter first so that the refresh launched next reads it.
 */
override fun applyFilter(filterData: TcFilterData) {
    filterType = filterData
    updateTCData()
}

/**
 * Needs the live runtime to wrap each handler in a V8Function. NodeCreated and NodeUpdated share
 * insertTCNodeHandler, and both user-colour topics share userColorHandler.
 */
internal fun subscribeEvents(runtime: V8) {
    v8API.subscribeEvent("Document/TC/NodeRemoved", V8Function(runtime, removeTCNodeHandler))
    v8API.subscribeEvent("Document/TC/NodeCreated", V8Function(runtime, insertTCNodeHandler))
    v8API.subscribeEvent("Document/TC/NodeUpdated", V8Function(runtime, insertTCNodeHandler))
    v8API.subscribeEvent("Document/TC/UserAdded", V8Function(runtime, userAddHandler))
    v8API.subscribeEvent("Document/TC/UserRemoved", V8Function(runtime, userRemoveHandler))
    v8API.subscribeEvent("Document/TC/CountUpdated", V8Function(runtime, userCountHandler))
    v8API.subscribeEvent("Collaboration/UsercolorUpdated", V8Function(runtime, userColorHandler))
    v8API.subscribeEvent("Document/UsercolorUpdated", V8Function(runtime, userColorHandler))
}

/**
 * Both posts happen in one launched block, so the list and the counts come from the same
 * filterType value.
 */
internal fun updateTCData() {
    v8API.coroutineLaunch { _, _ ->
        val list = filterTcList(filterType)
        mutableCurrentFilteredList.postValue(list)
        mutableTcFilterDetails.postValue(Pair(filterType, tCMeta))
    }
}

/**
 * Reads v8API.runtime directly, so it runs inside updateTCData's coroutine. It builds a map from
 * each author key to that author's "all" count; for example, authors {a: {all: 3}} gives {"a" to
 * 3}.
 */
val tCMeta
    get() : TCMeta {
        val mngr = v8API.runtime.getObject("TcManager")
        val collection = mngr.executeObjectFunction("getCollection", null)
        val counts = collection.executeObjectFunction("getVisibleNodesCountDetails", null)
        val authors = counts.getObject("authors")
        val authorsDetails: MutableMap<String, Int> = mutableMapOf()
        for (a in authors.keys) {
            val aId = authors.getObject(a)
            val all = aId.getInteger("all")
            authorsDetails[a] = all
        }
        return TCMeta(counts.getInteger("all"), counts.getInteger("del"),
                counts.getInteger("ins"), counts.getInteger("replace"),
                counts.getInteger("ffValueUpdate"), authorsDetails)
    }

/**
 * Maps filter types 1 to 4 to the JS names ins, del, replace and ffValueUpdate; any other type,
 * including 5, uses "all". It then calls TcManager.filterNodes(allNodes, filterStr[, zuID]) and
 * converts the result.
 */
private fun filterTcList(filterData: TcFilterData): List<TcNode> {
    val r = v8API.runtime
    val filterStr = when (filterData.filterType) {
        1 -> {
            "ins"
        }
        2 -> {
            "del"
        }
        3 -> {
            "replace"
        }
        4 -> {
            "ffValueUpdate"
        }
        else -> {
            "all"
        }
    }
    val mngr = r.getObject("TcManager")
    val collection = mngr.executeObjectFunction("getCollection", null)
    val allNodes = collection.executeArrayFunction("getAllNodes", null)
    val args = V8Array(r)
    args.push(allNodes)
    args.push(filterStr)
    // Filter type 5 narrows the list to one author's changes
    if (filterData.filterType == 5) {
        // For example, TcFilterData(5, "x") calls filterNodes(allNodes, "all", "x").
        args.push(filterData.zuID)
    }
    val filteredList = mngr.executeArrayFunction("filterNodes", args)
    return getTCNodes(filteredList)
}

override fun getTCSpannable(context: Context, tcNode: TcNode, imageCache: ZWImageCache,
                            showMode: Boolean): SpannableString {
    return applySpan(context, tcNode, imageCache, showMode)
}


/**
 * Runs on the V8 coroutine, fetches the JS node by id, and calls the TcManager function named by
 * action, which is "accept" or "reject" from the callers below.
 */
private fun processChange(tcNode: TcNode, action: String) {
    v8API.coroutineLaunch { _, runtime ->
        val mngr = runtime.getObject("TcManager")
        val collection = mngr.executeObjectFunction("getCollection", null)
        val getTcParams = V8Array(runtime)
        if (tcNode is TCFFUpdateValue) {
            // For a TCFFUpdateValue, the node is found by its parent nodeId, because its own id
            // names the value update.
            getTcParams.push(tcNode.nodeId)
        } else {
            getTcParams.push(tcNode.id)
        }
        val tCNode = collection.executeObjectFunction("get", getTcParams)
        val params = V8Array(runtime)
        params.push(tCNode)
        // Fillable-field value changes get a second array argument: [id, false] on accept and
        // [false] on reject.
        if (tcNode is TCFillableFieldValueUpdate || tcNode is TCFFUpdateValue) {
            val ffParams = V8Array(runtime)
            if (action == "accept") {
                ffParams.push(tcNode.id)

            }
            ffParams.push(false)
            params.push(ffParams)
        }
        mngr.executeVoidFunction(action, params)
    }
}

/**
 * Branches are checked in order. Structural nodes show a localized label in angle brackets, a
 * value update shows the text of its first ffUpdateInfo entry, and any node not matched earlier is
 * shown as its text with marker characters coloured.
 */
private fun applySpan(context :Context, tcNode: TcNode, imageCache: ZWImageCache,
                      isShowMode: Boolean): SpannableString {
    val spannable = if (tcNode is TCRowNode) {
        SpannableString("< " + context.resources.getString(R.string.ui_row) + " >")
    } else if (tcNode is TCTableNode) {
        SpannableString("< " + context.resources.getString(R.string.ui_Table) + " >")
    } else if (tcNode is TCEndNoteNode) {
        SpannableString("< " + context.resources.getString(R.string.ui_end_note) + " >")
    } else if (tcNode is TCFootNoteNode) {
        SpannableString("< " + context.resources.getString(R.string.ui_foot_note) + " >")
    } else if (tcNode is TCTOCNode) {
        SpannableString("< " + context.resources.getString(R.string.ui_table_of_content) + " >")
    } else if (tcNode is TCFillableFieldNode) {
        SpannableString("< " + context.resources.getString(R.string.ui_fillable_field) + " >")
    } else if (tcNode is TCShapeNode) {
        SpannableString("< " + context.resources.getString(R.string.ui_shape) + " >")
    } else if (tcNode is TCTextBox) {
        SpannableString("< " + context.resources.getString(R.string.ui_textbox) + " >")
    } else if (tcNode is TCAutoFieldNode) {
        // For autofields, getTCNode already stored the evaluated field value as text.
        SpannableString(tcNode.text)
    } else if (tcNode is TCFillableFieldValueUpdate) {
        SpannableString((tcNode.ffUpdateInfo[0] as TCFFUpdateValue).text)
    } else if (tcNode is TCImageNode) {
        getImageSpannable(tcNode, context, imageCache)
    } else if (tcNode is TCReplaceNode) {
        getReplacementSpannable(tcNode, tcNode.text, context, isShowMode)
    } else {
        val tcText = replaceNonPrintableChar(tcNode.text)
        getTextSpannable(tcText)
    }
    return spannable
}

/**
 * Passes the raw format at start and the start/end offsets to TcUtil.getAutoFieldValue and returns
 * the result as a string.
 */
private fun getAutoFieldText(start: Int, end: Int, text: String) : String {
    val r = v8API.runtime
    val raw = r.executeObjectScript("editor.doc.getRawFormatAt($start)")
    val tcUtil = r.getObject("TcUtil")
    val params = V8Array(r)
    params.push(raw)
    params.push(start)
    params.push(end)
    return tcUtil.executeFunction("getAutoFieldValue", params).toString()
}

/**
 * insRange and delRange are offsets relative to the node start, so they index into text, which
 * holds the content from start to end. For example, with start 10, an insert child at 10..13 and a
 * delete child at 13..17, the ranges are (0,3) and (3,7).
 */
private fun getReplacementSpannable(tcNode: TCReplaceNode, text: String, context: Context,
                                    isShowMode: Boolean) : SpannableString {
    val insStart = tcNode.insRange.first
    val insEnd = tcNode.insRange.second
    val insText = text.subSequence(insStart, insEnd).toString()
    val tcInsText = replaceNonPrintableChar(insText)

    // Show mode renders "<deleted> replace <inserted>", otherwise only the inserted text
    return if (isShowMode) {
        val delStart = tcNode.delRange.first
        val delEnd = tcNode.delRange.second
        val delText = text.subSequence(delStart, delEnd).toString()
        val tcDeltext = replaceNonPrintableChar(delText)
        val tcReplace = context.getText(R.string.tc_replace)
        val delSpan = getTextSpannable(tcDeltext)
        val insTextSpan = getTextSpannable(tcInsText)
        val tcReplaceSpan = SpannableString(tcReplace)
        val tcReplaceColor = context.resources.getColor(R.color.grey)
        tcReplaceSpan.setSpan(StyleSpan(Typeface.ITALIC), 0, tcReplace.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tcReplaceSpan.setSpan(ForegroundColorSpan(tcReplaceColor), 0, tcReplace.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        SpannableString.valueOf(SpannableStringBuilder().append(delSpan).append(tcReplaceSpan).append(insTextSpan))
    } else {
        getTextSpannable(tcInsText)
    }
}

/**
 * The image span covers the single placeholder character at 0..1.
 */
private fun getImageSpannable(tcNode: TCImageNode,
                              context: Context, imageCache: ZWImageCache): SpannableString {
    val imgSpan = SpannableString("\u0013")
    // Scale the image to a fixed 70dp height, keeping its aspect ratio
    val scaleFactor = 70 / tcNode.height
    val image_width = DisplayUtils.convertDpToPixel(tcNode.width * scaleFactor , context).toInt()
    val image_height = DisplayUtils.convertDpToPixel(70f, context).toInt()
    var bitmap = imageCache.get(tcNode.src)
    // When the cache has no image for src, a downscaled loading drawable is used at the same
    // bounds.
    if (bitmap == null) {
        bitmap = EditorUtils.getDownScaledImage(context, R.drawable.loading)
    }
    val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
    bitmapDrawable.setBounds(0, 0, image_width, image_height)
    val firstSpan = ImgSpan(bitmapDrawable, tcNode.src, 0, 255, image_width, image_height, null, false)
    imgSpan.setSpan(firstSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return imgSpan
}

/**
 * Reads start and end from the JS node at call time instead of using the values stored in tcNode,
 * and suspends until the V8 coroutine returns them.
 */
suspend fun getNodeRange(tcNode: TcNode): Pair<Int, Int> {
    return v8API.coroutineAsync { _, runtime ->
        val node = getTCNodeFromJS(tcNode, runtime)
        Pair(node.getInteger("start"), node.getInteger("end"))
    }.await()
}

/**
 * Looks the node up by tcNode.id through TcManager.getCollection().get. The runtime passed in must
 * be the one given to the coroutine block.
 */
fun getTCNodeFromJS(tcNode: TcNode, runtime: V8): V8Object {
  return runtime.getObject("TcManager").executeObjectFunction("getCollection", null)
            .executeObjectFunction("get", V8Array(runtime).push(tcNode.id))
}

/**
 * Colours each ¶, → and ⏎ found in the text blue, one character wide from each match start.
 * Matches are searched in the plain text, so spans from earlier characters do not affect later
 * searches.
 */
private fun getTextSpannable(text: String): SpannableString {

    val listOfChars = charArrayOf('¶', '→', '⏎')
    val spannable = SpannableString(text)
    for (char in listOfChars) {
        val pattern = PatternUtil.getPatternFromString(char.toString())
        val matcher = pattern.matcher(text)
        while(matcher.find()) {
            val forgroundSpan = ForegroundColorSpan(Color.BLUE)
            val start = matcher.start()
            spannable.setSpan(forgroundSpan, start, start+1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}

/**
 * Keeps JS order and drops nodes whose isHidden flag is true.
 */
private fun getTCNodes(nodes: V8Array): ArrayList<TcNode> {
    val tcNodeList = arrayListOf<TcNode>()
    for (i in 0 until nodes.length()) {
        val tcNode = nodes.getObject(i)
        if (!tcNode.getBoolean("isHidden")) {
            tcNodeList.add(getTCNode(tcNode))
        }
    }
    return tcNodeList
}

/**
 * Reads the fields shared by all node types, fetches the covered text from
 * editor.doc.getContent(start, end), then picks the subtype by type and, for images, by the raw
 * format.
 */
private fun getTCNode(node: V8Object): TcNode {

    val type = node.getString("type")
    val id = node.getString("id")
    val start = node.getInteger("start")
    val end = node.getInteger("end")
    val action = node.getString("action")
    val text = v8API.runtime.executeStringScript("editor.doc.getContent($start, $end)")
    // ffValueUpdate nodes take their author and time from the details entries instead of the node
    // itself.
    val author = if (type == "ffValueUpdate") "" else node.getString("zuid")
    val time = if (type == "ffValueUpdate") "0" else {
        // time can be a JS number or a string. A number is truncated to a whole long, so 1.5E3
        // becomes "1500"; a string is kept as is.
        val time = node.get("time")
        if (time is Number) {
            node.getDouble("time").toLong().toString()
        } else {
            node.getString("time")
        }
    }

    return when (type) {
        "text" -> {
            if (action == "replace") {
                var headChildNode = node.getObject("headChildNode")
                var tailChildNode = node.getObject("tailChildNode")
                // Order the children so that the inserted part comes first
                if (headChildNode.getString("action") != "ins") {
                    val temp = headChildNode
                    headChildNode = tailChildNode
                    tailChildNode = temp
                }
                val insStart = headChildNode.getInteger("start")
                val insEnd = headChildNode.getInteger("end")
                val delStart = tailChildNode.getInteger("start")
                val delEnd = tailChildNode.getInteger("end")
                // Child offsets are stored relative to the node start so that
                // getReplacementSpannable can take substrings of text.
                TCReplaceNode(id, start, end, action, author, time, type, text, Pair(insStart - start, insEnd - start), Pair(delStart - start, delEnd - start))
            } else {
                TCTextNode(id, start, end, action, author, time, type, text)
            }
        }
        "row" -> {
            TCRowNode(id, start, end, action, author, time, type, text)
        }
        "fillablefield" -> {
            TCFillableFieldNode(id, start, end, action, author, time, type, text)
        }
        "table" -> {
            TCTableNode(id, start, end, action, author, time, type, text)
        }
        "tableend" -> {
            TCTableEndNode(id, start, end, action, author, time, type, text)
        }
        "toc" -> {
            TCTOCNode(id, start, end, action, author, time, type, text)
        }
        "autofield" -> {
            val autoFieldText = getAutoFieldText(start, end, text)
            TCAutoFieldNode(id, start, end, action, author, time, type, autoFieldText)
        }
        "mergeField" -> {
            TCMergeFieldNode(id, start, end, action, author, time, type, text)
        }
        "image" -> {
            // A raw format with shapeData is a shape. One with subType "textbox" is a text box.
            // Anything else is a picture with ht, wid and an optional src that defaults to "".
            val raw = v8API.runtime.executeObjectScript("editor.doc.getRawFormatAt($start)")
            when {
                raw.contains("shapeData") -> {
                    TCShapeNode(id, start, end, action, author, time, type, text)
                }
                raw.contains("subType") && raw.getString("subType") == "textbox" -> {
                    TCTextBox(id, start, end, action, author, time, type, text)
                }
                else -> {
                    val src = if (raw.contains("src")) raw.getString("src") else ""
                    val ht = raw.getDouble("ht").toFloat()
                    val wid = raw.getDouble("wid").toFloat()
                    TCImageNode(id, start, end, action, author, time, type, text, ht, wid, src)
                }
            }
        }
        "section" -> {
            TCSectionNode(id, start, end, action, author, time, type, text)
        }

        "footnote" -> {
            TCFootNoteNode(id, start, end, action, author, time, type, text)
        }
        "ffValueUpdate" -> {
            val value = node.getArray("details")
            val ffValuesUpdate = getFFValues(value, id)
            // Requires at least one entry in details. Because getFFValues reverses the order, this
            // first entry is the last JS entry, and it supplies the author and time.
            val ffFirstValue = ffValuesUpdate[0]
            val ffAuthor = ffFirstValue.zuID
            val ffAuthorTime = ffFirstValue.time.toString()
            val m = TCFillableFieldValueUpdate(id, start, end, action, ffAuthor, ffAuthorTime, type, text)
            m.ffUpdateInfo = ffValuesUpdate
            m
        }
        "endnote" -> {
            TCEndNoteNode(id, start, end, action, author, time, type, text)
        }
        else -> {
            // Unknown types are treated as plain text changes.
            TCTextNode(id, start, end, action, author, time, type, text)
        }
    }
}

/**
 * Walks the JS array from last to first, so the result is newest-first if JS appends entries. Each
 * entry keeps its own id, the parent nodeId, the zuid, the time truncated to a whole number, and
 * the string at value.ffInfo.value.
 */
fun getFFValues(values: V8Array, nodeId: String) : ArrayList<TCFFUpdateValue> {
    val list: ArrayList<TCFFUpdateValue> = arrayListOf()
    for (i in (values.length() - 1) downTo  0) {
        val value = values.getObject(i)
        val zuid = value.getString("zuid")
        val id = value.getString("id")
        val time = value.getDouble("time").toLong().toString()
        val ffInfo = value.getObject("value")
                .getObject("ffInfo").getString("value")
        list.add(TCFFUpdateValue(id, nodeId, zuid, time, ffInfo))
    }
    return  list
}

override fun onTextChanged() {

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

override fun hasHistory(): Boolean {
    return false
}


/**
 * Asks TcManager for the node at index on the V8 coroutine and suspends until its id is returned.
 */
override suspend fun getNodeID(index: Int): String {
    return v8API.coroutineAsync { _, runtime ->
        val mng = runtime.getObject("TcManager")
        val node = mng.executeObjectFunction("getNodeAtIndex", V8Array(runtime).push(index))
        node.getString("id")
    }.await()
}

override fun onTextDeleted() {

}

/**
 * postValue allows calls from any thread; an absent Optional clears the current position.
 */
override fun setCurrentPosition(positionData: Optional<TcRenderData>) {
    mutableCurrentTcPosition.postValue(positionData)
}

/**
 * processChange does not refresh the list itself; the LiveData changes only when updateTCData runs
 * later, for example from a subscribed node event.
 */
override fun acceptChange(tcNode: TcNode) {
    processChange(tcNode, "accept")
}

override fun rejectChange(tcNode: TcNode) {
    processChange(tcNode, "reject")
}
}
