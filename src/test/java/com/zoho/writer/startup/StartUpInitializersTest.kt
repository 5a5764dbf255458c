package com.zoho.writer.startup

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkManager
import com.squareup.picasso.Picasso
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.app.AppController
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.RuntimeEnvironment

/** The rules the start-up initializers set for the whole app. */
@RunWith(AppHostRunner::class)
class StartUpInitializersTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun manifestInitializersHandTheApplicationItsObjects() {
        // InitializationProvider (the manifest's) has run every initializer before AppController.onCreate
        val controller = app as AppController
        assertSame(AppStartupObjects.authenticatorAPI, controller.authenticatorAPI)
        assertSame(AppStartupObjects.accountsManager, controller.accountsManager)
        assertSame(AppStartupObjects.documentsRepository, controller.documentsRepository)
        assertSame(Picasso.get(), Picasso.get())
        WorkManager.getInstance(app)
    }

    @Test
    fun undeliverableKnownErrorsAreIgnoredAndOthersCrash() {
        LoggerInitializer().create(app)
        val handler = RxJavaPlugins.getErrorHandler()!!
        handler.accept(UndeliverableException(NotConnected()))
        val other = UndeliverableException(IllegalStateException("bug"))
        try {
            handler.accept(other)
            fail("an unknown undeliverable error must crash")
        } catch (e: UndeliverableException) {
            assertSame(other, e)
        }
    }

    @Test
    fun savedNightModeIsAppliedElseLight() {
        NightModeInitializer().create(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        app.getSharedPreferences("WRITER_PREFERENCES", 0).edit()
            .putInt(NightModeInitializer.NIGHT_MODE_TAG, AppCompatDelegate.MODE_NIGHT_YES).commit()
        NightModeInitializer().create(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
