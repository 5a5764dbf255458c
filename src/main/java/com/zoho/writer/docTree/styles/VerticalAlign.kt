package com.zoho.writer.docTree.styles

/*
 * Vertical alignment options.
 */
enum class VerticalAlign {
    /**
     * Declaration order sets ordinals: middle 0, top 1, bottom 2; reordering changes them.
     */
    middle,
    top,
    bottom,
}
