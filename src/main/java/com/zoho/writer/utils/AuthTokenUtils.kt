/*
 * Keeps app settings and user identity in preferences. Each getter maps an unset or out-of-range
 * stored value to a fixed default. Identity lookups (name, email, user id, base domain) ask the
 * IAM SDK first when it reports a signed-in user, and otherwise read older preference keys. A
 * stored legacy auth token also counts as signed in. Clearing those legacy keys therefore changes
 * what the sign-in and domain checks return.
 */
package com.zoho.writer.utils

import android.content.Context
import com.zoho.writer.app.AppController

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.wms.common.pex.credentials.OauthToken

import java.util.HashSet

object AuthTokenUtils {
    /**
     * The tour flag lives in AppController's preferenceAPI rather than in PrefUtil, so the context
     * argument plays no part.
     */
    fun isTourShown(context: Context): Boolean {
        return AppController.instance.preferenceAPI.isTourShown
    }
    fun setTourShown(context: Context, value: Boolean) {
        AppController.instance.preferenceAPI.isTourShown = value
    }

    fun setDefaultListingType(context: Context, defaultView:Int) {
        PrefUtil.setPrefValueInt(context, "listingType", defaultView)
    }
    fun getDefaultListingType(activity: Context): Int {
        // Only 0 and 1 are valid listing types; anything else falls back to 0
        var viewType = 0
        val defaultView = PrefUtil.getPrefValueInt(activity, "listingType")
        // For example, a stored 2 fails both branches and the method returns 0.
        when (defaultView) {
            0, 1 -> {
                viewType = defaultView
            }
        }
        return viewType
    }


    fun setDefaultSorting(context: Context, sortingOrder: Int) {
        PrefUtil.setPrefValueInt(context, "listingOrder", sortingOrder)
    }
    fun getDefaultSorting(activity: Context): Int {
        // Only 1 to 6 are valid sorting orders; anything else falls back to 1
        var orderType = 1
        val pref = PrefUtil.getPrefValueInt(activity, "listingOrder")
        // For example, a stored 7 or 0 matches no branch and the method returns 1.
        when (pref) {
            1, 2, 3, 4, 5, 6 -> {
                orderType = pref
            }
        }
        return orderType
    }

    fun setDocumentMaxRevision(context: Context,value:Int) {
        PrefUtil.setPrefValueInt(context, "docMaxRevision", value)
    }

    fun getDocumentMaxRevision(context: Context): Int {
        val maxVersion = PrefUtil.getPrefValueInt(context,"docMaxRevision")
        // A read of 0 is treated as no limit having been set and becomes 99; a stored 5 comes back
        // as 5.
        return if(maxVersion == 0){
            99
        }else{
            maxVersion
        }
    }

    fun setForceUpdateVersion(context: Context, value: Long) {
        PrefUtil.setPrefValueLong(context, "forceUpdateVersion", value)
    }

    fun getForceUpdateVersion(context: Context): Long {
        val version = PrefUtil.getPrefValueLong(context, "forceUpdateVersion")
        // A read of 0L becomes -1L, so a caller can tell the no-stored-version case apart from a
        // real version.
        return if(version == 0L){
            -1L
        }else{
            version
        }
    }

    fun setForceUpdateMessage(context: Context, value: String) {
        PrefUtil.setPrefValueString(context, "forceUpdateMessage", value)
    }

    fun getForceUpdateMessage(context: Context): String {
        return PrefUtil.getPrefValueString(context, "forceUpdateMessage")
    }
    fun setInitValuesMsgVersion(context: Context, value:Int) {
        PrefUtil.setPrefValueInt(context, "msgVersion", value)
    }
    fun getInitValuesMsgVersion(context: Context): Int {
        return PrefUtil.getPrefValueInt(context,"msgVersion")
    }
    fun setSwipeEducated(context: Context, value: Boolean) {
        PrefUtil.setPrefValueBoolean(context, "swipeEducated", value)
    }
    fun isSwipeEducated(context: Context): Boolean {
        return PrefUtil.getPrefValueBoolean(context, "swipeEducated")
    }
    fun getInstalledVersion(context: Context):Int{
        return PrefUtil.getPrefValueInt(context, "installedVersion")
    }
    fun setInstalledVersion(context: Context, version:Int){
        PrefUtil.setPrefValueInt(context, "installedVersion", version)
    }

    fun getOAuthToken(context: Context): OauthToken {
        // The IAM SDK's WMS token is repackaged as an OauthToken, carrying its access token and
        // its expiresIn value over unchanged.
        val iamToken = getSdk(context).tokenForWMS
        val accessToken = iamToken.token
        val expiresIn = iamToken.expiresIn
        return OauthToken(accessToken, expiresIn)
    }

    fun getSdk(context: Context): IAMOAuth2SDK {
        return IAMOAuth2SDK.getInstance(context)
    }

    fun hasPfx(context: Context): Boolean {
        // Gives true only when a user is signed in, DCL data is present and that data is marked as
        // prefixed; every other case gives false.
        var pfx = false
        if (getSdk(context).isUserSignedIn()) {
            val userData = getSdk(context).currentUser
            val dclData = userData.dclData
            if (dclData != null && dclData.isPrefixed) {
                pfx = true
            }
        }
        return pfx
    }

