package com.zoho.writer.editor.impl

import android.app.Application
import android.os.Looper
import com.zoho.writer.editor.EditorNetworkAPIFactory
import com.zoho.writer.editor.OnlineDocLoadingData
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.model.UtilStreams
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import com.zoho.writer.zutils.network.TokenResult
import com.zoho.wms.common.pex.credentials.OauthToken
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The editor's document load over the network, when it fails: DocumentLoader asks the document's
 * EditorNetworkApiImpl (made by EditorNetworkAPIFactory) for its content from the Writer server
 * stand-in (the load that succeeds is in EditorActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentLoaderTest {

    private lateinit var server: WriterServer
    private lateinit var loader: DocumentLoader

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        server = WriterServer.start()
        val authenticator = proxy<EditorAuthenticatorAPI> { name ->
            when (name) {
                "getZuid" -> WriterServer.USER_ZUID
                "getSubDomain" -> "writer"
                "isExternalUser" -> false
                "getToken" -> TokenResult.Success(OauthToken("token", 3600))
                else -> null
            }
        }
        val userNetwork = PrivateNetworkApiImpl(authenticator, proxy<AccountErrorAPI> { null })
        val utilStreams = UtilStreams(MutableStateFlow(true), MutableSharedFlow())
        loader = DocumentLoader(
            EditorNetworkAPIFactory(authenticator, userNetwork, OkHttpClient()),
            proxy<ResourceAPI> { name -> if (name == "getUtilStreams") utilStreams else null },
            proxy<DashboardV8API> { null }, authenticator
        )
    }

    @After
    fun tearDown() = server.stop()

    private fun docInfo(id: String) =
        DocInfo(id, "", "", 0, 0, "", "OWNED", false, null, null, DocInfo.SERVICE_WRITER, WriterServer.USER_ZUID, null)

    /** Loads off the main thread while the main looper delivers the network callback. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun load(id: String): Result<OnlineDocLoadingData> {
        val job = GlobalScope.async { runCatching { loader.loadDocumentWithoutSession(docInfo(id)).first() as OnlineDocLoadingData } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return job.getCompleted()
    }

    @Test
    fun missingDocumentFailsTheLoad() {
        assertTrue(load("nope").exceptionOrNull() is UnknownException)
    }
}
