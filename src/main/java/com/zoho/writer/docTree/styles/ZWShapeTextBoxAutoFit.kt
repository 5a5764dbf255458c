/*
 * Serializable auto-fit setting for a shape text box: a type string, set directly or from
 * ZWShapeTextBoxAutoFitType, plus optional normal-fit details.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBoxAutoFit @JvmOverloads constructor(
    var type:String,
    var normal:NormalAutoFit?=null,
){
    fun setZWShapeTextBoxAutoFitType(zwShapeTextBoxAutoFitType: ZWShapeTextBoxAutoFitType){
        this.type = zwShapeTextBoxAutoFitType.value
    }

    companion object{
        /**
         * The default uses type "NONE" and leaves normal null.
         */
        fun getDefault():ZWShapeTextBoxAutoFit{
            return ZWShapeTextBoxAutoFit(ZWShapeTextBoxAutoFitType.None.value)
        }
    }
}
