package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.EmptyObject

/**
 * An instance of ZWMetaSection is a special
 * section. Operations are generally on the range
 * at a certain index.
 **/
abstract class ZWMetaSection: ZWSection() {
    /**
     * Offset relative to the containing paragraph, not an absolute document position.
     */
    private var rangeIndex: Int = 0
    private var containingParaNode: ZWParagraph? = null

    fun setRangeIndex(index: Int) {
        rangeIndex = index
    }

    fun setContainingParaNode(para: ZWParagraph) {
        containingParaNode = para
        // Only a paragraph change fires this event. setRangeIndex does not.
        trigger("metasection/referenceupdated")
    }

    fun getRangeIndex(): Int {
        // With rangeIndex 3 and the paragraph at 40, this returns 43. With no paragraph, it
        // returns the raw offset.
        return rangeIndex+ (containingParaNode?.index ?: 0)
    }

    fun getRangeFormat(): Any {
        // Returns EmptyObject when there is no parent or no format at that position.
        return (parent as ZWDocument?)?.getRawFormatAt(getRangeIndex())?:EmptyObject()
    }

    fun getContainingPara(): ZWParagraph? {
        return containingParaNode
    }

    fun getContainingSection(): ZWSection? {
        return containingParaNode?.section
    }
}
