package com.zoho.writer

import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.model.AccountInfo
import com.zoho.writer.zeditor.model.Product
import com.zoho.writer.zeditor.model.Team
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import io.reactivex.subjects.BehaviorSubject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in user's account as the Writer server reports it (teams, products, the WorkDrive
 * DMS and the licence), kept in the preferences and handed on through streams: AppController
 * opens the team-setup screen while the DMS is unavailable and the licence-expiry screen while the
 * licence has lapsed. Both screens stay until a later check finds the account in order.
 */
class AccountsManager(
    private val authenticatorAPI: AuthenticatorAPI,
    private val resourceAPI: ResourceAPI,
    private val preferenceAPI: PreferenceAPI,
    private var privateNetworkAPI: PrivateNetworkAPI
) {
    /** A failed account request, for the non-fatal log. */
    class RequestStatus(val exception: Exception)

    class AccountException(val errorObject: ErrorObject) : Exception("Account details failed: ${errorObject.reason}")

    /** (code, data): LOADING, UPDATED (data: the AccountInfo) or ACCOUNT_ERROR (data: the ErrorObject). */
    val accountInfoUpdateStream: BehaviorSubject<Pair<Int, Array<Any?>>> =
        BehaviorSubject.createDefault(Pair(NOT_LOADED, arrayOf()))
    val dmsUnavailableStream: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val licenseExpiryStream: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val requestStatusRelay: PublishRelay<RequestStatus> = PublishRelay.create()
    val teamSwitchRelay: BehaviorRelay<Optional<Team>> = BehaviorRelay.create()

    private val teams = MutableStateFlow<List<Team>>(emptyList())
    val teamsList: StateFlow<List<Team>> get() = teams

    var docMigrationInfo: DocMigrationInfo? = null
        private set
    private var docMigrationStatus = true

    private var accountInfo: AccountInfo? = null
    private val loadLock = Mutex()

    init {
        authenticatorAPI.addSessionObserver(object : AuthenticatorAPI.SessionListener {
            override fun onLogIn(isSignIn: Boolean) {
                refreshAccountInfo()
            }

            override fun onLogout() {
                accountInfo = null
                docMigrationInfo = null
                preferenceAPI.removeAccountDetails()
                teams.value = emptyList()
                dmsUnavailableStream.onNext(false)
                licenseExpiryStream.onNext(false)
                accountInfoUpdateStream.onNext(Pair(NOT_LOADED, arrayOf()))
                teamSwitchRelay.accept(Optional.absent())
            }
        })
    }

    fun setNewNetworkAPI(networkAPI: PrivateNetworkAPI) {
        privateNetworkAPI = networkAPI
    }

    /** The account, from memory, else the preferences, else the server. */
    suspend fun getAccountInfo(): AccountInfo {
        return awaitAccountsLoaded()
    }

    suspend fun awaitAccountsLoaded(): AccountInfo {
        loadLock.withLock {
            accountInfo?.let { return it }
            val stored = preferenceAPI.accountDetails
            if (stored != null) {
                return takeAccount(JSONObject(stored))
            }
        }
        return updateAccountDetails(false, false)
    }

    suspend fun getCurrentTeamID(): String? {
        return getAccountInfo().currentTeam?.teamID
    }

    /** The team saved with the last account details, without asking the server. */
    fun getLastSavedTeam(): Team? {
        val stored = accountInfo?.rawJSON ?: preferenceAPI.accountDetails?.let { JSONObject(it) } ?: return null
        return parse(stored).currentTeam
    }

    /** What the dashboard names the documents it lists: the current team, else Docs. */
    suspend fun getDisplayText(): String {
        val info = getAccountInfo()
        return info.currentTeam?.teamName ?: info.getDocsName()
    }

    fun refreshAccountInfo() {
        GlobalScope.launch {
            try {
                updateAccountDetails(false, true)
            } catch (e: Exception) {
                // already handed on through accountInfoUpdateStream and requestStatusRelay
            }
        }
    }

    /**
     * Asks the server for the account and applies it. An account error is handed on as ACCOUNT_ERROR
     * (not when it came from the web, whose own page shows it); any failed fetch through requestStatusRelay.
     */
    suspend fun updateAccountDetails(fromWeb: Boolean, showProgress: Boolean): AccountInfo {
        if (!authenticatorAPI.isUserSignedIn) {
            // a guest: no account to keep, nothing to check
            return parse(JSONObject())
        }
        val previous = accountInfoUpdateStream.value
        if (showProgress) accountInfoUpdateStream.onNext(Pair(LOADING, arrayOf()))
        val json = try {
            fetchAccountDetails()
        } catch (e: AccountException) {
            requestStatusRelay.accept(RequestStatus(e))
            if (!fromWeb) accountInfoUpdateStream.onNext(Pair(ACCOUNT_ERROR, arrayOf(e.errorObject)))
            throw e
        } catch (e: Exception) {
            requestStatusRelay.accept(RequestStatus(e))
            if (showProgress && previous != null) accountInfoUpdateStream.onNext(previous)
            throw e
        }
        return loadLock.withLock {
            // the user's own choice of Docs or a team stays over the server's answer
            accountInfo?.rawJSON?.takeIf { it.has("current_team_id") }?.let {
                json.put("current_team_id", it.get("current_team_id")).put("preferred_product", it.optInt("preferred_product"))
            }
            takeAccount(json)
        }
    }

    suspend fun checkDMSStatus() {
        updateAccountDetails(false, true)
    }

    suspend fun checkLicenseStatus() {
        updateAccountDetails(false, true)
    }

    /** True while the user's organization is still to move its documents. */
    suspend fun checkDocMigrationStatus(): Boolean {
        updateAccountDetails(false, false)
        return docMigrationStatus && docMigrationInfo?.isMigrationScheduledOrg == true
    }

    fun setDocMigrationStatus(status: Boolean) {
        docMigrationStatus = status
    }

    /** Lists the user's own Docs documents: no team. */
    suspend fun makeDocsDefault() {
        val info = getAccountInfo()
        loadLock.withLock {
            takeAccount(info.rawJSON!!.put("preferred_product", DOCS).put("current_team_id", JSONObject.NULL))
        }
    }

    /** Lists the WorkDrive team's documents: the server records the team as last viewed. */
    suspend fun makeWDDefault(team: Team) {
        val info = getAccountInfo()
        suspendCoroutine<Any> { continuation ->
            privateNetworkAPI.updateLastViewedTeam(team.teamID, listener(continuation))
        }
        loadLock.withLock {
            takeAccount(info.rawJSON!!.put("preferred_product", WORKDRIVE).put("current_team_id", team.teamID))
        }
    }

    private suspend fun fetchAccountDetails(): JSONObject {
        val response = suspendCoroutine<Any> { continuation ->
            privateNetworkAPI.getTeamDetails(listener(continuation))
        }
        return JSONObject(response.toString())
    }

    private fun listener(continuation: kotlin.coroutines.Continuation<Any>) = object : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            continuation.resume(response)
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            continuation.resumeWithException(AccountException(errorObject))
        }
    }

    /** Takes json as the signed-in user's account: kept, saved and handed on to the screens. */
    private fun takeAccount(json: JSONObject): AccountInfo {
        val info = parse(json)
        val teamChanged = accountInfo != null && accountInfo?.currentTeam != info.currentTeam
        accountInfo = info
        preferenceAPI.accountDetails = json.toString()
        docMigrationInfo = json.optJSONObject("doc_migration")?.let {
            DocMigrationInfo(
                it.optBoolean("is_extended_org_user"),
                it.optBoolean("is_migration_scheduled_org"),
                it.optBoolean("can_user_access_docs")
            )
        }
        teams.value = info.teams
        dmsUnavailableStream.onNext(!info.isDmsAvailable)
        licenseExpiryStream.onNext(!info.licenseStatus)
        accountInfoUpdateStream.onNext(Pair(UPDATED, arrayOf(info)))
        if (teamChanged) teamSwitchRelay.accept(Optional.fromNullable(info.currentTeam))
        return info
    }

    private fun parse(json: JSONObject): AccountInfo {
        val teamsJSON = json.optJSONArray("teams") ?: JSONArray()
        val preferredProduct = json.optInt("preferred_product", DOCS)
        // the team chosen here, else the one the server last recorded while WorkDrive is preferred
        val currentTeamID = if (json.has("current_team_id")) json.optString("current_team_id").takeIf { !json.isNull("current_team_id") }
            else json.optString("last_viewed_team_id").takeIf { preferredProduct == WORKDRIVE && !json.isNull("last_viewed_team_id") }
        val teams = (0 until teamsJSON.length()).map { teamsJSON.getJSONObject(it) }.map {
            Team(it.getString("team_id"), it.optString("team_name"), it.getString("team_id") == currentTeamID)
        }
        val productsJSON = json.optJSONArray("products") ?: JSONArray()
        val products = (0 until productsJSON.length()).map { productsJSON.getJSONObject(it) }.map {
            Product(it.getInt("type"), it.optString("name"))
        }
        val hasDocs = products.any { it.type == DOCS }
        val hasWorkDrive = products.any { it.type == WORKDRIVE }
        val accountType = when {
            hasDocs && hasWorkDrive -> AccountInfo.DOCS_AND_WORKDRIVE
            hasDocs -> AccountInfo.DOCS_ONLY
            hasWorkDrive -> AccountInfo.WORKDRIVE_ONLY
            else -> AccountInfo.GUEST
        }
        fun team(key: String) = json.optString(key).let { id -> teams.firstOrNull { it.teamID == id } }
        val license = json.optJSONObject("license")
        val info = AccountInfo(
            accountType,
            teams.firstOrNull { it.currentTeam },
            team("preferred_team_id"),
            teams.toMutableList(),
            products.toMutableList(),
            preferredProduct,
            team("last_viewed_team_id"),
            json.optBoolean("dms_available", false),
            license != null && !license.optBoolean("expired", true)
        )
        info.rawJSON = json
        return info
    }

    companion object {
        const val NOT_LOADED = 0
        const val LOADING = 1
        const val UPDATED = 2
        const val ACCOUNT_ERROR = 3

        /** Product types, as AccountInfo reads them. */
        const val DOCS = 0
        const val WORKDRIVE = 1
    }
}
