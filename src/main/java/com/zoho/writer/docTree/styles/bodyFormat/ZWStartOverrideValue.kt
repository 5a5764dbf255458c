/*
 * Holds a serializable start number; @EncodeDefault writes startsWith to output even when it keeps
 * its default of 1.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWStartOverrideValue(
    @EncodeDefault
    var startsWith: Int = 1
)
