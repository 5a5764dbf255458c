/*
 * Serializable checkbox state with optional checked and unchecked strings and style flags.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWCheckboxSrc(
    var checked: String? = null,
    var unchecked: String? = null,
    var isChecked: Boolean,
    var checkedStyle: Boolean? = null,
    var uncheckedStyle: Boolean? = null
)
