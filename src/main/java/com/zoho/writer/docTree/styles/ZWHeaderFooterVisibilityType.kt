package com.zoho.writer.docTree.styles

/**
 * Each entry carries an explicit Int code; firstAndEvenOdd (3) equals first (1) plus evenOdd (2).
 */
public enum class ZWHeaderFooterVisibilityType(
  public val value: Int
) {

  /**
   * To make same header and footer for all pages
   */
  Default(0),

  /**
   * To make different header and footer for first page
   */
  first(1),

  /**
   * To make different header and footer for even or odd pages
   */
  evenOdd(2),

  /**
   * To make different header and footer for first, even and odd pages
   */
  firstAndEvenOdd(3)
}
