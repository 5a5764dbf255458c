/*
 * Keeps the document model and the collaborators' cursor map in step with incoming edits, and
 * turns each applied edit into render requests and editor events. Both remote and typing ops go
 * through DocOpBuilder.applyTo, whose JSON result drives updateRenderStream and
 * notifyApplyToEvents. The cursor map is rebuilt whenever documentData publishes a new
 * collaborator set, and it is updated in place as ops arrive. Every change to the map is pushed on
 * collaboratorCursorInfoStream as the same mutable instance. Subscriptions, including cursor
 * timers, live in one CompositeDisposable that onClose disposes.
 */
package com.zoho.writer.zeditor

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import android.os.Handler
import android.os.Looper
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.collaboration.CollaborationAPI
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.model.ApplyToEventsAPI
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.RenderContentInfo
import com.zoho.writer.zeditor.model.RenderInfo
import com.zoho.writer.zeditor.model.RenderReloadDocument
import com.zoho.writer.zeditor.model.RenderStyleInfo
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder
import com.zoho.writer.zeditor.utils.DocOpUtil
import com.zoho.writer.zutils.general.Logger
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class DocumentManager(private val documentData: DocumentData, val editorStreams: EditorStreams, private val collaborationAPI: CollaborationAPI) : EditorStateObserver(editorStreams), DocumentManagerAPI, ApplyToEventsAPI {

    override var isParaSplit: Boolean = false
    override var renderStylesOnly: Boolean = false
    /**
     * Keyed by collaborator uuID. One collaborator can own several keys, each with its own cursor.
     */
    private val collaboratorCursorInfo = hashMapOf<String, CollabCursorInfo>()

    override val collaboratorCursorInfoStream: BehaviorRelay<HashMap<String, CollabCursorInfo>> = BehaviorRelay.create()
    private val renderStream: PublishRelay<RenderInfo>
    override val applyToEventsStream: BehaviorRelay<ApplyToEventData> = BehaviorRelay.create()
    override val collabOpEventStream: PublishRelay<DocOpBuffer> = PublishRelay.create()
    private val compositeDisposable = CompositeDisposable()
    private val doc: Doc = documentData.doc

    init {
        renderStream = editorStreams.renderStream
        // Rebuilds the map from scratch on each emission, so cursors of collaborators who left are
        // dropped and known ones restart inactive.
        val disposable = documentData.collaboratorInfoStream.subscribe { collaboratorInfoMap ->
            collaboratorCursorInfo.clear()
            collaboratorInfoMap.entries.forEach { entry ->
                val collabInfo = entry.value
                // For "a,b," the split gives ["a","b",""], and dropLastWhile trims the trailing
                // blank to ["a","b"]. Blanks in the middle are caught by the check below.
                val uuidList = collabInfo.uuID.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                for (uuID in uuidList) {
                    if (uuID != "") {
                        val value = CollabCursorInfo(collabInfo.name, collabInfo.color, false)
                        collaboratorCursorInfo[uuID] = value
                    }
                }
            }
            collaboratorCursorInfoStream.accept(collaboratorCursorInfo)
        }
        compositeDisposable.add(disposable)
    }


    override fun onReload() {
        // A reload starts a fresh session, so per-op render hints from before it must not carry
        // over.
        renderStylesOnly = false
        isParaSplit = false
    }

    override fun onClose() {
        // Also cancels any pending inactive-cursor timers started in applyCollabOp.
        compositeDisposable.dispose()
    }


    @Throws(JSONException::class)
    override fun applyCollabOp(docOps: DocOpBuffer, mcOp: DocOpBuffer?, uuID: String) {
        Logger.d("Collaboration", "applying collab ops, Docops: $docOps")
        // An empty op returns before rendering, cursor updates or events.
        if (docOps.isEmpty()) return
        Logger.d("Collaboration", "applying collab ops, transformed Docops: $docOps")
        val result = DocOpBuilder.applyTo(doc, docOps, this)
        // Remote ops never render styles alone: with renderStylesOnly false this always yields a
        // reload or a content render.
        updateRenderStream(result, false, false, false)
        if (mcOp != null) {
            val startIndex = mcOp.cursorPos[0]
            val endIndex = mcOp.cursorPos[1]
            // return@forEach only moves to the next entry. Since keys are unique, at most one
            // cursor is updated.
            collaboratorCursorInfo.forEach { entry ->
                if (entry.key == uuID) {
                    entry.value.setCursor(startIndex, endIndex)
                    entry.value.isActive = true
                    return@forEach
                }
            }
            collaboratorCursorInfoStream.accept(collaboratorCursorInfo)
            val countdown = 3000
            // Marks the cursor inactive if it has not moved once the delay has passed
            val disposable = Completable.timer(countdown.toLong(), TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                    .subscribe {
                // Runs on the main looper three seconds later. The start and end compared here are
                // the ones captured when this op arrived.
                val cursorInfo = collaboratorCursorInfo[uuID]
                if (cursorInfo != null) {
                    if (cursorInfo.startIndex == startIndex && cursorInfo.endIndex == endIndex) {
                        cursorInfo.isActive = false
                        collaboratorCursorInfoStream.accept(collaboratorCursorInfo)
                    }
                } else {
                    // An unknown uuID means the collaborator list is stale. Refreshing it through
                    // documentData triggers the rebuild in init.
                    compositeDisposable.add(collaborationAPI.getCollabUserInfo().subscribe({ map: HashMap<String, CollaboratorInfo> -> documentData.updateCollaborators(map) }) { obj -> obj.printStackTrace() })
                }
            }
            compositeDisposable.add(disposable)
        }
        // Runs after the model change, so other cursors shift by this op. The sender's cursor was
        // just set from mcOp.
        transformCollabCursors(docOps, uuID)
        notifyApplyToEvents(result)
        collabOpEventStream.accept(docOps)
    }

    /**
     * Local edits use the current render hints: renderStylesOnly selects a style-only render, and
     * a paragraph split widens it beyond the paragraph.
     */
    override fun applyTypingOp(ops: DocOpBuffer, uuID: String) {
        val result = DocOpBuilder.applyTo(doc, ops, this)
        updateRenderStream(result, renderStylesOnly, !isParaSplit, true)
        transformCollabCursors(ops, uuID)
        notifyApplyToEvents(result)
    }
    override fun onDeleteStringMismatch() {
        applyToEventsStream.accept(ApplyToEventData(APPLYTO_DELETE_STRING_MISMATCH))
    }

    override fun onTcChanged() {
        applyToEventsStream.accept(ApplyToEventData(APPLYTO_TC_STATE_CHANGED))
    }

    @Throws(JSONException::class)
    fun updateRenderStream(boundary: JSONObject, renderStylesOnly: Boolean, styleForParaOnly: Boolean, isTypingOp: Boolean) {
        // getBoolean throws JSONException when "reload" is missing. Start and end default to 0.
        val reload = boundary.getBoolean("reload")
        var start = boundary.optInt("start")
        var end = boundary.optInt("end")
        if (reload) {
            renderStream.accept(RenderReloadDocument(start, end, isTypingOp))
        } else {
            val bodyFormatChanged = boundary.optBoolean("bodyFormatChanged")

            // A body format change widens the range to the whole content, 0 to
            // contentStringLength.
            if (bodyFormatChanged) {
                start = 0
                end = documentData.doc.contentStringLength
            }

            // Only a typing op with renderStylesOnly set and no body format change gets a
            // style-only render. Every other case re-renders content.
            if (bodyFormatChanged || !renderStylesOnly || !isTypingOp) {
                renderStream.accept(RenderContentInfo(start, end, isTypingOp))
            } else {
                renderStream.accept(RenderStyleInfo(start, end, styleForParaOnly, isTypingOp))
            }
        }
    }

    fun notifyApplyToEvents(boundary: JSONObject) {
        // Flags are checked independently, so one op can emit several events, in the order
        // inserted, TC affected, deleted, style changed.
        val isOp = boundary.optBoolean("isOp")
        if (isOp) {
            val start = boundary.optInt("start")
            val end = boundary.optInt("end")
            val applyToEventData = ApplyToEventData(APPLYTO_TEXT_INSERTED)
            // For inserts the payload is an IntArray of start and end. For deletes it is the list
            // of deleted comment ids. Other events carry null.
            applyToEventData.data = intArrayOf(start, end)
            applyToEventsStream.accept(applyToEventData)
        }
        if (boundary.optBoolean("tcAffected")) {
            applyToEventsStream.accept(ApplyToEventData(APPLYTO_TC_AFFECTED))
        }
        if (boundary.optBoolean("dsOp")) {
            val deletedCommentsArray = boundary.optJSONArray("deletedComments")
            val deletedComments = arrayListOf<String>()
            val commentsCount = deletedCommentsArray.length()
            for (i in 0 until commentsCount) {
                try {
                    // An entry that cannot be read as a string is skipped, and the rest are still
                    // collected.
                    deletedComments.add(deletedCommentsArray.getString(i))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            val applyToEventData = ApplyToEventData(APPLYTO_TEXT_DELETED)
            applyToEventData.data = deletedComments
            applyToEventsStream.accept(applyToEventData)
        }
        if (boundary.optBoolean("styleChanged")) {
            applyToEventsStream.accept(ApplyToEventData(APPLYTO_STYLE_CHANGED))
        }
    }

    fun transformCollabCursors(op: DocOpBuffer, uuid: String){
        collaboratorCursorInfo.forEach { entry ->
                val collaboratorCursorInfo = entry.value
                // A cursor at -1, -1 has no position yet and is left alone.
                if (collaboratorCursorInfo.startIndex == -1 && collaboratorCursorInfo.endIndex == -1) {
                    return@forEach
                }
                val collaboratorUuID = entry.key
                // The author's own cursor is skipped. Every other collaborator's range is
                // transformed against the op.
                if (uuid != collaboratorUuID) {
                    val transFormedCursor = getCursorTransform(collaboratorCursorInfo.startIndex, collaboratorCursorInfo.endIndex, op)
                    collaboratorCursorInfo.setCursor(transFormedCursor[0], transFormedCursor[1])
                }
            }
        // This refers to the class field. The lambda's local of the same name covers only one
        // entry.
        collaboratorCursorInfoStream.accept(collaboratorCursorInfo)
    }



    /**
     * The event code is one of the APPLYTO_* constants below.
     */
    inner class ApplyToEventData(
            @field:Companion.ApplyToEvent val event: Int) {
        var data: Any? = null
    }

    companion object {
        const val APPLYTO_DELETE_STRING_MISMATCH = 0
        const val APPLYTO_TC_STATE_CHANGED = 1
        const val APPLYTO_TC_AFFECTED = 2
        const val APPLYTO_TEXT_INSERTED = 3
        const val APPLYTO_TEXT_DELETED = 4
        const val APPLYTO_STYLE_CHANGED = 5


        /**
         * Wraps the range in a cursor op and transforms it against the given op. Element 1 of the
         * result is the shifted cursor. If building or transforming throws, the trace is printed
         * and the range comes back unchanged.
         */
        fun getCursorTransform(oldStart: Int, oldEnd: Int, opToTransform: DocOpBuffer): IntArray {
            var retVal: DocOpBuffer? = null
            try {
                val cursor = DocOpUtil.getMcOpForIndex(oldStart, oldEnd)
                val transformedOps = DocOpBuilder.transform(opToTransform, cursor, opToTransform.getZuid())
                retVal = transformedOps[1] as DocOpBuffer
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return retVal?.getCursorPos() ?: intArrayOf(oldStart, oldEnd)
        }

        /**
         * SOURCE retention means the annotation only guides tooling and does not appear in
         * compiled code.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ApplyToEvent
    }
}
