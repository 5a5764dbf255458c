/*
 * Holds nullable character-formatting properties for serialization, where null means the property
 * is unset, plus setters that fill them in. Most setters write a string keyword, or "none" when
 * passed false, to a single field. Some setters share a field, so the later call wins:
 * sub/superscript both write va and small/all caps both write fv. Underline and strikethrough
 * share td but merge through the ZWTextDecorative values, so turning one on or off keeps the
 * other.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.styles.bodyFormat.Info
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ZWDefaultTextStyle
{
    var ff: String? = null
    var fw: String? = null
    // Serialized under the key hide_text; the other properties keep their own names as keys.
    @SerialName("hide_text")
    var hideText: Boolean? = null
    var fw_i: Int? = null
    var fgc: String? = null
    var size: Double? = null
    var fs: String? = null
    var td: String? = null
    var cs: String? = null
    var fv: String? = null
    var va: String? = null
    var bgc: String? = null
    var st: String? = null
    var char_sty: String? = null
    var info: Info? = null
    var link: Link? = null;

    fun setBold(value :Boolean = true){
        this.fw = if(value) "bold" else "none"
    }
    fun setItalics(value :Boolean = true){
        this.fs = if(value) "italic" else "none"
    }
    fun setUnderline(value :Boolean = true){
        // Merges with strikethrough: if td is strikethrough, setUnderline(true) gives
        // underlineAndStrikethrough, and setUnderline(false) on that gives strikethrough again. If
        // td is plain underline, null or any other value, false sets none.
        if (value) {
            if (this.td == ZWTextDecorative.strikethrough.value || this.td == ZWTextDecorative.underlineAndStrikethrough.value) {
                this.td = ZWTextDecorative.underlineAndStrikethrough.value
            } else {
                this.td = ZWTextDecorative.underline.value
            }
        } else {
            if(this.td == ZWTextDecorative.strikethrough.value || this.td == ZWTextDecorative.underlineAndStrikethrough.value){
                this.td = ZWTextDecorative.strikethrough.value
            } else{
                this.td = ZWTextDecorative.none.value
            }
        }
    }
    fun setStrikethrough(value: Boolean = true){
        if (value) {
            // Mirror of setUnderline: from underlineAndStrikethrough, false leaves underline,
            // while from strikethrough or null it leaves none.
            if (this.td == ZWTextDecorative.underline.value || this.td == ZWTextDecorative.underlineAndStrikethrough.value) {
                this.td = ZWTextDecorative.underlineAndStrikethrough.value
            } else {
                this.td = ZWTextDecorative.strikethrough.value
            }
        } else {
            if(this.td == ZWTextDecorative.underline.value || this.td == ZWTextDecorative.underlineAndStrikethrough.value){
                this.td = ZWTextDecorative.underline.value
            } else{
                this.td = ZWTextDecorative.none.value
            }
        }
    }
    fun setSubScript(value :Boolean = true){
        // False writes "none" to the shared va, so it also clears superscript.
        this.va = if(value) "sub" else "none"
    }
    fun setSuperScript(value :Boolean = true){
        this.va = if(value) "super" else "none"
    }
    fun setTextSize(size :Double){
        this.size = size
    }
    fun setTextColor(rgbColor :String){
        this.fgc = rgbColor
    }
    fun setBackgroundColor(rgbColor: String){
        this.bgc = rgbColor
    }
    fun setSmallCaps(value: Boolean = true){
        // False writes "none" to fv, which also clears all caps.
        this.fv = if(value) ZWFontVariant.SmallCaps.value else "none"
    }
    fun setAllCaps(value: Boolean = true){
        this.fv = if(value) ZWFontVariant.allCaps.value else "none"
    }
    fun setCharacterSpace(spacingValue :String){
        this.cs = spacingValue
    }
    fun setSectionType(value: String){
        this.st = value
    }
    fun setCharStyle(cStyle: String){
        this.char_sty = cStyle
    }
    fun setFontFamily(font :String){
        this.ff = font
    }
    fun setFontSize(size :Double){
        // Writes the same size field as setTextSize.
        this.size = size
    }

}
