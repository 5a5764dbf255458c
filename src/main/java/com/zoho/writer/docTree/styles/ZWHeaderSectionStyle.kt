/*
 * Serializable header section style keyed by sid; EncodeDefault writes hftype and the fixed st
 * value "header" even when they keep their defaults.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
public data class ZWHeaderSectionStyle @JvmOverloads constructor(
  public override val sid: String,

  /**
   * To define type of the header
   *
   * @see ZWHeaderType
   */
  @EncodeDefault
  public var hftype: Int = 1
) : ZWSectionStyle() {
  @EncodeDefault
  public override val st: String = "header"

  public fun setHeaderType(zwHeaderType: ZWHeaderType) {
    // Stores only the enum's integer, so first becomes 4 and even becomes 0.
    hftype = zwHeaderType.value
  }
}
