/*
 * Groups a view's inline images, float images, chart entries, named field values and an optional
 * watermark, all reassignable.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.ds.ZWMap

class ViewProperties (
    var inlineImages: ZWArrayList<InlineImage>,
    var floatImages: ZWArrayList<PlainFloatObj>,
    var chart: Array<Any>,
    var fields: ZWMap<String,Any>,
    var watermark: WaterMark? = null
) {
}
