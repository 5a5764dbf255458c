/*
 * Holds the serializable settings of one fillable field: its id and name, optional disabled,
 * mandatory and help-text values that default to null, and the field info and field type, which
 * are stored under the keys ffInfo and ffType.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWFillableFieldStyle(
        override val id: String,
        override val name: String,
        override var disabled: Boolean? = null,
        override var mandatory: Boolean? = null,
        @SerialName("ffInfo")
        override var zwFillableFieldInfo: ZWFillableFieldInfo,
        @SerialName("ffType")
        override val fillableFieldType: ZWFillableFieldType,
        override var helpText: String? = null,
) : ZWCommonFillableFieldStyle {
    /**
     * Declared in the body rather than the constructor, so it starts null, and its private setter
     * leaves outside callers able only to read it.
     */
    override var tc: ZWArrayList<TCAction>? = null
        private set

    // Always written out, even when it still holds the default value
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault
    override var type: String = "fillablefield"
}
