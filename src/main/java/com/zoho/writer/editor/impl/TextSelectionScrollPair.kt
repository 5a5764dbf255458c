/*
 * Pairs a text selection with scroll data; TextScrollBoolTriple then adds the drag flag to this
 * pair.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ZWScrollData

internal class TextSelectionScrollPair : suspend (TextSelection, ZWScrollData) -> Pair<TextSelection, ZWScrollData> {
    override suspend fun invoke(selection: TextSelection, data: ZWScrollData): Pair<TextSelection, ZWScrollData> = Pair(selection, data)
}
