package com.zoho.writer.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app as a user meets it in the host: launched as Android would, its main thread run until a screen settles. */
object AppHost {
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

    fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Launches LauncherActivity with ACTION_MAIN and opens the screen it starts (the tour or the dashboard). */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, "com.zoho.writer.activity.LauncherActivity")
        Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(main.component!!.className)
            .asSubclass(Activity::class.java), main).setup()
        return open(waitFor("the screen LauncherActivity opens") { shadowOf(app).nextStartedActivity })
    }

    /** Opens the screen an intent names, as Android would on startActivity. */
    fun open(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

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
