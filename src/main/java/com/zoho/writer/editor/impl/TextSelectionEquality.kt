/*
 * Treats two text selections as equal when their start and end both match; all other fields are
 * ignored.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.TextSelection

internal object TextSelectionEquality : (TextSelection, TextSelection) -> Boolean {
    override fun invoke(old: TextSelection, selection: TextSelection): Boolean = old.start == selection.start && old.end == selection.end
}
