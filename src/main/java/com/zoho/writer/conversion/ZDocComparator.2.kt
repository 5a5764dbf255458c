package com.zoho.writer.conversion

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/**
 * Returns items only in list1, then items only in list2. Duplicates are kept, so an absent item
 * listed twice in list1 appears twice.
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
 * The first list holds items found only in list2, and the second holds items found only in list1.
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

fun compareJsonElement(
    jsonElement1: JsonElement,
    jsonElement2: JsonElement,
    key: StringBuilder,
    valueDiff: JsonObjectBuilder,
    missingKeys: JsonObjectBuilder
) {
    when {
        jsonElement1 is JsonPrimitive && jsonElement2 is JsonPrimitive -> {
            // Raw text is compared first, so 1 and "1" share the content "1" and count as equal
            // whatever their types.
            if (jsonElement1.content == jsonElement2.content) {
                updateKey(key)
            } else if (jsonElement1.isString && jsonElement2.isString) {
                if (jsonElement1.content != jsonElement2.content) {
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

        // Elements of different kinds, such as an object against an array, record nothing.
        jsonElement1 is JsonObject && jsonElement2 is JsonObject -> {
            compareJsonObject(jsonElement1, jsonElement2, key, valueDiff, missingKeys)
        }

        jsonElement1 is JsonArray && jsonElement2 is JsonArray -> {
            compareJsonArray(jsonElement1, jsonElement2, key, valueDiff, missingKeys)
        }

        jsonElement1 is JsonNull -> {
            jsonElement2 is JsonNull
        }
    }
}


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
    val result = compareTwoListPair(jsonObject1.keys.toList(), jsonObject2.keys.toList())
    // With an empty root path the entries start with a dot, e.g. ".name".
    val missingKeysInJsonElement = buildJsonArray { result.first.forEach { add("$key.$it") } }
    val missingKeysInJsonElement2 = buildJsonArray { result.second.forEach { add("$key.$it") } }
    // "old" receives keys present only in jsonObject2, and "new" receives keys present only in
    // jsonObject1, following the pair's order.
    if (missingKeysInJsonElement.isNotEmpty())
        missingKeys.put("old", missingKeysInJsonElement)
    if (missingKeysInJsonElement2.isNotEmpty())
        missingKeys.put("new", missingKeysInJsonElement2)

    // Keys of jsonObject1 that jsonObject2 also has, so the !! lookups below find a value on both
    // sides.
    val commonKeys = jsonObject1.keys.toMutableList().apply {
        removeAll(result.first + result.second)
    }.distinct()

    for (commonKey in commonKeys) {
        // Each nested key extends the shared path, e.g. "a" becomes "a.b", and updateKey removes
        // it after the recursive call.
        key.append(".$commonKey")
        val keyJsonElement1 = jsonObject1[commonKey]!!
        val keyJsonElement2 = jsonObject2[commonKey]!!
        compareJsonElement(keyJsonElement1, keyJsonElement2, key, valueDiff, missingKeys)
        updateKey(key)
    }
}


fun compareJsonArray(
    jsonArray1: JsonArray,
    jsonArray2: JsonArray,
    key: StringBuilder,
    valueDiff: JsonObjectBuilder,
    missingKeys: JsonObjectBuilder
) {
    // Arrays of unequal length are skipped entirely and add no entry to either builder.
    if (jsonArray1.size != jsonArray2.size) {
        return
    }
    // Elements are compared by position, and each index becomes a path segment, e.g. "items.2".
    repeat(jsonArray1.size) { index ->
        key.append(".$index")
        val keyJsonElement1 = jsonArray1[index]
        val keyJsonElement2 = jsonArray2[index]
        compareJsonElement(keyJsonElement1, keyJsonElement2, key, valueDiff, missingKeys)
        updateKey(key)
    }
}


// Drops the last dot-separated segment from the key path.
fun updateKey(key: StringBuilder) {
    // Example: "a.b.c" becomes "a.b". A key with no dot, such as "id", stays unchanged because
    // ".id" is not its suffix.
    val lastKeyItem = key.toString().split(".").last()
    val newKey = key.removeSuffix(".$lastKeyItem")
    key.clear()
    key.append(newKey)
}
