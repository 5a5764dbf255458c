/*
 * Pairs layout info and a scale factor with a flag requesting a layout refresh.
 */
package com.zoho.writer.editor.model

data class EditorRenderInfo(val shouldRefreshLayout : Boolean,
                            val layoutInfo : LayoutInfo,
                            val scaleFactor : Float)
