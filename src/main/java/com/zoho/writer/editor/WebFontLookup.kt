package com.zoho.writer.editor

import com.eclipsesource.v8.V8

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes with the first web font from the [fontFamilies] list of fonts, or with null if there is none.
 */
internal fun CancellableContinuation<String?>.webFontLookup(
    scope: V8, fontFamilies: List<String>,
) {
    // Order matters, since the first match is returned. The continuation is resumed exactly once,
    // here or with null below.
    for (family in fontFamilies) {
        // Escape the name so it stays inside the quoted script argument.
        val escaped = family.replace("\\", "\\\\").replace("'", "\\'")
        if (scope.executeBooleanScript("FontUtils.isWebFont('$escaped')")) {
            return resume(family)
        }
    }
    return resume(null)
}
