/*
 * Stroke corner-join styles, where each entry's value and serial name carry identical uppercase
 * text.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("jointype")
enum class ZWShapeStrokeJoinType(val value: String) {

    @SerialName("ROUND")
    Round("ROUND"),
    
    @SerialName("BEVEL")
    Bevel("BEVEL"),
    
    @SerialName("MITER")
    Miter("MITER");
}
