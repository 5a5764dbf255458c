/*
 * Page-number auto field whose fieldValue shows "#" styled "autopno", paired with a
 * ZWAutoFieldPageNoStyle keyed by fid.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldPageNoStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldPageNo @JvmOverloads constructor(
  override val fid: String = Utils.getRandomString(10),
  override var fieldValue: ZWText = ZWText(0, 0).apply {
    text = "#"
    style = ZWFieldTextStyle("autopno", fid)
  }
) : ZWAutoField() {
  override val style: ZWAutoFieldPageNoStyle = ZWAutoFieldPageNoStyle(fid)
}
