/*
 * A paragraph carrying a list paragraph style. The second constructor builds the default style
 * from an id and a level, then delegates. When no id is given, the id comes from
 * Utils.getRandomNumber.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ListLevel
import com.zoho.writer.docTree.styles.ZWListParaStyle
import com.zoho.writer.utils.Utils

class ZWListParagraph: ZWParagraph {
    constructor(start: Int = 0, end: Int = 0,
         style: ZWListParaStyle): super(start, end, style)

    @JvmOverloads
    constructor(id: Int = Utils.getRandomNumber(8), listLevel: ListLevel = ListLevel.level0,
                listStyle: ZWListParaStyle = ZWListParaStyle.getDefaultListParaStyle(id, listLevel))
            : this(style = listStyle)
}
