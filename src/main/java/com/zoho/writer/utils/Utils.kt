/*
 * Generates random letter-and-digit strings and numbers, builds comment IDs from them, and holds
 * the shared Json instance used for copying table columns.
 */
package com.zoho.writer.utils

import com.zoho.writer.docTree.styles.ZWTableCol
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

object Utils {
    fun getRandomString(length: Int) : String {
        val all = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { all.random() }
            .joinToString("")
    }

    fun getRandomNumberAsString(length: Int) : String {
        // Digits start at 1, so the string never has a leading zero and toInt keeps all of its
        // digits; for example, length 3 gives something like 472.
        val all = ('1'..'9')
        return (1..length)
            .map { all.random() }
            .joinToString("")
    }

    fun getRandomNumber(length: Int) : Int {
        return getRandomNumberAsString(length).toInt()
    }

    fun getCommentZUID(): String{
        // The ID is "I" followed by groups of 8, 4, 4, 4 and 12 characters, 37 characters in all.
        return "I" + getRandomString(8) + "-" + getRandomString(4)  + "-" + getRandomString(4) + "-" +
                getRandomString(4) + "-" + getRandomString(12)
    }

    // Shallow copy of the array
    @Throws(CloneNotSupportedException::class)
    fun clone(array: Array<ZWTableCol>): Array<ZWTableCol> {
        return array.clone()
    }

    @OptIn(ExperimentalSerializationApi::class)
    val json: Json = Json
}
