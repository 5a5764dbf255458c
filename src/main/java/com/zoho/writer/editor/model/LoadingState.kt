package com.zoho.writer.editor.model

/**
 * Where the loading of the document stands.
 */
enum class LoadingState {
    IDLE,
    LOADING_STARTED,
    LOADING_COMPLETED
}
