package com.zoho.work.drive.kit

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.module.files.FileListAdapter
import com.zoho.work.drive.kit.module.files.filelist.FileListFragment
import com.zoho.work.drive.kit.module.files.filelist.FileUiModel
import com.zoho.work.drive.kit.module.files.filemain.FileListMainFragment
import com.zoho.work.drive.testlibrary.R
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.file.WorkDriveKitOauthHelper
import com.zoho.workdrive.server.WorkDriveServer
import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.WorkDriveSdkHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.app.Dialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.zoho.writer.host.AppHost
import java.time.Duration

/**
 * What the host app does before it opens the kit, pointed at the stand-in server: hands the kit
 * and the web service layer under it the signed-in user's token and the server's address, and
 * clears what an earlier test's user left (the kit's own clear).
 */
object KitHost {
    /** The WorkDrive SDK's connector to [server], signed in as the kit's user. */
    fun connector(server: WorkDriveServer) = com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector(com.zoho.teamdrive.sdk.client.ZTeamDriveAPIRequest().apply {
        headerName = "Authorization"; headerValue = "Zoho-oauthtoken local"; domainUrl = server.url()
    })

    fun start(server: WorkDriveServer): Application {
        val context = RuntimeEnvironment.getApplication()
        ZWorkDriveKit.setZWKOAuthHelper(object : WorkDriveKitOauthHelper {
            override fun getZuid() = server.me.id
            override fun getThemeColor(): String? = null
            override fun getCustomLoaderView(): View? = null
            override fun getTypeFace(): Typeface? = null
            override fun getOAuthToken(callBack: (String?, String?, HashMap<String, String>?) -> Unit) = callBack("local", null, null)
            override fun transformUrl(baseUrl: String) = baseUrl.replace(Regex("^https?://[^/]+"), server.url())
        }, context)
        WorkDriveSdk.setZWOAuthHelper(object : WorkDriveSdkHelper {
            override val context: Context = context
            override val domainUrl: String = server.url()
            override fun getOAuthToken(callBack: (oAuthToken: String) -> Unit) = callBack("local")
        })
        // as a new process would start: the WorkDrive web service's database, kept for the process, takes writes again
        com.zoho.writer.host.releaseRoomTransactionThreads()
        ZWorkDriveKitInitializer.clearWDKitValuesUsingContext(context, 0)
        return context
    }

    /** The files of the picker's list on top, as its adapter holds them. */
    fun shownFiles(files: FilesActivity): List<FileInfo> = files.supportFragmentManager.fragments.filterIsInstance<FileListMainFragment>()
        .lastOrNull()?.childFragmentManager?.fragments.orEmpty().filterIsInstance<FileListFragment>().lastOrNull()
        ?.view?.findViewById<RecyclerView>(R.id.fragment_file_list_rv)?.adapter.let { listOfNotNull(it) }
        .flatMap { (it as ConcatAdapter).adapters.filterIsInstance<FileListAdapter>() }
        .flatMap { it.snapshot().items }.filterIsInstance<FileUiModel.FileItem>().map { it.file }

    /** Their names, sorted. */
    fun shown(files: FilesActivity) = shownFiles(files).map { it.fileAttributes?.name }.sortedBy { it }

    /**
     * Waits for [view] to be laid out on screen, scrolls it into sight where it lies off it, and lets the screen settle
     * for a second, as a user looks before touching (the picker's list drops its empty view 500 ms after a load).
     */
    fun onScreen(view: View) {
        AppHost.waitFor("$view on screen") { view.takeIf { it.isShown && it.isLaidOut } }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    /** [window] (a window's decor view) drawn as the phone draws it. */
    fun drawn(window: View): Bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }

    /** A user's tap on [view], once [onScreen]: a touch at its place through its window. */
    fun tap(view: View) {
        onScreen(view)
        AppHost.tap(view)
    }

    /**
     * A finger's drag on [view] by [dy] pixels (up when negative), from the middle of its part on screen, through its window;
     * then the screen is let settle (a bottom sheet opens at its peek height, and a user drags it up to reach its lower rows).
     */
    fun drag(view: View, dy: Int) {
        onScreen(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + minOf(view.height, view.rootView.height - at[1]) / 2f
        val time = SystemClock.uptimeMillis()
        for ((i, move) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy).withIndex()) {
            val event = MotionEvent.obtain(time, time + i * 50L, move.first, x, y + move.second, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    /**
     * The activity of [controller], set up in front as Android shows it: its window focused and visible to the app (the host
     * leaves ViewRootImpl.mAppVisible false, so views that ask their window's visibility, as a text field's suggestions do, stay hidden).
     */
    fun <T : Activity> inFront(controller: ActivityController<T>): T = controller.setup().windowFocusChanged(true).get().also {
        ReflectionHelpers.callInstanceMethod<Any>(it.window.decorView.parent, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog of type [T] showing on screen, waited for. */
    inline fun <reified T : Dialog> showing(): T =
        AppHost.waitFor("a ${T::class.java.simpleName} on screen") { ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing } as T? }
}
