package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.ZWLink
import com.zoho.writer.editor.copypaste.ZWTextCopy

/**
 * The class used to parse and sets the text to the links of the document.
 */

class LinkParser() {

    /**
     * An empty string means no link is active. setLink sets it and disposeLink clears it.
     */
    var currentLink = ""

    fun setLink(attributes: Map<String, String>) {
        // An anchor without href keeps whatever link was already active.
        if (attributes.containsKey("href")) {
            currentLink = attributes["href"]!!
        }
    }

    fun disposeLink() {
        currentLink = ""
    }

    /**
     * used to set the text with the current link.
     */

    fun setLinkToText(
        node: ZWTextCopy,
    ):ZWBlockCopy {
        return if (currentLink == "") {
            node
        } else {
            // Text is wrapped in a new link node, while images keep their node and only get
            // tapLink.
            ZWLink(
                "link",
                arrayListOf(node),
                currentLink
            )
        }
    }

    /**
     * used to set the image with the current link.
     */

    fun setLinkToImage(node: ZWImageCopy): ZWBlockCopy {
        if (currentLink != "") {
            node.format.tapLink = currentLink
        }
        return node
    }
}
