/*
 * Two layout directions, horizontal or vertical, used by a popup menu's listType.
 */
package com.zoho.writer.editor.model

enum class ListType {
    Horizontal,
    Vertical
}
