/*
 * Serializable field style with an extra ftype string; all properties are read-only, and tc can be
 * passed to the constructor.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.Serializable

@Serializable
open class ZWFieldStyleWithType(
    val ftype: String,
    override val id: String,
    override val type: String,
    override val tc: ZWArrayList<TCAction>? = null,
) : ZWCommonFieldStyle
