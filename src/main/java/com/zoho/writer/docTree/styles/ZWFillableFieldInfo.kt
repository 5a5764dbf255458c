/*
 * Holds a fillable field's subtype, value, format, length limit and optional locale for kotlinx
 * serialization, and its companion getters build preset single-line and date fields.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is an experimental kotlinx.serialization API, so this opt-in is required.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWFillableFieldInfo @JvmOverloads constructor(
    @EncodeDefault override var subType: ZWFillableFieldSubtype,
    // Always serialized, even when left at the default
    @EncodeDefault override var value: String = " ",
    @EncodeDefault var format: String = "",
    override var maxLength: Int,
    val locale: String? = null
) : ZWFillableFieldInfoInterface {
    companion object {
        /**
         * Each access constructs a new instance, so changing a preset's mutable fields never
         * alters later presets.
         */
        val singleLine: ZWFillableFieldInfo
            get() {
                return ZWFillableFieldInfo(ZWFillableFieldSubtype.singleline, maxLength = 30)
            }

        val date: ZWFillableFieldInfo
            get() {
                return ZWFillableFieldInfo(ZWFillableFieldSubtype.date, format = "DD/MM/YYYY", maxLength = 30, locale = "en-US")
            }
    }
}
