package com.zoho.writer.editor.model

/**
 * Where saving the document stands.
 */
enum class SaveStatus {
    IDLE,
    SAVING,
    SAVED
}
