package com.zoho.writer.docTree.styles

/**
 * Page orientation of a section (the "or" key).
 */
enum class ZWPageOrientation {
    Portrait,
    Landscape;
}
