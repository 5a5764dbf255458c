/*
 * The private constructor limits instances to the two companion markers, start and end.
 */
package com.zoho.writer.docTree.nodes

@JvmInline
value class ZWTocFieldChar private constructor(val unicode: Char){
    companion object {
        val start = ZWTocFieldChar('\uEEFE')
        val end = ZWTocFieldChar('\uEEFF')
    }
}
