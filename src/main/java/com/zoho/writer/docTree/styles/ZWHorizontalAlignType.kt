/*
 * Serializable horizontal alignment constants; getAbsName returns the constant's declared name,
 * such as "center".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
public enum class ZWHorizontalAlignType {
  left,
  right,
  center,
  inside,
  outside,
  absolute;

  public fun getAbsName(): String = name
}
