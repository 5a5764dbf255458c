package com.zoho.writer.editor.copypaste.copy

/** The list of custom attributes used for copying the paragraph elements to html*/
object ParaCustomAttributes {
    /**
     * Paragraph settings kept as data attributes rather than CSS on copied paragraphs.
     */
    const val PADDING_LEFT = "data-padding-left"
    const val LINE_RULE = "data-line-rule"
    const val HR_INFO = "data-hr-info"
    const val HD_INFO = "data-hd-info"
    const val TAP_LINK = "data-tap-link"
    const val TAB_INFO = "data-tabinfo"
}
