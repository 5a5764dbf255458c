/*
 * Holds a body's default formats, built by createDefaultBodyFormat, and looks up paragraph styles
 * by style id through them.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.createDefaultBodyFormat
import com.zoho.writer.docTree.styles.ZWDefaultParaStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWDefaults

class ZWBody {

  var defaults: ZWDefaults = createDefaultBodyFormat()

  /**
   * Reads the current defaults, so reassigning defaults changes later lookups; may return null.
   */
  fun getStyleParaStyle(styleID:String):ZWDefaultParaStyle?{
    return defaults.getStyleParaStyle(styleID)
  }
}
