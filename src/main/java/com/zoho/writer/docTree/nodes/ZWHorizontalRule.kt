/*
 * Horizontal rule node holding mutable start and end offsets and its style.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWHorizontalRuleStyle

class ZWHorizontalRule(override var start: Int, override var end: Int, override var style: ZWHorizontalRuleStyle) :
    ZWHr()
