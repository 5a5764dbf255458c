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

/**
 * resultJsonObj is instance state that every compare call replaces, so one instance should run one
 * comparison at a time.
 */
class ZDocComparator {
    /**
     * This must be assigned before compareContentString runs; calling that method first on a new
     * instance throws UninitializedPropertyAccessException.
     */
    lateinit var resultJsonObj : JsonObjectBuilder
    val JSON = Json {  }

    suspend fun compareDocumentJsonSuspend(file1DocumentJson : String,file2DocumentJson : String) : JsonObject {
        // the returned object shares its content with resultJsonObj, so later puts show up in it
        val finalResultJsonObj = buildJsonObject { resultJsonObj = this }
        // With default Json settings, malformed input or keys unknown to ZDocTest throw instead of
        // returning a partial result.
        val file1Obj = JSON.decodeFromString(ZDocTest.serializer(),file1DocumentJson)
        val file2Obj = JSON.decodeFromString(ZDocTest.serializer(),file2DocumentJson)

        //checks for illegal document structure
        if(file1Obj.content.length != file1Obj.styles.size){
            return finalResultJsonObj
        }
        if(file2Obj.content.length != file2Obj.styles.size ){
            return finalResultJsonObj
        }
        //contentString comparison
        val file1ContentString = file1Obj.content
        val file2ContentString = file2Obj.content
        compareContentString(file1ContentString,file2ContentString)

        // Only the content lengths are reported when the style counts differ; neither formatArray
        // nor bodyFormat is added.
        if(file1Obj.styles.size != file2Obj.styles.size){
            return finalResultJsonObj
        }
        //format array comparison
        val formatJson = buildJsonObject {
            val formatJsonObject = this
            for(i in 0 until file1Obj.styles.size){
                // A null style on either side skips that index, so it never appears in
                // formatArray.
                if(file1Obj.styles[i] == JsonNull || file2Obj.styles[i] == JsonNull){
                    continue
                }
                var difference = compareTwoListPair(file1Obj.styles[i].jsonObject.keys.toList(),file2Obj.styles[i].jsonObject.keys.toList())
                lateinit var missingKeysObj : JsonObjectBuilder
                val missingKeyObj = buildJsonObject {
                    missingKeysObj = this
                    // The first list of the pair goes under "old" and the second under "new"; an
                    // empty side is left out.
                    val jsonObjOld = buildJsonArray { difference.first.forEach{add(it)} }
                    val jsonObjNew = buildJsonArray { difference.second.forEach{add(it)} }
                    if(jsonObjOld.isNotEmpty()){
                        missingKeysObj.put("old",jsonObjOld)
                    }
                    if(jsonObjNew.isNotEmpty()){
                        missingKeysObj.put("new",jsonObjNew)
                    }
                }
                val valueMisMatchJsonObject = buildJsonObject {
                    val valueMisMatchObj = this
                    // Common keys are the union of both key lists minus the one-sided keys, with
                    // duplicates dropped; if both objects have a and b and only the first has c,
                    // this yields [a, b].
                    val styleKeys = ((file1Obj.styles[i].jsonObject.keys.toList() + file2Obj.styles[i].jsonObject.keys.toList()).toMutableList()).also { it.removeAll(difference.first + difference.second) }.distinct()
                    for(j in styleKeys){
                        val fileNo1Builder = StringBuilder(j)
                        // The !! holds only because styleKeys keeps just the keys found in both
                        // style objects, so difference must list every key present on one side
                        // only.
                        compareJsonElement(file1Obj.styles[i].jsonObject[j]!!,file2Obj.styles[i].jsonObject[j]!!,fileNo1Builder,valueMisMatchObj,missingKeysObj)
                    }
                }
                // This is built after both the missing-key and value comparisons for index i, so
                // its emptiness checks see the results of both.
                val nestedJsonObject = buildJsonObject {
                    val nestedJsonObj = this
                    if(missingKeyObj.isNotEmpty()){
                        nestedJsonObj.put("missingKeys",missingKeyObj)
                    }
                    if(valueMisMatchJsonObject.isNotEmpty()){
                        nestedJsonObj.put("valueDifference",valueMisMatchJsonObject)
                    }
                    if(missingKeyObj.isNotEmpty() || valueMisMatchJsonObject.isNotEmpty()){
                        // "type" is copied only for indexes that have a difference, and it is
                        // taken from the first file's style.
                        val uuidElement = file1Obj.styles[i].jsonObject["type"]
                        if(uuidElement != null){
                            nestedJsonObj.put("type",uuidElement)
                        }
                    }
                }
                if(nestedJsonObject.isNotEmpty()){
                    // Keys are the style index as text, for example "3" for the fourth style
                    // entry.
                    formatJsonObject.put(i.toString(),nestedJsonObject)
                }
            }
        }
        if(formatJson.isNotEmpty()){
            resultJsonObj.put("formatArray",formatJson)
        }
        //bodyFormat
        val bodyFormatJsonObject = buildJsonObject {
            val bodyFormatJsonObj = this
            val file1BodyFormatJson = (file1Obj.defaults.jsonObject["styles"])
            // The second file's styles are read only when the first file has them; if either is
            // missing, bodyFormat stays an empty object.
            val file2BodyFormatJson = if (file1BodyFormatJson != null) (file2Obj.defaults.jsonObject["styles"]) else null
            if(file1BodyFormatJson != null && file2BodyFormatJson != null) {
                //comparing two different key styles inside bodyFormat
                val styleJson = buildJsonObject {
                    val styleObj = this
                    val paraBodyFormatJson = file1BodyFormatJson.jsonObject["para"]
                    // Despite its name, this holds the second file's "para" object, and it is read
                    // only when the first file has one.
                    val charBodyFormatJson = if (paraBodyFormatJson != null) file2BodyFormatJson.jsonObject["para"] else null
                    if (paraBodyFormatJson != null && charBodyFormatJson != null) {
                        val file1ParaBodyFormatKeys = paraBodyFormatJson.jsonObject.keys.toList()
                        val file2ParaBodyFormatKeys = charBodyFormatJson.jsonObject.keys.toList()
                        val unCommonMembers = compareTwoListPair(paraBodyFormatJson.jsonObject.keys.toList(),charBodyFormatJson.jsonObject.keys.toList())
                        val commonMembers = (file1ParaBodyFormatKeys + file2ParaBodyFormatKeys - (unCommonMembers.first + unCommonMembers.second).toSet()).distinct()
                        lateinit var missingKeyObject : JsonObjectBuilder
                        val missingKeysJson = buildJsonObject { missingKeyObject = this }
                        val valueDifference = buildJsonObject {
                            val valueDifferenceObj = this
                            for (i in commonMembers) {
                                val commonKeysFileNo1 = StringBuilder(i)
                                compareJsonElement(paraBodyFormatJson.jsonObject[i]!!, charBodyFormatJson.jsonObject[i]!!, commonKeysFileNo1, valueDifferenceObj, missingKeyObject)
                            }
                            //comparing two keys that has same "info.cs_name"
                            for (i in unCommonMembers.first) {
                                for (j in unCommonMembers.second) {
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
                        // These are put even when empty, unlike formatArray, so consumers always
                        // see both keys whenever both files have "para".
                        styleObj.put("missingKeys",missingKeysJson)
                        styleObj.put("valueDifference",valueDifference)
                    }
                }
                val charStyle = buildJsonObject {
                    val charStyleObj = this
                    val file1CharBodyFormat = file1BodyFormatJson.jsonObject["char"]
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
                // Both entries are always present here, even as empty objects when "para" or
                // "char" is missing from either file.
                bodyFormatJsonObj.put("style.para",styleJson)
                bodyFormatJsonObj.put("style.char",charStyle)
                val difference = compareTwoListPair(file1Obj.defaults.jsonObject.keys.toList(),file2Obj.defaults.jsonObject.keys.toList())
                lateinit var allDifference : JsonObjectBuilder
                val allDifferenceObj = buildJsonObject {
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
                val missingKeysJson = buildJsonObject {
                    val missingKeysJsonObject = this
                    val allKeysFile1 = file1Obj.defaults.jsonObject.keys.toList()
                    val allKeysFile2 = file2Obj.defaults.jsonObject.keys.toList()
                    // The "styles" key is dropped because its para and char parts are compared
                    // above under "style.para" and "style.char".
                    val commonKeys = ((allKeysFile1 + allKeysFile2) - (difference.first+difference.second).toSet()).distinct().toMutableList()
                    commonKeys.remove("styles")
                    for(i in commonKeys){
                        val compareBuilder = StringBuilder(i)
                        // Argument order matters: value differences go into missingKeysJsonObject,
                        // which is published as "valueDifference", and nested missing keys go into
                        // allDifference, which is published as "missingKeys".
                        compareJsonElement(file1Obj.defaults.jsonObject[i]!!,file2Obj.defaults.jsonObject[i]!!,compareBuilder,missingKeysJsonObject,allDifference)
                    }
                }
                bodyFormatJsonObj.put("missingKeys",allDifferenceObj)
                bodyFormatJsonObj.put("valueDifference",missingKeysJson)
            }
        }
        // bodyFormat is always added, even when it is empty.
        resultJsonObj.put("bodyFormat",bodyFormatJsonObject)
        return finalResultJsonObj
    }

    suspend fun compareZDocSuspend(oldZDocByteArray : ByteArray, newZdocByteArray : ByteArray) : JsonObject {
        buildJsonObject { resultJsonObj = this }
        val oldZipVfsFile = VfsFileFromData(oldZDocByteArray)
        val newZipVfsFile = VfsFileFromData(newZdocByteArray)
        val oldZip= oldZipVfsFile.openAsZip()
        val newZip = newZipVfsFile.openAsZip()
        // Each archive is expected to hold a "document.json" entry, and its text is what gets
        // compared.
        val oldDocumentJson = oldZip["document.json"].readString()
        val newDocumentJson = newZip["document.json"].readString()
        return compareDocumentJsonSuspend(oldDocumentJson, newDocumentJson)
    }

    /**
     * Only lengths are compared, never characters; for lengths 120 and 95 the result records 120,
     * 95 and a difference of 25.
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
