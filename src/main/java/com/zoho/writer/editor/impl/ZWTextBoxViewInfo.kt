/*
 * Ties a text box id to a view and section type, as a ZWViewInfo.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.state.ZWSectionType

data class ZWTextBoxViewInfo(
    override val type: ZWSectionType,
    val textBoxId: String,
    override val viewId: String
) : ZWViewInfo
