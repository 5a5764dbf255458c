/*
 * Tests AccountsManager's account flow against a WriterServer held by AppHost.ServerRule. The
 * manager is built with a proxy AuthenticatorAPI that answers a fixed set of calls, real
 * PreferenceAPIImpl storage, and a PrivateNetworkApiImpl built on that proxy. Each call into the
 * manager goes through offMain, which returns a Result that the test unwraps with getOrThrow or
 * checks with isFailure. The tests follow what the manager publishes on its streams and relays
 * (the licence and DMS flags, account errors and team switches) and check what the preferences
 * hold afterwards.
 */
package com.zoho.writer

import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.editor.impl.PreferenceAPIImpl
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHost.offMain
import com.zoho.writer.host.AppHost.proxy
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.model.AccountInfo
import com.zoho.writer.zeditor.model.Team
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import com.zoho.writer.zutils.network.TokenResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.RuntimeEnvironment

/**
 * The account as AccountsManager takes it from the Writer server (stand-in) and hands it on to the
 * screens AppController opens, kept in the app's preferences (PreferenceAPIImpl). Until the sign-in
 * SDK's AuthenticatorImpl is in the build, the signed-in user is a plain proxy here.
 */
@RunWith(AppHostRunner::class)
class AccountsManagerTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val server get() = serverRule.server
    /**
     * Read each time the proxy answers getToken, so a test can change it before building a
     * manager.
     */
    private var token = "local-token"

    /**
     * Builds a fresh manager on each call over the same application preferences, so a second
     * manager sees whatever the first one saved.
     */
    private fun accountsManager(): AccountsManager {
        // Answers only these method names; any other call on AuthenticatorAPI throws
        // UnsupportedOperationException naming the method, so an unexpected use shows up in the
        // failure.
        val authenticator = proxy<AuthenticatorAPI> { name, args ->
            when (name) {
                "isUserSignedIn" -> true
                "getZuid" -> WriterServer.USER_ZUID
                "getSubDomain" -> "writer"
                "getToken" -> TokenResult.Success(OauthToken(token, 3600))
                "addSessionObserver" -> null
                else -> throw UnsupportedOperationException(name)
            }
        }
        val preferences = PreferenceAPIImpl(RuntimeEnvironment.getApplication())
        // The ResourceAPI proxy throws on every call, so none of these flows may use it.
        return AccountsManager(authenticator, proxy<ResourceAPI> { name, _ -> throw UnsupportedOperationException(name) },
            preferences, PrivateNetworkApiImpl(authenticator, proxy<AccountErrorAPI>()))
    }

    @Test
    fun licenceCheckRefusesTheServersAccount() {
        val manager = accountsManager()
        // checkLicenseStatus fetches the account from the server; getOrThrow rethrows any failure
        // captured off the main thread.
        offMain { manager.checkLicenseStatus() }.getOrThrow()
        assertTrue("the licence-expiry screen opens", manager.licenseExpiryStream.value!!)
        assertFalse("a Docs account with its DMS set up needs no team setup", manager.dmsUnavailableStream.value!!)
        val info = offMain { manager.getAccountInfo() }.getOrThrow()
        assertEquals(AccountInfo.DOCS_ONLY, info.accountType)
        assertEquals("Writer", info.getDocsName())
        assertFalse(info.licenseStatus)
        // the account was saved: a new manager reads it without asking the server, and the
        // licence-expiry screen stays
        server.stop()
        val next = accountsManager()
        assertEquals(AccountInfo.DOCS_ONLY, offMain { next.getAccountInfo() }.getOrThrow().accountType)
        assertTrue(next.licenseExpiryStream.value!!)
    }

    @Test
    fun failedAccountRequestIsAnAccountError() {
        // An empty token makes the request fail with 401, which the manager turns into an account
        // error, as asserted below.
        token = ""
        val manager = accountsManager()
        val failures = ArrayList<Exception>()
        // Collects each failure the manager publishes on requestStatusRelay; exactly one is
        // expected.
        manager.requestStatusRelay.subscribe { failures.add(it.exception) }
        assertTrue(offMain { manager.checkLicenseStatus() }.isFailure)
        // The stream holds a pair of a code and a data list whose first item is the ErrorObject.
        val (code, data) = manager.accountInfoUpdateStream.value!!
        assertEquals(AccountsManager.ACCOUNT_ERROR, code)
        assertEquals(401, (data[0] as ErrorObject).errorResponse!!.status)
        assertEquals(1, failures.size)
        // The failed request left no account saved in the preferences.
        assertNull(PreferenceAPIImpl(RuntimeEnvironment.getApplication()).accountDetails)
    }

    @Test
    fun switchingTeamsTellsTheDashboard() {
        // Adding a team makes the account type DOCS_AND_WORKDRIVE, as asserted below.
        server.teams["team1"] = "Design"
        val manager = accountsManager()
        val switches = ArrayList<Team?>()
        // Records each team the relay emits, in order, with null for an empty value.
        manager.teamSwitchRelay.subscribe { switches.add(it.orNull()) }
        val info = offMain { manager.getAccountInfo() }.getOrThrow()
        assertEquals(AccountInfo.DOCS_AND_WORKDRIVE, info.accountType)
        // No team is current until one is chosen.
        assertNull(offMain { manager.getCurrentTeamID() }.getOrThrow())

        // The only team in teamsList is made the default, and the server records it as the last
        // viewed team.
        offMain { manager.makeWDDefault(manager.teamsList.value.single()) }.getOrThrow()
        assertEquals("team1", server.lastViewedTeam)
        assertEquals("team1", offMain { manager.getCurrentTeamID() }.getOrThrow())
        assertEquals("Design", offMain { manager.getDisplayText() }.getOrThrow())

        // Switching back to docs and then rechecking the licence has to leave no team current,
        // even though the server still reports team1 as last viewed.
        offMain { manager.makeDocsDefault() }.getOrThrow()
        offMain { manager.checkLicenseStatus() }.getOrThrow()
        assertNull("Docs stays chosen over the server's last viewed team", offMain { manager.getCurrentTeamID() }.getOrThrow())
        // Two switches were published: first to team1, then to none.
        assertEquals(listOf("team1", null), switches.map { it?.teamID })
    }
}
