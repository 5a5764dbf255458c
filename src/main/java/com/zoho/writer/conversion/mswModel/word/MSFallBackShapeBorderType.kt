package com.zoho.writer.conversion.mswModel.word

/**
 * value holds the exact attribute spelling, which differs from the constant name in case, so match
 * on value rather than name.
 */
enum class MSFallBackShapeBorderType(val value: String) {
    None("none"),
    Single("single"),
    Thick("thick"),
    Double("double"),
    HairLine("hairline"),
    Dot("dot"),
    Dash("dash"),
    DotDash("dotDash"),
    DashDotDot("dashDotDot"),
    Triple("triple"),
    ThinThickSmall("thinThickSmall"),
    ThickThinSmall("thickThinSmall"),
    ThickBetweenThinSmall("thickBetweenThinSmall"),
    ThinThick("thinThick"),
    ThickThin("thickThin"),
    ThickBetweenThin("thickBetweenThin"),
    ThinThickLarge("thinThickLarge"),
    ThickThinLarge("thickThinLarge"),
    ThickBetweenThinLarge("thickBetweenThinLarge"),
    Wave("wave"),
    DoubleWave("doubleWave"),
    DashedSmall("dashedSmall"),
    DashDotStroked("dashDotStroked"),
    ThreeDEmboss("threeDEmboss"),
    ThreeDEngrave("threeDEngrave"),
    /**
     * These two spell "HTML" in capitals, unlike the camelCase of the other values.
     */
    HtmlOutset("HTMLOutset"),
    HtmlInset("HTMLInset")
}
