package com.zoho.writer.docTree.styles

/**
 * Serialized by constant name, so renaming a constant changes stored values.
 */
enum class ZWNoteFormat {
    num,         // Continuous number
    romancap,    // Uppercase Roman numbering
    romansml,    // Lowercase Roman numbering
    alphacap,    // Uppercase letters
    alphasml,    // Lowercase letters
    chicago      // Chicago style symbols
}
