/*
 * Serializable page-border settings extending ZWBorders, adding display and type values plus flags
 * for surrounding the header and footer.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first two properties serialize under hyphenated keys, and the surround flags serialize under
 * their own property names.
 */
@Serializable
data class  ZWPageBorders(
  @SerialName("border-display")
  var borderDisplay:Int=0,
  @SerialName("border-type")
  var borderType:String="normal",
  var surroundHeader:Boolean=true,
  var surroundFooter:Boolean=true
):ZWBorders()
