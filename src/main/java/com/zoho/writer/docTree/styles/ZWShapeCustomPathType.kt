/*
 * Path command types, each holding a string value equal to its own name.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeCustomPathType(val value:String){
    M("M"),
    L("L"),
    CC("CC"),
    QC("QC"),
    C("C"),
    EA("EA"),
    SCC("SCC"),
    SQC("SQC")
}
