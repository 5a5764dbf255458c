/*
 * Opens a document kept on the device, or served by a local WriterServer, through EditorViewModel,
 * and checks the editor modes, an offline reload, the page engine and the error state when no file
 * is found. setUp gives EditorCommonsImpl a proxy authenticator and writes the document file, and
 * only then builds the view model from EditorCommonsImpl.getInstance(). Each test calls
 * loadDocument; where the result comes later, it idles the main looper or blocks on the returned
 * Rx type. The server test sets up a second, signed-in authenticator and a view model of its own.
 */
package com.zoho.writer.zeditor.viewmodel

import android.app.Application
import android.os.Looper
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.TokenResult
import com.zoho.wms.common.pex.credentials.OauthToken
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/**
 * The new editor's model opens a stored document: EditorViewModel reads it through DocumentLoader into
 * DocumentViewModel (mobile view), and V8Manager runs it in the engine (page view).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorViewModelTest {

    private lateinit var viewModel: EditorViewModel
    /**
     * Its resource id, "doc1", names the stored file, which the missing-file test deletes under
     * the same id; the "1" before the last null matches the zuid the authenticator returns.
     */
    private val docInfo = DocInfo("doc1", "Notes", "", 0L, 0L, "c1", "OWNED", true, null, null,
            DocInfo.SERVICE_WRITER, "1", null)

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // A signed-out user: the document is opened from the device only.
        val authenticatorAPI = Proxy.newProxyInstance(AuthenticatorAPI::class.java.classLoader, arrayOf(AuthenticatorAPI::class.java)) { _, m, _ ->
            when (m.name) { "getZuid" -> "1"; "getDcBD", "getDcPfx", "getSubDomain" -> ""; else -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null }
        } as AuthenticatorAPI
        // Any getter other than the ones named gives false if it returns a boolean and null
        // otherwise, so every sign-in check reads false.
        EditorCommonsImpl.init(context, authenticatorAPI)
        // Written before the view model is built, so the first load finds it.
        storeDocument("\u0003Hello world\n")
        viewModel = EditorViewModel(EditorCommonsImpl.getInstance())
    }

    /** Stores the document on the device as the editor keeps it, one format per character. */
    private fun storeDocument(text: String) {
        val styles = JSONArray().put(JSONObject().put("st", "content"))
        for (i in 1 until text.length) styles.put(JSONObject())
        val content = JSONObject().put("content", text).put("styles", styles).put("ver", 1).put("rev", 0).put("defaults", JSONObject())
        // Creates the parent folders of the path FileAPIImpl gives, then writes the content as a
        // JSON string under FILE_CONTENT, beside an EDITOR_INFO zuid of 1.
        File(FileAPIImpl(RuntimeEnvironment.getApplication()).getFilePath(docInfo.resourceId)).apply { parentFile!!.mkdirs() }
                .writeText(JSONObject().put("FILE_CONTENT", content.toString()).put("collabUsersDetails", "")
                        .put("EDITOR_INFO", JSONObject().put("userInfo", JSONObject().put("zuid", "1"))).toString())
    }

    @Test
    fun editingOpensTheEditingPanelAndBackReturnsHome() {
        viewModel.loadDocument(docInfo, 1)
        // blockingGet waits for the Single's true result before the mode is read.
        assertTrue(viewModel.actionEditDocument().blockingGet())
        assertEquals(EditorState.MODE_EDITING, viewModel.getCurrentMode())
        // bottomPanel reads 2 while editing and 1 again after the back press.
        assertEquals(2, viewModel.editorStreams.viewStateStream.value!!.bottomPanel)

        assertTrue(viewModel.actionBackPress())
        assertEquals(EditorState.MODE_VIEW, viewModel.getCurrentMode())
        assertEquals(1, viewModel.editorStreams.viewStateStream.value!!.bottomPanel)
    }

    @Test
    fun anOfflineReloadReadsTheStoredDocumentAgain() {
        viewModel.loadDocument(docInfo, 1)
        // The file is rewritten after the first load, so only a fresh read can show "Hello again".
        storeDocument("\u0003Hello again\n")

        viewModel.editorStreams.reloadOffline()

        assertTrue(viewModel.isDocumentActive)
        assertEquals("\u0003Hello again\n", viewModel.documentViewModel.documentData.doc.contentString.toString())
    }

    @Test
    fun documentOpensInPageViewThroughTheEngine() {
        // Skips the test, rather than failing it, on aarch64 hosts.
        assumeFalse("J2V8 4.8.0 (com.eclipsesource.j2v8:j2v8_linux_x86_64) is served for x86 Linux only; it does not load on Arm (aarch64)",
                System.getProperty("os.arch") == "aarch64")
        viewModel.loadDocument(docInfo, 1)
        val v8Manager = viewModel.documentViewModel.v8Manager
        // blockingAwait holds the test until the engine has loaded the document.
        v8Manager.loadDocument().blockingAwait()

        assertTrue(v8Manager.isDocumentLoaded())
        // The engine's laid-out page reaches the page view on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, v8Manager.pageStreams.value!!.size)
        val text = runBlocking { v8Manager.coroutineAsync(body = { _, _ -> v8Manager.viewManager.getContent() }).await() }
        assertEquals("Hello world", text)

        viewModel.prepareUnload().blockingAwait()
        // After prepareUnload the engine no longer has the document loaded.
        assertFalse(v8Manager.isDocumentLoaded())
    }

    @Test
    fun aServerDocumentOpensWithItsText() {
        // The finally block stops the server even when an assertion fails.
        val server = WriterServer.start()
        try {
            server.documents["d1"] = WriterServer.Document("d1", "Notes", "root", 1, 1, JSONObject().put("paragraphs", JSONArray(listOf("Hello", "World"))))
            // A signed-in user with a token the server takes.
            EditorCommonsImpl.init(RuntimeEnvironment.getApplication(), Proxy.newProxyInstance(AuthenticatorAPI::class.java.classLoader, arrayOf(AuthenticatorAPI::class.java)) { _, m, _ ->
                when (m.name) { "getZuid" -> WriterServer.USER_ZUID; "getSubDomain" -> "writer"; "getDcBD", "getDcPfx" -> ""; "isUserSignedIn" -> true
                    "getToken" -> TokenResult.Success(OauthToken("token", 3600)); else -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null }
            } as AuthenticatorAPI)
            // Built after the second init, so it gets the signed-in authenticator through
            // getInstance.
            val online = EditorViewModel(EditorCommonsImpl.getInstance())
            // The DocInfo's name is empty, so the "Notes" asserted below can only come from the
            // server.
            online.loadDocument(DocInfo("d1", "", "", 0L, 0L, "", "OWNED", false, null, null, DocInfo.SERVICE_WRITER, WriterServer.USER_ZUID, null), 1)
            // The server's answer arrives through the main looper.
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s, idling the main looper every 20 ms, until the document turns
            // active; if time runs out, the assertions fail rather than hang.
            while (!online.isDocumentActive && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("Notes", online.documentViewModel.documentData.docInfo.docName)
            assertEquals("\u0003Hello\nWorld\n\u0003\n\u0003\n", online.documentViewModel.documentData.doc.contentString.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aMissingFileFailsTheLoadAsANetworkError() {
        File(FileAPIImpl(RuntimeEnvironment.getApplication()).getFilePath("doc1")).delete()
        viewModel.loadDocument(docInfo, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.editorStateLiveDate.value!!
        assertEquals(EditorState.IDLE, state.documentStatus)
        // A missing local file leaves the document IDLE, with LOADING_NETWORK_ERROR as the reload
        // reason.
        assertEquals(EditorState.LOADING_NETWORK_ERROR, state.reloadReason)
    }
}
