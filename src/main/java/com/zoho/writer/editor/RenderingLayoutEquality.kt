/*
 * Two editor states count as equal when their rendering layouts match.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState

val RenderingLayoutEquality: (EditorState, EditorState) -> Boolean = { a, b ->
    a.renderingLayout == b.renderingLayout
}
