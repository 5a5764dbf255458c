/*
 * Run for a floating object spanning start to end, with a type, a style and single-character text.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFloatObjStyle

class ZWFloatObj(
    override var start: Int,
    override var end: Int,
    override val type: String,
    override var style: ZWFloatObjStyle,
    override var text: String = "\u0013"
) : AbsZWRun()
