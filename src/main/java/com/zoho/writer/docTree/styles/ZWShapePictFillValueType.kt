/*
 * Lists picture fill sources, each with the uppercase string that a picture fill stores as its
 * type.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapePictFillValueType(val value: String) {
    UserDefined("USERDEFINED"),
    ThemeBg("THEMEBG"),
    ClipArt("CLIPART"),
    Texture("TEXTURE"),
    External("EXTERNAL"),
    PlaceHolder("PLACEHOLDER")
}
