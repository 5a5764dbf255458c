package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldStyles

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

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
    // Date fields ignore fieldValue and show today's date in the style's timezone, read at call
    // time. An unknown timezone id makes TimeZone.of throw.
    if (getStyle_2() is ZWAutoFieldDateStyle) {
      builder.append(
        (Clock.System.now().toLocalDateTime(TimeZone.of((getStyle_2() as ZWAutoFieldDateStyle).date_info.output.timezone))).date
      )
    } else {
      builder.append(fieldValue.text)
    }
    return builder.toString()
  }
}
