/*
 * Serializable settings for a date fillable field, implementing ZWCommonFieldInfo; EncodeDefault
 * writes each default value, subtype included, into the output.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is an experimental kotlinx.serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWDateFillableInfo(
    @EncodeDefault val subType: ZWFillableFieldSubtype = ZWFillableFieldSubtype.date,
    @EncodeDefault var maxLength: Int = 30,
    @EncodeDefault var value: Long = 0, //value is in long format
    @EncodeDefault var format: String = "DD/MM/YYYY",
    @EncodeDefault var locale: String? = "en-US"
) : ZWCommonFieldInfo
