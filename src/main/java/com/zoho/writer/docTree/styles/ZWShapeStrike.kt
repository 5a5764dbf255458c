package com.zoho.writer.docTree.styles

/**
 * value holds the uppercase string, while the constant names are mixed case.
 */
enum class ZWShapeStrike(val value: String) {
    
    None("NONE"),  // No strikethrough
    
    Single("SINGLE"); // Single strikethrough
}
