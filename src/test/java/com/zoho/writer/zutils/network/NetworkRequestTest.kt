/*
 * Runs NetworkRequest against a local JDK HttpServer and checks how error answers become an
 * ErrorObject and calls on AccountErrorAPI. setUp maps four paths to fixed answers before starting
 * the server, and tearDown stops it. get builds a GET request whose callback keeps the response or
 * the error, runs it, and waits for that callback.
 */
package com.zoho.writer.zutils.network

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.zoho.writer.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * A request as the network APIs run it, against a server on this machine that answers each path
 * with a fixed status and body.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRequestTest {

    private lateinit var server: HttpServer
    /**
     * Filled in call order by the listener below; JUnit builds a new instance for each test, so
     * each test starts with an empty list.
     */
    private val accountErrors = ArrayList<String>()
    private val accountErrorAPI = object : AccountErrorAPI {
        override fun onSessionExpired() { accountErrors.add("SESSION_EXPIRED") }
        override fun onAccountNotVerified() { accountErrors.add("ACCOUNT_NOT_VERIFIED") }
        override fun onAccountDeactivated() { accountErrors.add("ACCOUNT_DEACTIVATED") }
        override fun onIPRestricted() { accountErrors.add("IP_RESTRICTED") }
        override fun onFeatureRestricted() { accountErrors.add("FEATURE_RESTRICTED") }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which get reads back from server.address; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        answer("/expired", 400, "{\"errorCode\":\"I5011\"}")
        answer("/deactivated", 400, "{\"errorCode\":\"I5013\"}")
        answer("/checkedout", 400, "{\"ERROR_CODE\":\"F918\",\"CHECKEDOUTBY_ZUID\":\"7\",\"CHECKEDOUTBY_NAME\":\"Ann\"}")
        answer("/broken", 500, "not json")
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun answer(path: String, status: Int, body: String) {
        server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            // Passing the body's byte count as the length makes the server send a fixed-length
            // body.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            // Closing the body stream through use ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** Runs a GET of path and returns (response, error) as the callback received them. */
    private fun get(path: String): Pair<Any?, ErrorObject?> {
        // Stays null until one of the two callbacks sets it; AppHost.waitFor is given a reader of
        // this value.
        var result: Pair<Any?, ErrorObject?>? = null
        val data = RequestData.RequestDataBuilder("http://127.0.0.1:${server.address.port}$path")
            .setCallback(object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) { result = response to null }
                override fun onError(errorObject: ErrorObject, extras: Any?) { result = null to errorObject }
            })
            .setWho("TEST").setRequestMethod("GET").build()
        NetworkRequest(data, accountErrorAPI).executeAsyncTask()
        return AppHost.waitFor("the answer to $path") { result }
    }

    @Test
    fun accountErrorCodesReachTheAccountErrorAPI() {
        // I5011 under "errorCode" becomes SESSION_EXPIRED, both as the reason and as an
        // onSessionExpired call, and I5013 likewise becomes ACCOUNT_DEACTIVATED, so the list holds
        // both in request order.
        assertEquals("SESSION_EXPIRED", get("/expired").second!!.reason)
        assertEquals("ACCOUNT_DEACTIVATED", get("/deactivated").second!!.reason)
        assertEquals(listOf("SESSION_EXPIRED", "ACCOUNT_DEACTIVATED"), accountErrors)
    }

    @Test
    fun checkedOutDocumentTellsWhoHoldsIt() {
        val error = get("/checkedout").second!!
        // This body uses the upper-case key ERROR_CODE; F918 becomes EDITOR_CHECKOUT, with a
        // CheckOutInfo built from the CHECKEDOUTBY fields.
        assertEquals("EDITOR_CHECKOUT", error.reason)
        val info = error.extraData as com.zoho.writer.zutils.model.CheckOutInfo
        assertEquals("Ann", info.name)
        // Asked about user 8, who is not the holder 7, the info says editing must be disabled.
        assertEquals(true, info.shouldDisableEditing("8"))
        assertEquals(400, error.errorResponse!!.status)
    }

    @Test
    fun unreadableErrorBodyKeepsTheStatusAndText() {
        val error = get("/broken").second!!
        // A body that is not JSON gives the reason UNKNOWN, keeps status 500 and the raw text, and
        // calls no account callback.
        assertEquals("UNKNOWN", error.reason)
        assertEquals(500, error.errorResponse!!.status)
        assertEquals("not json", error.errorResponse!!.responseText)
        assertEquals(emptyList<String>(), accountErrors)
    }
}
