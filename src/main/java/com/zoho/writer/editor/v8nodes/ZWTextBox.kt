/*
 * A serializable text box section that stores its position, size, rotation, background and border
 * settings, and paints itself onto a ZWCanvas. Drawing fills the box with a colour from bgc, or,
 * for other background types, with a bitmap named by imgBgUrl, and then draws each border on top.
 * The bitmap comes from the canvas image cache or is fetched in a coroutine, which then emits
 * viewId so the page redraws once the image has arrived. update copies another box's editable
 * fields onto this instance in place, leaving imgBg untouched.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF
import com.zoho.writer.editor.state.ZWSectionType
import com.zoho.writer.editor.utils.ColourUtils
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

@Serializable
class ZWTextBox (
    override var left: Float,
    override var top:Float,
    override var width:Float,
    override var height:Float,
    override val sectionType: ZWSectionType = ZWSectionType.TEXTBOX,
    var wrapType:String = "inline",
    var rotation:Float = 0f,
    var rotWidth:Float = 0f,
    var rotHeight:Float = 0f,
    var opacity:Int = 255,
    var imgBgUrl:String = "",
    var borders:List<ZWLineBorder> = emptyList(),
    var bgType:String = "color",
    var isWatermark:Boolean = true,
    var bgc:String? = null,
    var paddingMargin:ZWRect? = null
): ZWSectionNew(){
    companion object {

        val json= Json{
            // Polymorphic JSON for ZWSectionNew subclasses keeps the type name under the key
            // "textbox" instead of the default "type".
            classDiscriminator = "textbox"
            serializersModule = SerializersModule {
                polymorphic(ZWSectionNew::class) {
                    subclass(ZWTextBox::class)
                }
            }
        }

        @Serializable
        data class Info private constructor(
            val secType: ZWSectionType,
            val id: String,
        )
    }

    // Loaded at draw time from imgBgUrl; not part of the serialized form
    @Transient
    var imgBg: Bitmap? = null

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        // When bgType is "color" and bgc is null, no background is drawn. The image branch runs
        // only for other bgType values that have a non-empty URL.
        if(bgType == "color")
            bgc?.let {
                canvas.content.drawRect(0f,0f,width,height,tp.apply { color = ColourUtils.getColorFromString(it, null) ; style = Paint.Style.FILL })
                // Clears the fill colour and style set above, so the borders are not drawn with
                // them.
                tp.reset()
            }
        else if(imgBgUrl.isNotEmpty()){
            updateBitmap(canvas, imgBgUrl)
            // After a cache miss, imgBg stays null until the fetch completes, so the first draw
            // shows no image.
            imgBg?.let {
                // A null source rect stretches the whole bitmap to fill the width × height box.
                canvas.content.drawBitmap(it,null, RectF(0f,0f,width,height),tp)
            }
        }
        borders.forEach { it.draw(canvas,tp) }
    }

    fun update(zwTextBox: ZWTextBox){
        left = zwTextBox.left
        top  = zwTextBox.top
        width = zwTextBox.width
        height= zwTextBox.height
        wrapType = zwTextBox.wrapType
        rotation= zwTextBox.rotation
        rotWidth= zwTextBox.rotWidth
        rotHeight= zwTextBox.rotHeight
        bgc = zwTextBox.bgc
        borders= zwTextBox.borders
        paddingMargin= zwTextBox.paddingMargin
        opacity= zwTextBox.opacity
        imgBgUrl= zwTextBox.imgBgUrl
        bgType= zwTextBox.bgType
        viewId= zwTextBox.viewId
        isWatermark= zwTextBox.isWatermark
    }

    private fun updateBitmap(canvas: ZWCanvas, imgBgUrl: String) {
        try {
            val imgExists = canvas.imageHandlingAPI.getCachedImage(imgBgUrl)
            if(imgExists!=null) imgBg = imgExists
            else{
                CoroutineScope(Job()).launch{
                    imgBg = canvas.imageHandlingAPI.getImage(imgBgUrl)
                    // The page redraws this view once it hears of it, as for images.
                    canvas.pageViewAPI.pageModifierStream.emit(viewId)
                }
            }
        }catch (e:Exception){
            // Errors from the lookup or the launch are only logged, and drawing goes on with
            // whatever imgBg already holds.
            ZWLogger.printLog(e)
        }
    }
}
