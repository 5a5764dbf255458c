/*
 * Holds a serializable style for a number fillable field, keeping its id, name, optional flags and
 * help text, and its number-specific field info and field type under the short keys "ffInfo" and
 * "ffType".
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWNumberFillableFieldStyle(
    override val id: String,
    override val name: String,
    override var disabled: Boolean? = null,
    override var mandatory: Boolean? = null,
    @SerialName("ffInfo")
    override val zwFillableFieldInfo: ZWNumberFillableFieldInfo,
    @SerialName("ffType")
    override val fillableFieldType: ZWFillableFieldType,
    override var helpText: String? = null
) : ZWCommonFillableFieldStyle {

    /**
     * Defaults to null, so under default encoding settings it is left out of the output.
     */
    override val tc: ZWArrayList<TCAction>? = null

    // Always written, even when it still holds the default value
    @EncodeDefault
    override var type: String = "fillablefield"
}
