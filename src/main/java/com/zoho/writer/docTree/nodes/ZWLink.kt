/*
 * A text node at 0..0 whose text defaults to its url and whose style is a link text style.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWLinkTextStyle

class ZWLink(val url: String, text: String = url,
        linkStyle: ZWLinkTextStyle = ZWLinkTextStyle("link", 1)): ZWText(0, 0, text, linkStyle)
