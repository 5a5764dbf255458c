/*
 * Four stroke width steps, each holding its upper-case string in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeStrokeWidthType(val value: String) {
    Narrow("NARROW"),
    Medium("MEDIUM"),
    Wide("WIDE"),
    ExtraWide("EXTRA_WIDE")
}
