/*
 * Lists the border line styles a fallback shape border can take, each entry mapping to the exact
 * text written in XML.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName

enum class MSFallBackShapeBorderType(val value: String) {
    @SerialName("none") None("none"),
    @SerialName("single") Single("single"),
    @SerialName("thick") Thick("thick"),
    @SerialName("double") Double("double"),
    @SerialName("hairline") HairLine("hairline"),
    @SerialName("dot") Dot("dot"),
    @SerialName("dash") Dash("dash"),
    @SerialName("dotDash") DotDash("dotDash"),
    @SerialName("dashDotDot") DashDotDot("dashDotDot"),
    @SerialName("triple") Triple("triple"),
    @SerialName("thinThickSmall") ThinThickSmall("thinThickSmall"),
    @SerialName("thickThinSmall") ThickThinSmall("thickThinSmall"),
    @SerialName("thickBetweenThinSmall") ThickBetweenThinSmall("thickBetweenThinSmall"),
    @SerialName("thinThick") ThinThick("thinThick"),
    @SerialName("thickThin") ThickThin("thickThin"),
    @SerialName("thickBetweenThin") ThickBetweenThin("thickBetweenThin"),
    @SerialName("thinThickLarge") ThinThickLarge("thinThickLarge"),
    @SerialName("thickThinLarge") ThickThinLarge("thickThinLarge"),
    @SerialName("thickBetweenThinLarge") ThickBetweenThinLarge("thickBetweenThinLarge"),
    @SerialName("wave") Wave("wave"),
    @SerialName("doubleWave") DoubleWave("doubleWave"),
    @SerialName("dashedSmall") DashedSmall("dashedSmall"),
    @SerialName("dashDotStroked") DashDotStroked("dashDotStroked"),
    @SerialName("threeDEmboss") ThreeDEmboss("threeDEmboss"),
    @SerialName("threeDEngrave") ThreeDEngrave("threeDEngrave"),
    /**
     * Changing the string here would alter both serialized output and value, so edit them
     * together.
     */
    @SerialName("HTMLOutset") HtmlOutset("HTMLOutset"),
    @SerialName("HTMLInset") HtmlInset("HTMLInset")
}
