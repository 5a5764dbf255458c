package com.zoho.writer.docTree.styles

/**
 * This enum class values to be used to set the type of [ZWHeaderSectionStyle].
 */

public enum class ZWHeaderType(
  public val value: Int
) {
  /**
   * To specify the common header in the same page and same section
   */
  Default(1),

  /**
   * To specify the header for even pages
   */
  even(0),

  /**
   * To specify the header for first page
   */
  first(4)
}
