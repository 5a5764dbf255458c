/*
 * Compares two documents' JSON, given either as strings or as the "document.json" entry of two zip
 * archives, and reports their differences as a JSON object. The class decodes both sides and
 * records the content lengths. It then compares the style object at each position and the "styles"
 * part of the defaults, followed by the other default keys. The recursive top-level functions
 * below walk paired elements, keeping a dot-separated key path in a shared StringBuilder and
 * writing value mismatches and one-sided keys into the builders passed to them. Results collect in
 * the builder held by resultJsonObj, which each comparison replaces, so calls on one instance must
 * not overlap. The suppression lifts Kotlin's visibility checks for the whole file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zoho.writer.conversion

import korlibs.io.file.std.VfsFileFromData
import korlibs.io.file.std.openAsZip
import kotlin.math.abs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

class ZDocComparator {
    /**
     * Builder of the current report, assigned at the start of compareDocumentJsonSuspend;
     * compareContentString writes into it and throws UninitializedPropertyAccessException if it
     * runs before any assignment.
     */
    lateinit var resultJsonObj : JsonObjectBuilder
    /**
     * Default Json configuration, so decoding throws a SerializationException on malformed input
     * or on keys the ZDocTest serializer does not declare.
     */
    val JSON = Json {  }

    /**
     * Builds the report for two document JSON strings. It can hold "ContentMisMatchInfo",
     * "formatArray" (only when some position differs) and "bodyFormat", depending on how far the
     * checks below get.
     */
    suspend fun compareDocumentJsonSuspend(file1DocumentJson : String,file2DocumentJson : String) : JsonObject {
        // the returned object shares its content with resultJsonObj, so later puts show up in it
        val finalResultJsonObj = buildJsonObject { resultJsonObj = this }
        val file1Obj = JSON.decodeFromString(ZDocTest.serializer(),file1DocumentJson)
        val file2Obj = JSON.decodeFromString(ZDocTest.serializer(),file2DocumentJson)

        //checks for illegal document structure
        if(file1Obj.content.length != file1Obj.styles.size){
            // A document whose content length differs from its style count ends the comparison
            // here with an empty report, before anything is written; for example, 10 characters
            // with 9 styles.
            return finalResultJsonObj
        }
        // Same rule for the second document; the report is still empty at this point.
        if(file2Obj.content.length != file2Obj.styles.size ){
            return finalResultJsonObj
        }
        //contentString comparison
        val file1ContentString = file1Obj.content
        val file2ContentString = file2Obj.content
        // Runs before the style-count check so that two documents that each pass their own check
        // still report their lengths.
        compareContentString(file1ContentString,file2ContentString)

        if(file1Obj.styles.size != file2Obj.styles.size){
            // Per-position comparison needs equal counts. Each count already equals its content
            // length, so this exit happens whenever the lengths differ, leaving only
            // ContentMisMatchInfo.
            return finalResultJsonObj
        }
        //format array comparison
        val formatJson = buildJsonObject {
            val formatJsonObject = this
            // Each entry is keyed by its position as a string, such as "7"; a position where
            // either side's style is JSON null is skipped.
            for(i in 0 until file1Obj.styles.size){
                if(file1Obj.styles[i] == JsonNull || file2Obj.styles[i] == JsonNull){
                    continue
                }
                // As compareTwoListPair fills it, difference.first holds keys found only in
                // file2's style and difference.second holds keys found only in file1's.
                var difference = compareTwoListPair(file1Obj.styles[i].jsonObject.keys.toList(),file2Obj.styles[i].jsonObject.keys.toList())
                // The builder escapes its block so that compareJsonElement below can add nested
                // one-sided keys into missingKeyObj after it is built.
                lateinit var missingKeysObj : JsonObjectBuilder
                val missingKeyObj = buildJsonObject {
                    missingKeysObj = this
                    val jsonObjOld = buildJsonArray { difference.first.forEach{add(it)} }
                    val jsonObjNew = buildJsonArray { difference.second.forEach{add(it)} }
                    if(jsonObjOld.isNotEmpty()){
                        // Arrays are put only when non-empty, so a style with no one-sided keys
                        // leaves this object empty and it is left out below.
                        missingKeysObj.put("old",jsonObjOld)
                    }
                    if(jsonObjNew.isNotEmpty()){
                        missingKeysObj.put("new",jsonObjNew)
                    }
                }
                val valueMisMatchJsonObject = buildJsonObject {
                    val valueMisMatchObj = this
                    // The union of both key lists, minus the one-sided keys and deduplicated,
                    // gives the keys present in both styles, so the !! lookups below cannot fail.
                    val styleKeys = ((file1Obj.styles[i].jsonObject.keys.toList() + file2Obj.styles[i].jsonObject.keys.toList()).toMutableList()).also { it.removeAll(difference.first + difference.second) }.distinct()
                    for(j in styleKeys){
                        val fileNo1Builder = StringBuilder(j)
                        // Each key gets a fresh path that starts with the key itself, such as
                        // "font". A nested mismatch lands in valueMisMatchObj as "font.size", and
                        // nested one-sided keys are merged into missingKeysObj.
                        compareJsonElement(file1Obj.styles[i].jsonObject[j]!!,file2Obj.styles[i].jsonObject[j]!!,fileNo1Builder,valueMisMatchObj,missingKeysObj)
                    }
                }
                val nestedJsonObject = buildJsonObject {
                    val nestedJsonObj = this
                    // This check runs only after the value comparison, so one-sided keys found
                    // inside nested objects also count.
                    if(missingKeyObj.isNotEmpty()){
                        nestedJsonObj.put("missingKeys",missingKeyObj)
                    }
                    if(valueMisMatchJsonObject.isNotEmpty()){
                        nestedJsonObj.put("valueDifference",valueMisMatchJsonObject)
                    }
                    if(missingKeyObj.isNotEmpty() || valueMisMatchJsonObject.isNotEmpty()){
                        // The first document's "type" value labels a differing entry; it is
                        // omitted when that style has no such key.
                        val uuidElement = file1Obj.styles[i].jsonObject["type"]
                        if(uuidElement != null){
                            nestedJsonObj.put("type",uuidElement)
                        }
                    }
                }
                if(nestedJsonObject.isNotEmpty()){
                    formatJsonObject.put(i.toString(),nestedJsonObject)
                }
            }
        }
        // "formatArray" appears only when at least one position differs.
        if(formatJson.isNotEmpty()){
            resultJsonObj.put("formatArray",formatJson)
        }
        //bodyFormat
        val bodyFormatJsonObject = buildJsonObject {
            val bodyFormatJsonObj = this
            // The second document's styles are read only when the first has them. If either side
            // lacks them, bodyFormat stays an empty object.
            val file1BodyFormatJson = (file1Obj.defaults.jsonObject["styles"])
            val file2BodyFormatJson = if (file1BodyFormatJson != null) (file2Obj.defaults.jsonObject["styles"]) else null
            if(file1BodyFormatJson != null && file2BodyFormatJson != null) {
                //comparing two different key styles inside bodyFormat
                val styleJson = buildJsonObject {
                    val styleObj = this
                    val paraBodyFormatJson = file1BodyFormatJson.jsonObject["para"]
                    // charBodyFormatJson is the second document's "para" object. Both sides need
                    // one for this section; otherwise style.para stays an empty object.
                    val charBodyFormatJson = if (paraBodyFormatJson != null) file2BodyFormatJson.jsonObject["para"] else null
                    if (paraBodyFormatJson != null && charBodyFormatJson != null) {
                        val file1ParaBodyFormatKeys = paraBodyFormatJson.jsonObject.keys.toList()
                        val file2ParaBodyFormatKeys = charBodyFormatJson.jsonObject.keys.toList()
                        val unCommonMembers = compareTwoListPair(paraBodyFormatJson.jsonObject.keys.toList(),charBodyFormatJson.jsonObject.keys.toList())
                        // Keys present in both "para" objects; for example, [a,b] and [b,c] give
                        // [b].
                        val commonMembers = (file1ParaBodyFormatKeys + file2ParaBodyFormatKeys - (unCommonMembers.first + unCommonMembers.second).toSet()).distinct()
                        lateinit var missingKeyObject : JsonObjectBuilder
                        // Starts empty and receives only nested one-sided keys from
                        // compareJsonElement; top-level keys present on only one side are not
                        // listed here.
                        val missingKeysJson = buildJsonObject { missingKeyObject = this }
                        val valueDifference = buildJsonObject {
                            val valueDifferenceObj = this
                            for (i in commonMembers) {
                                val commonKeysFileNo1 = StringBuilder(i)
                                compareJsonElement(paraBodyFormatJson.jsonObject[i]!!, charBodyFormatJson.jsonObject[i]!!, commonKeysFileNo1, valueDifferenceObj, missingKeyObject)
                            }
                            //comparing two keys that has same "info.cs_name"
                            for (i in unCommonMembers.first) {
                                // i runs over keys that only the second document has and j over
                                // keys that only the first has. A pair whose info.cs_name texts
                                // match is compared under a path starting with that name; keys
                                // without a cs_name never match.
                                for (j in unCommonMembers.second) {
                                    // .jsonObject throws IllegalArgumentException when an entry or
                                    // its "info" is not a JSON object, and .jsonPrimitive does the
                                    // same when cs_name is not a primitive.
                                    if (paraBodyFormatJson.jsonObject[j] != null && paraBodyFormatJson.jsonObject[j]!!.jsonObject["info"] != null && paraBodyFormatJson.jsonObject[j]!!.jsonObject["info"]!!.jsonObject["cs_name"] != null) {
                                        val changeStyleName = paraBodyFormatJson.jsonObject[j]!!.jsonObject["info"]!!.jsonObject["cs_name"]!!
                                        if (charBodyFormatJson.jsonObject[i] != null && charBodyFormatJson.jsonObject[i]!!.jsonObject["info"] != null) {
                                            if (charBodyFormatJson.jsonObject[i]!!.jsonObject["info"]!!.jsonObject["cs_name"] != null) {
                                                val forcibleChangeName = charBodyFormatJson.jsonObject[i]!!.jsonObject["info"]!!.jsonObject["cs_name"]!!
                                                if (changeStyleName.jsonPrimitive.content == forcibleChangeName.jsonPrimitive.content) {
                                                    compareJsonElement(paraBodyFormatJson.jsonObject[j]!!, charBodyFormatJson.jsonObject[i]!!, StringBuilder(changeStyleName.jsonPrimitive.content), valueDifferenceObj, missingKeyObject)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Both entries are put even when empty, unlike the per-position results.
                        styleObj.put("missingKeys",missingKeysJson)
                        styleObj.put("valueDifference",valueDifference)
                    }
                }
                val charStyle = buildJsonObject {
                    val charStyleObj = this
                    val file1CharBodyFormat = file1BodyFormatJson.jsonObject["char"]
                    // Same steps as style.para, applied to the "char" objects of both documents,
                    // with file2's object read only when file1 has one.
                    val file2CharBodyFormat = if (file1CharBodyFormat != null) file2BodyFormatJson.jsonObject["char"] else null
                    if (file1CharBodyFormat != null && file2CharBodyFormat != null) {
                        val file1CharBodyFormatKeys = file1CharBodyFormat.jsonObject.keys.toList()
                        val file2CharBodyFormatKeys = file2CharBodyFormat.jsonObject.keys.toList()
                        val unCommonMembers = compareTwoListPair(file1CharBodyFormat.jsonObject.keys.toList(),file2CharBodyFormat.jsonObject.keys.toList())
                        val commonMembers = (file1CharBodyFormatKeys + file2CharBodyFormatKeys - (unCommonMembers.first + unCommonMembers.second).toSet()).distinct()
                        lateinit var missingKeysJsonObject : JsonObjectBuilder
                        val missingKeys = buildJsonObject { missingKeysJsonObject = this }
                        val finalValueDifferenceJsonObject = buildJsonObject {
                            val valueDifferenceJsonObject = this
                            for(i in commonMembers){
                                val charDifferenceBuilder = StringBuilder(i)
                                compareJsonElement(file1CharBodyFormat.jsonObject[i]!!,file2CharBodyFormat.jsonObject[i]!!,charDifferenceBuilder,valueDifferenceJsonObject,missingKeysJsonObject)
                            }
                            for(i in unCommonMembers.first){
                                for(j in unCommonMembers.second){
                                    // j is a key that only the first document's char object has
                                    // and i one that only the second's has, matching the para loop
                                    // above.
                                    if(file1CharBodyFormat.jsonObject[j]!=null){
                                        if(file1CharBodyFormat.jsonObject[j]!!.jsonObject["info"] != null){
                                            if(file1CharBodyFormat.jsonObject[j]!!.jsonObject["info"]!!.jsonObject["cs_name"] != null){
                                                val changeStyleName = file1CharBodyFormat.jsonObject[j]!!.jsonObject["info"]!!.jsonObject["cs_name"]!!
                                                if (file2CharBodyFormat.jsonObject[i] != null) {
                                                    if(file2CharBodyFormat.jsonObject[i]!!.jsonObject["info"] != null){
                                                        if(file2CharBodyFormat.jsonObject[i]!!.jsonObject["info"]!!.jsonObject["cs_name"] != null){
                                                            val forcibleChangeName = file2CharBodyFormat.jsonObject[i]!!.jsonObject["info"]!!.jsonObject["cs_name"]!!
                                                            if(changeStyleName.jsonPrimitive.content == forcibleChangeName.jsonPrimitive.content){
                                                                compareJsonElement(file1CharBodyFormat.jsonObject[j]!!,file2CharBodyFormat.jsonObject[i]!!,StringBuilder(changeStyleName.jsonPrimitive.content),valueDifferenceJsonObject,missingKeysJsonObject)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        charStyleObj.put("missingKeys",missingKeys)
                        charStyleObj.put("valueDifference",finalValueDifferenceJsonObject)
                    }
                }
                // Both style sections are put under these dotted names even when they are empty
                // objects.
                bodyFormatJsonObj.put("style.para",styleJson)
                bodyFormatJsonObj.put("style.char",charStyle)
                // Compares the top-level keys of the two defaults objects, which include "styles"
                // itself.
                val difference = compareTwoListPair(file1Obj.defaults.jsonObject.keys.toList(),file2Obj.defaults.jsonObject.keys.toList())
                lateinit var allDifference : JsonObjectBuilder
                val allDifferenceObj = buildJsonObject {
                    // allDifference also serves as missingKeys for the loop below, so one-sided
                    // keys nested in other defaults merge into this object's "old" and "new"
                    // arrays.
                    allDifference = this
                    val missingKeyArray = buildJsonArray { difference.first.forEach{add(it)} }
                    val newKeyArray = buildJsonArray { difference.second.forEach{add(it)} }
                    if(missingKeyArray.isNotEmpty()){
                        allDifference.put("old",missingKeyArray)
                    }
                    if(newKeyArray.isNotEmpty()){
                        allDifference.put("new",newKeyArray)
                    }
                }
                // Holds the value differences for defaults keys that both sides share, and is put
                // as valueDifference.
                val missingKeysJson = buildJsonObject {
                    val missingKeysJsonObject = this
                    val allKeysFile1 = file1Obj.defaults.jsonObject.keys.toList()
                    val allKeysFile2 = file2Obj.defaults.jsonObject.keys.toList()
                    // "styles" is removed from the shared keys because the sections above already
                    // cover it.
                    val commonKeys = ((allKeysFile1 + allKeysFile2) - (difference.first+difference.second).toSet()).distinct().toMutableList()
                    commonKeys.remove("styles")
                    for(i in commonKeys){
                        val compareBuilder = StringBuilder(i)
                        compareJsonElement(file1Obj.defaults.jsonObject[i]!!,file2Obj.defaults.jsonObject[i]!!,compareBuilder,missingKeysJsonObject,allDifference)
                    }
                }
                bodyFormatJsonObj.put("missingKeys",allDifferenceObj)
                bodyFormatJsonObj.put("valueDifference",missingKeysJson)
            }
        }
        // bodyFormat is put on every path that reaches this point, even as an empty object.
        resultJsonObj.put("bodyFormat",bodyFormatJsonObject)
        return finalResultJsonObj
    }

    /**
     * Reads the "document.json" entry from each archive, given as bytes, and compares the two
     * texts with compareDocumentJsonSuspend.
     */
    suspend fun compareZDocSuspend(oldZDocByteArray : ByteArray, newZdocByteArray : ByteArray) : JsonObject {
        buildJsonObject { resultJsonObj = this }
        // Wraps each byte array as an in-memory virtual file so openAsZip can read it as an
        // archive.
        val oldZipVfsFile = VfsFileFromData(oldZDocByteArray)
        val newZipVfsFile = VfsFileFromData(newZdocByteArray)
        val oldZip= oldZipVfsFile.openAsZip()
        val newZip = newZipVfsFile.openAsZip()
        val oldDocumentJson = oldZip["document.json"].readString()
        val newDocumentJson = newZip["document.json"].readString()
        return compareDocumentJsonSuspend(oldDocumentJson, newDocumentJson)
    }

    /**
     * Records both lengths and their absolute difference under ContentMisMatchInfo; the text
     * itself is not compared. Lengths are String.length, so 120 and 95 characters write 120, 95
     * and 25.
     */
    fun compareContentString(contentString1 : String,contentString2 : String){
        val file1ContentStringLength = contentString1.length
        val file2ContentStringLength = contentString2.length
        val contentMisMatchObject = buildJsonObject {
            val contentObject = this
            contentObject.put("oldContentLength",contentString1.length)
            contentObject.put("newContentLength",contentString2.length)
            contentObject.put("difference",abs(contentString1.length - contentString2.length))
        }
        resultJsonObj.put("ContentMisMatchInfo",contentMisMatchObject)
    }


}


/**
 * Returns the items of list1 missing from list2, then the items of list2 missing from list1,
 * keeping every duplicate occurrence; [a,a,b] and [b,c] give [a,a,c]. Each contains call scans the
 * other list, so the cost grows with the product of the two sizes.
 */
fun <T> compareTwoList(list1: List<T>, list2: List<T>): List<T> {
    val resultList = mutableListOf<T>()

    for (item in list1) {
        if (!list2.contains(item)) {
            resultList.add(item)
        }
    }

    for (item in list2) {
        if (!list1.contains(item)) {
            resultList.add(item)
        }
    }

    return resultList
}

/**
 * Splits the items found in only one list: first gets the items of list2 missing from list1, and
 * second gets the items of list1 missing from list2. For example, [a,b,c] and [b,d] give first [d]
 * and second [a,c]. Callers here pass the first document's keys as list1.
 */
fun <T> compareTwoListPair(list1: List<T>, list2: List<T>): Pair<List<T>, List<T>> {
    val list1_only = mutableListOf<T>()
    val list2_only = mutableListOf<T>()

    for (item in list1) {
        if (!list2.contains(item)) {
            list2_only.add(item)
        }
    }

    for (item in list2) {
        if (!list1.contains(item)) {
            list1_only.add(item)
        }
    }

    return Pair(first = list1_only, second = list2_only)
}

/**
 * Compares two elements at the path held in key. Value mismatches go into valueDiff under that
 * path in the oldValue/newValue form, and one-sided object keys go into missingKeys. The shared
 * path builder is changed during recursion.
 */
fun compareJsonElement(
    jsonElement1: JsonElement,
    jsonElement2: JsonElement,
    key: StringBuilder,
    valueDiff: JsonObjectBuilder,
    missingKeys: JsonObjectBuilder
) {
    when {
        (jsonElement1 is JsonNull) != (jsonElement2 is JsonNull) -> {
            // Exactly one null side, such as null against 5, is recorded as a mismatch.
            valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))
        }

        jsonElement1 is JsonPrimitive && jsonElement2 is JsonPrimitive -> {
            // Equal text counts as equal whatever the types, so the string "1" and the number 1
            // record nothing.
            if (jsonElement1.content == jsonElement2.content) {
                updateKey(key)
            } else if (jsonElement1.isString && jsonElement2.isString) {
                if (jsonElement1.content != jsonElement2.content) {
                    // A string mismatch is recorded under its path, except that a path of exactly
                    // "id" records nothing; a nested path such as "row.id" is still recorded.
                    if (key.toString() == "id") {
                        if (key.toString().split(".").last() != "id") {
                            valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))
                        }
                    } else {
                        valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))
                    }
                    updateKey(key)
                }
            } else if (jsonElement1.booleanOrNull != null && jsonElement2.booleanOrNull != null) {
                // The remaining branches use the first boolean or numeric reading that both sides
                // accept. If none fits, as with the string "abc" against the number 5, nothing is
                // recorded.
                if (jsonElement1.boolean != jsonElement2.boolean) {
                    valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))
                    updateKey(key)
                }
            } else if (jsonElement1.intOrNull != null && jsonElement2.intOrNull != null) {
                if (jsonElement1.int != jsonElement2.int) {
                    valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))

                    updateKey(key)
                }
            } else if (jsonElement1.doubleOrNull != null && jsonElement2.doubleOrNull != null) {
                // Reached when a side is not a whole int; for example, 1.5 against 1.50 differ as
                // text but are equal as doubles, so nothing is recorded.
                if (jsonElement1.double != jsonElement2.double) {
                    valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))
                    updateKey(key)
                }
            } else if (jsonElement1.floatOrNull != null && jsonElement2.floatOrNull != null) {
                if (jsonElement1.float != jsonElement2.float) {
                    valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))
                    updateKey(key)
                }
            } else if (jsonElement1.longOrNull != null && jsonElement2.longOrNull != null) {
                if (jsonElement1.long != jsonElement2.long) {
                    valueDiff.put(key.toString(), getJsonElement(jsonElement1, jsonElement2))
                    updateKey(key)
                }
            }
        }

        // Apart from null against a value, elements of different kinds, such as an object against
        // an array, record nothing.
        jsonElement1 is JsonObject && jsonElement2 is JsonObject -> {
            // Both sides are objects, so the comparison recurses key by key through
            // compareJsonObject.
            compareJsonObject(jsonElement1, jsonElement2, key, valueDiff, missingKeys)
        }

        jsonElement1 is JsonArray && jsonElement2 is JsonArray -> {
            compareJsonArray(jsonElement1, jsonElement2, key, valueDiff, missingKeys)
        }

        jsonElement1 is JsonNull -> {
            // Reaching this branch means both sides are null, because the first branch handles a
            // single null; nothing is recorded.
            jsonElement2 is JsonNull
        }
    }
}


/**
 * Wraps a mismatch as {"oldValue": first, "newValue": second}, the form every valueDiff entry
 * takes.
 */
fun getJsonElement(oldJsonElement: JsonElement, newJsonElement: JsonElement): JsonObject {
    val jsonObject = buildJsonObject {
        put("oldValue", oldJsonElement)
        put("newValue", newJsonElement)
    }
    return jsonObject
}

fun compareJsonObject(
    jsonObject1: JsonObject,
    jsonObject2: JsonObject,
    key: StringBuilder,
    valueDiff: JsonObjectBuilder,
    missingKeys: JsonObjectBuilder
) {
    // result.first holds keys that only jsonObject2 has and result.second keys that only
    // jsonObject1 has; each is prefixed with the current path, as in "font.bold".
    val result = compareTwoListPair(jsonObject1.keys.toList(), jsonObject2.keys.toList())
    val missingKeysInJsonElement = buildJsonArray { result.first.forEach { add("$key.$it") } }
    val missingKeysInJsonElement2 = buildJsonArray { result.second.forEach { add("$key.$it") } }
    if (missingKeysInJsonElement.isNotEmpty())
        // Merged rather than overwritten, so one-sided keys from several nested objects collect in
        // the same "old" and "new" arrays.
        putMissingKeys(missingKeys, "old", missingKeysInJsonElement)
    if (missingKeysInJsonElement2.isNotEmpty())
        putMissingKeys(missingKeys, "new", missingKeysInJsonElement2)

    // Keys of jsonObject1 minus the one-sided ones are exactly the keys both objects share, so the
    // !! lookups below cannot fail.
    val commonKeys = jsonObject1.keys.toMutableList().apply {
        removeAll(result.first + result.second)
    }.distinct()

    for (commonKey in commonKeys) {
        // Each nested key extends the shared path, e.g. "a" becomes "a.b", and the path is
        // restored after the recursive call.
        val keyPrefix = key.toString()
        key.append(".$commonKey")
        val keyJsonElement1 = jsonObject1[commonKey]!!
        val keyJsonElement2 = jsonObject2[commonKey]!!
        compareJsonElement(keyJsonElement1, keyJsonElement2, key, valueDiff, missingKeys)
        key.clear().append(keyPrefix)
    }
}

/**
 * put returns the value the key held before. When that was an array, the key is put again with the
 * old items followed by the new ones; ["a.x"] followed by ["b.y"] gives ["a.x","b.y"].
 */
private fun putMissingKeys(missingKeys: JsonObjectBuilder, name: String, keys: JsonArray) {
    val previous = missingKeys.put(name, keys)
    if (previous is JsonArray) missingKeys.put(name, JsonArray(previous + keys))
}


fun compareJsonArray(
    jsonArray1: JsonArray,
    jsonArray2: JsonArray,
    key: StringBuilder,
    valueDiff: JsonObjectBuilder,
    missingKeys: JsonObjectBuilder
) {
    // Arrays of different lengths record nothing, neither a value mismatch nor missing items; only
    // arrays of the same length are compared element by element.
    if (jsonArray1.size != jsonArray2.size) {
        return
    }
    repeat(jsonArray1.size) { index ->
        val keyPrefix = key.toString()
        // Each index becomes a path segment, so "tabs" becomes "tabs.0", and the path is restored
        // after each element.
        key.append(".$index")
        val keyJsonElement1 = jsonArray1[index]
        val keyJsonElement2 = jsonArray2[index]
        compareJsonElement(keyJsonElement1, keyJsonElement2, key, valueDiff, missingKeys)
        key.clear().append(keyPrefix)
    }
}


// Drops the last dot-separated segment from the key path.
fun updateKey(key: StringBuilder) {
    // For "font.size" the last segment is "size" and the path becomes "font". A path with no dot,
    // such as "font", does not end in ".font" and so stays unchanged.
    val lastKeyItem = key.toString().split(".").last()
    val newKey = key.removeSuffix(".$lastKeyItem")
    key.clear()
    key.append(newKey)
}
