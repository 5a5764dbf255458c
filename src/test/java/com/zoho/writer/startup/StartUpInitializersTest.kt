package com.zoho.writer.startup

import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.content.DialogInterface
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.bottomsheets.OrganizationSwitchBottomSheet
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkManager
import com.squareup.picasso.Picasso
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.work.drive.kit.KitHost
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.module.files.filelist.FileListFragment
import com.zoho.work.drive.kit.module.files.filemain.FileListMainFragment
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.workdrive.webservice.data.model.FileInfo
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import java.time.Duration
import com.zoho.writer.host.AppHost
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.WDThemeMode
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.app.AppController
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The rules the start-up initializers set for the whole app. */
@RunWith(AppHostRunner::class)
class StartUpInitializersTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    @get:Rule val writer = AppHost.ServerRule()
    @get:Rule val workDrive = AppHost.WorkDriveRule()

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
    fun theDashboardsPickerListsTheWorkDriveTheSettingNames() {
        // the app's token comes 300 ms late, as one refreshed over the network does
        IAMOAuth2SDK.getInstance(app).tokenDelay = 300
        val server = workDrive.server
        server.addNode(server.privateSpaceId, "Mine", "writer", 5)
        val teamFolder = server.addTeamFolder("Team Folder")
        server.addNode(teamFolder, "Notes", "writer", 3)
        server.sharedWithMe.add(server.addNode(teamFolder, "Shared Doc", "writer", 7).id)
        listed(openPicker(), "the private space", listOf("Mine"))
        // a file added on the server shows on the next open, another after a pull, and no list went out without the token
        server.addNode(server.privateSpaceId, "Baguette Timings", "writer", 2)
        val picker = openPicker().also { listed(it, "the private space again", listOf("Baguette Timings", "Mine")) }
        server.addNode(server.privateSpaceId, "Fuel Berth Prices", "writer", 4)
        DashboardHost.pull(fileList(picker).findViewById(R.id.fragment_file_list_swipe_refresh))
        listed(picker, "the private space after a pull", listOf("Baguette Timings", "Fuel Berth Prices", "Mine"))
        assertEquals(emptyList<String>(), server.refused)
        // a team folder and the files shared with the user, picked in the picker's sheet
        picker.mIWDBottomSheetListener.onBottomSheetItemClicked(0, 1203,
            GetSDKConnector().getWorkDriveConnector("local", null)!!.workspaceStore.find(teamFolder).response)
        listed(picker, "the team folder", listOf("Notes", "Shared Doc"))
        picker.mIWDBottomSheetListener.onBottomSheetItemClicked(0, 1203, PrivateSpaceObjectModel("Shared with me", server.privateSpaceId, 0, 46, -1, 0))
        listed(picker, "shared with me", listOf("Shared Doc"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePickersRowsDrawEachFilesNameTimeAndFooterWithNothingOverThem() {
        val names = listOf("Hedge laying notes", "Ploughing match entries", "Tithe barn survey")
        for (name in names) workDrive.server.addNode(workDrive.server.privateSpaceId, name, "writer", 5)
        val picker = openPicker().also { listed(it, "the private space", names) }
        val list = fileList(picker).findViewById<RecyclerView>(R.id.fragment_file_list_rv)
        val rows = AppHost.waitFor("the rows laid out") { list.children.toList().takeIf { it.size == 3 && !list.isLayoutRequested && list.itemAnimator?.isRunning != true } }
        AppHost.settle(1000)
        // drawn as the phone draws the picker: at each row's place the row as it draws itself (nothing drawn over it), its name,
        // time and footer (the file's maker: the one local user made each file) each in dark ink
        val window = picker.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        for (row in rows) {
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            val alone = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { row.draw(Canvas(it)) }
            val covered = (0 until row.width).sumOf { x -> (0 until row.height).count { y -> drawn.getPixel(at[0] + x, at[1] + y) != alone.getPixel(x, y) } }
            assertEquals("pixels drawn over the row at ${at.toList()}", 0, covered)
            val name = (row as ViewGroup).descendants.filterIsInstance<TextView>().single { it.text.toString() in names }
            val footer = row.findViewById<TextView>(R.id.item_files_list_footer_tv)
            for (text in listOf(name, row.findViewById<TextView>(R.id.item_files_list_time_tv), footer)) {
                val place = IntArray(2).also { text.getLocationInWindow(it) }
                val ink = (0 until text.width).sumOf { x -> (0 until text.height).count { y -> Color.luminance(drawn.getPixel(place[0] + x, place[1] + y)) < 0.1f } }
                assertTrue("\"${text.text}\" drawn (${text.width}x${text.height}, $ink pixels of ink)", ink > 20)
            }
            assertEquals(picker.getString(R.string.wd_created_by) + workDrive.server.me.name, footer.text.toString())
        }
    }

    /** Waits for the picker to list [names]. */
    private fun listed(picker: FilesActivity, what: String, names: List<String>) {
        AppHost.waitFor(what, 40_000) { names.takeIf { KitHost.shown(picker) == it } }
    }

    private fun fileList(picker: FilesActivity) = picker.supportFragmentManager.fragments.filterIsInstance<FileListMainFragment>().last()
        .childFragmentManager.fragments.filterIsInstance<FileListFragment>().last().requireView()

    @Test
    fun theStartHandsTheKitTheAppsTheme() {
        // InitializationProvider set the kit up before NightModeInitializer handed it the app's mode (light: none saved)
        assertEquals(WDThemeMode.WD_LIGHT_MODE, SharedPref.getInstance()!!.themeMode)
    }

    @Test
    fun theKitKeepsTheAppsThemeOnceThePickerOpens() {
        // the picker sets the whole app's night mode from the kit's saved theme as it opens
        openPicker()
        assertEquals(WDThemeMode.WD_LIGHT_MODE, SharedPref.getInstance()!!.themeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theRefusedLicencesDialogSwitchesTeamsAndEachOpenOfThePickerListsTheServersFiles() {
        val server = workDrive.server
        val mine = server.addNode(server.privateSpaceId, "Mine", "writer", 5).id
        val other = server.addOrganization("Personal", 1)
        val picker = openPicker()
        // the refused licence's dialog offers the switch to the personal edition
        toPersonal(picker, other, listOf("Mine"))
        // a personal edition asks no licence: a file is picked by touch and opens in the editor
        // the list may put a new row in the place of a shown one as it binds a later answer (a pull's): the row is looked for
        // after a second's look, as a user looks before touching, and touched while it is on screen
        AppHost.waitFor("the row of Mine touched") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            fileList(picker).findViewById<RecyclerView>(R.id.fragment_file_list_rv).children.map { it.findViewById<View>(R.id.item_file_list_card_view) }
                .firstOrNull { (it?.getTag(R.string.file) as? FileInfo)?.resourceId == mine && it.isShown && it.isLaidOut }?.also { AppHost.tap(it) }
        }
        AppHost.waitFor("the editor") { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == EditorActivity::class.java.name } }
        // back on the dashboard, the button opens the picker again on the kit's stored load: it lists the server's files, one added since too
        server.addNode(server.privateSpaceId, "Added", "writer", 1)
        val again = openPicker().also { listed(it, "the private space again", listOf("Added", "Mine")) }
        // through the picker's team icon (its sheet dragged up to show all rows) back to the refused team, and from its dialog to the personal edition again
        KitHost.tap(again.findViewById(R.id.org_team_image_view))
        val teams = AppHost.waitFor("the team sheet") { again.supportFragmentManager.fragments.filterIsInstance<WorkDriveBottomSheet<*>>().singleOrNull()?.view }
            .findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        val row = AppHost.waitFor("the row of the refused team") { teams.children.firstOrNull { it.findViewById<TextView>(R.id.item_name)?.text == "Local Team" } }
        KitHost.drag(teams, -teams.height)
        KitHost.tap(row)
        KitHost.tap(KitHost.showing<androidx.appcompat.app.AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE))
        AppHost.waitFor("the switch to the refused team saved on the server") { server.lastViewedOrgId.takeIf { it == server.orgId } }
        toPersonal(again, other, listOf("Added", "Mine"))
        // the button lists them again
        listed(openPicker(), "the private space after the switches", listOf("Added", "Mine"))
    }

    /** Switches from the refused licence's dialog (its switch, then the sheet's row of the personal edition [id], once the app's helper hands the token): the picker lists [names]. */
    private fun toPersonal(picker: FilesActivity, id: String, names: List<String>) {
        KitHost.tap(KitHost.showing<androidx.appcompat.app.AlertDialog>().getButton(DialogInterface.BUTTON_NEGATIVE))
        val list = AppHost.waitFor("the team sheet") { picker.supportFragmentManager.fragments.filterIsInstance<OrganizationSwitchBottomSheet>().singleOrNull()?.view }
            .findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        KitHost.tap(AppHost.waitFor("the row of the personal edition") { list.children.firstOrNull { row -> row.findViewById<TextView>(R.id.item_name)?.text == app.getString(R.string.wd_work_drive_individual) } })
        AppHost.waitFor("the switch saved on the server") { workDrive.server.lastViewedOrgId.takeIf { it == id } }
        listed(picker, "the private space", names)
    }

    private var dashboard: DashboardActivity? = null

    /** Opens the kit's picker from the dashboard's WorkDrive button, as a signed-in user does (the app launched at the first). */
    private fun openPicker(): FilesActivity = AppHost.open(pickerIntent()) as FilesActivity

    /** The intent the dashboard's WorkDrive button starts, tapped as a signed-in user does (the app launched at the first). */
    private fun pickerIntent(): Intent {
        val dashboard = dashboard ?: DashboardHost.addDocument(writer.server, "d1", "Report").let { DashboardHost.launchedSignedIn() }.also { dashboard = it }
        AppHost.waitFor("the document's row") { dashboard.lastObserverItem?.value?.takeIf { it.isNotEmpty() } }
        DashboardHost.tapInHeader(dashboard, R.id.open_wd_component)
        return generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == FilesActivity::class.java.name }
    }

    @Test
    fun thePickerTurnedGivenAKeyboardOrTheDarkThemeStartsAgainListingItsFiles() {
        workDrive.server.addNode(workDrive.server.privateSpaceId, "Sourdough log", "writer", 5)
        workDrive.server.addNode(workDrive.server.privateSpaceId, "Cycle routes", "writer", 3)
        var phone = AppHost.opened(pickerIntent())
        listed(phone.get() as FilesActivity, "the private space", listOf("Cycle routes", "Sourdough log"))
        // the phone turned, a hardware keyboard attached (hardKeyboardHidden set, as a device sets it), the dark theme switched on:
        // the picker takes each change itself (the manifest declares it) and starts itself again, as Android then opens it
        for (change in listOf("+land", "+keysexposed-qwerty", "+night")) {
            RuntimeEnvironment.setQualifiers(change)
            phone.configurationChange(Configuration(app.resources.configuration).apply {
                if (change == "+keysexposed-qwerty") hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO })
            phone = AppHost.opened(shadowOf(phone.get()).nextStartedActivity)
            listed(phone.get() as FilesActivity, "the private space after $change", listOf("Cycle routes", "Sourdough log"))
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
