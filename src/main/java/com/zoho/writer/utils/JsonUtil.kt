/*
 * Deep-merges kotlinx.serialization JSON trees. mergeJsonElement sends two objects to
 * mergeJsonObject or two arrays to mergeJsonArray, and any other pairing throws. Object merging
 * recurses into nested objects and arrays under shared keys. ArrayMergeMode is passed down at
 * every level to decide how arrays combine.
 */
package com.zoho.writer.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

object JsonUtil {

    @Throws(Exception::class)
    fun mergeJsonElement(
        destination: JsonElement,
        source: JsonElement,
        mergeMode: ArrayMergeMode = ArrayMergeMode.Merge
    ): JsonElement {
        // Primitive inputs also reach the else branch, so only object-object and array-array pairs
        // are accepted.
        return when {
            destination is JsonObject && source is JsonObject -> {
                mergeJsonObject(destination, source, mergeMode)
            }
            destination is JsonArray && source is JsonArray -> {
                mergeJsonArray(destination, source, mergeMode)
            }
            else -> {
                throw Exception(" type of json element must be same")
            }
        }
    }

    fun mergeJsonObject(
        destination: JsonObject,
        source: JsonObject,
        mergeMode: ArrayMergeMode = ArrayMergeMode.Merge
    ): JsonObject {
        val mergedJsonObject = buildJsonObject {
                    // Destination entries are copied first so keys that exist only in the
                    // destination survive and source entries can overwrite them.
                    destination.forEach{(key,value) ->
                        put(key,value)
                    }
                    source.forEach{(key,value) ->
                        when {
                            // Primitives, including JSON null, always overwrite the destination
                            // value for the same key.
                            value is JsonPrimitive -> {
                                put(key,value)
                            }
                            value is JsonObject -> {
                                if(destination.containsKey(key)){
                                    val destinationValue = destination[key]
                                    if(destinationValue != null){
                                        // A shared key whose destination value is not an object
                                        // fails this cast with a ClassCastException. For example,
                                        // destination {"a":{"x":1}} with source {"a":{"y":2}}
                                        // gives {"a":{"x":1,"y":2}}.
                                        put(key,mergeJsonObject(destinationValue as JsonObject,value, mergeMode))
                                    }
                                }
                                else{
                                    put(key,value)
                                }
                            }
                            value is JsonArray -> {
                                if(destination.containsKey(key)){
                                    val destinationValue = destination[key]
                                    if(destinationValue != null){
                                        // As with objects, a non-array destination value fails the
                                        // cast; destination {"a":[1]} with source {"a":[2]} gives
                                        // {"a":[1,2]} in Merge mode.
                                        put(key,mergeJsonArray(destinationValue as JsonArray,value,mergeMode))
                                    }
                                }
                                else{
                                    put(key,value)
                                }
                            }
                        }
                    }
        }
        return mergedJsonObject
    }

    fun mergeJsonArray(
        destination: JsonArray,
        source: JsonArray,
        mergeMode: ArrayMergeMode = ArrayMergeMode.Merge
    ): JsonArray {
        val mergedJsonArray = buildJsonArray {
            // Merge puts destination items before source items. Replace keeps only the source
            // items, so [1] and [2] give [2].
            if (mergeMode == ArrayMergeMode.Merge) {
                addAll(destination)
            }
            addAll(source)
        }
        return mergedJsonArray
    }

    enum class ArrayMergeMode{
        Replace,
        Merge

    }

}
