/*
 * Immutable ZWViewInfo record tying a section type and view ID to a page ID.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.state.ZWSectionType

data class ZWPageViewInfo(
    override val type: ZWSectionType,
    val pageId: String,
    override val viewId: String
) : ZWViewInfo
