package com.zoho.writer.zeditor.model

import com.zoho.writer.zeditor.EditorStreams
import org.json.JSONObject

/** Non-fatal reports of one open document: the user's zuid and the editor's state when it happened. */
class ZWNonFatalDocumentScoped(zuid: String, private val editorStreams: EditorStreams) : ZWNonFatalUserScoped(zuid) {

    override fun getDebugInfo(): JSONObject {
        val state = editorStreams.editorStateStream.value
        return super.getDebugInfo()
            .put("DocumentStatus", state?.documentStatus)
            .put("Mode", state?.mode?.currentMode)
    }
}
