package com.zoho.writer.docTree.styles

/**
 * Stored by constant name inside ZWNoteProps; keep names stable across renames.
 */
enum class ZWNotePosition {
    sectionEnd,   // End of section
    pageBottom,   // Bottom of page
    beneathText,  // Immediately below text
    docEnd       // End of document
}
