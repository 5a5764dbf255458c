/*
 * Flattens a selection and scroll pair plus the drag flag into the triple that ScaleDataPair and
 * ProofingPopupCollector take.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ZWScrollData

internal class TextScrollBoolTriple : suspend (Pair<TextSelection, ZWScrollData>, Boolean) -> Triple<TextSelection, ZWScrollData, Boolean> {
    override suspend fun invoke(pair: Pair<TextSelection, ZWScrollData>, isDragState: Boolean): Triple<TextSelection, ZWScrollData, Boolean> = Triple(pair.first, pair.second, isDragState)
}
