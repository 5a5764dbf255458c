/*
 * Page-count auto field: its fieldValue shows "#" styled "autopcnt", and its
 * ZWAutoFieldPageNoCountStyle takes fid as its id.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldPageNoCountStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldPageNoCount @JvmOverloads constructor(
  override val fid: String = Utils.getRandomString(10),
  override var fieldValue: ZWText = ZWText(0, 0).apply {
    text = "#"
    style = ZWFieldTextStyle("autopcnt", fid)
  }
) : ZWAutoField() {
  override val style: ZWAutoFieldPageNoCountStyle = ZWAutoFieldPageNoCountStyle(id = fid)
}
