package com.zoho.writer.editor.v8

import android.app.Application
import android.os.Looper
import com.squareup.picasso.Picasso
import com.zoho.messenger.api.LocalWms
import com.zoho.writer.editor.EditorNetworkAPIFactory
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.FontManager
import com.zoho.writer.editor.WmsConnectionManager
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.RemoteConfigAPI
import com.zoho.writer.editor.LanguageManager
import com.zoho.writer.editor.impl.AppSettingsImpl
import com.zoho.writer.editor.impl.CommentsAPIImpl
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.impl.DocumentSearchHandler
import com.zoho.writer.editor.impl.PageViewAPIImpl
import com.zoho.writer.editor.impl.ProofingAPIImpl
import com.zoho.writer.editor.impl.TrackChangeAPIImpl
import com.zoho.writer.editor.impl.FileAPIImpl
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.impl.PreferenceAPIImpl
import com.zoho.writer.editor.impl.ResourceAPIImpl
import com.zoho.writer.editor.impl.V8EngineCommsWrapper
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.host.AndroidKeyStoreStandIn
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/**
 * The editor's engine as the editor graph builds it (EditorModule.getV8Manager, getPageViewAPI):
 * EditorV8Manager loads a document of the Writer server stand-in that DocumentLoader fetched; its
 * comments (reply, delete), track changes and a second client's presence (through the messaging
 * stand-in once it joins the collaboration) then run through the editor's own APIs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorV8ManagerTest {

    private lateinit var server: WriterServer
    private lateinit var manager: EditorV8Manager
    private lateinit var loader: DocumentLoader
    private lateinit var pageView: PageViewAPIImpl
    private lateinit var comments: CommentsAPIImpl
    private lateinit var trackChanges: TrackChangeAPIImpl
    /** One messaging connection for the app, as the app graph keeps it (AppModule). */
    companion object {
        private val wms = WmsConnectionManager()
    }

    private val docInfo = DocInfo("d1", "Notes", "", 0, 0, "collab-d1", "OWNED", false, null, null,
        DocInfo.SERVICE_WRITER, WriterServer.USER_ZUID, null)

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /** Runs block off the main thread while the main looper delivers what is posted to it. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> run(block: suspend () -> T): T {
        val job = GlobalScope.async { runCatching { block() } }
        val deadline = System.currentTimeMillis() + 15_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return job.getCompleted().getOrThrow()
    }

    private fun script(s: String): String = run { manager.executeTask { v -> v.executeStringScript(s) } }

    /** Waits for what the engine answers asynchronously (its threads, the messaging service). */
    private fun awaitScript(s: String, expected: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (script(s) != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Before
    fun setUp() {
        assumeFalse(
            "J2V8 4.8.0 (com.eclipsesource.j2v8:j2v8_linux_x86_64) is served for x86 Linux only; it does not load on Arm (aarch64)",
            System.getProperty("os.arch") == "aarch64"
        )
        AndroidKeyStoreStandIn.install()
        server = WriterServer.start()
        server.documents["d1"] = WriterServer.Document("d1", "Notes", "root", 1, 1,
            JSONObject().put("paragraphs", JSONArray(listOf("Hello", "World"))))
        val context = RuntimeEnvironment.getApplication()
        val authenticator = proxy<EditorAuthenticatorAPI> { name ->
            when (name) {
                "getZuid" -> WriterServer.USER_ZUID
                "getSubDomain" -> "writer"
                "isExternalUser" -> false
                "isAuthorizedUser" -> true
                "getDisplayName" -> "Owner"
                "getEmailID" -> "owner@example.com"
                "getHeadersParams" -> emptyMap<String, String>()
                "getToken" -> TokenResult.Success(OauthToken("token", 3600))
                else -> null
            }
        }
        val resourceAPI = ResourceAPIImpl(context)
        val userNetwork = PrivateNetworkApiImpl(authenticator, proxy<AccountErrorAPI> { null })
        val networkFactory = EditorNetworkAPIFactory(authenticator, userNetwork, OkHttpClient())
        val fileAPI = FileAPIImpl(context, ZWNonFatalHelper())
        val coreData = CoreData(docInfo, EditorStreams(utilStreams = resourceAPI.utilStreams))
        manager = EditorV8Manager(
            coreData, Executors.newSingleThreadExecutor(), resourceAPI, networkFactory.createNetworkAPI(coreData),
            FontManager(userNetwork, fileAPI, resourceAPI, ZWNonFatalHelper(), proxy<RemoteConfigAPI> { null }, proxy<DashboardV8API> { null }),
            Picasso.Builder(context).build(), authenticator, fileAPI, PreferenceAPIImpl(context),
            wms, LocaleManager(context, resourceAPI.utilStreams), V8EngineCommsWrapper()
        )
        loader = DocumentLoader(networkFactory, resourceAPI, proxy<DashboardV8API> { null }, authenticator)
        // The page view as EditorModule.getPageViewAPI builds it, over the same engine.
        val appSettings = AppSettingsImpl(coreData, manager, authenticator)
        comments = CommentsAPIImpl(coreData, manager, resourceAPI, appSettings, authenticator)
        trackChanges = TrackChangeAPIImpl(coreData, manager, authenticator)
        pageView = PageViewAPIImpl(coreData, manager, resourceAPI, appSettings, comments,
            ProofingAPIImpl(coreData, manager, resourceAPI, appSettings, authenticator, manager.editorNetworkAPI, LanguageManager(resourceAPI)),
            trackChanges, DocumentSearchHandler(coreData.editorStreams, resourceAPI, manager), authenticator)
        run { manager.loadDocument(loader.loadDocumentWithoutSession(docInfo).first()) }
        // The engine reports the editor ready through its own task queue.
        run { manager.editorReadyStream.first { it } }
    }

    @After
    fun tearDown() {
        if (::manager.isInitialized) run { manager.unloadV8() }
        if (::server.isInitialized) server.stop()
    }

    @Test
    fun secondClientsPresenceArrives() {
        // The editor joins the document's channel once it is ready (CollaborationStatusCollector);
        // what the second client sends is relayed to the channel as the server would.
        val message = JSONObject().put("type", "selection").put("start", 6).put("end", 11)
            .put("SID", "s2").put("ZUID", "2").put("name", "Second").toString()
        val deadline = System.currentTimeMillis() + 10_000
        while (script("String(MsgHandler.getCollaborators().length)") != "1" && System.currentTimeMillis() < deadline) {
            LocalWms.publish("collab-d1", "2", message)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertEquals("2", JSONArray(script("JSON.stringify(MsgHandler.getCollaborators())")).getJSONObject(0).getString("ZUID"))
    }

    @Test
    fun commentAddedRepliedToAndDeleted() {
        comments.addCommentSelectionStream.value = Pair(true, com.zoho.writer.editor.model.TextSelection(0, 5))
        val id = run { pageView.addNewComment("Check this").blockingGet() }
        val comment = comments.getCommentData(0, JSONObject(script("JSON.stringify(CommentAPI.get('$id'))")))
        val (parentId, replyId) = run { pageView.addReply(comment, "Done").blockingGet() }
        assertEquals(id, parentId)
        val reply = JSONObject(script("JSON.stringify(CommentAPI.get('$id').children[0])"))
        assertEquals("Done", reply.getString("text"))
        run { pageView.deleteComment(comments.getCommentData(1, reply)).blockingAwait() }
        assertEquals("0", script("String(CommentAPI.get('$id').children.length)"))
        run { pageView.deleteComment(comment).blockingAwait() }
        assertEquals("0", script("String(CommentAPI.getAll().length)"))
        assertEquals(replyId, reply.getString("id"))
    }

    @Test
    fun trackedChangeAcceptedAndAnotherRejected() {
        run {
            manager.executeTask { v ->
                manager.viewManager.execCMD("trackchanges", "true")
                manager.viewManager.setSelection(com.zoho.writer.editor.model.TextSelection(5, 5))
                v.executeVoidScript("EditorUtil.addChar('!')")
                manager.viewManager.setSelection(com.zoho.writer.editor.model.TextSelection(12, 12))
                v.executeVoidScript("EditorUtil.addChar('?')")
            }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (trackChanges.currentFilteredList.value.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val (first, second) = trackChanges.currentFilteredList.value
        trackChanges.acceptChange(first)
        trackChanges.rejectChange(second)
        awaitScript("getContent()", "Hello!\nWorld")
        assertEquals("Hello!\nWorld", script("getContent()"))
        assertEquals("0", script("String(TcManager.collect().length)"))
    }
}
