package com.zoho.writer

import android.os.Looper
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.editor.impl.PreferenceAPIImpl
import com.zoho.writer.host.AndroidKeyStoreStandIn
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.model.AccountInfo
import com.zoho.writer.zeditor.model.Team
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import com.zoho.writer.zutils.network.TokenResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account as AccountsManager takes it from the Writer server (stand-in) and hands it on to the
 * screens AppController opens, kept in the app's preferences (PreferenceAPIImpl). Until the sign-in
 * SDK's AuthenticatorImpl is in the build, the signed-in user is a plain proxy here.
 */
@RunWith(AppHostRunner::class)
class AccountsManagerTest {
    private lateinit var server: WriterServer
    private var token = "local-token"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = WriterServer.start()
    }

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: arrayOf())
        } as T

    private fun accountsManager(): AccountsManager {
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
        val accountErrors = proxy<AccountErrorAPI> { _, _ -> null }
        return AccountsManager(authenticator, proxy<ResourceAPI> { name, _ -> throw UnsupportedOperationException(name) },
            preferences, PrivateNetworkApiImpl(authenticator, accountErrors))
    }

    /** Runs call off the main thread while the main looper delivers the network callbacks. */
    private fun <T> run(call: suspend () -> T): Result<T> {
        val job = GlobalScope.async { runCatching { call() } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return job.getCompleted()
    }

    @Test
    fun licenceCheckRefusesTheServersAccount() {
        val manager = accountsManager()
        run { manager.checkLicenseStatus() }.getOrThrow()
        assertTrue("the licence-expiry screen opens", manager.licenseExpiryStream.value!!)
        assertFalse("a Docs account with its DMS set up needs no team setup", manager.dmsUnavailableStream.value!!)
        val info = run { manager.getAccountInfo() }.getOrThrow()
        assertEquals(AccountInfo.DOCS_ONLY, info.accountType)
        assertEquals("Writer", info.getDocsName())
        assertFalse(info.licenseStatus)
        // the account was saved: a new manager reads it without asking the server, and the
        // licence-expiry screen stays
        server.stop()
        val next = accountsManager()
        assertEquals(AccountInfo.DOCS_ONLY, run { next.getAccountInfo() }.getOrThrow().accountType)
        assertTrue(next.licenseExpiryStream.value!!)
    }

    @Test
    fun failedAccountRequestIsAnAccountError() {
        token = ""
        val manager = accountsManager()
        val failures = ArrayList<Exception>()
        manager.requestStatusRelay.subscribe { failures.add(it.exception) }
        assertTrue(run { manager.checkLicenseStatus() }.isFailure)
        val (code, data) = manager.accountInfoUpdateStream.value!!
        assertEquals(AccountsManager.ACCOUNT_ERROR, code)
        assertEquals(401, (data[0] as ErrorObject).errorResponse!!.status)
        assertEquals(1, failures.size)
        assertNull(PreferenceAPIImpl(RuntimeEnvironment.getApplication()).accountDetails)
    }

    @Test
    fun switchingTeamsTellsTheDashboard() {
        server.teams["team1"] = "Design"
        val manager = accountsManager()
        val switches = ArrayList<Team?>()
        manager.teamSwitchRelay.subscribe { switches.add(it.orNull()) }
        val info = run { manager.getAccountInfo() }.getOrThrow()
        assertEquals(AccountInfo.DOCS_AND_WORKDRIVE, info.accountType)
        assertNull(run { manager.getCurrentTeamID() }.getOrThrow())

        run { manager.makeWDDefault(manager.teamsList.value.single()) }.getOrThrow()
        assertEquals("team1", server.lastViewedTeam)
        assertEquals("team1", run { manager.getCurrentTeamID() }.getOrThrow())
        assertEquals("Design", run { manager.getDisplayText() }.getOrThrow())

        run { manager.makeDocsDefault() }.getOrThrow()
        run { manager.checkLicenseStatus() }.getOrThrow()
        assertNull("Docs stays chosen over the server's last viewed team", run { manager.getCurrentTeamID() }.getOrThrow())
        assertEquals(listOf("team1", null), switches.map { it?.teamID })
    }
}
