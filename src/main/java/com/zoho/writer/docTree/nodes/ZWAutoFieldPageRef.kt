package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldPageRefStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

/**
 * bookmarkId follows the defaulted fid, so callers omitting fid must name it; the style's id is fid
 * and its bookmarkId the given bookmark.
 */
class ZWAutoFieldPageRef @JvmOverloads constructor(
  override val fid: String = Utils.getRandomString(10),
  val bookmarkId: String,
  override val fieldValue: ZWText = ZWText(0, 0).apply { style = ZWFieldTextStyle("autopno_toc link", fid, 2).apply { url = fid } }
) : ZWAutoField() {
  override val style: ZWAutoFieldPageRefStyle = ZWAutoFieldPageRefStyle(id = fid, bookmarkId = bookmarkId)
}
