package com.zoho.writer.activity

import android.app.KeyguardManager
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.viewpager.widget.ViewPager
import com.zoho.writer.R
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.server.WriterServer
import com.zoho.writer.zutils.ZWLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The start: the tour on a first launch, then the dashboard, where the user signs in and out. */
@RunWith(AppHostRunner::class)
class LauncherActivityTest {
    @get:Rule val serverRule = AppHost.ServerRule()

    @Test
    fun tourComesFirstUntilItsLastPageIsSeen() {
        val tour = AppHost.launch() as TourActivity
        val pager = tour.findViewById<ViewPager>(R.id.tour_pager)
        pager.currentItem = pager.adapter!!.count - 1
        AppHost.settle(300)
        assertTrue(AppController.instance.preferenceAPI.isTourShown)
        assertTrue(AppHost.launch() is DashboardActivity)
    }

    @Test
    fun theToursLastPageSignsInAndOpensTheDashboard() {
        val tour = AppHost.launch() as TourActivity
        val pager = tour.findViewById<ViewPager>(R.id.tour_pager)
        pager.setCurrentItem(pager.adapter!!.count - 1, false)
        AppHost.settle(300)
        val signIn = ArrayList<View>().also { tour.window.decorView.findViewsWithText(it, tour.getString(R.string.ui_signin), View.FIND_VIEWS_WITH_TEXT) }
        AppHost.tap(signIn.single())
        val next = AppHost.waitFor("the screen the tour opens") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertTrue(AppController.instance.authenticatorAPI.isUserSignedIn)
        assertTrue(tour.isFinishing)
    }

    @Test
    fun theStartBindsTheEditorsLogToTheFileTheFeedbackReads() {
        AppHost.launch()
        // each 100th buffered line writes the lines to the file the feedback attaches, with nothing uncaught;
        // two writes leave each entry on its own line
        val file = AppController.instance.fileApi.getZWLoggerFile()
        assertEquals(emptyList<Throwable>(), AppHost.crashes {
            repeat(100) { ZWLogger.i("line %d of the log", it) }
            AppHost.waitFor("the log's lines in its file", 5_000) { file.takeIf { it.exists() && it.readText().contains("line 0 of the log") } }
            repeat(100) { ZWLogger.i("line %d of the log", 100 + it) }
            AppHost.waitFor("the second write", 5_000) { file.takeIf { it.readText().contains("line 100 of the log") } }
        })
        assertEquals(emptyList<String>(), file.readLines().filter { "of the log" in it && !it.matches(Regex("\\S+: line \\d+ of the log ?")) })
    }

    @Test
    fun signInMeetsTheLicenceCheckThenSignOut() {
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("the user's name in the drawer") { dashboard.findViewById<android.widget.TextView>(R.id.name).text?.takeIf { it == WriterServer.USER_NAME } }
        // the server's account has no licence in force: the licence-expiry screen covers the dashboard,
        // and asking again is refused again
        val expiry = AppHost.waitFor("the licence-expiry screen") { dashboard.supportFragmentManager.findFragmentByTag("LICENSE_EXPIRY") }
        AppHost.tap(expiry.requireView().findViewById(R.id.license_expiry_try_now))
        AppHost.settle(1000)
        assertTrue(AppController.instance.accountsManager.licenseExpiryStream.value!!)
        assertNotNull(dashboard.supportFragmentManager.findFragmentByTag("LICENSE_EXPIRY"))

        // the drawer closes, then the sign-out runs
        DashboardHost.tapInDrawer(dashboard, R.id.nav_signout)
        AppHost.waitFor("sign-out") { (!AppController.instance.authenticatorAPI.isUserSignedIn).takeIf { it } }
        AppHost.waitFor("the drawer's sign-in") { dashboard.findViewById<android.widget.TextView>(R.id.name).text?.takeIf { it == dashboard.getString(R.string.ui_signin) } }
        assertFalse(AppController.instance.accountsManager.licenseExpiryStream.value!!)
    }

    @Test
    fun appLockIsSetThroughTheDevicesCheckAndAskedAtTheNextStart() {
        AppController.instance.preferenceAPI.isTourShown = true
        val dashboard = AppHost.launch() as DashboardActivity
        // the device has a screen lock the app can ask for
        Shadow.extract<ShadowBiometricManager>(dashboard.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        }
        shadowOf(dashboard.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        dashboard.findViewById<SwitchMaterial>(R.id.nav_applock).isChecked = true
        AppHost.waitFor("the device's check") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppHost.waitFor("the app lock") { AppController.instance.preferenceAPI.isAppLockEnabled.takeIf { it } }

        // the next start asks first; a check that fails opens no screen
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        AppHost.waitFor("the check at start") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
        AppHost.waitFor("the launcher to close") { launcher.isFinishing.takeIf { it } }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
