/*
 * Kinds of fillable field, held by fillableFieldType in ZWFillableFieldStyle.
 */
package com.zoho.writer.docTree.styles

enum class ZWFillableFieldType {
    textinput,
    radio,
    selectbox,
    checkbox,
    multiplechoice
}
