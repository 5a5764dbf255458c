/*
 * Enum of five list kinds, each paired with an uppercase string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextListType(val value: String){
    None("NONE"),
    Character("CHARACTER"),
    Number("NUMBER"),
    Picture("PICTURE"),
    Selectable("SELECTABLE")
}
