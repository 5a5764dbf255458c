/*
 * Turns shape data into ShapeObject protobuf messages, builds the matching shape view and draws a
 * view into a bitmap. On the JSON path, getShapeObject hands the ShapeObject descriptor to
 * descriptorLooper, which passes each declared field to fieldLooper. For message fields,
 * fieldLooper calls descriptorLooper again with a nested builder, so the JSON tree is copied level
 * by level. The string overload parses the text with JsonFormat instead. getBaseShapeView chooses
 * a view class by node type and loads images through Picasso, trying the offline cache before an
 * asynchronous load.
 */
package com.zoho.writer.zeditor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.protobuf.Descriptors
import com.google.protobuf.Message
import com.googlecode.protobuf.format.JsonFormat
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TwitterRequestCallback
import org.jetbrains.anko.runOnUiThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WriterShapeUtil {
    /**
     * Fields are matched by their proto name, and a field whose name is absent from the JSON is
     * skipped. Only MESSAGE, FLOAT, ENUM, STRING, BOOL and INT32 fields are copied; fields of any
     * other type stay unset.
     */
    private fun fieldLooper(field: Descriptors.FieldDescriptor, builder: Message.Builder, jsonObject: JSONObject) {
        val fieldName = field.name
        val tagNumber = field.number
        val fieldType = field.type
        if (jsonObject.has(fieldName)) {
            if (fieldType == Descriptors.FieldDescriptor.Type.MESSAGE) {
                // Each array element gets a fresh builder, which is filled recursively and then
                // appended, so an array of two objects adds two entries in array order.
                if (field.isRepeated) {
                    val length = jsonObject.getJSONArray(fieldName).length()
                    for (i in 0 until length) {
                        val builderForField = builder.newBuilderForField(field)
                        val descriptorFor = field.messageType
                        val internalJsonObject = jsonObject.getJSONArray(fieldName)[i] as JSONObject
                        descriptorLooper(descriptorFor, builderForField, internalJsonObject)
                        builder.addRepeatedField(field, builderForField.build())
                    }

                } else {
                    val descriptorFor = field.messageType
                    // getFieldBuilder returns a builder tied to the parent, so filling it in place
                    // sets the nested field without a separate setField call.
                    val builderForField = builder.getFieldBuilder(field)
                    val newJsonObject = jsonObject.getJSONObject(fieldName)
                    descriptorLooper(descriptorFor, builderForField, newJsonObject)
                }
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.FLOAT) {
                if (field.isRepeated) {
                    // A repeated float is read only from a JSONArray, and a value of any other
                    // kind leaves the field empty. Each element goes through toString().toFloat(),
                    // so both 1.5 and "1.5" become 1.5f.
                    if (jsonObject[fieldName] is JSONArray) {
                        val jsonArray = jsonObject.getJSONArray(fieldName)
                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            builder.addRepeatedField(field, jsonArray[i].toString().toFloat())
                        }
                    }
                } else {
                    builder.setField(field, jsonObject[fieldName].toString().toFloat())
                }
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.ENUM) {
                val jsonVal = jsonObject[fieldName].toString()
                // findValueByName returns null for a name the enum does not define, and the field
                // is then left unset instead of failing.
                val findValueByName = field.enumType.findValueByName(jsonVal)
                findValueByName?.let { builder.setField(field, it) }
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.STRING) {
                builder.setField(field, jsonObject[fieldName].toString())
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.BOOL) {
                builder.setField(field, jsonObject.getBoolean(fieldName))
            }
            if (fieldType == Descriptors.FieldDescriptor.Type.INT32) {
                if (field.isRepeated) {
                    val obj = jsonObject.get(fieldName)
                    // A repeated INT32 is read from two JSON shapes: an array of exactly three
                    // elements, or an object with the keys "0", "1" and "2". Arrays of any other
                    // length are ignored. For example, {"0":"255","1":"0","2":"128"} adds 255, 0
                    // and 128 in that order.
                    if (obj is JSONArray && jsonObject.getJSONArray(fieldName).length() == 3) {
                        builder.addRepeatedField(field, jsonObject.getJSONArray(fieldName).get(0))
                        builder.addRepeatedField(field, jsonObject.getJSONArray(fieldName).get(1))
                        builder.addRepeatedField(field, jsonObject.getJSONArray(fieldName).get(2))
                    }
                    if (obj is JSONObject) {
                        val i1 = obj["0"].toString().toInt();
                        val i2 = obj["1"].toString().toInt();
                        val i3 = obj["2"].toString().toInt();
                        builder.addRepeatedField(field, i1);
                        builder.addRepeatedField(field, i2);
                        builder.addRepeatedField(field, i3);
                    }
                } else {
                    // toString().toInt() accepts both 7 and "7". A value such as "7.5" throws
                    // NumberFormatException, and getShapeObject(JSONObject) does not catch that
                    // exception.
                    builder.setField(field, jsonObject[fieldName].toString().toInt())
                }
            }
        }
    }


    /**
     * Walks the fields declared by the descriptor, so each field is looked at once per level. The
     * recursion goes as deep as the message nesting present in the JSON.
     */
    fun descriptorLooper(descriptor: Descriptors.Descriptor, builder: Message.Builder, jsonObject: JSONObject) {
        val fieldsList = descriptor.fields
        for (field in fieldsList) {
            fieldLooper(field, builder, jsonObject)
        }
    }

    /**
     * Returns null only when a JSONException is thrown, for example when a repeated message field
     * holds something other than an array. Other exceptions reach the caller.
     */
    fun getShapeObject(data: JSONObject): ShapeObject? {
        var shapeObject: ShapeObject? = null
        try {
            val builder = ShapeObject.newBuilder()
            val descriptor = builder.descriptorForType
            descriptorLooper(descriptor, builder, data)
            shapeObject = builder.build()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return shapeObject
    }

    /**
     * Any exception during JsonFormat.merge or build gives null instead of a partly filled object.
     */
    fun getShapeObject(data: String): ShapeObject? {
        var shapeObject: ShapeObject? = null
        try {
            val builder = ShapeObject.newBuilder()
            JsonFormat.merge(data, builder)
            shapeObject = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return shapeObject
    }

    /**
     * The request object tries a cache-only load first and returns that bitmap. If nothing is
     * found or the load throws, it starts an asynchronous load whose result reaches the given
     * Target, and it returns null.
     */
    fun getBaseShapeView(internalPicasso: Picasso, context: Context, shapeObject: ShapeObject, target: Target): BaseShapeView {
        val imgRequest = object : ShapeNetworkRequestApi {
            override fun requestExternalImage(url: String, responseInterface: Target): Bitmap? {
                try {
                    val offlineBitmap = Picasso.get().load(url).networkPolicy(NetworkPolicy.OFFLINE).get()
                    if (offlineBitmap != null) {
                        return offlineBitmap
                    }
                } catch (e: Exception) {

                }

                // into() must be called on the main thread. The bitmap is delivered to the target
                // passed with this request, and null is returned for now.
                context.runOnUiThread {
                    Picasso.get().load(url).into(responseInterface)
                }
                return null
            }

            // Internal images use the Picasso instance passed in, while external images use the
            // global Picasso.get() instance.
            override fun requestInternalImage(url: String, responseInterface: Target): Bitmap? {
                try {
                    val offlineBitmap = internalPicasso.load(url).networkPolicy(NetworkPolicy.OFFLINE).get()
                    if (offlineBitmap != null) {
                        return offlineBitmap
                    }
                } catch (e: Exception) {

                }
                context.runOnUiThread {
                    internalPicasso.load(url).into(responseInterface)
                }
                return null
            }

            override fun requestLiveFeeds(zuid: String, keyword: String, twitterResponseCallback: TwitterRequestCallback) {
            }

            override fun requestMarkedFeeds(zuid: String, twitterIdsAsString: String, twitterResponseCallback: TwitterRequestCallback) {
            }

        }

        // SHAPE builds a ShapeView and GROUPSHAPE builds a GroupShapeView backed by a
        // ShapeApiImpl. Every other node type becomes a ConnectorView.
        return if (shapeObject.type == ShapeNodeType.SHAPE) {
            try{
                ShapeView(context, shapeObject.shape, imgRequest, 1.0f, null)

            }catch (e:Exception){
                e.printStackTrace()
            }
            ShapeView(context, shapeObject.shape, imgRequest, 1.0f, null)
        } else if (shapeObject.type == ShapeNodeType.GROUPSHAPE) {
            GroupShapeView(context, shapeObject.groupshape, ShapeApiImpl(context, imgRequest), imgRequest, 1.0f, null)
        } else {
            ConnectorView(context, shapeObject.connector, imgRequest, 1.0f)
        }
    }


    /**
     * Measuring with UNSPECIFIED lets the view take its natural size. The view is then laid out at
     * the origin with that size so draw covers the whole bitmap. If either measured dimension is
     * zero, Bitmap.createBitmap throws IllegalArgumentException.
     */
    fun convertToBitmap(shapeView: BaseShapeView): Bitmap {
        shapeView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val b = Bitmap.createBitmap(shapeView.measuredWidth!!, shapeView.measuredHeight!!, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        shapeView.layout(0, 0, shapeView.measuredWidth!!, shapeView.measuredHeight!!)
        shapeView.draw(c)
        return b

    }
}
