/*
 * Holds the tracked-change list published by TcData, filters and sorts it, and exposes the results
 * to the UI through LiveData. The init block subscribes to TcData's change-list and author-list
 * streams: a new change list is refiltered with currentFilter and posted, and a new author list
 * reposts the per-author counts. applyFilter swaps the filter and posts both outputs. Deletions
 * read the range's content, build a delete op and feed it back through processMessage into
 * editorActionsAPI. Text edits call tcData.initTc(), and onClose stops the subscriptions before
 * closing tcData.
 */
package com.zoho.writer.zeditor.trackchange

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorStateObserver
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.model.TcRenderData
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.op.OpUtils
import com.zoho.writer.zeditor.render.ZWImageCache
import com.zoho.writer.zeditor.span.ImgSpan
import com.zoho.writer.zeditor.trackchange.model.MobileTCNode
import com.zoho.writer.zeditor.trackchange.model.TCFillableFieldNode
import com.zoho.writer.zeditor.trackchange.model.TcEndNoteNode
import com.zoho.writer.zeditor.trackchange.model.TcFilterData
import com.zoho.writer.zeditor.trackchange.model.TcFootNoteNode
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.trackchange.model.TcRowNode
import com.zoho.writer.zeditor.trackchange.model.TcTOCNode
import com.zoho.writer.zeditor.trackchange.model.js.TCMeta
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.EditorUtils
import com.zoho.writer.zeditor.utils.PatternUtil
import com.zoho.writer.editor.constant.WriterConstants

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

import kotlin.Pair

import org.json.JSONArray
import org.json.JSONException

