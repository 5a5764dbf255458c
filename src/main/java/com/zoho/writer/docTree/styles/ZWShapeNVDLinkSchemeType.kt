package com.zoho.writer.docTree.styles

// Scheme Type for URL
enum class ZWShapeNVDLinkSchemeType(val value: String) {
    /**
     * Constant names differ from their value strings, so match stored text against value.
     */
    NoScheme("NO_SCHEME"),
    Http("HTTP"),
    Https("HTTPS"),
}
