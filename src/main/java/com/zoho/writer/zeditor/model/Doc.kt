/*
 * Holds a document as one text buffer plus a list of style objects, page defaults, ops, comments,
 * locks and version counters. Each construction and each resetDoc pushes this instance into
 * docStream, so subscribers see the current model after a whole swap. Read helpers work from this
 * state: track-change status from defaults and styles, lock presence, usable page width in pixels,
 * characters, substrings, and section bounds found by searching the buffer for the section-start
 * marker. toJSON serializes the model back into one object.
 */
package com.zoho.writer.zeditor.model

import androidx.annotation.IntDef
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.editor.constant.WriterConstants
import kotlin.annotation.AnnotationRetention
import org.json.JSONArray
import org.json.JSONObject

class Doc(var contentString: StringBuilder, var styles: MutableList<JSONObject>, var defaults: JSONObject, var ops: JSONObject, var version: Long = 1L, var revision: Int = 0, var lastSyncVersion: Version, var comments: JSONObject, var locks: JSONArray?, var migVersion: Int, var editorInfo: JSONObject?) {

    /**
     * Replays the latest Doc to new subscribers; the same instance is re-emitted after every
     * resetDoc, so observers should re-read its fields rather than keep old ones.
     */
    val docStream: BehaviorRelay<Doc> = BehaviorRelay.create()

    /** An empty document at version 1, revision 0 (the old editor's model.Document starts with one). */
    constructor() : this(StringBuilder(), mutableListOf(), JSONObject(), JSONObject(), 1L, 0, Version(1L, 0), JSONObject(), null, 0, null)

    /**
     * Makes sure a "comments" object exists before the first emission, so hasComments finds it on
     * a freshly built Doc.
     */
    init {
        if (comments.optJSONObject("comments") == null) {
            comments.put("comments", JSONObject())
        }
        docStream.accept(this)
    }

    /** The comments in the form the document file keeps them (the old editor's DocOpUtil.jsonObj writes it). */
    fun createComment(): JSONObject = comments

    /**
     * True when the inner comments object has at least one key.
     */
    fun hasComments(): Boolean {
        return comments.optJSONObject("comments").length() > 0
    }

    /**
     * Takes over the other Doc's references, so the two share them, then emits this same instance;
     * newDoc's own docStream is left alone.
     */
    fun resetDoc(newDoc: Doc) {
        this.contentString = newDoc.contentString
        this.styles = newDoc.styles
        this.defaults = newDoc.defaults
        this.ops = newDoc.ops
        this.version = newDoc.version
        this.revision = newDoc.revision
        this.lastSyncVersion = newDoc.lastSyncVersion
        this.comments = newDoc.comments
        this.locks = newDoc.locks
        this.migVersion = newDoc.migVersion
        this.editorInfo = newDoc.editorInfo

        docStream.accept(this)
    }

    fun isTcEnabled(zuID: String): Boolean {
        return isTcEnabled(defaults, zuID)
    }

    /**
     * Track changes count as on when defaults holds the string "true" under tc_isEnabled, or when
     * the user id appears in tc_collab_list; e.g. a flag of "false" with the id listed still gives
     * true. Without the list only the flag decides.
     */
    private fun isTcEnabled(defaults: JSONObject, userZUID: String): Boolean {
        var tcsEnabled: Boolean
        tcsEnabled = "true" == defaults.optString("tc_isEnabled")
        val tcListOfUsers = defaults.optJSONArray("tc_collab_list")
        tcListOfUsers?.let {
            for (i in 0 until tcListOfUsers.length()) {
                if (userZUID == tcListOfUsers.optString(i)) {
                    tcsEnabled = true
                }
            }
        }
        return tcsEnabled
    }

    /**
     * Returns on the first style whose "tc" array is non-empty and judges only that array's first
     * entry: "ins" or "del" give TC_CONTENT_FOUND, any other action TC_CONTENT_FOUND_UNSUPPORTED.
     * Later styles are not checked; if no such style exists the result is TC_CONTENT_NOT_FOUND.
     */
    fun getTcType(): Int {
        for (style in styles) {
            style?.let {
                if (it.has("tc")) {
                    val tcArr = it.optJSONArray("tc")
                    if (tcArr.length() > 0) {
                        val changeType = tcArr.optJSONObject(0).optString("action")

                        return if (changeType == "ins" || changeType == "del") {
                            //insert or delete
                            TC_CONTENT_FOUND
                        } else
                            TC_CONTENT_FOUND_UNSUPPORTED
                    }
                }
            }
        }
        return TC_CONTENT_NOT_FOUND
    }

    fun isLockedContentFound(): Boolean {
        return isLockContentAvailable(locks)
    }

    /**
     * Looks for any entry whose "lk" object has a positive "range"; entries missing either object,
     * or with a range of 0 or none, are skipped, and null locks mean none.
     */
    private fun isLockContentAvailable(locks: JSONArray?): Boolean {
        if (locks == null)
            return false

        for (i in 0 until locks.length()) {
            val obj = locks.optJSONObject(i) ?: continue
            val lk = obj.optJSONObject("lk") ?: continue
            if (lk.optLong("range") > 0) {
                return true
            }
        }

        return false
    }

    fun getPageWidthInPx(): Int {
        return getWebPageWidth()
    }

    /**
     * Usable width is page width minus the left and right margins, each converted to pixels and
     * truncated. Without "pw" the fixed value 624 is returned. Absent margins read as empty
     * strings and so convert to 0.
     */
    private fun getWebPageWidth(): Int {
        return if (defaults.has("pw")) {
            val pageWidth = defaults.optString("pw")
            val marL = defaults.optString("ml")
            val marR = defaults.optString("mr")

            val pw = convertPageInfo(pageWidth).toInt()
            val ml = convertPageInfo(marL).toInt()
            val mr = convertPageInfo(marR).toInt()
            pw - (ml + mr)
        } else {
            624
        }
    }

