package com.zoho.writer.startup

import android.app.Application
import android.content.DialogInterface
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.bottomsheets.OrganizationSwitchBottomSheet
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkManager
import com.squareup.picasso.Picasso
import com.zoho.work.drive.kit.KitHost
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.module.files.filelist.FileListFragment
import com.zoho.work.drive.kit.module.files.filemain.FileListMainFragment
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost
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
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.RuntimeEnvironment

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
        val server = workDrive.server
        server.addNode(server.privateSpaceId, "Mine", "writer", 5)
        val teamFolder = server.addTeamFolder("Team Folder")
        server.addNode(teamFolder, "Notes", "writer", 3)
        server.sharedWithMe.add(server.addNode(teamFolder, "Shared Doc", "writer", 7).id)
        // the list's header, which holds the picker's button, is shown by dragging the list: it has a document
        DashboardHost.addDocument(writer.server, "d1", "Report")
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("the document's row") { dashboard.lastObserverItem?.value?.takeIf { it.isNotEmpty() } }
        DashboardHost.tapInHeader(dashboard, R.id.open_wd_component)
        val picker = AppHost.open(generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == FilesActivity::class.java.name }) as FilesActivity
        // the private space, then a team folder and the files shared with the user, picked in the picker's sheet
        listed(picker, "the private space", listOf("Mine"))
        picker.mIWDBottomSheetListener.onBottomSheetItemClicked(0, 1203,
            GetSDKConnector().getWorkDriveConnector("local", null)!!.workspaceStore.find(teamFolder).response)
        listed(picker, "the team folder", listOf("Notes", "Shared Doc"))
        picker.mIWDBottomSheetListener.onBottomSheetItemClicked(0, 1203, PrivateSpaceObjectModel("Shared with me", server.privateSpaceId, 0, 46, -1, 0))
        listed(picker, "shared with me", listOf("Shared Doc"))
    }

    /**
     * Waits for the picker to list [names]. The kit's paging mediator (as given) reads the host's token as soon as
     * it asks, while the app hands it later on the main thread: on a busy machine the server may refuse that listing
     * (no token) and the list stays empty, and a user pulls it again, as this does after 5 s without the files.
     */
    private fun listed(picker: FilesActivity, what: String, names: List<String>) {
        var asked = System.currentTimeMillis()
        AppHost.waitFor(what, 40_000) {
            if (KitHost.shown(picker) == names) return@waitFor names
            if (System.currentTimeMillis() - asked > 5_000) {
                asked = System.currentTimeMillis()
                val list = picker.supportFragmentManager.fragments.filterIsInstance<FileListMainFragment>().last()
                    .childFragmentManager.fragments.filterIsInstance<FileListFragment>().last()
                DashboardHost.pull(list.requireView().findViewById(R.id.fragment_file_list_swipe_refresh))
            }
            null
        }
    }

    @Test
    fun theStartHandsTheKitTheAppsTheme() {
        // InitializationProvider set the kit up before NightModeInitializer handed it the app's mode (light: none saved)
        assertEquals(WDThemeMode.WD_LIGHT_MODE, SharedPref.getInstance()!!.themeMode)
    }

    @Test
    fun theKitKeepsTheAppsThemeOnceThePickerOpens() {
        // the picker sets the whole app's night mode from the kit's saved theme as it opens
        coreStoreOfANewProcess()
        openPicker()
        assertEquals(WDThemeMode.WD_LIGHT_MODE, SharedPref.getInstance()!!.themeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theRefusedLicencesDialogListsTheTeamsAndSwitchesThroughTheAppsTokenHelper() {
        val other = workDrive.server.addOrganization("Second Team", 2)
        val picker = openPicker()
        // the refused licence's dialog offers the switch; the sheet lists the user's teams once the app's helper hands the token
        KitHost.tap(KitHost.showing<androidx.appcompat.app.AlertDialog>().getButton(DialogInterface.BUTTON_NEGATIVE))
        val list = AppHost.waitFor("the team sheet") { picker.supportFragmentManager.fragments.filterIsInstance<OrganizationSwitchBottomSheet>().singleOrNull()?.view }
            .findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        KitHost.tap(AppHost.waitFor("the row of Second Team") { list.children.firstOrNull { row -> row.findViewById<TextView>(R.id.item_name)?.text == "Second Team" } })
        AppHost.waitFor("the switch saved on the server") { workDrive.server.lastViewedOrgId.takeIf { it == other } }
    }

    /**
     * The kit's core preferences (core.data.SharedPref) open their store, moving the plain file's values into it, at their
     * first use in a process; the host's JVM keeps them opened by an earlier test: they are made unopened, as a new process's.
     */
    private fun coreStoreOfANewProcess() {
        val core = Class.forName("com.zoho.work.drive.kit.core.data.SharedPref")
        val open = core.getDeclaredMethod("sharedPreference_delegate\$lambda\$0").apply { isAccessible = true }
        val store = core.getDeclaredField("sharedPreference\$delegate").apply { isAccessible = true }.get(null)
        store.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(store, { open.invoke(null) })
        store.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(store, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    /** Opens the kit's picker from the dashboard's WorkDrive button, as a signed-in user does. */
    private fun openPicker(): FilesActivity {
        DashboardHost.addDocument(writer.server, "d1", "Report")
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("the document's row") { dashboard.lastObserverItem?.value?.takeIf { it.isNotEmpty() } }
        DashboardHost.tapInHeader(dashboard, R.id.open_wd_component)
        return AppHost.open(generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == FilesActivity::class.java.name }) as FilesActivity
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
