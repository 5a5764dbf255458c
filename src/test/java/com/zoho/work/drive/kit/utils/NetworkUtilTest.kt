/*
 * Checks that NetworkUtil's static isOnline flag follows CONNECTIVITY_ACTION broadcasts. The test
 * constructs NetworkUtil with the application context, then sends broadcasts carrying a mobile
 * NetworkInfo and idles the main looper so they are delivered. The flag is shared state, so
 * tearDown resets it to false for the next test.
 */
package com.zoho.work.drive.kit.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkUtilTest {

    @After
    fun tearDown() { NetworkUtil.isOnline = false }

    @Test
    fun theOnlineFlagFollowsTheConnectivityBroadcasts() {
        val context = RuntimeEnvironment.getApplication()
        // the mobile network's info as Android gives it, named
        fun mobile(connected: Boolean) = ShadowNetworkInfo.newInstance(if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, connected).also { ReflectionHelpers.setField(it, "mTypeName", "MOBILE") }
        // Sends the broadcast and idles the main looper, so receivers registered on it run before
        // the assertion.
        fun broadcast(connected: Boolean) {
            context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, mobile(connected)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The active network is set to connected before NetworkUtil is created, so any reading it
        // takes at construction sees a connected phone.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(mobile(true))
        // Created only for its side effect; the instance is not kept.
        NetworkUtil(context)
        // the broadcast that follows the registration tells the state the phone is in: connected
        broadcast(true)
        assertTrue(NetworkUtil.isOnline)
        // the phone loses its network
        broadcast(false)
        assertFalse(NetworkUtil.isOnline)
    }
}
