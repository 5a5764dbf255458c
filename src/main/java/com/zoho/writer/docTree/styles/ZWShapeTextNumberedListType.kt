/*
 * Five numbering styles whose strings setZWShapeTextNumberedListType copies into the type field.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextNumberedListType(val value: String) {
    Numeric("NUMERIC"),
    Ucroman("UCROMAN"),
    Lcroman("LCROMAN"),
    Ucalphabet("UCALPHABET"),
    Lcalphabet("LCALPHABET")
}
