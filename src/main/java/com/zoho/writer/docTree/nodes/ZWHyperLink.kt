/*
 * Run that marks one boundary of a link, start or end as set in zwFieldChar, with id, URL and link
 * type kept in its style.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWLinkStyle
import com.zoho.writer.docTree.styles.ZWLinkType
import com.zoho.writer.utils.Utils

class ZWHyperLink() : AbsZWRun() {
    override val type: String = "dummyType"
    override var start: Int = 0
    override var end: Int = 0
    var zwFieldChar: ZWFieldChar = ZWFieldChar.start
    /**
     * Until a create method runs, the style has a random 7-character id and the url link type.
     */
    override var style: ZWLinkStyle = ZWLinkStyle(Utils.getRandomString(7), lnktype = ZWLinkType.url.value)


    fun createLinkStart(id: String, url: String, zwLinkType: ZWLinkType) {
        style.id = id
        style.urlLink = url
        style.lnktype = zwLinkType.value
        zwFieldChar = ZWFieldChar.start
    }

    /**
     * Only the id, link type and boundary change here; urlLink keeps whatever the style already
     * held.
     */
    fun createLinkEnd(id: String, zwLinkType: ZWLinkType) {
        style.lnktype = zwLinkType.value
        style.id = id
        zwFieldChar = ZWFieldChar.end
    }
}
