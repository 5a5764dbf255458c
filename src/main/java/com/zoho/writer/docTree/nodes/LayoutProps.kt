/*
 * Immutable page layout values that are compared by value: header and footer offsets, margin,
 * gutter and page dimensions.
 */
package com.zoho.writer.docTree.nodes

data class LayoutProps(
    val headerTop: Float,
    val footerBottom: Float,
    val margin: Margin,
    val gutter: TmpGutter,
    val pageDimensions: PageDimension
)
