/*
 * Stroke end-cap styles, where each entry's value and serial name hold the same uppercase text.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("jointype")
enum class ZWShapeStrokeCapType(val value: String) {

    @SerialName("FLAT")
    Flat("FLAT"),
    
    @SerialName("CAPROUND")
    CapRound("CAPROUND"),
    
    @SerialName("SQUARE")
    Square("SQUARE");
}
