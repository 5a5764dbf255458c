/*
 * Holds a run's paragraphs in creation order. createParagraph makes a 0..0 paragraph with the
 * given or default style, appends it and returns it so the caller can fill it.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWParaStyle

abstract class ZWMultilineTextFieldContent: AbsZWRun(){
    private val paragraphList : MutableList<ZWParagraph> = mutableListOf()

    fun getParagraphs(): List<ZWParagraph> {
        return paragraphList
    }

    @JvmOverloads
    fun createParagraph(paraStyle: ZWParaStyle = ZWParaStyle()): ZWParagraph {
        val newPara = ZWParagraph(0, 0, paraStyle)
        paragraphList.add(newPara)
        return newPara
    }
}
