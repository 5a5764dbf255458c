/*
 * Function object that reads all remaining source content, decoded as UTF-8.
 */
package com.zoho.writer.editor.impl

import okio.BufferedSource

internal object ReadUtf8: (BufferedSource) -> String {
    override fun invoke(source: BufferedSource): String {
        return source.readUtf8()
    }
}
