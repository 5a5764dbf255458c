/*
 * Reports the result of a save as one of four integer status codes, along with an optional JSON
 * response.
 */
package com.zoho.writer.zeditor.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import org.json.JSONObject

data class SaveData(@SaveData.Companion.Status val saveStatus: Int, val response: JSONObject?) {
    companion object {
        const val UPTO_DATE = 0
        const val SAVED = 1
        const val SAVED_WITH_CONFLICT = 2
        const val SAVED_WITH_FAILURE = 3

        /**
         * SOURCE retention drops this marker from compiled classes, so saveStatus values are not
         * checked at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Status
    }
}
