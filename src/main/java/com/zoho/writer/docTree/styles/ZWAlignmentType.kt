/*
 * Four serializable alignments, each carrying an Int from 0 to 3; serialization still writes
 * names.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
enum class ZWAlignmentType(val value: Int) {
    left(0),

    center(1),

    right(2),

    justify(3);
}
