/*
 * Builds a ShapeObject protobuf from JSON by walking the message descriptor, and renders shapes to
 * bitmaps through ShapeApi. getShapeObject starts descriptorLooper, which sends each field to
 * fieldLooper, and fieldLooper recurses back into descriptorLooper for nested messages. Only
 * message, float, enum, string, bool and int32 fields are copied, and fields missing from the JSON
 * are left unset. A ShapeObject built this way can go to getBaseShapeView, and convertToBitmap
 * then draws the returned view.
 */
package com.zoho.writer.editor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.protobuf.Descriptors
import com.google.protobuf.Message
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.view.BaseShapeView
import com.zoho.writer.editor.model.ShapeHostData
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WriterShapeUtil {
    /**
     * Trigger [ShapeApi.getShapeView] to get BaseShapeView
     * */
    fun getBaseShapeView(shapeObject: ShapeObjectProtos.ShapeObject, shapeApiImpl: ShapeApi): BaseShapeView {
        // The !! throws NullPointerException if ShapeApi returns no view.
        return shapeApiImpl.getShapeView(shapeObject)!!
    }

    /**
     * Convert [BaseShapeView] into [Bitmap]
     * */
    fun convertToBitmap(shapeView: BaseShapeView): Bitmap {
        // Using UNSPECIFIED for both specs lets the view take its own size. A measured size of
        // zero would make createBitmap throw.
        val width = View.MeasureSpec.UNSPECIFIED
        val height = View.MeasureSpec.UNSPECIFIED
        shapeView.measure(width, height)
        val bitmap = Bitmap.createBitmap(shapeView.measuredWidth, shapeView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvasForBitmap = Canvas(bitmap)
        // The view is laid out at the origin before draw, so it paints onto the bitmap at its
        // measured size.
        shapeView.layout(0, 0, shapeView.measuredWidth, shapeView.measuredHeight)
        shapeView.draw(canvasForBitmap)
        return bitmap
    }

    /**
     * Convert JSONObject to ShapeObjectProtos.ShapeObject
     * */
    fun getShapeObject(data: JSONObject, shapeHostData: ShapeHostData): ShapeObjectProtos.ShapeObject? {
        // Only JSON and URL errors become null. A NumberFormatException from a bad float or int,
        // or a ClassCastException, still propagates to the caller.
        try {
            val shapeObjectBuilder = ShapeObjectProtos.ShapeObject.newBuilder()
            val descriptor = shapeObjectBuilder.descriptorForType
            descriptorLooper(descriptor, shapeObjectBuilder, data, shapeHostData)
            return shapeObjectBuilder.build()
        } catch (ex: JSONException) {
            ex.printStackTrace()
            return null
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
            return null
        }
    }

    @Throws(JSONException::class)
    fun descriptorLooper(descriptor: Descriptors.Descriptor, builder: Message.Builder, jsonObject: JSONObject, shapeHostData: ShapeHostData) {
        for (field in descriptor.fields) {
            fieldLooper(field, builder, jsonObject, shapeHostData)
        }
    }

    @Throws(JSONException::class)
    private fun fieldLooper(field: Descriptors.FieldDescriptor, shapeObjectBuilder: Message.Builder, data: JSONObject, shapeHostData: ShapeHostData) {
        val fieldName = field.name
        val fieldNumber = field.number
        val fieldType = field.type
        // The type checks are separate ifs, but a field has only one type, so at most one branch
        // runs.
        if (data.has(fieldName)) {
            if (fieldType == Descriptors.FieldDescriptor.Type.MESSAGE) {
                // Each element gets a fresh builder that is built and then appended. An element
                // that is not a JSONObject throws ClassCastException.
                if (field.isRepeated) {
                    val len = data.getJSONArray(fieldName).length()
                    for (i in 0 until len) {
                        val builder = shapeObjectBuilder.newBuilderForField(field)
                        descriptorLooper(field.messageType, builder, data.getJSONArray(fieldName)[i] as JSONObject, shapeHostData)
                        shapeObjectBuilder.addRepeatedField(field, builder.build())
                    }
                } else {
                    // getFieldBuilder fills the nested builder in place, so no setField is needed
                    // afterwards.
                    descriptorLooper(field.messageType, shapeObjectBuilder.getFieldBuilder(field), data.getJSONObject(fieldName), shapeHostData)
                }
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.FLOAT) {
                if (field.isRepeated) {
                    // Values go through toString(), so 1.5 and "1.5" both become 1.5f. A non-array
                    // value leaves the repeated field empty.
                    if (data.get(fieldName) is JSONArray) {
                        val jsArray = data.getJSONArray(fieldName)
                        for (i in 0 until jsArray.length()) {
                            shapeObjectBuilder.addRepeatedField(field, jsArray[i].toString().toFloat())
                        }
                    }
                } else {
                    shapeObjectBuilder.setField(field, data[fieldName].toString().toFloat())
                }
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.ENUM) {
                // An unknown enum name leaves the field unset.
                field.enumType.findValueByName(data[fieldName].toString())?.let { shapeObjectBuilder.setField(field, it) }
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.STRING) {
                // Only the "url" field is rewritten; the object's other string fields (such as its
                // id) stay as they are. The url's host is replaced by shapeHostData.host, and
                // "&rid=" plus resourceId is appended.
                val value = if (fieldName == "url") {
                    // URL() throws MalformedURLException when the url has no protocol, and
                    // getShapeObject then returns null. replace() swaps every occurrence of the
                    // old host text anywhere in the url, not only in the host part.
                    val currentRHost = URL(data.getString("url")).host
                    val url = data[fieldName].toString().replace(currentRHost, shapeHostData.host)
                    val rid = "&rid=".plus(shapeHostData.resourceId)
                    url + rid
                } else {
                    data[fieldName].toString()
                }
                shapeObjectBuilder.setField(field, value)
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.BOOL) {
                // getBoolean accepts true, false, "true" or "false". Any other value throws
                // JSONException, so the whole shape becomes null.
                shapeObjectBuilder.setField(field, data.getBoolean(fieldName))
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.INT32) {
                if (field.isRepeated) {
                    val tempData = data[fieldName]
                    // Two forms are accepted: an array of exactly three elements, added as read,
                    // or an object keyed "0", "1", "2", whose values are parsed to Int. Any other
                    // form leaves the field empty.
                    if (tempData is JSONArray && data.getJSONArray(fieldName).length() == 3) {
                        shapeObjectBuilder.addRepeatedField(field, data.getJSONArray(fieldName)[0])
                        shapeObjectBuilder.addRepeatedField(field, data.getJSONArray(fieldName)[1])
                        shapeObjectBuilder.addRepeatedField(field, data.getJSONArray(fieldName)[2])
                    }
                    if (tempData is JSONObject) {
                        val object0 = tempData["0"].toString().toInt()
                        val object1 = tempData["1"].toString().toInt()
                        val object2 = tempData["2"].toString().toInt()
                        shapeObjectBuilder.addRepeatedField(field, object0)
                        shapeObjectBuilder.addRepeatedField(field, object1)
                        shapeObjectBuilder.addRepeatedField(field, object2)
                    }
                } else {
                    // Parsing through toString() turns 12 or "12" into 12. A value such as 1.5
                    // throws NumberFormatException.
                    shapeObjectBuilder.setField(field, data[fieldName].toString().toInt())
                }
            }
        }
    }
}
