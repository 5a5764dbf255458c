/*
 * The result of createBreak is nullable, so callers must handle null; start and end default to 0.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWBreakStyle

interface ZWBreakContainer {
  fun createBreak(start:Int = 0, end:Int= 0, style:ZWBreakStyle):ZWBreak?
}
