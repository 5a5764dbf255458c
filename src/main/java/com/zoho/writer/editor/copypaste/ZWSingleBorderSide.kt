/*
 * Serializable border side whose fields default to empty text, except space, which defaults to
 * "0px", and width, which may be null.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWSingleBorderSide(
  var color: String = "",
  var width: String? = "",
  var type: String = "",
  var space: String = "0px"
)
