/*
 * Shape run node that holds optional image-fill bytes and a style sized from width and height;
 * setting parent also copies that parent's section, or null.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWShapeStyle

class ZWShape @JvmOverloads constructor(override var end: Int = 0,
              override var start: Int = 0,
              val imageFillBytes: ByteArray? = null,
              width: Float,
              height: Float,
              override var style: ZWShapeStyle  = ZWShapeStyle(width , height)):  ZWRoot(),    ZWRun{

    override var parent: ZWNode? = null
        set(value) {
            section = value?.section;
            field = value
        }
    override val type: String = "image";

}
