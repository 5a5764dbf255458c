/*
 * Holds the serializable style of a date fillable field and fulfils the common fillable-field
 * style interface, with its date-specific settings in a ZWDateFillableInfo.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes disabled, mandatory, ffType and type to the output even when they keep
 * their defaults; ffInfo and ffType are the serialized keys.
 */
@Serializable
data class ZWDateFillableFieldStyle(
    override val id: String,
    override val name: String,
    @EncodeDefault
    override var disabled: Boolean ?= false,
    @EncodeDefault
    override var mandatory: Boolean ?= false,
    @SerialName("ffInfo")
    override val zwFillableFieldInfo: ZWDateFillableInfo,
    @EncodeDefault
    @SerialName("ffType")
    override val fillableFieldType: ZWFillableFieldType = ZWFillableFieldType.textinput,
    override var helpText: String?= null,
    override val tc: ZWArrayList<TCAction> ?= null,
    @EncodeDefault
    override var type: String = "fillablefield"
): ZWCommonFillableFieldStyle {

}
