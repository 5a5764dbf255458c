package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * The state of a checkbox field.
 */
@Serializable
data class ZWCheckboxFieldInfo(var checked: Boolean) : ZWCommonFieldInfo
