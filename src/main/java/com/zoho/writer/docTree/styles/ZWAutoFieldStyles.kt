/*
 * Abstract base for serializable auto-field styles; its type defaults to "autofield" and tc to
 * null.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
abstract class ZWAutoFieldStyles : ZWCommonFieldStyle {
    abstract val ftype: ZWAutoFieldType
    abstract val isauto: Int
    /**
     * EncodeDefault keeps type in the serialized output even when it holds its default value.
     */
    @EncodeDefault
    override var type: String = "autofield"
    override val tc: ZWArrayList<TCAction>? = null
}
