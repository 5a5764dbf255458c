/*
 * Serializable holder for four optional list-style settings: bullet, font, color and size.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a decoded value may omit any of them.
 */
@Serializable
data class ZWShapeTextBodyListStyle(
    var bullet: ZWShapeTextParaListBulletData? = null,
    var font: ZWShapeTextBoxParaFont? = null,
    var color: ZWShapeSolidFillColor? = null,
    var size : Float? = null
)
