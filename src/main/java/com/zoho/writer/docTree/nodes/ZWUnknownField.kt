/*
 * Field of unknown type whose default value text and default style both use one fid, ten random
 * characters unless one is given.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldStyles
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWUnknownTypeFieldStyle
import com.zoho.writer.utils.Utils

class ZWUnknownField @JvmOverloads constructor(
    override val fid: String = Utils.getRandomString(10),
    override val fieldValue: ZWText = ZWText(0, 0).apply {
        this.style = ZWFieldTextStyle("unknownType", fid)
    },
    override val style: ZWAutoFieldStyles = ZWUnknownTypeFieldStyle(fid)
): ZWAutoField()
