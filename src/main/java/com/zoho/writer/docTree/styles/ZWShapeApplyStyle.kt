/*
 * Maps two shape style application scopes to uppercase string codes in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeApplyStyle(val value: String) {
    Text_RendereddPart("TEXT_RENDERED_PART"),
    Whole("WHOLE");
}
