/*
 * Describes a radio-button fillable field as a serializable style whose selection info and field
 * type are stored under the short JSON keys "ffInfo" and "ffType", with the field type defaulting
 * to radio.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental serialization API, so this opt-in is required for it to compile.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWRadioButtonFieldStyle(
    override val id: String,
    override val name: String,
    override var disabled: Boolean? = null,
    override var mandatory: Boolean? = null,
    @SerialName("ffInfo")
    override val zwFillableFieldInfo: ZWSelectionFieldInfo,
    @SerialName("ffType")
    @EncodeDefault
    override val fillableFieldType: ZWFillableFieldType = ZWFillableFieldType.radio,
    override var helpText: String? = null
) : ZWCommonFillableFieldStyle {
    // Only filled in by deserialization; not part of equals/hashCode/copy
    override var tc: ZWArrayList<TCAction>? = null
        private set

    /**
     * Without EncodeDefault, the unchanged "fillablefield" value would be left out of the encoded
     * output.
     */
    @EncodeDefault
    override var type: String = "fillablefield"
}
