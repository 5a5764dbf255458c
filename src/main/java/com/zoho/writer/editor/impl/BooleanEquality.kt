/*
 * Function object that reports whether two Boolean values are equal.
 */
package com.zoho.writer.editor.impl

@InternalZohoEditorSDKAPI
internal object BooleanEquality: (Boolean,Boolean) -> Boolean {
    override fun invoke(p1: Boolean, p2: Boolean): Boolean {
        return p1 == p2
    }
}
