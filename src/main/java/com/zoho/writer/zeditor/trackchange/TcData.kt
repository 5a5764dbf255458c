/*
 * Builds the document's list of tracked-change nodes by scanning each character's format for a
 * "tc" array, and rebuilds it whenever the document stream emits. construct makes one pass over
 * the offsets, keeping a working list of open text runs and a main list of finished nodes. A block
 * element (table, row, TOC, field, note or section) becomes one node covering its whole range at
 * once. A text run stays open while later characters carry the same action and zuid, and closes at
 * the first character that breaks it. After the pass, each node is linked against the full list,
 * and the node and author lists are pushed out through two relays.
 */
package com.zoho.writer.zeditor.trackchange

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.trackchange.model.MobileTCNode
import com.zoho.writer.zeditor.trackchange.model.TCFillableFieldNode
import com.zoho.writer.zeditor.trackchange.model.TcAutoFieldNode
import com.zoho.writer.zeditor.trackchange.model.TcEndNoteNode
import com.zoho.writer.zeditor.trackchange.model.TcFootNoteNode
import com.zoho.writer.zeditor.trackchange.model.TcMergeFieldNode
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.trackchange.model.TcRowNode
import com.zoho.writer.zeditor.trackchange.model.TcSectionNode
import com.zoho.writer.zeditor.trackchange.model.TcTOCNode
import com.zoho.writer.zeditor.trackchange.model.TcTableEndNode
import com.zoho.writer.zeditor.trackchange.model.TcTableNode
import com.zoho.writer.zeditor.trackchange.model.TcTextNode
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.editor.constant.WriterConstants

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONObject

/**
 * trackChangeAPI and doc are handed to every node this class creates.
 */
class TcData(private val doc: Doc, private val trackChangeAPI: TrackChangeAPI) {
    companion object {
        private val TAG = TcData::class.java.simpleName
    }

    private val tcList = ArrayList<MobileTCNode>()
    private val authorList = ArrayList<String>()
    /**
     * Both relays are seeded with the same list objects that initTc clears and refills, so every
     * emission passes the same mutable instances.
     */
    val tcListSteam = BehaviorRelay.createDefault(tcList)
    val authorListStream = BehaviorRelay.createDefault(authorList)
    val compositeDisposable = CompositeDisposable()

    init {
        // Every emission of doc.docStream triggers a full rebuild; the subscription is held in
        // compositeDisposable until onClose.
        compositeDisposable.add(doc.docStream.subscribe {
            initTc()
        })
    }

    /**
     * Order matters: fillLinkedNodes needs the complete list, so linking runs only after construct
     * and updateAuthors have finished, and the relays emit last.
     */
    fun initTc() {
        tcList.clear()
        authorList.clear()
        construct()
        updateAuthors()
        for (i in tcList.indices) {
            val tCRevisionDetails = tcList[i]
            tCRevisionDetails.fillLinkedNodes(tcList)
        }
        tcListSteam.accept(tcList)
        authorListStream.accept(authorList)
    }

    /**
     * Collects each distinct zuID once, in the order first seen in tcList.
     */
    private fun updateAuthors() {
        for (obj in tcList) {
            if(!authorList.contains(obj.zuID)) {
                authorList.add(obj.zuID)
            }
        }
    }

    /**
     * Closes every open run, setting its end to index - 1 and moving it into tcNodes. For example,
     * a run open since offset 10 gets end 13 when index is 14. It always takes element 0, so the
     * loop stops once the working list is empty.
     */
    fun clearTempArr(tcNodes: MutableList<MobileTCNode>, tcRevisionDetailsArr: MutableList<MobileTCNode>, index: Int) {
        while (tcRevisionDetailsArr.size > 0) {
            val obj = tcRevisionDetailsArr[0]
            obj.end = index - 1
            add(tcNodes, tcRevisionDetailsArr, 0, obj)
        }
    }

    /**
     * Appends to tcNodes, then removes position i from the working list. Callers therefore must
     * not advance i after calling it.
     */
    fun add(tcNodes: MutableList<MobileTCNode>, tcRevisionDetailsArr: MutableList<MobileTCNode>, i: Int, tCRevisionDetailsObj: MobileTCNode) {
        tcNodes.add(tCRevisionDetailsObj)
        tcRevisionDetailsArr.removeAt(i)
    }

