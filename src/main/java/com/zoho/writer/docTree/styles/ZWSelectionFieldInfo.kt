/*
 * Serializable string value of a selection field, plus its checked flag.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWSelectionFieldInfo(override var value:String,val checked:Boolean): ZWFieldInfoWithValue
