package com.zoho.writer.zeditor.graphics

/** Drawing of the document's borders. */
class ZWPaint {
    /** The line styles a border can have. */
    enum class Border { SOLID, DOTTED, DASHED, DOUBLE }
}
