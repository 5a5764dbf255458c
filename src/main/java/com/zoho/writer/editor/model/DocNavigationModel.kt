/*
 * Describes one entry of the navigation bottom panel, with a start and end index, optional display
 * extras and two mutable flags; construction fails unless filterType is an accepted filter.
 */
package com.zoho.writer.editor.model

import com.zoho.writer.editor.fragments.DocNavigationBottomPanel

/**
 * Data model used for [DocNavigationBottomPanel]
 */
data class DocNavigationModel(
    val content: String,
    val startIndex: Int,
    val endIndex: Int,
    val pages: String? = null,
    val extraData: String? = null,
    val iconResId: Int? = null,
    var isClicked: Boolean = false,
    var isEnabled: Boolean = true,
    val filterType: Int
) {
    init {
        // A value outside the accepted filters throws IllegalArgumentException, and the message
        // lists those filters.
        require(DocNavigationBottomPanel.validFilters.contains(filterType)) {
            "Invalid filterType value: $filterType. It must be one of ${DocNavigationBottomPanel.validFilters}."
        }
    }
}
