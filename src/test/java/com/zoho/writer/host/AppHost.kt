package com.zoho.writer.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.writer.server.WriterServer
import com.zoho.workdrive.server.WorkDriveServer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assume.assumeFalse
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import java.time.Duration

/** The app as a user meets it in the host: launched as Android would, its main thread run until a screen settles; and what its tests share. */
object AppHost {
    /** The Writer server stand-in for each test of a class: started before the test's @Before, stopped after its @After. */
    class ServerRule : ExternalResource() {
        lateinit var server: WriterServer
        override fun before() { server = WriterServer.start() }
        override fun after() = server.stop()
    }

    /** The WorkDrive server stand-in, the setting workdrive.baseUrl pointing the kit at it (README: "Settings"). */
    fun startWorkDrive(): WorkDriveServer = WorkDriveServer().start().also { System.setProperty(WorkDriveServer.BASE_URL_PROPERTY, it.url()) }

    /** [startWorkDrive] for each test of a class; after it the setting is cleared. */
    class WorkDriveRule : ExternalResource() {
        lateinit var server: WorkDriveServer
        override fun before() {
            server = startWorkDrive()
            // the application was made before this rule ran: its WorkDrive client is built again at the setting, as a start with it set would
            com.zoho.workdrive.webservice.WorkDriveSdk.zWOAuthHelper?.let { com.zoho.workdrive.webservice.WorkDriveSdk.setZWOAuthHelper(it) }
        }
        override fun after() { server.stop(); System.clearProperty(WorkDriveServer.BASE_URL_PROPERTY) }
    }

    /** J2V8 4.8.0, the editors' script engine, is served for x86 Linux only: a test that needs it is skipped on Arm, saying why. */
    fun assumeJ2V8() = assumeFalse("J2V8 4.8.0 (com.eclipsesource.j2v8:j2v8_linux_x86_64) is served for x86 Linux only; it does not load on Arm (aarch64)",
        System.getProperty("os.arch") == "aarch64")

    /** Runs the main thread's queue while the app's background work goes on, until [done] gives a value. */
    fun <T : Any> waitFor(what: String, timeoutMs: Long = 20_000, done: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("waited in vain for $what")
            Thread.sleep(50)
        }
    }

    /** An interface of the app, answered by [answer] from the called method's name and arguments (null where none is given). */
    inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: arrayOf()) } as T

    /** Runs [call] off the main thread while the main looper delivers its callbacks (network answers), as on a device. */
    fun <T> offMain(call: suspend () -> T): Result<T> {
        val job = GlobalScope.async { runCatching { call() } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return job.getCompleted()
    }

    fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Launches LauncherActivity with ACTION_MAIN and opens the screen it starts (the tour or the dashboard). */
    fun launch(): Activity = launched().get()

    /** [launch]'s screen with its controller, which turns the phone. */
    fun launched(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, "com.zoho.writer.activity.LauncherActivity")
        Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(main.component!!.className)
            .asSubclass(Activity::class.java), main).setup()
        return opened(waitFor("the screen LauncherActivity opens") { shadowOf(app).nextStartedActivity })
    }

    /** Opens the screen an intent names, as Android would on startActivity. */
    fun open(intent: Intent): Activity = opened(intent).get()

    /** [open]'s screen with its controller. */
    fun opened(intent: Intent): ActivityController<out Activity> = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

    /** A finger's tap on [view]: a touch down and up at its place on screen, dispatched through its window (what covers it there takes it). */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger on [view] at ([x], [y]) of its content (less its scroll) for [ms]: a touch down and up at that place on screen, dispatched through its window. */
    fun touch(view: View, x: Float, y: Float, ms: Long) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            if (action == MotionEvent.ACTION_UP) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at[0] + x - view.scrollX, at[1] + y - view.scrollY, 0)
                .also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
    }

    /** What the app let go uncaught (a crash on a device; the host only prints it) while [block] ran. */
    fun crashes(block: () -> Any?): List<Throwable> {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val seen = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> seen += e; before?.uncaughtException(thread, e) }
        try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
        return seen
    }

    fun tree(view: View, indent: String = "", out: StringBuilder = StringBuilder()): String {
        out.append(indent).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) out.append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}"))
        if (view.visibility != View.VISIBLE) out.append(if (view.visibility == View.GONE) " (gone)" else " (invisible)")
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), "$indent  ", out)
        return out.toString()
    }
}
