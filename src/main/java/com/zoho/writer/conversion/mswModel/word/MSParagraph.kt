/*
 * Models a WordprocessingML paragraph element for XML serialization, holding optional paragraph
 * properties, a list of polymorphic inline children, revision and id attributes, and an optional
 * math paragraph. getParaNode splits one paragraph into several at runs that contain a page or
 * column break, so each such run ends up in a paragraph of its own. Every piece is a copy of this
 * paragraph that differs only in its children.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "p", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSParagraph(
    @XmlSerialName(
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        value = "pPr",
        prefix = "w"
    )
    val msParagraphProperty: MSParagraphProperty?,

    @XmlPolyChildren(
        [
            ".MSCommentRangeEnd",
            ".MSCommentRangeStart",
            ".MSRun",
            ".MSHyperLink",
            ".MSIns",
            ".MSDel",
            ".MSSdtPara",
            ".MSBookmarkStart",
            ".MSBookmarkEnd",
            ".MSSmartTag",
            ".MSFldSimple"
        ]
    )
    var paraChildren: MutableList<ParaChild>?,

    @XmlSerialName(value = "paraId", namespace = "http://schemas.microsoft.com/office/word/2010/wordml", prefix = "w14")
    val msParaId: String? = null,

    @XmlSerialName(value = "rsidR", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msRsIdR: String? = "00000000",

    @XmlSerialName(value = "rsidRDefault", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msRsIdRDefault: String? = "00000000",

    @XmlSerialName(value = "textId", namespace = "http://schemas.microsoft.com/office/word/2010/wordml", prefix = "w14")
    val msTextId: String? = null,

    @XmlSerialName(value = "rsidDel", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msRsIdDel: String? = "00000000",

    @XmlSerialName(value = "rsidP", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msRsidP: String? = "00000000",

    @XmlSerialName(value = "rsidRPr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msRsidPRr: String? = "00000000",

    @XmlSerialName(value = "oMathPara", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/math", prefix = "m")
    val msoMathPara: MSOMathPara? = null
) : MSBodyChildNode, MSSdtContentParaChild, MSShapeChild {

    // Any paragraph that carries an oMathPara child is reported as unsupported, whatever its other
    // children are.
    fun isUnSupported(): Boolean {
        return msoMathPara != null
    }

    fun getParaNode(): List<MSParagraph> {
        val list = mutableListOf<MSParagraph>()
        // copy keeps every attribute and the paragraph properties and swaps in an empty child
        // list; data class copy is shallow, so all pieces share the same property object.
        var paragraphNode: MSParagraph = this.copy(paraChildren = mutableListOf())

        this.paraChildren?.forEachIndexed { index, child ->

            if (child is MSRun) {
                // If a run holds several breaks, the last break's type decides.
                var breakType: String? = null
                child.msRunChildNodes?.forEach {
                    if (it is MSBr) {
                        breakType = it.type
                    }
                }
                //Check for a page or column break and move the run into its own paragraph
                if ((breakType == "page" || breakType == "column") && index != 0) {
                    // A break run at index 0 skips this branch and stays in the current piece with
                    // the children after it, e.g. [Rpage, A] gives one paragraph [Rpage, A], while
                    // [A, Rpage, B] gives [A], [Rpage], [B].
                    paragraphNode.paraChildren?.let {
                        if (it.isNotEmpty()) {
                            list.add(paragraphNode)
                        }
                    }
                    list.add(this.copy(paraChildren = mutableListOf(child)))

                    // Returning here avoids adding an empty trailing paragraph when the break run
                    // is the last child, e.g. [A, Rpage] gives [A], [Rpage].
                    if (index == paraChildren?.lastIndex) return list

                    paragraphNode = this.copy(paraChildren = mutableListOf())
                } else {
                    paragraphNode.paraChildren?.add(child)
                }
            } else {
                paragraphNode.paraChildren?.add(child)
            }

        }

        // The final piece is added even if empty, so null children yield a single paragraph with
        // an empty list.
        list.add(paragraphNode)
        return list
    }

}
