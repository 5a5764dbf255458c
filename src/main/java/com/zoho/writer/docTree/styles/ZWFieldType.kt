package com.zoho.writer.docTree.styles

/**
 * The kind of a field range; its name is the type of the range markers.
 */
enum class ZWFieldType {
    placeholder,
    namedrange;
}
