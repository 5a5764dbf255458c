/*
 * Carries one list's settings as a serializable data class in which every field is nullable or has
 * a default value.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, kotlinx.serialization treats it as optional, so input that
 * omits any key still decodes.
 */
@Serializable
data class ZWListData(
    var c: String? = null,
    var isHeadingList: Boolean? = null,
    var listId: Int? = null,
    var listType: Int? = null,
    val listNumberString: String = "",
    var listImageData: ZWListImageData? = null,
    var levelInfo: ZWListLevelInfo? = null,
    val listLevel: Int? = null,
    val checkbox: ZWCheckboxSrc? = null,
)