    /**
     * Matches on action and zuID only, ignoring time, so at most one open run exists per author
     * and action.
     */
    private fun isAvailable(tCRevisionDetailsArr: List<TcNode>, action: String,
                    zuid: String): Boolean {
        for (tcNode in tCRevisionDetailsArr) {
            if (tcNode.action == action && tcNode.zuID == zuid) {
                return true
            }
        }

        return false
    }

    /**
     * True when the format's "tc" array holds an entry with this action and zuid; a null format or
     * one with no "tc" key gives false.
     */
    private fun hasTCRevisionInStyle(format: JSONObject?, action:
                                     String, zuid: String): Boolean {
        if (format != null && format.has("tc")) {
            val array = format.optJSONArray("tc")
            for (k in 0 until array.length()) {
                val obj = array.optJSONObject(k)
                if (obj.optString("action") == action && obj.optString("zuid") == zuid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Table-end and TOC-end marker characters are classified by the character itself; otherwise
     * the format's "type" is used. A null format gives "".
     */
    private fun getFormatType(format: JSONObject?, ch: Char) : String {
        val type :String
        when {
            ch == WriterConstants.UNICODE.TABLEEND.code -> type = "tableend"
            ch == WriterConstants.UNICODE.TOCEND.code -> type = "tocend"
            format != null -> type = getFormatType(format)
            else -> type = ""
        }
        return type
    }

    private fun getFormatType(format: JSONObject): String {
        return format.optString("type")
    }

    private fun getFormatTypeAtIndex(index: Int): String {
        return getFormatType(doc.getFormatAt(index),
                doc.getCharAt(index))
    }

    private fun isBlockNodeType(type: String): Boolean {
        return type == "table" ||
                type == "row" ||
                type == "tableend" ||
                type == "toc" ||
                type == "autofield" ||
                type == "mergeField" ||
                type == "footnote" ||
                type == "endnote" ||
                type == "section" ||
                type == "fillablefield"
    }

    /**
     * Returns the last offset covered by a block starting at index. A table or table end covers
     * only its own character. A TOC runs to the next TOC-end marker searched from index + 1. A row
     * or section ends one before the end found from index + 1, and fields and notes use
     * DocUtil.getRangeEnd. Any other type yields 0.
     */
    private fun getBlockEnd(index: Int, fmtType: String) : Int {
        var end = 0
        when (fmtType) {
            "table" -> end = index
            "toc" -> {
                val last = "" + WriterConstants.UNICODE.TOCEND.code.toString()
                end = WriterIndexUtils.findNextIndexOf(last, index + 1, doc.contentString, false)
            }
            "row" -> end = DocUtil.getRowEnd(doc, index + 1) - 1
            "tableend" -> end = index
            "autofield" -> end = DocUtil.getRangeEnd(doc, index)
            "mergeField" -> end = DocUtil.getRangeEnd(doc, index)
            "footnote" -> end = DocUtil.getRangeEnd(doc, index)
            "fillablefield" -> end = DocUtil.getRangeEnd(doc, index)
            "endnote" -> end = DocUtil.getRangeEnd(doc, index)
            "section" -> end = DocUtil.getSectionEnd(doc, index + 1) - 1
        }
        return end
    }

    /**
     * The strict start < offset means a block's own first character is not counted as inside it.
     * For a finished block node spanning 5..20, offset 12 with the same zuID and action returns
     * true, while offset 5 returns false.
     */
    private fun isInBlockNode(tcRevisionDetailsArr: List<MobileTCNode>, offset: Int, action: String,
                              zuID: String): Boolean {
        for (obj in tcRevisionDetailsArr) {
            if (obj.isBlock && obj.start < offset &&
                    offset <= obj.end &&
                    obj.zuID == zuID && obj.action == action) {
                return true
            }
        }
        return false
    }

    /**
     * Maps each known type string to its node class, and returns null for any other type.
     */
    private fun createNode(start: Int, end: Int, zuid: String,
                           action: String, time: String, type: String): MobileTCNode? {
        when (type) {
            "text" -> return TcTextNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "table" -> return TcTableNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "tableend" -> return TcTableEndNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "row" -> return TcRowNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "toc" -> return TcTOCNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "autofield" -> return TcAutoFieldNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "footnote" -> return TcFootNoteNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "mergeField" -> return TcMergeFieldNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "endnote" -> return TcEndNoteNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "section" -> return TcSectionNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            "fillablefield" -> return TCFillableFieldNode(trackChangeAPI, doc, start, end, action, zuid, time, type)
            else -> return null
        }
    }

    protected fun construct() {
        tcList.clear()
        val tcMainArr = ArrayList<MobileTCNode>()
        var tcRevisionDetailsArr: MutableList<MobileTCNode> = ArrayList()

        // A character with a null format takes neither branch below, so it leaves open runs
        // untouched.
        for (offset in 0 until doc.contentStringLength) {
            val format = doc.getFormatAt(offset)
            if (format != null && format.has("tc")) {
                val type = getFormatTypeAtIndex(offset)
                val blockNode = isBlockNodeType(type)
                // Text runs are created with end 0 here; their real end is set only when they are
                // closed.
                val blockEnd = if (blockNode) getBlockEnd(offset, type) else 0

                // close the open text nodes that do not continue at this offset
                var i = 0
                // A run stays open only if this character is not a block and its tc still lists
                // the run's action and zuID. Otherwise it is closed at offset - 1. For example, an
                // ins/A run open since offset 3 meets a character whose tc lists only del/A at
                // offset 7: it closes with end 6, and a del/A run opens at 7. A block character
                // closes every open run.
                while (i < tcRevisionDetailsArr.size) {
                    val obj = tcRevisionDetailsArr[i]
                    if(!blockNode && hasTCRevisionInStyle(format, obj.action!!, obj.zuID)) {
                        i++
                    }else {
                        obj.end = offset - 1
                        add(tcMainArr, tcRevisionDetailsArr, i, obj)
                    }
                }

                val tcArray = format.optJSONArray("tc")
                var node: MobileTCNode?
                for (j in 0 until tcArray.length()) {
                    val tcObject = tcArray.optJSONObject(j)
                    val action = tcObject.optString("action")
                    // Only "ins" and "del" entries create nodes; other actions in the tc array are
                    // ignored.
                    if(action == "ins" ||
                            action == "del") {
                        val zuid = tcObject.optString("zuid")
                        val time = tcObject.optString("time")
                        // Only finished nodes are checked, which is where block nodes are placed.
                        // A character inside a block by the same author and action therefore
                        // creates no extra node.
                        val isInBlock = isInBlockNode(tcMainArr, offset, action, zuid)
                        if (blockNode) {
                            if (!isInBlock) {
                                node = createNode(offset, blockEnd, zuid, action, time, type)
                                // A block node goes straight into the main list, because its full
                                // range is already known from getBlockEnd.
                                tcMainArr.add(node!!)
                            }
                        } else {
                            // If a run for this action and author is already open, it simply
                            // continues through this character, and no new node is made.
                            if (!isAvailable(tcRevisionDetailsArr, action, zuid) && !isInBlock) {
                                node = createNode(offset, blockEnd, zuid, action, time, "text")
                                tcRevisionDetailsArr.add(node!!)
                            }
                        }
                    }
                }
            }else if (format != null && !format.has("tc")) {
                clearTempArr(tcMainArr, tcRevisionDetailsArr, offset)
                tcRevisionDetailsArr = ArrayList()
            }
        }
        // Runs still open at the end of the content are closed at contentStringLength - 1.
        clearTempArr(tcMainArr, tcRevisionDetailsArr, doc.contentStringLength)

        val tcMainArr1 = ArrayList<MobileTCNode>()
        // Nodes appear in the order they were finished: block nodes when met and text nodes when
        // closed. The list is not sorted by start.
        tcList.addAll(tcMainArr)
    }

    fun getContent(start: Int, end: Int) : String {
        return doc.getContent(start, end)
    }

    /**
     * After this, document changes no longer trigger a rebuild; the relays keep their last lists.
     */
    fun onClose() {
        compositeDisposable.clear()
    }
}
