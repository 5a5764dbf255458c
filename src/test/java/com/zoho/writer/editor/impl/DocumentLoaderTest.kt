/*
 * Checks that loading a document the server does not return ends in an UnknownException rather
 * than a result. setUp builds one name-dispatching authenticator proxy and shares it with
 * PrivateNetworkApiImpl, EditorNetworkAPIFactory and DocumentLoader itself, so every layer sees
 * the same user. The test runs the load off the main thread and inspects only the failure of the
 * flow's first emission.
 */
package com.zoho.writer.editor.impl

import android.app.Application
import com.zoho.writer.editor.EditorNetworkAPIFactory
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.model.UtilStreams
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHost.proxy
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import com.zoho.writer.zutils.network.TokenResult
import com.zoho.wms.common.pex.credentials.OauthToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The editor's document load over the network, when it fails: DocumentLoader asks the document's
 * EditorNetworkApiImpl (made by EditorNetworkAPIFactory) for its content from the Writer server
 * stand-in (the load that succeeds is in EditorActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentLoaderTest {
    /**
     * Applied by JUnit around each test in this class.
     */
    @get:Rule val serverRule = AppHost.ServerRule()
    private lateinit var loader: DocumentLoader

    @Before
    fun setUp() {
        // Answers by method name alone, ignoring arguments; any method not listed returns null.
        val authenticator = proxy<EditorAuthenticatorAPI> { name, _ ->
            when (name) {
                "getZuid" -> WriterServer.USER_ZUID
                "getSubDomain" -> "writer"
                "isExternalUser" -> false
                "getToken" -> TokenResult.Success(OauthToken("token", 3600))
                else -> null
            }
        }
        val userNetwork = PrivateNetworkApiImpl(authenticator, proxy<AccountErrorAPI>())
        // The same instance is returned from the ResourceAPI proxy's getUtilStreams below.
        val utilStreams = UtilStreams(MutableStateFlow(true), MutableSharedFlow())
        // The ResourceAPI proxy answers only getUtilStreams, and the DashboardV8API proxy answers
        // nothing.
        loader = DocumentLoader(
            EditorNetworkAPIFactory(authenticator, userNetwork, OkHttpClient()),
            proxy<ResourceAPI> { name, _ -> if (name == "getUtilStreams") utilStreams else null },
            proxy<DashboardV8API>(), authenticator
        )
    }

    @Test
    fun missingDocumentFailsTheLoad() {
        val missing = DocInfo("nope", "", "", 0, 0, "", "OWNED", false, null, null, DocInfo.SERVICE_WRITER, WriterServer.USER_ZUID, null)
        // first() takes only the flow's first emission; a successful load gives a null exception,
        // so the is-check fails and the test fails.
        assertTrue(AppHost.offMain { loader.loadDocumentWithoutSession(missing).first() }.exceptionOrNull() is UnknownException)
    }
}
