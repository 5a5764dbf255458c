// Stand-in for Apptics non-fatal reports (com.zoho.apptics.crash, not served): see common/Apptics.kt.
package com.zoho.apptics.crash

import com.zoho.apptics.common.Apptics
import org.json.JSONObject

object AppticsNonFatals {
    fun recordException(throwable: Throwable, customProperties: JSONObject? = null) {
        Apptics.record("non-fatal", "$throwable ${customProperties ?: ""}".trim())
    }
}
