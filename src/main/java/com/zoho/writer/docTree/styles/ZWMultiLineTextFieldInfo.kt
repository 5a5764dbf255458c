/*
 * Holds the settings of a multi-line fillable text field for kotlinx.serialization; @EncodeDefault
 * keeps id and subType in the output even when left at their defaults, so each instance's
 * generated id is written out.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWMultiLineTextFieldInfo @JvmOverloads constructor(
    val name: String,
    @EncodeDefault var id: String = Utils.getRandomString(10),
    var disabled: Boolean,
    var maxLength: Int,
    var mandatory: Boolean? = null,
    var value: String,
    @EncodeDefault val subType: ZWFillableFieldSubtype = ZWFillableFieldSubtype.multiline
)
