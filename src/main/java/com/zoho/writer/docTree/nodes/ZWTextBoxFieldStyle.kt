/*
 * Holds a serializable text box field style with sizes and units from the common style, plus
 * multi-line field info and a class tag.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWMultiLineTextFieldInfo
import com.zoho.writer.docTree.styles.ZWTextBoxCommonStyle
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes cls even when it keeps its default value.
 */
@Serializable
data class ZWTextBoxFieldStyle(
    override var ht: Double,
    override var ht_un: String,
    override var wid: Double,
    override var wid_un: String,
    @SerialName("ffInfo") val fieldInfo : ZWMultiLineTextFieldInfo,
    @EncodeDefault val cls : String = "fillablefield"
) : ZWTextBoxCommonStyle()
