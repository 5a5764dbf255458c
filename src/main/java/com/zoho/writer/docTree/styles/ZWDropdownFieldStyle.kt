/*
 * Holds a dropdown fillable field's style as serializable data, with its details in
 * ZWDropdownFieldInfo and its field type defaulting to selectbox.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ZWDropdownFieldStyle (override val id: String,override val name: String,override var disabled: Boolean? = null,override var mandatory: Boolean? = null,@SerialName("ffInfo") override val zwFillableFieldInfo: ZWDropdownFieldInfo, @SerialName("ffType") @EncodeDefault override val fillableFieldType: ZWFillableFieldType = ZWFillableFieldType.selectbox,override var helpText: String? = null):ZWCommonFillableFieldStyle {
    override val tc: ZWArrayList<TCAction>? = null
    /**
     * Forces "fillablefield" into encoded output, which would otherwise usually omit this
     * unchanged default.
     */
    @EncodeDefault
    override var type:String = "fillablefield"
}
