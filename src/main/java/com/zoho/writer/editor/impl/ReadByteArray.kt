/*
 * Function object that reads all remaining bytes from a buffered source.
 */
package com.zoho.writer.editor.impl

import okio.BufferedSource

internal object ReadByteArray: (BufferedSource) -> ByteArray {
    override fun invoke(source: BufferedSource): ByteArray {
        return source.readByteArray()
    }
}