    /**
     * Only "in" and "mm" suffixes are recognised, checked in that order; the number goes through
     * DisplayUtils and is truncated to whole pixels, and any other text yields 0.
     */
    private fun convertPageInfo(params: String): Float {
        var pxParams = 0
        //covert in into pixels
        when {
            params.contains("in") -> pxParams = DisplayUtils.inchToPx(params.replace("in", "").toFloat()).toInt()

            params.contains("mm") -> pxParams = DisplayUtils.mmToPx(params.replace("mm", "").toFloat()).toInt()// covert mm into pixels
        }
        return pxParams.toFloat()
    }

    fun getFormatArray(): MutableList<JSONObject> {
        return styles
    }

    fun getFormatArrayLength(): Int {
        return styles.size
    }

    val contentStringLength: Int
        get() = contentString.length

    fun getFormatAt(index: Int): JSONObject {
        return styles[index]
    }

    fun setFormatAt(pos: Int, format: JSONObject?) {
        (styles as MutableList<JSONObject?>)[pos] = format
    }

    fun addFormatAt(pos: Int, format: JSONObject?) {
        // applyTo leaves positions without a format of their own null (here: all but the first inserted).
        (styles as MutableList<JSONObject?>).add(pos, format)
    }

    /**
     * Indexes out of range, negatives included, return a fixed placeholder character instead of
     * throwing.
     */
    fun getCharAt(index: Int): Char {
        return if(index >= 0 && index <contentString.length) contentString[index] else '\u2001'
    }

    fun getContent(from: Int, to: Int): String {
        return contentString.substring(from, to)
    }

    /**
     * Converts pixels into the unit named by "un" in defaults and appends that unit. With no "un"
     * the plain number is returned without a suffix. Any other unit string is appended to the
     * unconverted value.
     */
    fun convertPxToGlobalUnit(value: Float): String {
        var value = value
        val unit: String? = defaults.optString("un", null)
        if (unit != null) {
            when (unit) {
                "in" -> value = DisplayUtils.pxToInch(value)
                "mm" -> value = DisplayUtils.pxToMM(value)
            }
        }
        return value.toString() + (unit ?: "")
    }

    /**
     * A negative start is clamped to 0; the result is -1 when nothing is found.
     */
    fun findNextIndexOf(ch: String, aStartIdx: Int): Int {
        val startIdx = if (aStartIdx > 0) aStartIdx else 0
        return contentString.indexOf(ch, startIdx)
    }

    /**
     * Searches only the text before startIdx, so a match at startIdx itself is not found.
     */
    fun findPreviousIndexOf(ch: String, aStartIdx: Int): Int {
        val startIdx = if (aStartIdx > 0) aStartIdx else 0
        return getContent(0, startIdx).lastIndexOf(ch)
    }

    /**
     * Falls back to 0 when no section-start marker precedes offset.
     */
    fun getSectionStart(offset: Int): Int {
        val sectionPos: Int = findPreviousIndexOf(""+ WriterConstants.UNICODE.SECTION_START.code, offset)
        return if (sectionPos < 0) 0 else sectionPos
    }

    /**
     * Searches from just past the section start so that marker is not matched again; e.g. markers
     * at 1 and 4 with offset 3 give start 1 and end 4. With no later marker the end is the buffer
     * length.
     */
    fun getSectionEnd(offset: Int): Int {
        val secStart = getSectionStart(offset)
        val secPos: Int = findNextIndexOf(""+ WriterConstants.UNICODE.SECTION_START.code, secStart+1)
        return if (secPos < 0) contentString.length else secPos
    }

    override fun toString(): String {
        return "content:$contentString Length:${contentString.length}"
    }

    /**
     * Styles are rebuilt by parsing the string from listToJSONArray, and the sync version is split
     * into two keys. A null locks value makes put drop the "locks" key, and editorInfo is not
     * written.
     */
    fun toJSON(): JSONObject {
        val json = JSONObject()
        json.put("content", contentString)
        json.put("defaults", defaults)
        json.put("styles", JSONArray(listToJSONArray(getFormatArray())))
        json.put("rev", revision)
        json.put("ops", ops)
        json.put("comments", comments)
        json.put("locks", locks)
        json.put("ver", version)
        json.put("sync_version", lastSyncVersion.version)
        json.put("sync_revision", lastSyncVersion.revision)
        json.put("mig_ver", migVersion)
        return json
    }

    /**
     * Joins each style's string form with commas inside brackets; an empty list gives "[]" and two
     * styles give "[{…},{…}]".
     */
    fun listToJSONArray(li: List<JSONObject>): String {
        val it = li.iterator()
        if (!it.hasNext()) {
            return "[]"
        } else {
            val sb = StringBuilder()
            sb.append('[')
            while (true) {
                sb.append(it.next())
                if (!it.hasNext()) {
                    return sb.append(']').toString()
                }

                sb.append(',')
            }
        }
    }

    /**
     * Return values of getTcType; the TCAvailability annotation lets lint check that callers use
     * only these three.
     */
    companion object {
        const val TC_CONTENT_NOT_FOUND: Int = 0
        const val TC_CONTENT_FOUND: Int = 1
        const val TC_CONTENT_FOUND_UNSUPPORTED: Int = 2

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(TC_CONTENT_NOT_FOUND, TC_CONTENT_FOUND, TC_CONTENT_FOUND_UNSUPPORTED)
        annotation class TCAvailability
    }
}
