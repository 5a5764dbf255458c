/*
 * Immutable record of a section's page ID, its own ID and its section type.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.state.ZWSectionType

data class ZWSectionInfo(
    val pageId: String,
    val id: String,
    val type: ZWSectionType
) {
    companion object {
        /**
         * Shared fallback instance with empty IDs and the CONTENT type.
         */
        val default = ZWSectionInfo("", "", ZWSectionType.CONTENT)
    }
}
