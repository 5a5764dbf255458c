package com.zoho.writer.docTree.styles

/**
 * How a paragraph's line spacing is read: a multiple of the line (Auto), a minimum or an exact height.
 */
enum class ZWLineRule(val value: String) {
    Auto("auto"),
    AtLeast("atleast"),
    Exact("exact");
}
