/*
 * Lists the blend modes a shape stroke can use, each carrying its uppercase text in value. Each
 * entry's serial name matches that string, so serialized output equals value rather than the
 * Kotlin constant name.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("blend")
enum class ZWShapeStrokeBlend(val value: String) {

    @SerialName("NORMAL")
    Normal("NORMAL"),
    
    @SerialName("MULTIPLY")
    Multiply("MULTIPLY"),
    
    @SerialName("SCREEN")
    Screen("SCREEN"),
    
    @SerialName("OVERLAY")
    Overlay("OVERLAY"),
    
    @SerialName("DARKEN")
    Darken("DARKEN"),
    
    @SerialName("LIGHTEN")
    Lighten("LIGHTEN"),
    
    /**
     * Multi-word modes keep an underscore in the constant name so it lines up with the serialized
     * text, such as Color_Dodge and COLOR_DODGE.
     */
    @SerialName("COLOR_DODGE")
    Color_Dodge("COLOR_DODGE"),
    
    @SerialName("COLOR_BURN")
    Color_Burn("COLOR_BURN"),
    
    @SerialName("SOFT_LIGHT")
    Soft_Light("SOFT_LIGHT"),
    
    @SerialName("HARD_LIGHT")
    Hard_Light("HARD_LIGHT"),
    
    @SerialName("DIFFERENCE")
    Difference("DIFFERENCE"),
    
    @SerialName("EXCLUSION")
    Exclusion("EXCLUSION"),
    
    @SerialName("HUE")
    Hue("HUE"),
    
    @SerialName("SATURATION")
    Saturation("SATURATION"),
    
    @SerialName("COLOR")
    Color("COLOR"),
    
    @SerialName("LUMINOSITY")
    Luminosity("LUMINOSITY");
}
