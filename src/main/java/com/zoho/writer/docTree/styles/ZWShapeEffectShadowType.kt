package com.zoho.writer.docTree.styles

/**
 * Shadows are very unique and can make shapes to stand out from other co
 * -existing shapes or make them stand out from the background. There are two broad categories of shadows:
 *  - External (outside of shape)
 *  - Internal (inside edges of the shape)
 */
enum class ZWShapeEffectShadowType(val value: String){
    /**
     * This is used to make the edges of the shapes look as if the shape inside of it are elevated.
     */
    Inner("INNER"),

    /**
     * This is used to make the shape stand out from the background
     */
    Outer("OUTER")
}
