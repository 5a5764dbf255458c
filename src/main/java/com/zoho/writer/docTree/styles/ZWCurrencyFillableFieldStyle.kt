/*
 * Models a currency fillable field as a kotlinx serializable data class. Its field info and field
 * type are written under the short keys ffInfo and ffType, and the optional flags and help text
 * default to null.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWCurrencyFillableFieldStyle(
    override val id: String,
    override val name: String,
    override var disabled: Boolean? = null,
    override var mandatory: Boolean? = null,
    @SerialName("ffInfo")
    override val zwFillableFieldInfo: ZWCurrencyFillableFieldInfo,
    @SerialName("ffType")
    override val fillableFieldType: ZWFillableFieldType,
    override var helpText: String? = null
): ZWCommonFillableFieldStyle {
    /**
     * Starts as null, and only code inside this class can reassign it.
     */
    override var tc: ZWArrayList<TCAction>? = null
        private set

    // Always serialized, even when it still holds the default value
    @EncodeDefault
    override var type: String = "fillablefield"
}
