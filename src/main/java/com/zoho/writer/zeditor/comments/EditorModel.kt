/*
 * Holds one comment entry's IDs, author IDs and text, with its timestamp kept as text.
 */
package com.zoho.writer.zeditor.comments

import com.zoho.writer.zutils.general.Logger

open class EditorModel(
    val id: String,
    val parentId: String, val zuID: String, val parentZUID: String, private val timeText: String, val text: String
) {
    /**
     * Parsed on every read; unparsable text is logged and the current time returned, so reads can
     * differ.
     */
    val time: Long
        get() {
            var time = System.currentTimeMillis()
            try {
                time = timeText.toLong()
            } catch (e: Exception) {
                Logger.printLog(e)
            }
            return time
        }

}
