/*
 * A break run: a ZWHr subtype with its own positions and ZWBreakStyle.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWBreakStyle

class ZWBreak(override var start: Int, override var end: Int, override val style: ZWBreakStyle):ZWHr()
