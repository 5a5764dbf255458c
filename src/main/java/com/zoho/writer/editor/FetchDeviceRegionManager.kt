/*
 * Works out which data centre the device should use, stores it as the authenticator's current DC,
 * and maps a DC code to a base domain suffix. A fetch starts from init on its own coroutine scope,
 * and callers may also await fetchDeviceRegionApi. The mutex makes concurrent callers wait for the
 * fetch in flight, and after a success the flag lets later calls return true without a network
 * request. The network listener is bridged into the suspend function, which returns whether a
 * region was set.
 */
package com.zoho.writer.editor

import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PublicNetworkAPI
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class FetchDeviceRegionManager(
    private val authenticatorAPI: AuthenticatorAPI,
    private val privateNetworkAPI: PublicNetworkAPI
) {
    private val dcFetchMutex = Mutex()
    var fetchDeviceRegionDone=false

    /**
     * Returns true when a DC was stored and false on an unparsable response or other errors; a
     * false result leaves the flag false, so the next call queries again.
     */
    suspend fun fetchDeviceRegionApi():Boolean = dcFetchMutex.withLock {
        return@withLock if(fetchDeviceRegionDone){
            true
        } else {
            suspendCancellableCoroutine { continuation ->
                privateNetworkAPI.fetchDeviceCurrentRegion(object : AsyncTaskListener {
                    override fun onSuccess(response: Any, extras: Any?) {
                        val dcJson = kotlin.runCatching { JSONObject(response.toString()) }.getOrElse {
                            ZWLogger.printLog(it)
                            continuation.resume(false)
                            return
                        }
                        // The value is stored as is, even when the key is absent from the
                        // response.
                        val suggestedDC = dcJson.optString("suggested_dc")
                        authenticatorAPI.currentDC = suggestedDC
                        fetchDeviceRegionDone=true
                        continuation.resume(true)
                    }

                    override fun onError(errorObject: ErrorObject, extras: Any?) {
                        val errorResponse = errorObject.errorResponse?.responseText
                        fetchDeviceRegionDone=false
                        if (!errorResponse.isNullOrEmpty()){
                            kotlin.runCatching {
                                val responseJSon = JSONObject(errorResponse)
                                // The !! throws inside runCatching when there is no error object,
                                // which ends in onFailure and a false result.
                                val errorJson = responseJSon.optJSONObject("error")!!
                                val errorCode = errorJson.optString("errorcode")
                                // When the IP can't be resolved, fall back to the device locale's country
                                if (IP_NOT_FOUND_ERROR_CODE == errorCode) {
                                    // The country part of the default locale is stored, for
                                    // example "IN" for en_IN; fetchDeviceRegionDone is not set
                                    // here, so a later call fetches again.
                                    val countryCode = Locale.getDefault().country
                                    authenticatorAPI.currentDC = countryCode
                                    continuation.resume(true)
                                } else {
                                    continuation.resume(false)
                                }
                            }.onFailure {
                                ZWLogger.printLog(it)
                                continuation.resume(false)
                            }
                        }else{
                            continuation.resume(false)
                        }
                    }
                })
            }
        }
    }

    init {
        // The scope is created here and not kept, so this launch cannot be cancelled from outside.
        CoroutineScope(Job()).launch {
            fetchDeviceRegionApi()
        }
    }

    companion object{
        /**
         * Matches lowercase two-letter codes exactly, so "de" returns true while "DE" returns
         * false.
         */
        fun isEuropean(language: String): Boolean {
            val euList = listOf(
                "be", "bg", "cz", "dk", "de", "ee", "ie", "el", "es", "fr", "hr",
                "it", "cy", "lv", "lt", "lu", "hu", "mt", "nl", "at", "pl", "pt",
                "ro", "si", "sk", "fi", "se"
            )
            return euList.contains(language)
        }

        fun getBaseDomainExtension(availableDc: String): String {
            // For example, "JP" gives ".jp", "de" matches no constant and falls to isEuropean,
            // giving ".eu", and "BR" gives ".com".
            return when (availableDc) {
                CANADA -> ".ca"
                EU -> ".eu"
                INDIA -> ".in"
                AUSTRALIA -> ".com.au"
                CHINA -> ".com.cn"
                JAPAN -> ".jp"
                SA -> ".sa"
                US -> ".com"
                else -> if (isEuropean(availableDc)) ".eu" else ".com"
            }
        }

        const val IP_NOT_FOUND_ERROR_CODE = "R2000"
        const val US = "US"
        const val EU = "EU"
        const val INDIA = "IN"
        const val AUSTRALIA = "AU"
        const val CANADA = "CA"
        const val CHINA = "CN"
        const val JAPAN = "JP"
        const val SA = "SA"
    }

}
