package com.zoho.writer.docTree.styles

/**
 * The kind of placeholder a shape stands for.
 */
enum class ZWNonVisualPlaceHolderType(val value: String) {
    body("body"),
    title("title"),
    picture("pic");
}
