/*
 * Serializable data holder for a checkbox fillable field: its id and name, optional disabled,
 * mandatory and help-text settings, and checkbox-specific info written under "ffInfo", with its
 * field type always encoded under "ffType".
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWCheckBoxFieldStyle(
    override val id: String,
    override val name: String,
    override var disabled: Boolean? = null,
    override var mandatory: Boolean? = null,
    @SerialName("ffInfo")
    override val zwFillableFieldInfo: ZWCheckboxFieldInfo,
    @SerialName("ffType")
    @EncodeDefault
    override val fillableFieldType: ZWFillableFieldType = ZWFillableFieldType.checkbox,
    override var helpText: String? = null
): ZWCommonFillableFieldStyle{
    /**
     * Starts as null, and only this class can assign it.
     */
    override var tc: ZWArrayList<TCAction>? = null
        private set
    /**
     * Written out even while it holds its default, so the serialized form always includes the
     * style kind.
     */
    @EncodeDefault
    override var type = "fillablefield"
}
