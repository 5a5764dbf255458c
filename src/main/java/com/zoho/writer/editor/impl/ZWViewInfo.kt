/*
 * Sealed, so every implementation sits in this module and package and exposes type and viewId.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.state.ZWSectionType

sealed interface ZWViewInfo {
    val type: ZWSectionType
    val viewId: String
}