class TrackChangeAPIImpl(
    val documentData: DocumentData,
    val editorActionsAPI: EditorActionsAPI,
    editorStreams: EditorStreams
) : EditorStateObserver(editorStreams), TrackChangeAPI {
    /**
     * Built with the document and this object; its streams are the only source that fills tcList
     * and authorList, through the subscriptions in init.
     */
    val tcData: TcData = TcData(documentData.doc, this)

    /**
     * Starts as ALL with no author, so every visible change is listed until applyFilter is called.
     */
    var currentFilter: TcFilterData = TcFilterData(TrackChangeAPI.ALL, null)
    var authorList: ArrayList<String> = arrayListOf()
    var tcList: ArrayList<MobileTCNode> = arrayListOf()
    /**
     * Replaced, not mutated, on each refilter; getTcPosition and getNodeID index into this list,
     * so their positions match what was last posted to the UI.
     */
    var filteredList: ArrayList<MobileTCNode> = arrayListOf()

    /**
     * Seeded with absent, so the subscription in init posts an absent position as soon as it is
     * made.
     */
    private val currentPositionStream = BehaviorRelay.createDefault(Optional.absent<TcRenderData>())

    private val currentFilteredListLiveData: MutableLiveData<List<TcNode>> =
        MutableLiveData<List<TcNode>>()
    private val currentTcPositionLiveData: MutableLiveData<Optional<TcRenderData>> =
        MutableLiveData<Optional<TcRenderData>>()
    private val tcFilterDetailsLiveData: MutableLiveData<Pair<TcFilterData, TCMeta>> =
        MutableLiveData<Pair<TcFilterData, TCMeta>>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Orders changes by start offset only; Collections.sort is stable, so changes with the same
     * start keep their incoming order.
     */
    private inner class TcComparator : Comparator<TcNode> {
        override fun compare(lhs: TcNode, rhs: TcNode): Int {
            return Integer.compare(lhs.start, rhs.start)
        }
    }

    override fun getCurrentFilteredListLiveData(): LiveData<List<TcNode>> {
        return currentFilteredListLiveData
    }

    override fun getTCFilterDetailsLiveData(): LiveData<Pair<TcFilterData, TCMeta>> {
        return tcFilterDetailsLiveData
    }

    /**
     * Returns the mutable type, so callers holding this class rather than the interface can post
     * values directly.
     */
    override fun getCurrentTcPositionLiveData(): MutableLiveData<Optional<TcRenderData>> {
        return currentTcPositionLiveData
    }

    fun updateFilteredList() {
        filteredList = filterTcList(currentFilter, tcList)
        // postValue allows calls from any thread, but if several updates land before the main
        // thread runs, observers see only the last one.
        currentFilteredListLiveData.postValue(filteredList)
    }

    fun updateFilterDetail() {
        tcFilterDetailsLiveData.postValue(Pair(currentFilter, getTCMeta()))
    }

    /**
     * Each count is a separate filterTcList pass over tcList, so hidden changes are excluded from
     * every figure. For example, three visible inserts by A, one visible delete by B and one
     * hidden insert give total 4, inserts 3, deletes 1 and author counts A=3, B=1.
     */
    fun getTCMeta(): TCMeta {
        val authorWiseCount = mutableMapOf<String, Int>()
        val total = filterTcList(TcFilterData(TrackChangeAPI.ALL, null), tcList).size
        val insCount = filterTcList(TcFilterData(TrackChangeAPI.ADDED, null), tcList).size
        val delCount = filterTcList(TcFilterData(TrackChangeAPI.DELETED, null), tcList).size
        val formatCount:Int=0
        val replaceCount :Int=0
        authorList.forEach {
            authorWiseCount[it] =
                filterTcList(TcFilterData(TrackChangeAPI.AUTHOR, it), tcList).size
        }
        return TCMeta(
            total,
            delCount,
            insCount,
            formatCount,
            replaceCount,
            authorWiseCount
        )
    }

    /**
     * Returns a new sorted list and leaves currentList untouched; empty input yields an empty
     * list. Hidden nodes are dropped under every filter.
     */
    fun filterTcList(
        filterData: TcFilterData,
        currentList: List<MobileTCNode>
    ): ArrayList<MobileTCNode> {

        val filterType = filterData.filterType
        val filterAuthor = filterData.zuID
        val newList = arrayListOf<MobileTCNode>()
        currentList.forEach { tcNode ->
            val evalFilter = when (filterType) {
                TrackChangeAPI.ALL -> {
                    true
                }
                TrackChangeAPI.ADDED -> {
                    tcNode.action == "ins"
                }
                TrackChangeAPI.DELETED -> {
                    tcNode.action == "del"
                }
                else -> {
                    filterAuthor == tcNode.zuID
                }
            }
            if (evalFilter && !tcNode.isHidden) {
                newList.add(tcNode)
            }
        }
        Collections.sort(newList, TcComparator())
        return newList
    }

    override fun applyFilter(filterData: TcFilterData) {
        // The filter is stored first because both updates below read currentFilter.
        currentFilter = filterData
        updateFilteredList()
        updateFilterDetail()
    }

    @Throws(JSONException::class)
    override fun processMessage(msg: String) {
        // msg must be JSON array text; otherwise JSONException propagates to the caller and no op
        // is sent.
        val array = JSONArray(msg)
        val docOp = DocOpBuffer(array)
        editorActionsAPI.processMessage(docOp)
    }

    override fun sendMessage() {
        editorActionsAPI.sendMessage()
    }

    @Throws(JSONException::class)
    override fun sendDeleteOp(start: Int, end: Int) {
        // The removed content is read before the op is built, so the op records what it deletes.
        // The op string then goes through processMessage like any incoming op.
        val content = documentData.doc.getContent(start, end)
        val deleteOp = OpUtils.getDeleteOp(
            documentData.doc,
            StringBuilder(),
            start,
            content
        )
        processMessage(deleteOp)
    }

    /**
     * Rows and fillable fields are deleted the same way, as a plain delete op over their range.
     */
    override fun deleteRow(start: Int, end: Int) {
        deleteContent(start, end)
    }

    private fun deleteContent(start: Int, end: Int) {
        sendDeleteOp(start, end)
    }

    override fun deleteFillableField(start: Int, end: Int) {
        deleteContent(start, end)

    }

    /**
     * If no node covers the index, getTcPosition returns -1 and the id is empty, which matches no
     * change.
     */
    override suspend fun getNodeID(modelStartIndex: Int): String {
        val tcPosition = getTcPosition(modelStartIndex)
        return filteredList.getOrNull(tcPosition)?.id.orEmpty()
    }

    /**
     * Scans the sorted filteredList and returns the first match, treating one position past a
     * node's end as inside it. For a node with start 10 and end 14, index 15 matches and 16 does
     * not. If nothing matches, the result is -1.
     */
    fun getTcPosition(modelStartIndex: Int): Int {
        filteredList.forEachIndexed { index, tcNode ->
            if (modelStartIndex >= tcNode.start && modelStartIndex <= tcNode.end + 1) {
                return index
            }
        }
        return -1

    }


    override fun setCurrentPosition(positionData: Optional<TcRenderData>) {
        // The value reaches currentTcPositionLiveData through the relay subscription made in init.
        currentPositionStream.accept(positionData)
    }

    override fun onTextDeleted() {
        // Deletion and any other text change both rebuild the change data from the document with
        // initTc.
        tcData.initTc()

    }

    override fun acceptChange(tcNode: TcNode) {
        tcNode.acceptChanges()
    }

    override fun rejectChange(tcNode: TcNode) {
        tcNode.rejectChanges()
    }

    override fun getTCSpannable(
        context: Context,
        tcNode: TcNode,
        imageCache: ZWImageCache,
        showMode: Boolean
    ): SpannableString {
        // Structural changes show a bracketed label instead of their content. Every other change
        // shows the document text from start through end inclusive, with non-printable characters
        // made visible.
        val spannableString = if (tcNode is TcRowNode) {
            SpannableString("< " + context.resources.getString(R.string.ui_row) + " >")
        } else if (tcNode is TcEndNoteNode) {
            SpannableString("< " + context.resources.getString(R.string.ui_end_note) + " >")
        } else if (tcNode is TcFootNoteNode) {
            SpannableString("< " + context.resources.getString(R.string.ui_foot_note) + " >")
        } else if (tcNode is TcTOCNode) {
            SpannableString("< " + context.resources.getString(R.string.ui_table_of_content) + " >")
        } else if (tcNode is TCFillableFieldNode) {
            SpannableString("< " + context.resources.getString(R.string.ui_fillable_field) + " >")
        } else {
            var spStr = SpannableString(
                replaceNonPrintableChar(documentData.doc.getContent(tcNode.start, tcNode.end + 1))
            )
            // Each pilcrow added by replaceNonPrintableChar is colored blue, one character per
            // span.
            val para = PatternUtil.getPatternFromString("" + "\u00B6")
            val pM = para.matcher(spStr)
            while (pM.find()) {
                val matchStart = pM.start()
                spStr.setSpan(
                    ForegroundColorSpan(Color.BLUE),
                    matchStart,
                    matchStart + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Each image placeholder character is mapped back to a document offset, and only
            // formats of type image with a src get an image span.
            val img = "" + WriterConstants.UNICODE.IMAGE.code
            val iMg = PatternUtil.getPatternFromString(img)
            val i_M = iMg.matcher(spStr)
            while (i_M.find()) {
                val matchStart = i_M.start()
                val formatIndex = tcNode.start + matchStart
                val obj = documentData.doc.getFormatAt(formatIndex)
                if (obj != null && obj.optString("type") == "image" && obj.has(
                        "src"
                    )
                ) {
                    val src = obj.optString("src")
                    // For wid 140 and ht 35, the width is 140 * (70 / 35) = 280dp before
                    // conversion to pixels, and the height is 70dp.
                    val wd = obj.optInt("wid")
                    val ht = obj.optInt("ht").toFloat()
                    // Scales the image to a fixed height of 70dp, keeping its aspect ratio.
                    val width =
                        DisplayUtils.convertDpToPixel(wd * (70 / ht), context).toInt()
                    val height = DisplayUtils.convertDpToPixel(70f, context).toInt()
                    // If the image is not cached, the loading drawable is shown at the same bounds
                    // in its place.
                    var bp = imageCache.get(src)
                    if (bp == null) {
                        bp = EditorUtils.getDownScaledImage(context, R.drawable.loading)
                    }
                    val d: Drawable = BitmapDrawable(context.resources, bp)
                    d.setBounds(0, 0, width, height)
                    val mi = ImgSpan(
                        d,
                        src,
                        0,
                        255,
                        width,
                        height,
                        null,
                        false
                    )
                    // The span covers only the single placeholder character it replaces.
                    spStr.setSpan(
                        mi,
                        matchStart,
                        matchStart + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            spStr
        }
        return spannableString

    }

    override fun onTextChanged() {
        tcData.initTc()
    }

    override fun hasHistory(): Boolean {
        // Always false, whatever the document holds.
        return false
    }



    /**
     * Placed after all property initializers because Kotlin runs initializers and init blocks in
     * declaration order. Moving it above compositeDisposable or the LiveData fields would use them
     * before they exist.
     */
    init {
        compositeDisposable.add(
            tcData.tcListSteam.subscribe {
                // Each emission replaces the whole list and refilters it with the current filter.
                tcList = it
                updateFilteredList()
            }
        )
        compositeDisposable.add(
            tcData.authorListStream.subscribe {
                authorList = it
                // An author update only reposts the filter details; the filtered list is left as
                // it is.
                updateFilterDetail()
            }
        )
        compositeDisposable.add(
            currentPositionStream.subscribe {
                currentTcPositionLiveData.postValue(it)
            }
        )
    }

    override fun onReload() {
    }

    override fun onClose() {
        // Disposing first means later emissions from TcData no longer reach the handlers above
        // while it closes.
        compositeDisposable.dispose()
        tcData.onClose()
    }
}
