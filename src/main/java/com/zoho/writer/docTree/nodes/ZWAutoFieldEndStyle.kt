/*
 * Serializable style record for an auto-field: its id, a type tag and an optional field kind.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.TCAction
import com.zoho.writer.docTree.styles.ZWAutoFieldType
import com.zoho.writer.docTree.styles.ZWCommonFieldStyle
import com.zoho.writer.ds.ZWArrayList

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWAutoFieldEndStyle(
    override val id: String,
    @EncodeDefault override var type: String = "autofield",
    val ftype:ZWAutoFieldType? = null
) :  ZWCommonFieldStyle {
    /**
     * Outside code can read tc but never assign it.
     */
    override var tc: ZWArrayList<TCAction>? = null
        private set
}
