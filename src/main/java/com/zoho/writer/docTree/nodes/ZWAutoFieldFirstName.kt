/*
 * Pairs a ZWText styled "first_name" with a ZWAutoFieldFirstNameStyle, both keyed by the same fid.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldFirstNameStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldFirstName @JvmOverloads constructor(
  override val fid: String = Utils.getRandomString(10),
  override val fieldValue: ZWText = ZWText(0, 0).apply { style = ZWFieldTextStyle("first_name", fid) }
) : ZWAutoField() {
  override val style: ZWAutoFieldFirstNameStyle = ZWAutoFieldFirstNameStyle(fid)
}
