package com.zoho.writer.editor

import com.zoho.writer.zutils.general.WriterConstants

/**
 * To calculate the thumb length based on the ratio on the scroll view length to the content length.
 */
fun getThumbLength(scrollViewLength: Int, contentLength: Int): Int {
    // A zero view length returns 0 rather than dividing by zero. Otherwise the result is at least
    // 150; 1000 content over a 2000 view gives 500.
    return if (scrollViewLength != 0) {
        (contentLength * (contentLength.toFloat() / scrollViewLength)).toInt().coerceAtLeast(150)
    } else
        0
}

/**
 * To calculate the thumb offset based on the ratio of the scroll offset to the scroll offset range.
 */
fun getThumbOffset(scrollOffsetRange: Int, scrollOffset: Int, viewHeight: Int): Int {
    // Keeps the result in 0..viewHeight: a non-positive range or offset gives 0, and an offset
    // past the range gives viewHeight.
    return if (scrollOffsetRange > 0 &&
        scrollOffset > 0) {
        if (scrollOffset < scrollOffsetRange)
            (viewHeight * (scrollOffset.toFloat() / scrollOffsetRange)).toInt()
        else
            viewHeight
    } else
        0
}

/**
 * Drops spaces and UNICODE markers, but keeps an image or table marker when nothing has been kept
 * before it.
 */
fun getTrimmedText(text: String): String {
    val allowedChars: Set<Char> = WriterConstants.UNICODE.values().map{ it.code }.toSet() + ' '
    val trimmedString = StringBuilder()

    for (char in text) {
        when (char) {
            !in allowedChars -> {
                trimmedString.append(char)
            }
            WriterConstants.UNICODE.IMAGE.code -> {
                if (trimmedString.contentEquals("")) {
                    trimmedString.append(char)
                }
            }
            WriterConstants.UNICODE.TABLE.code -> {
                if (trimmedString.contentEquals("")) {
                    trimmedString.append(char)
                }
            }
        }
    }
    return trimmedString.toString()
}
