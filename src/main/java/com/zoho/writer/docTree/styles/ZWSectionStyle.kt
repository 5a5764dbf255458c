/*
 * Base for serializable section styles: subclasses supply sid and st, while a, type and tc are
 * fixed here.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
abstract class ZWSectionStyle : ZWStyle {
    val a: Int = 1
    /**
     * EncodeDefault keeps the fixed "section" type in serialized output.
     */
    @EncodeDefault
    override val type: String = "section"
    override val tc: ZWArrayList<TCAction>? = null
    abstract val sid: String
    abstract val st: String
}
