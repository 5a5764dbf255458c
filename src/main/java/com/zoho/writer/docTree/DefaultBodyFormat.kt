package com.zoho.writer.docTree

import com.zoho.writer.docTree.styles.ZWDefaultParaStyle
import com.zoho.writer.docTree.styles.ZWDefaultTextStyle
import com.zoho.writer.docTree.styles.bodyFormat.Info
import com.zoho.writer.docTree.styles.bodyFormat.ZWDefaultStyles
import com.zoho.writer.docTree.styles.bodyFormat.ZWDefaults
import com.zoho.writer.ds.ZWMap

/**
 * The defaults of a new document: the normal paragraph style h0 and the headings h1 to h6, each
 * followed by h0 and based on it.
 */
fun createDefaultBodyFormat(): ZWDefaults {
    val para = ZWMap<String, ZWDefaultParaStyle>()
    para["h0"] = ZWDefaultParaStyle(ZWDefaultTextStyle().apply { ff = "Roboto"; size = 12.0 }, Info(next = "h0"))
    listOf("24", "18", "16", "14", "12", "11").forEachIndexed { i, size ->
        para["h${i + 1}"] = ZWDefaultParaStyle(
            ZWDefaultTextStyle().apply { fw = "bold"; this.size = size.toDouble() }, Info(next = "h0", basedOn = "h0")
        )
    }
    return ZWDefaults(styles = ZWDefaultStyles(null, para, ZWMap(), "Default", null))
}
