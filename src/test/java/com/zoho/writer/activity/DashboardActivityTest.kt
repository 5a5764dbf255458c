/*
 * Exercises the dashboard as a launched, signed-in activity against a server owned by each test.
 * It covers listing by category, search, creating, renaming, offline copies, loading at the list's
 * end, team switching, sharing, import, turning and drawing. Documents are seeded on the server
 * before launch. Because loading and saving run off the main thread, tests poll with
 * AppHost.waitFor until the observed list (listed), the local repository row (row) or the server
 * reaches the expected value. The repository's refreshDocumentsStarted flag is read either to wait
 * out a refresh or to act while one is under way. confirm() accepts whichever MaterialDialog is
 * shown.
 */
package com.zoho.writer.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.zoho.writer.GridViewLayoutManager
import com.zoho.writer.OfflineService
import com.zoho.writer.OfflineServiceImpl
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.fragment.PropertiesFragment
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.neweditor.EditorCallbacksImpl
import com.zoho.writer.utils.WriterUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File

/** The dashboard's jobs, signed in to the Writer server stand-in, behind the licence check. */
@RunWith(AppHostRunner::class)
class DashboardActivityTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val server get() = serverRule.server
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the latest value of the list the dashboard observes, drops null items and names, and
     * sorts the names so that comparisons ignore listing order. It returns null until a first
     * value arrives.
     */
    private fun listed(dashboard: DashboardActivity): List<String>? =
        dashboard.lastObserverItem?.value?.mapNotNull { it?.fileName }?.sorted()

    /** The user's yes to the dialog asking for it. */
    private fun confirm() {
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog>().getActionButton(DialogAction.POSITIVE))
        // Gives the dialog's positive action time to run before callers check its result.
        AppHost.settle(300)
    }

    /**
     * Reads the local repository, not the server, so it shows what the app has stored.
     */
    private fun row(id: String): ZohoFile? = AppController.instance.documentsRepository.getDetails(id)

    @Test
    fun listsAllOwnedSharedAndOfflineDocuments() {
        addDocument(server, "d101", "Plan", "Plan text")
        addDocument(server, "d102", "Minutes", "Minutes text", role = "SHAREDREADWRITE")
        val dashboard = DashboardHost.launchedSignedIn()
        // (the list is of this test's documents; work a test before left running may add its own)
        AppHost.waitFor("all documents") { listed(dashboard)?.takeIf { it.containsAll(listOf("Minutes", "Plan")) } }
        DashboardHost.tapCategory(dashboard, R.id.doc_category_layout_owned)
        AppHost.waitFor("owned documents") { listed(dashboard)?.takeIf { "Plan" in it && "Minutes" !in it } }
        DashboardHost.tapCategory(dashboard, R.id.doc_category_layout_sharedwithme)
        AppHost.waitFor("shared documents") { listed(dashboard)?.takeIf { it == listOf("Minutes") } }
        // Marks d102 offline directly in the repository with no download, so the offline category
        // is expected to list only Minutes.
        AppController.instance.documentsRepository.updateDocumentAvailableStatus("d102", 1)
        DashboardHost.tapCategory(dashboard, R.id.doc_category_layout_offline)
        AppHost.waitFor("offline documents") { listed(dashboard)?.takeIf { it == listOf("Minutes") } }
    }

    @Test
    fun searchFindsADocumentAndClosesBackToTheList() {
        addDocument(server, "d101", "Plan", "Plan text")
        addDocument(server, "d102", "Minutes", "Minutes text")
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("all documents") { listed(dashboard)?.takeIf { it.containsAll(listOf("Minutes", "Plan")) } }
        // Collects anything thrown while the block runs; the empty-list assertion then proves that
        // searching and closing raised nothing.
        val crashes = AppHost.crashes {
            shadowOf(dashboard).clickMenuItem(R.id.menu_search)
            AppHost.settle(300)
            dashboard.findViewById<EditText>(R.id.searchViewEditText).setText("Pla")
            AppHost.waitFor("the found document") { listed(dashboard)?.takeIf { it == listOf("Plan") } }
            // Back closes the search, and the wait checks that the unfiltered list returns.
            dashboard.onBackPressed()
            AppHost.waitFor("the list again") { listed(dashboard)?.takeIf { it.containsAll(listOf("Minutes", "Plan")) } }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun newDocumentOpensInTheEditor() {
        val dashboard = DashboardHost.launchedSignedIn()
        DashboardActivity.createNewDocument(dashboard, null)
        // AppHost.open turns the started intent into a running activity so its views can be read.
        val editor = AppHost.open(AppHost.waitFor("the editor") { shadowOf(app).nextStartedActivity })
        assertTrue(editor is com.zoho.writer.zeditor.EditorActivity)
        AppHost.waitFor("the new document's name") {
            editor.findViewById<android.widget.TextView>(R.id.actionbar_textview)?.text?.takeIf { it == "Untitled" }
        }
    }

    @Test
    fun renameAndOfflineFromTheDashboard() {
        addDocument(server, "d101", "Plan", "Plan text")
        addDocument(server, "d102", "Organ tuning dates")
        addDocument(server, "d103", "Tool library loans")
        addDocument(server, "d104", "Choir rota")
        // the phone's screen in touch mode, as a finger leaves it (the host starts a window drawn without native graphics out of it,
        // and its touches don't enter it): the focus a rename lets go goes to no card, as on a phone
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val dashboard = DashboardHost.launchedSignedIn()
        // All four documents must be listed before the grid is chosen.
        AppHost.waitFor("the list") { listed(dashboard)?.takeIf { it.size == 4 } }
        DashboardHost.tapInHeader(dashboard, R.id.show_grid)
        // a short list in the grid, its card in the lower row, renamed on its title while a load at the list's end
        // (a slow network's) is under way: the name field, taller than the title, scrolls the list at its end; a
        // blank name is refused (the title shows the old one)
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        val repository = AppController.instance.documentsRepository
        // Slows every list fetch, so the load at the list's end stays under way long enough for
        // the rename to happen during it.
        server.listDelay = 1500
        // The blank name comes first and is expected to be refused. The title keeps the old name,
        // which lets the second pass find the same card and rename it for real.
        for (name in listOf(" ", "Organ tuning dates 2027")) {
            // Looked up again on each pass, since the first rename attempt may rebind the card.
            val title = AppHost.waitFor("the card's title") { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dashboard_grid_textView) }
                .firstOrNull { it?.text == "Organ tuning dates" } }
            // dragged (up, or down at the list's end) while no load is under way, until a load starts with the card whole
            AppHost.waitFor("a load at the list's end, the card whole") {
                // Drags only while no load is under way: by the title's height toward the end if
                // the list can still scroll down, otherwise back the other way, so that the end is
                // reached again and a load starts.
                if (!repository.refreshDocumentsStarted) DashboardHost.drag(list, if (list.canScrollVertically(1)) -title.height else title.height)
                (list.adapter!!.itemCount == 5 && !list.isLayoutRequested && Rect().let { title.getGlobalVisibleRect(it) && it.height() == title.height }).takeIf { it }
            }
            DashboardHost.tap(dashboard, title)
            // The name field lives in the same card as the title, and it must be shown and focused
            // before it is typed into.
            val field = AppHost.waitFor("the name field") { (title.parent as View).findViewById<EditText>(R.id.dashboard_grid_editText).takeIf { it.isShown && it.hasFocus() } }
            field.setText(name)
            // The Done action is what submits the new name.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        AppHost.waitFor("the rename's notice") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Rename success" } }
        assertEquals("Organ tuning dates 2027", server.documents["d102"]?.name)
        DashboardHost.pullToRefresh(dashboard)
        // Waits for the pull's refresh to finish, so the local list shows the server's new name
        // and no longer the old one.
        AppHost.waitFor("the refresh") { listed(dashboard)?.takeIf { !repository.refreshDocumentsStarted && "Organ tuning dates 2027" in it && "Organ tuning dates" !in it } }
        shadowOf(app).clearStartedServices() // the refreshes' own offline updates

        // the offline service downloads the document (started as the host would start it)
        OfflineServiceImpl.makeAvailableOffline(dashboard, "d101", null)
        // The start intent for the offline service, made by makeAvailableOffline and run below as
        // the host would run it.
        val offline = AppHost.waitFor("the offline service") { shadowOf(app).nextStartedService }
        // Runs one start command with flags 0 and start id 1.
        Robolectric.buildService(OfflineService::class.java, offline).create().startCommand(0, 1)
        AppHost.waitFor("the offline copy") { row("d101")?.takeIf { it.isAvailableOffline } }
        // The row's flag alone is not enough; the downloaded file must also exist where
        // FileAPIImpl puts it.
        AppHost.waitFor("the downloaded copy") { File(FileAPIImpl(app).getFilePath("d101")).takeIf { it.isFile } }
        OfflineServiceImpl.removeAvailableOffline(dashboard, "d101", null)
        // Removing the offline copy asks first, and only the positive answer clears the flag
        // checked next.
        confirm()
        assertFalse(row("d101")!!.isAvailableOffline)
    }

    @Test
    fun aRefreshsCopyQueuedBehindAnOfflineDownloadStaysOnline() {
        addDocument(server, "d101", "Plan", "Plan text")
        addDocument(server, "d102", "Minutes", "Minutes text")
        val dashboard = DashboardHost.launchedSignedIn()
        // Waits until no refresh is running, so that the refresh's own service starts are cleared
        // on the next line and not mixed in below.
        AppHost.waitFor("the list") { listed(dashboard)?.takeIf { it.size == 2 && !AppController.instance.documentsRepository.refreshDocumentsStarted } }
        shadowOf(app).clearStartedServices()
        // the user makes Plan offline; a refresh's update of Minutes' copy reaches the service while Plan downloads
        OfflineServiceImpl.makeAvailableOffline(dashboard, "d101", null)
        // The first started service is the user's offline request for Plan.
        val offline = shadowOf(app).nextStartedService
        // The false argument marks this as a refresh's update of Minutes' copy, not a user's
        // offline request.
        OfflineServiceImpl.instance.makeAvailableOffline(app, listOf(row("d102")!!), false)
        val refresh = shadowOf(app).nextStartedService
        // One service instance receives both commands in order, with start ids 1 and 2, so the
        // refresh's copy is queued behind Plan's download.
        val service = Robolectric.buildService(OfflineService::class.java).create().get()
        service.onStartCommand(offline, 0, 1)
        service.onStartCommand(refresh, 0, 2)
        AppHost.waitFor("both copies") { listOf("d101", "d102").all { File(FileAPIImpl(app).getFilePath(it)).isFile }.takeIf { it } }
        // Lets the service finish writing both rows after the files appear.
        AppHost.settle(300)
        assertTrue(row("d101")!!.isAvailableOffline)
        // Minutes' file was downloaded, yet it must stay online because a refresh queued it, not
        // the user.
        assertFalse(row("d102")!!.isAvailableOffline)
    }

    @Test
    fun scrollingToTheListsEndLoadsTheServersNewDocuments() {
        for (i in 1..12) addDocument(server, "d$i", "Document $i")
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("the list") { listed(dashboard)?.takeIf { it.size == 12 } }
        DashboardHost.tapInHeader(dashboard, R.id.show_grid)
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        val repository = AppController.instance.documentsRepository
        // Waits for the grid manager, at least twelve items, a finished layout and no refresh
        // running, so that the drags below start from a settled list.
        AppHost.waitFor("the grid") { (list.layoutManager is GridViewLayoutManager && list.adapter!!.itemCount >= 12 && !list.isLayoutRequested && !repository.refreshDocumentsStarted).takeIf { it } }
        // Added after the first load, so it can only arrive through the load at the list's end.
        addDocument(server, "d13", "Added on the server")
        // the user drags the list up to its end (the first drag hides the header), where it loads the documents
        AppHost.waitFor("the list's end") { DashboardHost.drag(list, -list.height / 2); (!list.canScrollVertically(1)).takeIf { it } }
        AppHost.waitFor("the new document") { listed(dashboard)?.takeIf { !repository.refreshDocumentsStarted && "Added on the server" in it } }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theListsLastRowsMoreAtTheListsEndIsFreeOfTheCreateButton() {
        // Each id comes from the current document count, so every added document gets a new id.
        // The first name added is the oldest and is expected in the last row.
        for (name in listOf("Canal boat moorings", "Lock keepers", "Towpath repairs", "Boat licences", "Winter stoppages", "Swing bridge",
            "Marina fees", "Narrowboat rally")) addDocument(server, "d${server.documents.size}", name)
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("the list") { listed(dashboard)?.takeIf { it.size == 8 } }
        DashboardHost.tapInHeader(dashboard, R.id.show_list)
        // dragged up to its end, the create button shown in full, the last row (the oldest document) lies above the button: a finger on its
        // More opens its properties
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        val create = dashboard.findViewById<View>(R.id.fab)
        val repository = AppController.instance.documentsRepository
        val row = AppHost.waitFor("the list's end") {
            // Drags only while the list can still scroll, then waits for the conditions below
            // without moving it.
            if (list.canScrollVertically(1)) DashboardHost.drag(list, -list.height / 2)
            list.children.firstOrNull { it.findViewById<TextView>(R.id.dashboard_list_name)?.text == "Canal boat moorings" }
                ?.takeIf { !list.canScrollVertically(1) && !list.isLayoutRequested && !repository.refreshDocumentsStarted && list.itemAnimator?.isRunning != true
                    && create.isShown && create.scaleX == 1f }
        }
        // Tapping the row's More control must reach the row, not the create button near it.
        DashboardHost.tap(dashboard, row.findViewById<View>(R.id.dashboard_list_more))
        // Exactly one properties fragment must exist, and its dialog must name the last row's
        // document.
        AppHost.waitFor("the last row's properties") { dashboard.supportFragmentManager.fragments.filterIsInstance<PropertiesFragment>().singleOrNull()
            ?.dialog?.findViewById<TextView>(R.id.docInfo_name)?.text?.takeIf { it == "Canal boat moorings" } }
    }

    @Test
    fun aTeamsNameTappedInTheTeamListSwitchesToThatTeam() {
        server.teams["t1"] = "Harbour board"
        server.teams["t2"] = "Lifeboat crew"
        val dashboard = DashboardHost.launchedSignedIn()
        // Both teams must reach the accounts manager before the team list is opened.
        AppHost.waitFor("the account's teams") { AppController.instance.accountsManager.teamsList.value.takeIf { it.size == 2 } }
        DashboardHost.tapCategory(dashboard, R.id.doc_category_text_teams)
        val teams = DashboardHost.shownDialog<Dialog> { it.findViewById<View>(R.id.team_listing_recyclerView) != null }.findViewById<RecyclerView>(R.id.team_listing_recyclerView)
        val name = AppHost.waitFor("the team's name") { teams.children.mapNotNull { it.findViewById<TextView>(R.id.team_name) }
            .firstOrNull { it.text == "Lifeboat crew" && !teams.isLayoutRequested } }
        AppHost.tap(name)
        // The server records the tapped team's id as the last viewed team.
        AppHost.waitFor("the team switched") { server.lastViewedTeam?.takeIf { it == "t2" } }
    }

    @Test
    fun shareDocumentWithSomeone() {
        addDocument(server, "d101", "Plan", "Plan text")
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("the list") { listed(dashboard)?.takeIf { "Plan" in it } }
        // The share info is built from the locally stored row of d101.
        val docInfo = WriterUtils.getDocInfo(dashboard, row("d101")!!, AppController.instance.authenticatorAPI)
        EditorCallbacksImpl().addPeople(dashboard, docInfo)
        // addPeople starts the share screen, which AppHost.open then brings up.
        val share = AppHost.open(AppHost.waitFor("the share screen") { shadowOf(app).nextStartedActivity }) as ShareActivity
        // Gives the share screen time to load before an address is typed.
        AppHost.settle(1000)
        val email = share.findViewById<EditText>(R.id.collab_email_id)
        email.append("friend@example.com ")
        AppHost.settle(300)
        share.share()
        // The server's share map for d101 must gain the typed address.
        AppHost.waitFor("the share") { server.documents["d101"]?.shares?.keys?.takeIf { "friend@example.com" in it } }
        // told, and the form emptied for the next people
        val done = share.getString(R.string.ui_share_doc_shared_successfully)
        AppHost.waitFor("the share's toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == done } }
        assertTrue(email.text.isEmpty())
    }

    @Test
    fun importTextFileOpensTheResult() {
        val dashboard = DashboardHost.launchedSignedIn()
        val file = File(app.cacheDir, "notes.txt").apply { writeText("Imported line") }
        // Passed to the dashboard as the file chooser's result with RESULT_OK, which starts the
        // upload.
        dashboard.processActivityResult(dashboard, com.zoho.writer.editor.constant.WriterConstants.REQUESTCODES.FILE_CHOOSER.value,
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The upload is expected to reach the server named after the file without its extension.
        val uploaded = AppHost.waitFor("the uploaded document") { server.documents.values.firstOrNull { it.name == "notes" } }
        // The editor is checked only after the uploaded document has its local row.
        AppHost.waitFor("its row") { row(uploaded.id) }
        val editor = AppHost.waitFor("the editor") { shadowOf(app).nextStartedActivity }
        assertTrue(editor.component!!.className.endsWith("EditorActivity"))
    }

    @Test
    fun theTurnedDashboardFitsItsGridToTheNewWidthAndKeepsItsTabAndRows() {
        addDocument(server, "d101", "Kite festival")
        addDocument(server, "d102", "Jam labels")
        addDocument(server, "d103", "Bake sale", role = "SHAREDREADWRITE")
        // Returns the activity's controller, which is needed below to turn the phone.
        val phone = DashboardHost.phoneSignedIn()
        AppHost.waitFor("all documents") { listed(phone.get())?.takeIf { it.size == 3 } }
        DashboardHost.tapCategory(phone.get(), R.id.doc_category_layout_owned)
        AppHost.waitFor("owned documents") { listed(phone.get())?.takeIf { it == listOf("Jam labels", "Kite festival") } }
        // the phone turned: the grid (the default listing) fitted to the new width as one made turned, each thumb filling
        // its cell; the tab and its rows kept (the dashboard is made again, shown as Android shows it: the host's
        // configurationChange() does not)
        RuntimeEnvironment.setQualifiers("+land")
        // The dashboard is rebuilt for landscape and then made visible, so that its layout runs at
        // the new width.
        val turned = phone.configurationChange().visible().get()
        val list = turned.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        // Two rows, the two owned documents, must be laid out in the turned grid.
        val cells = AppHost.waitFor("the turned grid's rows") { list.children.toList().takeIf { it.size == 2 && !list.isLayoutRequested } }
        // Each thumb must fill its cell's width to within 3 px.
        for (cell in cells) assertEquals(cell.width.toFloat(), cell.findViewById<View>(R.id.thumb_parent).width.toFloat(), 3f)
        // The turned dashboard must still show the Owned category.
        assertEquals("Owned", turned.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(listOf("Jam labels", "Kite festival"), listed(turned))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGridAndTheListDrawEachDocumentsName() {
        addDocument(server, "d101", "Harvest supper menu")
        addDocument(server, "d102", "Village fete raffle")
        val dashboard = DashboardHost.launchedSignedIn()
        AppHost.waitFor("all documents") { listed(dashboard)?.takeIf { it.size == 2 } }
        // drawn as the phone draws the dashboard (beneath the licence screen): the grid (the default listing), then the list,
        // each name in its own dark ink; the network lost, the grid's cards greyed, each name still drawn through the grey
        assertNamesDrawn(dashboard, R.id.dashboard_grid_textView, 0.1f)
        DashboardHost.tapInHeader(dashboard, R.id.show_list)
        assertNamesDrawn(dashboard, R.id.dashboard_list_name, 0.1f)
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        DashboardHost.tapInHeader(dashboard, R.id.show_grid)
        // With the network lost, the grid's cards are greyed, so the threshold is raised to 0.25
        // while still requiring the names to show through.
        assertNamesDrawn(dashboard, R.id.dashboard_grid_textView, 0.25f)
    }

    /** Each document's name (its view [id] in the list's rows) has ink darker than [luminance] at its place in the dashboard as drawn. */
    private fun assertNamesDrawn(dashboard: DashboardActivity, id: Int, luminance: Float) {
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        // Waits for exactly two name views, with layout and item animations finished, so that
        // their positions match what is drawn.
        val names = AppHost.waitFor("the rows laid out") { list.children.mapNotNull { it.findViewById<TextView>(id) }.toList()
            .takeIf { it.size == 2 && !list.isLayoutRequested && list.itemAnimator?.isRunning != true } }
        val root = dashboard.findViewById<View>(R.id.drawer_layout)
        // Draws the whole drawer layout into a bitmap as the screen would show it.
        val drawn = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(drawn))
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        for (name in names) {
            val at = IntArray(2).also { name.getLocationInWindow(it) }
            // Each name's window position is taken relative to the root and clipped to the bitmap.
            // For a name at x 40 with the root at 0 and width 200, columns 40 to 239 are scanned,
            // and the rows are clipped the same way. Pixels whose luminance is below the threshold
            // count as ink.
            val ink = (maxOf(at[0] - origin[0], 0) until minOf(at[0] - origin[0] + name.width, drawn.width)).sumOf { x ->
                (maxOf(at[1] - origin[1], 0) until minOf(at[1] - origin[1] + name.height, drawn.height)).count { y -> android.graphics.Color.luminance(drawn.getPixel(x, y)) < luminance } }
            // More than 20 ink pixels are required inside each name's box for it to count as
            // drawn.
            assertTrue("the name \"${name.text}\" drawn (${name.width}x${name.height}, $ink pixels of ink)", ink > 20)
        }
    }
}
