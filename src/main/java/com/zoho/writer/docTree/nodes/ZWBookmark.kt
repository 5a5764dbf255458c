/*
 * A bookmark run over start..end whose style records bid, the "bookmark" type and the name.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWBookmarkStyle

class ZWBookmark(
  override var start: Int = 0,
  override var end: Int = 0,
  bid:String,
  val name:String
):AbsZWRun() {

  override val type: String = "bookmark"

  var fieldChar: ZWFieldChar = ZWFieldChar.start

  override val style= ZWBookmarkStyle(bid, "bookmark", name)
}
