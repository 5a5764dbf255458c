package com.zoho.writer.editor

import com.zoho.writer.zutils.ZWLogger

/**
 * [cutSelectedText] cuts selected text add into clip board
 * */
suspend fun PagedViewFragment.cutSelectedText(){
    val content = pageViewAPI.cutText()
    // Unlike copy, this overwrites the clipboard even when the cut text is empty.
    setClipBoardText(content.plainText,content.htmlText)
    ZWLogger.addEvent("CUT")
}
