package com.zoho.writer.docTree.styles

/**
 * The kind of a hyperlink: to a URL or to a bookmark of the document; value is its lnktype.
 */
enum class ZWLinkType(val value: Int) {
    url(1),
    bookmark(2);
}
