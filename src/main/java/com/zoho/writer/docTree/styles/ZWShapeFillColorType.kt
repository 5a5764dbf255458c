/*
 * Enumerates color types for shape fills, each mapped to a short string code in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeFillColorType(val value: String) {
    Holder("HOLDER"),
    /**
     * Constant names and codes differ here, for example Background1 maps to BG1 and Text1 to TX1.
     */
    Background1("BG1"),
    Text1("TX1"),
    Background2("BG2"),
    Text2("TX2"),
    A1("A1"),
    A2("A2"),
    A3("A3"),
    A4("A4"),
    A5("A5"),
    A6("A6"),
    HyperLink("HLINK"),
    FollowHLink("FOLLOWHLINK"),
    Custom("CUSTOM"),
    LT1("LT1"),
    DK1("DK1")
}
