package com.zoho.writer.docTree.styles

/**
 * value is the numeric code; keep it fixed when reordering constants.
 */
enum class ZWNoteRestart(val value:Int) {
    Continuous(0),   // Don't restart numbering
    EachSection(1),   // Restart at beginning of each section
    EachPage(2)       // Restart at each page
}
