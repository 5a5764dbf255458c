/*
 * Holds a section type and view ID together with an hfId string, as a ZWViewInfo.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.state.ZWSectionType

internal data class ZWHFViewInfo(
    override val type: ZWSectionType,
    override val viewId: String,
    val hfId: String
) : ZWViewInfo
