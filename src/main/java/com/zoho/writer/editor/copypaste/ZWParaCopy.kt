/*
 * Serializable ZWBlockCopy node with optional children encoded via ZWCopyBlockSerializer, an
 * optional text format, and a default-constructed ZWParaComputedFormat.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWParaCopy(
  override val type: String,
  override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null,
  var textFormat: ZWTextFormat? = null,
  var format: ZWParaComputedFormat = ZWParaComputedFormat()
) : ZWBlockCopy()
