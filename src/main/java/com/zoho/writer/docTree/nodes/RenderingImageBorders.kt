/*
 * Serializable per-side image border widths, kept mutable so a caller can start from all-zero
 * defaults and overwrite sides.
 */
package com.zoho.writer.docTree.nodes

import kotlinx.serialization.Serializable

@Serializable
class RenderingImageBorders(var borderLeft: Float, var borderRight:Float, var borderTop:Float, var borderBottom:Float) {
    companion object {
        fun setDefault(): RenderingImageBorders =  RenderingImageBorders(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
