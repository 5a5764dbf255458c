/*
 * Combine function that returns the selection triple unchanged; the Unit value adds nothing to the
 * result.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo

private class SelectionScrollPassthrough : suspend (Triple<ZWUISelectionInfo, Boolean, Boolean>, Unit) -> Triple<ZWUISelectionInfo, Boolean, Boolean> {
    override suspend fun invoke(triple: Triple<ZWUISelectionInfo, Boolean, Boolean>, unit: Unit): Triple<ZWUISelectionInfo, Boolean, Boolean> = triple
}
