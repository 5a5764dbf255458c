/*
 * Bundles one paragraph's formatting: text style, list membership and list style, line and
 * paragraph spacing, alignment, level and pagination flags.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWDefaultTextStyle
import com.zoho.writer.docTree.styles.ZWListStyleData

/**
 * Both spacing values and all four pagination flags have no defaults and must be passed; nothing
 * ties listData to isList.
 */
class ParaProperties(val textFormat: ZWDefaultTextStyle?, val isList: Boolean = false, val isHeadingList: Boolean = false,
                     val listData: ZWListStyleData? = null, val lineHeight: Float = 1.2f, val spaceBeforeParagraph: Float,
                     val spaceAfterParagraph: Float, val align: Int = 0, val pageBreakBefore: Boolean,
                     val keepNext: Boolean, val linesTogether:Boolean, val widowsOrphan:Boolean, val level: Int = 0
)
