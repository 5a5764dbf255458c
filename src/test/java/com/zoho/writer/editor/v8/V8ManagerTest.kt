/*
 * Runs the editor's scripts inside a real J2V8 runtime and checks what they reach through the app:
 * the offline store, script requests, reading a document's times and the references a deferred
 * holds. setUp wires proxies for resources, files, preferences and auth into an anonymous
 * V8Manager on a single-thread dispatcher, then prepares the engine and calls initEditor with a
 * two-paragraph document. Each test runs its scripts inside executeTask, and awaitScript polls for
 * results that arrive asynchronously. storedDocuments is shared between the fileAPI proxy and the
 * assertions, and tearDown unloads the engine.
 */
package com.zoho.writer.editor.v8

import android.app.Application
import android.content.Context
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.impl.V8EngineCommsWrapper
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHost.proxy
import com.zoho.writer.editor.model.UtilStreams
import com.zoho.writer.editor.utils.getDeferred
import com.zoho.writer.editor.utils.getDocInfo
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.TokenResult
import com.zoho.wms.common.pex.credentials.OauthToken
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * The editor's engine layer over J2V8: V8Manager runs the editor's script set (R.raw
 * writer_mobile_min_all_1, the engine stand-in) on its own thread and binds what the scripts call
 * back into the app: their offline store (ZWOfflineDBUtil, kept through fileAPI) and their requests
 * (fetch). The jobs the editor's screens reach (load, typing, undo and redo, formats, lists, comments,
 * a link, find and replace, copy and paste, track changes, collaboration) are in EditorActivityTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V8ManagerTest {

    private lateinit var manager: V8Manager
    /**
     * Keyed by the second argument of saveDocument and getDocument, so saveDocumentContent('r1',
     * …) lands under "r1"; a missing key makes getDocument throw FileNotFoundException.
     */
    private val storedDocuments = HashMap<String, String>()

    @Before
    fun setUp() {
        AppHost.assumeJ2V8()
        val context: Context = RuntimeEnvironment.getApplication()
        val utilStreams = UtilStreams(MutableStateFlow(true), MutableSharedFlow())
        // openRawResource is how the engine loads the script list returned by jsResourcePath.
        val resourceAPI = proxy<ResourceAPI> { name, args ->
            when (name) {
                "openRawResource" -> context.resources.openRawResource(args[0] as Int)
                "getString" -> context.getString(args[0] as Int)
                else -> null
            }
        }
        // The offline store keeps each document's content by its id.
        val fileAPI = proxy<FileAPI> { name, args ->
            when (name) {
                "saveDocument" -> storedDocuments.put(args[1] as String, args[2] as String).let { Unit }
                "getDocument" -> storedDocuments[args[1] as String] ?: throw java.io.FileNotFoundException()
                else -> null
            }
        }
        // Only getDocumentMigVersion is answered; every other preference read returns null.
        val preferenceAPI = proxy<PreferenceAPI> { name, _ -> if (name == "getDocumentMigVersion") 14 else null }
        val authenticatorAPI = proxy<AuthenticatorAPI> { name, _ ->
            when (name) {
                "getZuid" -> "1"
                "getToken" -> TokenResult.Success(OauthToken("token", 3600))
                else -> null
            }
        }
        val details = object : V8Manager.V8BasicDetails {
            // Ignores the migration version, so the same five scripts load whatever
            // getDocumentMigVersion returns.
            override fun jsResourcePath(currentDocMigVersion: Int) = listOf(
                R.raw.writer_mobile_min_all_1, R.raw.writer_mobile_min_all_2, R.raw.writer_mobile_min_all_3,
                R.raw.proofing_min_all, R.raw.mobile_editorviewmanager
            )
            override fun onCheckOut(checkOutInfo: CheckOutInfo) {}
            override fun onMarkAsFinal(finalInfo: FinalInfo) {}
            // Only the OFFLINE extra binding is requested.
            override fun extraThings() = listOf(V8Manager.ExtraBindings.OFFLINE)
        }
        // Fixed answers for the open members: no current document, instance 1, and an unload that
        // does nothing. The single-thread dispatcher keeps every engine call on one thread.
        manager = object : V8Manager(
            resourceAPI, EditorStreams(utilStreams = utilStreams), fileAPI, details,
            Executors.newSingleThreadExecutor().asCoroutineDispatcher(), ZWNonFatalHelper(),
            LocaleManager(context, utilStreams), proxy<PrivateNetworkAPI>(), authenticatorAPI,
            preferenceAPI, V8EngineCommsWrapper()
        ) {
            override fun getCurrentDocInfo(): DocInfo? = null
            override fun isDocumentLoadFromOffline(): Boolean? = null
            override fun getCurrentInstance() = 1
            override fun isPreviewLibrary() = false
            override suspend fun handleUnload() {}
        }
        // Paragraph 0 is "Hello" and paragraph 1 is "World"; the offline test reads both back by
        // these indexes.
        val content = JSONObject().put("paragraphs", JSONArray()
            .put(JSONObject().put("text", "Hello"))
            .put(JSONObject().put("text", "World")))
        runBlocking {
            // Must finish before executeTask, because initEditor needs the scripts already loaded
            // into the runtime.
            manager.prepareV8Engine()
            // The zuid "1" matches what the authenticator proxy returns for getZuid.
            manager.executeTask { v ->
                call(v, "initEditor", JSONObject().put("userInfo", JSONObject().put("zuid", "1")).toString(),
                    JSONObject().put("content", content).toString())
            }
        }
    }

    @After
    fun tearDown() {
        // Skips unloading when setUp stopped before manager was assigned.
        if (::manager.isInitialized) runBlocking { manager.unloadV8() }
    }

    /**
     * Packs the arguments into a V8Array on the target's runtime and releases that array once the
     * call returns; the returned value is left for the caller to handle.
     */
    private fun call(target: V8Object, function: String, vararg args: Any): Any? {
        val params = V8Array(target.runtime)
        args.forEach { params.push(it) }
        return target.executeFunction(function, params).also { params.release() }
    }

    /**
     * Fetches editor.doc inside the engine task, hands it to block with the runtime and releases
     * it after block returns, so block must not keep the object.
     */
    private fun doc(block: (V8, V8Object) -> Any?): Any? = runBlocking {
        manager.executeTask { v ->
            val doc = v.executeObjectScript("editor.doc")
            block(v, doc).also { doc.release() }
        }
    }

    /** Waits for a script condition that the engine's asynchronous answers (network answers come on the main thread) make true. */
    private fun awaitScript(condition: String) =
        AppHost.waitFor(condition, 5000) { runBlocking { manager.executeTask { v -> v.executeBooleanScript(condition) } }.takeIf { it } }

    @Test
    fun offlineContentIsSavedAndReadBack() {
        doc { v, _ ->
            v.executeVoidScript("ZWOfflineDBUtil.saveDocumentContent('r1', getDocumentContent()).then(function () { saved = true; })")
        }
        // The save resolves through a promise, so the test waits for the flag its then-callback
        // sets.
        awaitScript("typeof saved !== 'undefined'")
        // The stored string is the JSON from getDocumentContent, so paragraph 0 is still the
        // "Hello" from setUp.
        assertEquals("Hello", JSONObject(storedDocuments.getValue("r1")).getJSONArray("paragraphs").getJSONObject(0).getString("text"))
        // Reading back goes through fileAPI's getDocument for "r1" and takes the second paragraph.
        doc { v, _ ->
            v.executeVoidScript("ZWOfflineDBUtil.getDocumentContent('r1').then(function (c) { readBack = c.paragraphs[1].text; })")
        }
        // readBack is undefined until the promise resolves, and waiting on that keeps the next
        // read from seeing nothing.
        awaitScript("typeof readBack !== 'undefined'")
        assertEquals("World", runBlocking { manager.executeTask { v -> v.executeStringScript("readBack") } })
    }

    @Test
    fun scriptRequestsAreAnswered() {
        // Port 0 lets the system pick a free port, which server.address.port reports for the URL;
        // backlog 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ping") { exchange ->
            val body = JSONObject().put("pong", 1).toString().toByteArray()
            // The exact body length is sent, so the client reads the whole {"pong":1} body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // success sets pong from the reply and error sets -1, so awaitScript ends on either
            // outcome and the assertion tells them apart.
            doc { v, _ ->
                v.executeVoidScript("fetch({ url: 'http://127.0.0.1:${server.address.port}/ping', type: 'GET', " +
                    "success: function (r) { pong = r.pong; }, error: function () { pong = -1; } })")
            }
            awaitScript("typeof pong !== 'undefined'")
            assertEquals(1, runBlocking { manager.executeTask { v -> v.executeIntegerScript("pong") } })
        } finally {
            // Runs even when the wait or assertion throws, freeing the port; 0 means no delay.
            server.stop(0)
        }
    }

    @Test
    fun aDocumentsMillisecondTimesAreReadWhole() {
        // The old info carries zero times, so any non-zero time in the result must come from the
        // script object.
        val old = DocInfo("r1", "Notes", "folder", 0, 0, "", "OWNED", true, null, null, 0, "1", null)
        val info = runBlocking { manager.executeTask { v ->
            val o = v.executeObjectScript("({RID: 'r1', DOCUMENT_NAME: 'Notes', CREATED_DATE_LONG: 1700000000000, LAST_MODIFIED_TIME_LONG: 1700000360000, COLLAB_ID: 'c1'})")
            o.getDocInfo(old).also { o.release() }
        } }
        // Both values, such as 1700000000000, are far above Int's 2147483647, so matching them
        // shows the times were read as longs and not narrowed.
        assertEquals(1700000000000L to 1700000360000L, info.createdTime to info.modifiedTime)
    }

    @Test
    fun aSettledDeferredLeavesOnlyItsPromiseHeld() {
        // Counts the runtime's object references before and after getDeferred inside one task, so
        // no other work changes the count in between.
        val held = runBlocking { manager.executeTask { v ->
            val before = v.objectReferenceCount
            val promise = getDeferred(v)
            (v.objectReferenceCount - before).also { promise.release() }
        } }
        // Exactly one new reference, the promise, which is released after measuring.
        assertEquals(1L, held)
    }
}