    fun getPfx(): String {
        return ""
    }

    fun getBaseDomain(context: Context): String {
        // When signed in, the domain starts as zoho.com. It becomes zoho.com.cn when the DCL
        // location is cn, and otherwise the DCL base domain whenever DCL data exists. When signed
        // out, the stored dataCenterSfx is used only if a legacy auth token is present; otherwise
        // it is zoho.com.
        var domain: String
        if (getSdk(context).isUserSignedIn()) {
            val userData = getSdk(context).currentUser
            val dclData = userData.dclData
            domain = "zoho.com"
            if (dclData != null) {
                if (dclData.location == "cn") domain = "zoho.com.cn" else domain =
                    dclData.baseDomain
            }
        } else {
            domain = if ("" != getAuthToken(context)) {
                PrefUtil.getPrefValueString(context, "dataCenterSfx")
            } else "zoho.com"
        }
        return domain
    }

    fun deleteAuthtokenFromPref(activity: Context) {
        // Removes the legacy sign-in keys, among them the token read by getAuthToken and the
        // suffix read by getBaseDomain. Afterwards hasUserSignedIn depends on the SDK alone.
        // ZOHO_NAME, PRIMARY_EMAIL and ZOHO_ZUID are left in place.
        PrefUtil.deletePrefValue(activity, "zohodocUserName")
        PrefUtil.deletePrefValue(activity, "zohodocticketId")
        PrefUtil.deletePrefValue(activity, "zohodocAuthResult")
        PrefUtil.deletePrefValue(activity, "zohodocAuthtokeN")
        PrefUtil.deletePrefValue(activity, "loginTime")
        PrefUtil.deletePrefValue(activity, "dataCenterPfx")
        PrefUtil.deletePrefValue(activity, "dataCenterSfx")
        PrefUtil.deletePrefValue(activity, "dataCenterHasPfx")
    }

    fun hasUserSignedIn(context: Context): Boolean {
        // The SDK's answer wins when it reports signed in; otherwise any non-empty legacy token
        // counts as signed in.
        return if (!getSdk(context).isUserSignedIn) "" != getAuthToken(context) else true
    }

    fun getAuthToken(context: Context): String {
        return PrefUtil.getPrefValueString(context, "zohodocAuthtokeN")
    }

    fun getUsernameFromPref(context: Context): String {
        var name = ""
        if (getSdk(context).isUserSignedIn()) {
            val user = getSdk(context).currentUser
            name = user.displayName
        }else {
            name = PrefUtil.getPrefValueString(context, "ZOHO_NAME")
        }

        // An empty name from either source is shown as You.
        if ("" == name) name = "You"

        return name
    }

    fun setUsernameToPref(context: Context, value: String) {
        PrefUtil.setPrefValueString(context, "ZOHO_NAME", value)
    }

    fun getEmailIdFromPref(context: Context): String {
        // Unlike the name and ZUID getters, this one substitutes no placeholder, so whatever the
        // source holds is returned as is.
        var emailId = ""
        if(getSdk(context).isUserSignedIn){
            val user = getSdk(context).currentUser
            emailId = user.email
        }else {
            emailId = PrefUtil.getPrefValueString(context, "PRIMARY_EMAIL")
        }
        return emailId
    }

    fun setEmailIdToPref(context: Context, value: String) {
        PrefUtil.setPrefValueString(context, "PRIMARY_EMAIL", value)
    }

    fun getZUIDFromPref(context: Context): String {
        var zuid = ""
        if (getSdk(context).isUserSignedIn()) {
            val user = getSdk(context).currentUser
            zuid = user.zuid
        } else {
            zuid = PrefUtil.getPrefValueString(context, "ZOHO_ZUID")
        }
        // Placeholder ZUID used when no user id is known
        if ("" == zuid) zuid = "-11111"
        return zuid
    }

    fun setZUIDToPref(context: Context, value: String) {
        PrefUtil.setPrefValueString(context, "ZOHO_ZUID", value)
    }

    fun addCrashedDocument(context: Context, resID: String) {
        // The set is copied into a new HashSet before resID is added. Since it is a set, adding an
        // ID that is already present leaves it stored once.
        val prefStringSet = PrefUtil.getPrefValueStringSet(context, "CrashedDocuments")
        val updatedStringSet: MutableSet<String> = HashSet()
        if (!prefStringSet.isEmpty()) {
            updatedStringSet.addAll(prefStringSet)
        }
        updatedStringSet.add(resID)
        PrefUtil.setPrefValueStringSet(context, "CrashedDocuments", updatedStringSet)
    }

    fun getAllCrashedDocument(context: Context): Set<String> {
        return PrefUtil.getPrefValueStringSet(context, "CrashedDocuments")
    }


    fun hasWorkDriveScopeEnhanced(context: Context): Boolean {
        // The scope flag is only ever written as true in this object, so once set it stays set
        // unless it is cleared elsewhere.
        return PrefUtil.getPrefValueBoolean(context, "WorkDrive_Scope")
    }

    fun setWorkDriveScopeEnhanced(context: Context) {
        PrefUtil.setPrefValueBoolean(context, "WorkDrive_Scope", true)
    }
}
