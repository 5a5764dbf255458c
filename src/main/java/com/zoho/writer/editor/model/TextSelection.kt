package com.zoho.writer.editor.model

/**
 * A selection in the document from start to end (equal for a cursor), how it was made, and for a
 * collaborator's selection whose it is (sid, zuid) and the colour it shows in. -1 means unset.
 */
data class TextSelection(
    val start: Int = -1,
    val end: Int = -1,
    val type: SelectionType = SelectionType.auto,
    val isCollaborator: Boolean = false,
    val colorRef: String? = null,
    val sid: String? = null,
    val zuid: String? = null
) {
    val isCollapsed: Boolean
        get() = start == end

    fun isInvalid(): Boolean = start == -1 || end == -1
}
