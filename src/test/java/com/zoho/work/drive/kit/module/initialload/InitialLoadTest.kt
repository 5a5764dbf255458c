/*
 * Checks the kit's initial load and team switching against a WorkDriveServer seeded with a team
 * folder and one private file. Most tests start from a bare host activity, call a
 * ZWorkDriveKitInitializer entry point, build the activity it started from the recorded intent,
 * then drive its sheets and dialogs and poll with idleUntil until shared prefs, the database, the
 * server's records or the next started activity show the outcome. One test draws the licence
 * dialog and measures the contrast of its button's colours with contrast. The last calls
 * GetInitialsAPIs directly through a proxy listener to check the team and team folder lists it
 * fetches.
 */
package com.zoho.work.drive.kit.module.initialload

import com.zoho.work.drive.kit.KitHost
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import androidx.appcompat.app.AppCompatActivity
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.module.share.ShareActivity
import com.zoho.work.drive.kit.apis.GetInitialsAPIs
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.workdrive.server.WorkDriveServer
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet
import com.zoho.work.drive.bottomsheets.OrganizationSwitchBottomSheet
import com.zoho.work.drive.testlibrary.R
import com.zoho.writer.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.Executors

/**
 * The kit's initial load as its start runs it (ZWorkDriveKitInitializer -> InitialLoadActivity),
 * against the WorkDrive stand-in server, whose licence part refuses every organization.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitialLoadTest {

    /**
     * Started fresh in every setUp and stopped in tearDown, so no test sees another's nodes,
     * organizations or routes.
     */
    private lateinit var server: WorkDriveServer
    private lateinit var context: Application
    /**
     * The id of the private-space file that the share tests hand to shareFile and then expect in
     * the share screen's intent.
     */
    private lateinit var fileId: String

    @Before
    fun setUp() {
        // Set up in order: server, then seeded content, then KitHost.start, which takes the
        // running server.
        server = WorkDriveServer().start()
        server.addTeamFolder("Team Folder")
        fileId = server.addNode(server.privateSpaceId, "Notes", "writer", 5).id
        context = RuntimeEnvironment.getApplication()
        KitHost.start(server)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 10 s, running queued main-thread work every 20 ms so background calls can
     * deliver, and does not fail on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more pass after the loop, so work posted by the step that made the condition true
        // has run before the assertions read state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sharingFromTheKitRunsTheInitialLoadThenOpensTheShareScreen() {
        var licenceExpired: Boolean? = null
        // Registered before the kit starts, so a broadcast sent during the initial load is not
        // missed; null means nothing has been received yet.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // A broadcast lacking the extra reads as false, which still makes the value
                // non-null and ends the wait.
                licenceExpired = intent.getBooleanExtra("is_license_expired", false)
            }
        }, IntentFilter("com.zoho.work.drive.InitialApiAction"))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // nothing loaded yet, so the kit goes through InitialLoadActivity first
        ZWorkDriveKitInitializer.shareFile(host, fileId)
        // Robolectric only records started activities, so the test checks which activity the kit
        // chose and then builds it itself from that intent.
        val initialLoad = shadowOf(host).nextStartedActivity
        assertEquals(InitialLoadActivity::class.java.name, initialLoad.component!!.className)
        val activity = Robolectric.buildActivity(InitialLoadActivity::class.java, initialLoad).setup().get()
        // Waits for both the broadcast and a started activity; peek leaves the intent queued, so
        // it can still be taken further down.
        idleUntil { licenceExpired != null && shadowOf(activity).peekNextStartedActivity() != null }

        val prefs = SharedPref.getInstance(context)
        assertEquals(server.me.id, prefs.zuid)
        assertEquals(server.orgId, prefs.organizationID)
        assertEquals(server.privateSpaceId, prefs.privateSpaceId)
        // The current user is read back from the kit's database by the id saved in prefs, so this
        // checks the two stores agree.
        assertEquals(server.me.id, DbHandler.INSTANCE.getCurrentUser(context, prefs.currentUserID).id)
        // plan type 0: the licence check holds, so the team and its folders are not loaded
        assertEquals(true, licenceExpired)
        assertTrue(DbHandler.INSTANCE.getTeamFromId(context, server.teamId) == null)
        // the pending share resumes on the share screen, with the file it was asked for
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals(fileId, share.getStringExtra("files_resource_id"))
    }

    @Test
    fun aPersonalEditionWhoseLicenceFailsToLoadStillEndsTheInitialLoad() {
        server.organizationTypes[server.orgId] = 1
        // Every request for an organization's licence now gets status 500 with no body; the
        // pattern matches any organization id in the path.
        server.route("GET", "/api/v1/organizations/([^/]+)/license") { WorkDriveServer.Reply(500, null) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.shareFile(host, fileId)
        val activity = Robolectric.buildActivity(InitialLoadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the failure is told, so the load ends and the pending share goes on
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // With the safe calls, a missing activity makes the comparison fail against null rather
        // than throwing.
        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun switchingTheTeamFromThePickersTeamSheetLoadsTheOtherTeam() {
        // The returned id is the one prefs, the team id and the server's last viewed organization
        // must all end up holding.
        val other = server.addOrganization("Second Team", 2)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, null)
        val picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val prefs = SharedPref.getInstance(context)
        // The picker runs the initial load itself, so the organization id is only saved once that
        // load has gone far enough.
        idleUntil { prefs.organizationID != null }
        assertEquals(server.orgId, prefs.organizationID)

        // the team icon lists the user's teams (a team edition's organizations); the other one is picked and the switch confirmed
        KitHost.tap(picker.findViewById<View>(R.id.org_team_image_view))
        // The sheet counts only once its view exists, since the list is read from that view.
        idleUntil { picker.supportFragmentManager.fragments.any { it is WorkDriveBottomSheet<*> && it.view != null } }
        val list = picker.supportFragmentManager.fragments.filterIsInstance<WorkDriveBottomSheet<*>>().single()
            .requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        KitHost.tap(teamRow(list))
        val confirm = KitHost.showing<androidx.appcompat.app.AlertDialog>()
        // The dialog message must match this text exactly, team name included.
        assertEquals("Switch team Second Team?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        KitHost.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))

        // the switch is saved on the server, and the kit loads again into the other team
        idleUntil { prefs.organizationID == other }
        assertEquals(other, server.lastViewedOrgId)
        assertEquals(other, prefs.organizationID)
        assertEquals(other, prefs.teamId)
    }

    @Test
    fun theRefusedLicencesDialogReadsAndSwitchesTheTeam() {
        val other = server.addOrganization("Second Team", 2)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, null)
        val picker = Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the refused licence (plan type 0) of a user with two teams: its dialog reads, and offers the switch
        val dialog = KitHost.showing<androidx.appcompat.app.AlertDialog>()
        // The dialog's two header views, read by id, must hold the app name and the upgrade header
        // strings in that order.
        assertEquals(listOf(picker.getString(R.string.wd_work_drive_app_name), picker.getString(R.string.wd_licence_upgrade_dialog_header)),
            listOf(R.id.toolbar_workdrive, R.id.toolbar_workspace_title).map { dialog.findViewById<TextView>(it)!!.text.toString() })
        // The dialog's negative button is what opens the organization switch sheet here.
        KitHost.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        idleUntil { picker.supportFragmentManager.fragments.any { it is OrganizationSwitchBottomSheet && it.view != null } }
        val list = picker.supportFragmentManager.fragments.filterIsInstance<OrganizationSwitchBottomSheet>().single()
            .requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        // the other team's row shows the logo the server names for it
        val row = teamRow(list)
        // The row is tapped only once its image holds a bitmap, so the test waits for the logo to
        // load rather than checking a placeholder.
        AppHost.waitFor("the logo of Second Team") { row.findViewById<android.widget.ImageView>(R.id.item_image_view).drawable as? android.graphics.drawable.BitmapDrawable }
        KitHost.tap(row)
        // the switch is saved on the server, and the kit loads the other team
        idleUntil { SharedPref.getInstance(context).organizationID == other }
        assertEquals(other, server.lastViewedOrgId)
        assertEquals(other, SharedPref.getInstance(context).organizationID)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRefusedLicencesDialogDrawsItsButtonReadably() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.workDriveFileOpenComponent(host, 0, null, false, true, false, false, 2, null)
        Robolectric.buildActivity(FilesActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val dialog = KitHost.showing<androidx.appcompat.app.AlertDialog>()
        // Native graphics mode lets the dialog's window be drawn to real pixels.
        val drawn = KitHost.drawn(dialog.window!!.decorView)
        // the button as drawn: its fill is the colour most of its pixels have, its words the one that stands farthest from it
        val close = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val at = IntArray(2).also { close.getLocationInWindow(it) }
        val pixels = IntArray(close.width * close.height).also { drawn.getPixels(it, 0, close.width, at[0], at[1], close.width, close.height) }
        // Pixels are grouped by exact colour and the largest group is taken as the fill, e.g. a
        // white button with dark text gives white.
        val fill = pixels.groupBy { it }.maxByOrNull { it.value.size }!!.key
        // The pixel that differs most from the fill is taken as the text colour, so antialiased
        // edges do not lower the result.
        val words = pixels.maxByOrNull { contrast(it, fill) }!!
        // Needs a ratio of at least 3; the message prints both colours as hex with alpha masked
        // off.
        assertTrue("\"${close.text}\" drawn in #%06X on #%06X".format(words and 0xFFFFFF, fill and 0xFFFFFF), contrast(words, fill) >= 3)
    }

    /** The contrast ratio of two colours (WCAG: of their relative luminances). */
    private fun contrast(a: Int, b: Int): Double {
        // Each channel is scaled to 0..1, linearised (divided by 12.92 at or below 0.03928,
        // otherwise raised to the power 2.4 after the offset), then weighted 0.2126, 0.7152 and
        // 0.0722.
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        // Sorting puts the lighter luminance first, so argument order does not matter.
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        // Each luminance gets 0.05 added: white on black gives 1.05 / 0.05 = 21, and equal colours
        // give 1.
        return (light + 0.05) / (dark + 0.05)
    }

    /** The row of the other team in the sheet's list, once the list shows it. */
    private fun teamRow(list: RecyclerView): View = AppHost.waitFor("the row of Second Team") { list.children.firstOrNull { it.findAllText().contains("Second Team") } }

    /**
     * Walks the view tree depth first; any TextView subclass, buttons included, adds its text,
     * groups add their children's texts in order, and other views add nothing.
     */
    private fun View.findAllText(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.findAllText() }.toList()
        else -> emptyList()
    }

    @Test
    fun teamsAndTeamFoldersOfTheOrganizationAreFetched() {
        // This test skips the screens and uses the SDK connector directly with the current user
        // and their first organization.
        val connector = GetSDKConnector().getWorkDriveConnector("local", null)!!
        val user = connector.userStore.find("me").response
        @Suppress("UNCHECKED_CAST")
        val organization = (connector.getStore(user).findAll("organization").response as List<Organization>).first()
        var teams: List<Team>? = null
        var folders: List<Workspace>? = null
        // The proxy keeps the lists from the two fetch callbacks and returns null for every method
        // it is sent.
        val listener = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(com.zoho.work.drive.kit.interfaces.InitialApiListener::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "onTeamListFetched" -> teams = args[0] as List<Team>
                "onTeamFolderListFetched" -> folders = args[0] as List<Workspace>
            }
            null
        } as com.zoho.work.drive.kit.interfaces.InitialApiListener<Any>

        // A single-thread executor runs the fetch, and the listener gets its results through the
        // callbacks the proxy records.
        GetInitialsAPIs<Any>(Executors.newSingleThreadExecutor()).getTeamsListAPI(user, organization, connector, 1211, listener)
        // Only the folder list is waited for; teams is then read with a non-null assertion, so a
        // missing team list fails there.
        idleUntil { folders != null }

        assertEquals(listOf(server.teamId), teams!!.map { it.id })
        assertEquals(listOf("Team Folder"), folders!!.map { it.name })
        // Every fetched team folder must be marked as one the user is part of.
        assertTrue(folders!!.all { it.isPartof })
    }
}
