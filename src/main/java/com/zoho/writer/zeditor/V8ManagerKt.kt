@file:JvmName("V8ManagerKt")

package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

/**
 * Wraps the string as a one-element array, so a JSON object string becomes a single V8 object.
 */
fun String.toV8Array(v8Runtime: V8): V8Array {
    val arr = arrayOf<Any>(this)
    return arr.toV8Array(v8Runtime)
}

// Elements that parse as JSON objects are pushed as V8 objects, everything else as is
fun Array<Any>.toV8Array(v8Runtime: V8): V8Array {
    val v8Array = V8Array(v8Runtime)
    val gson = Gson()
    this.forEach {
        try {
            // Only text that parses as a JSON object qualifies; arrays such as [1] are pushed
            // unchanged.
            var isJson = try {
                JSONObject(it.toString())
                true
            } catch (e: Exception) {
                false
            }
            if (isJson) {
                val map = gson.fromJson(it.toString(), HashMap::class.java)
                if (map != null) {
                    @Suppress("UNCHECKED_CAST")
                    val v8Object = V8ObjectUtils.toV8Object(v8Runtime, map as Map<String, Any?>)
                    v8Array.push(v8Object)
                    v8Object.release()
                    return@forEach
                }
            }
        } catch (e: JsonSyntaxException) {
        }
        v8Array.push(it)
    }
    return v8Array
}

/** The same as value.toV8Array(v8Runtime), in the form most callers use. */
@JvmName("stringToV8Array")
fun toV8Array(value: String, v8Runtime: V8): V8Array = value.toV8Array(v8Runtime)

/** The same as values.toV8Array(v8Runtime), in the form most callers use; nulls are pushed as null. */
@Suppress("UNCHECKED_CAST")
@JvmName("arrayToV8Array")
fun toV8Array(values: Array<out Any?>, v8Runtime: V8): V8Array = (values as Array<Any>).toV8Array(v8Runtime)
