package com.zoho.writer.docTree.styles

/**
 * Number format of the page numbers of a section.
 */
enum class ZWPageNumberFormat(val value: String) {
    decimal("decimal"),
    upperRoman("upper-roman"),
    lowerRoman("lower-roman"),
    upperAlpha("upper-alpha"),
    lowerAlpha("lower-alpha");
}
