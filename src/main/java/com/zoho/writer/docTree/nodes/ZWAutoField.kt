package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.KUtil
import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldStyles

abstract class ZWAutoField: AbsZWRun(), ZWTextRun {

  override val type = "autofield"
  abstract val fid: String
  abstract val fieldValue: ZWText
  override var start = 0
  override var end = 0

  abstract override val style: ZWAutoFieldStyles

  fun getStyle_2(): ZWAutoFieldStyles = style

  override fun getTextContent(document: ZWDocument?): String {
    val builder = StringBuilder()
    // Date fields ignore fieldValue and show today's date in the style's timezone and output
    // format, read at call time. An unknown timezone id makes TimeZone.of throw.
    if (getStyle_2() is ZWAutoFieldDateStyle) {
      builder.append(
        KUtil.getDateString(getStyle_2() as ZWAutoFieldDateStyle)
      )
    } else {
      builder.append(fieldValue.text)
    }
    return builder.toString()
  }
}
