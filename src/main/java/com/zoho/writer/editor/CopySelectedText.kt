package com.zoho.writer.editor

import com.zoho.writer.zutils.ZWLogger

/**
 * [copySelectedText] method copies selected text to clip board
 * */
suspend fun PagedViewFragment.copySelectedText(){
    val content = pageViewAPI.copyText()
    // Empty plain text means nothing was copied, so the clipboard and event log stay untouched.
    if (content.plainText != ""){
        setClipBoardText(content.plainText,content.htmlText)
        ZWLogger.addEvent("COPY")
    }
}
