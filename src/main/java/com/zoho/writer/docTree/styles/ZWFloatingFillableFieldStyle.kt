/*
 * Holds the serializable style of a floating fillable field (fill settings, help text, size with
 * units, and horizontal and vertical position) by overriding the members of
 * ZWCommonFloatingFillableFieldStyle.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes type to the output even while it still holds its default "fillableField",
 * and this annotation needs the experimental opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWFloatingFillableFieldStyle(
    override val name: String,
    override var disabled: Boolean? = null,
    override var mandatory: Boolean? = null,
    override val zwFillableFieldInfo: ZWFillableFieldInfo,
    override val fillableFieldType: ZWFillableFieldType,
    override var helpText: String?,
    override val id: String,
    override var ht: Double,
    override var ht_un: String,
    override var wid: Double,
    override var wid_un: String,
    override var positionH: ZWPositionH?,
    override var positionV: ZWPositionV?,
    @EncodeDefault
    override var type: String = "fillableField"
) : ZWCommonFloatingFillableFieldStyle() {
    /**
     * Declared in the body, so fid starts null, must be set after construction, and is left out of
     * equals, hashCode, copy and toString.
     */
    override var fid: String? = null
}
