/*
 * Footnote node that is both a root and a run, with a footnote style by default.
 */
package com.zoho.writer.docTree.nodes

class ZWFootNote(
    override val style: ZWEndFootNoteStyle = ZWEndFootNoteStyle("footnote")
) : ZWRoot(), ZWRun {
    override var start: Int = 0
    override val type = "dummyType"
    override var end: Int = 0
    override var parent: ZWNode? = null
        set(value) {
            // Setting a parent takes the parent's section, and a null parent clears it.
            section = value?.section
            field = value
        }
}
