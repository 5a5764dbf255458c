/*
 * Holds a serializable auto-field style whose field type defaults to autopcnt, with an optional
 * sectionPages value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * EncodeDefault keeps ftype in the encoded output even when it still equals its autopcnt default.
 */
@Serializable
data class ZWAutoFieldPageNoCountStyle @JvmOverloads constructor(
    override val isauto: Int = 1,
    @EncodeDefault
    override val ftype: ZWAutoFieldType = ZWAutoFieldType.autopcnt,
    var sectionPages: Int? = null,
    override val id: String
) : ZWAutoFieldStyles()
