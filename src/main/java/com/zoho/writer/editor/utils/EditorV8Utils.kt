package com.zoho.writer.editor.utils

import com.zoho.writer.editor.delegates.EditorV8ManagerAPI

/** Questions about the loaded document that the editor asks its engine. */
class EditorV8Utils(private val editorV8Manager: EditorV8ManagerAPI) {

    /** Whether the document holds no text at all (the engine's content, paragraph ends aside). */
    suspend fun isEmptyDocument(): Boolean =
        editorV8Manager.executeTask { v -> v.executeStringScript("getContent()") }.isBlank()
}
