package com.zoho.work.drive.kit.apis

import com.zoho.work.drive.kit.KitHost
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.fragments.ShareMainFragment
import com.zoho.work.drive.kit.fragments.PermalinkSettingsFragment
import com.zoho.work.drive.kit.fragments.ShareLinkFragment
import com.zoho.work.drive.kit.fragments.ShareAddMemberFragment
import com.zoho.contactchips.ChipsView
import android.view.View
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.testlibrary.R
import com.zoho.writer.host.AppHost
import android.widget.EditText
import com.zoho.work.drive.kit.module.initialload.InitialLoadActivity
import org.robolectric.fakes.RoboMenuItem
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener
import com.zoho.work.drive.kit.module.share.ShareActivity
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.interfaces.ZWDListener
import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.Model.WDFilePickerShareObject
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.zoho.workdrive.server.WorkDriveServer
import io.reactivex.disposables.Disposable
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Color
import android.graphics.PixelFormat
import com.zoho.teamdrive.sdk.model.Link
import com.zoho.work.drive.kit.activities.ExternalShareActivity
import com.zoho.work.drive.kit.features.FeaturesModule

/**
 * Sharing as the share screens call it (FilesApiFetch): adding a member, an external share link
 * and the permalink settings of a file, against the WorkDrive stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareFileTest {

    @get:Rule val workDrive = AppHost.WorkDriveRule()
    private val server get() = workDrive.server
    private lateinit var connector: ZTeamDriveAPIConnector
    private lateinit var file: Files
    private val answers = HashMap<Int, Any?>()
    private val failures = HashMap<Int, Throwable>()

    private val listener = object : IWDApiResponseListener {
        override fun onSuccessAPIObject(resultObject: Any?, isResultExists: Boolean, apiRequestType: Int) { answers[apiRequestType] = resultObject }
        override fun onSuccessAPIObjectList(resultList: List<*>?, apiParams: Any?, docsID: String?, isResultsExists: Boolean, apiRequestType: Int) { answers[apiRequestType] = resultList }
        override fun onSuccessAPIBoolean(isSuccess: Boolean, additionalInfo: Any?, docsID: String?, apiRequestType: Int) { answers[apiRequestType] = isSuccess }
        override fun onRxDisposable(disposable: Disposable) {}
        override fun onApiException(throwable: Throwable, apiRequestType: Int) { failures[apiRequestType] = throwable }
        override fun onSDKException(throwable: Throwable, sdkTitle: String?, apiRequestType: Int) { failures[apiRequestType] = throwable }
    }

    @Before
    fun setUp() {
        val node = server.addNode(server.addTeamFolder("Team"), "Report", "writer", 10)
        connector = KitHost.connector(server)
        file = connector.fileStore.find(node.id).response
        KitHost.start(server)
    }

    private fun await(code: Int): Any? {
        val end = System.currentTimeMillis() + 10_000
        while (!answers.containsKey(code) && !failures.containsKey(code) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        failures[code]?.let { throw AssertionError("request $code failed", it) }
        return answers[code]
    }

    @Test
    fun addMemberThenChangeRole() {
        FilesApiFetch.fileShareWithTeamMember(Permission().apply {
            resourceId = file.resourceId; sharedType = "personal"; emailId = "ann@localhost"; roleId = 34
        }, listener, 1, connector)
        val share = await(1) as Permission
        assertEquals("ann@localhost", share.emailId)

        share.changeRole(ZTeamDriveSDKConstants.FileRoles.SHARE)
        FilesApiFetch.shareWithTeamMemberRoleChange(share, listener, 2, connector)
        await(2)
        FilesApiFetch.getFilePermissionList(file, listener, 3, connector)
        @Suppress("UNCHECKED_CAST")
        val shares = await(3) as List<Permission>
        assertEquals(listOf(ZTeamDriveSDKConstants.FileRoles.SHARE.roleId), shares.map { it.roleId })

        // the kit's share screen for the file lists the member with the role given
        val screen = openShareScreen()
        val stored = { FilesAppDataBase.getDatabase(screen).permissionDao().getFilesPermissionsList(file.resourceId) }
        assertEquals(listOf("ann@localhost" to ZTeamDriveSDKConstants.FileRoles.SHARE.roleId),
            stored().map { it.emailId to it.roleId })

        // the cross of the member's row asks first, in words, then removes the share
        idleUntil { shows(screen, "ann@localhost") }
        val list = screen.findViewById<RecyclerView>(R.id.share_recycler_view)
        val texts = ArrayList<CharSequence>().also { read -> scroll(list) { read += list.withText("%").map { (it as TextView).text }; null } }
        assertTrue("the share list reads: $texts", texts.isEmpty())
        // a long press on the member's name selects its row: the selection bar counts it in words; a tap lets it go
        fun member() = scroll(list) { list.withText("ann@localhost").firstOrNull() }!!
        press(member(), ViewConfiguration.getLongPressTimeout() + 100L)
        val count = screen.findViewById<TextView>(R.id.selection_count).text.toString()
        assertTrue(count, count.startsWith("1 ") && !count.contains("%"))
        KitHost.tap(member())
        KitHost.tap(member().rootOfRow(list).findViewById(R.id.remove_share_image))
        val ask = KitHost.showing<androidx.appcompat.app.AlertDialog>()
        val message = ask.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("ann@localhost") && !message.contains("%"))
        KitHost.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { server.permissions.isEmpty() }
        assertTrue(server.permissions.isEmpty())
    }

    private fun View.rootOfRow(list: View): View = if (parent === list) this else (parent as View).rootOfRow(list)

    /** A finger held on [view] for [holdMs] (a long press), at its place on screen, through its window. */
    private fun press(view: View, holdMs: Long) {
        KitHost.onScreen(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = (at[0] + view.width / 2).toFloat()
        val y = (at[1] + view.height / 2).toFloat()
        val now = android.os.SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50 + holdMs, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The kit's share screen for the file, as ZWorkDriveKitInitializer opens it, once its loads have answered. */
    private fun openShareScreen(): ShareActivity = listed(shareScreen().get())

    /** The kit's share screen for the file, as ZWorkDriveKitInitializer opens it, with its controller, which turns the phone. */
    private fun shareScreen(): ActivityController<ShareActivity> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.getSelectedFilesObject(host, file.resourceId, 1)
        return Robolectric.buildActivity(ShareActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /** [screen] once its loads have answered: the share list built from them shows its permalink row, as a user waits for it. */
    private fun listed(screen: ShareActivity) = AppHost.waitFor("the share list") { screen.takeIf { shows(it, it.getString(R.string.wd_share_permalink)) } }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theShareListsRowsDrawTheirWordsOneRowEach() {
        connector.linksStore.create(Link().apply { resourceId = file.resourceId; linkName = "Crew call-out rota" })
        val people = listOf("morwenna@lifeboat.test", "harbourmaster@porthleven.test")
        for (person in people) connector.permissionStore.create(Permission().apply { resourceId = file.resourceId; sharedType = "personal"; emailId = person; roleId = 34 })
        val screen = openShareScreen()
        val list = screen.findViewById<RecyclerView>(R.id.share_recycler_view)
        // the permalink row, the link row and each person's row, scrolled into sight as a user looks for it, then drawn as the
        // phone draws the screen: the row lies whole within the list, its words in ink
        for (words in listOf(screen.getString(R.string.wd_share_permalink), "Crew call-out rota") + people) {
            val text = AppHost.waitFor("the row of \"$words\"") { scroll(list) { list.withText(words).firstOrNull() } }
            val row = text.rootOfRow(list).also { KitHost.onScreen(it) }
            assertTrue("the row of \"$words\" at ${placeOnScreen(row)}, the list at ${placeOnScreen(list)}", placeOnScreen(list).contains(placeOnScreen(row)))
            val ink = ink(KitHost.drawn(screen.window.decorView), placeOnScreen(text))
            assertTrue("\"$words\" drawn ($ink pixels of ink)", ink > 20)
        }
    }

    /** The dark pixels of [drawn] within [place]: words in ink. */
    private fun ink(drawn: android.graphics.Bitmap, place: android.graphics.Rect) =
        (place.left until place.right).sumOf { x -> (place.top until place.bottom).count { y -> Color.luminance(drawn.getPixel(x, y)) < 0.2f } }

    @Test
    fun aPersonIsRemovedByTheSelectionBarsRemoveAndItsCancelClearsIt() {
        for (person in listOf("ailsa@fellrescue.test", "torquil@fellrescue.test"))
            connector.permissionStore.create(Permission().apply { resourceId = file.resourceId; sharedType = "personal"; emailId = person; roleId = 34 })
        val screen = openShareScreen()
        val list = screen.findViewById<RecyclerView>(R.id.share_recycler_view)
        val bar = screen.findViewById<View>(R.id.share_bottom_view)
        fun select() = press(AppHost.waitFor("ailsa's row") { scroll(list) { list.withText("ailsa@fellrescue.test").firstOrNull() } }, ViewConfiguration.getLongPressTimeout() + 100L)
        // the selection bar's choices, found by their words within it, as a user reads them
        fun inBar(words: Int) = ArrayList<View>().also { bar.findViewsWithText(it, screen.getString(words), View.FIND_VIEWS_WITH_TEXT) }.single()
        // a long press selects ailsa's row; the bar's Cancel lets it go, and the bar's count with it
        select()
        KitHost.tap(inBar(R.string.wd_cancel))
        assertTrue(!screen.findViewById<View>(R.id.selection_count).isShown)
        // selected again, the bar's Remove takes ailsa's share off the server, torquil's stays
        select()
        KitHost.tap(inBar(R.string.wd_remove_share))
        idleUntil { server.permissions.size == 1 }
        assertEquals(listOf("torquil@fellrescue.test"), server.permissions.values.map { it.path("email_id").asText() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLinkScreensSwitchesDrawTheirWords() {
        server.lastViewedOrgId = server.addOrganization("Enterprise", 3)
        val screen = listed(Robolectric.buildActivity(ShareActivity::class.java, shareScreenAfterTheInitialLoad()).setup().get())
        KitHost.tap(screen.findViewById<View>(R.id.create_share_link))
        val link = AppHost.waitFor("the link screen") { screen.supportFragmentManager.fragments.filterIsInstance<ShareLinkFragment>().singleOrNull()?.view }
        // each switch drawn as the phone draws the screen: its words in ink on its left half, the switch itself at its right
        for ((id, words) in listOf(R.id.download_switch to R.string.wd_share_link_allow_download, R.id.psw_protect_switch to R.string.wd_password,
                R.id.expiry_switch to R.string.wd_share_link_expiry_date, R.id.request_user_data_switch to R.string.wd_share_link_request_user_data)) {
            val switch = link.findViewById<TextView>(id).also { KitHost.onScreen(it) }
            assertEquals(screen.getString(words), switch.text.toString())
            val ink = ink(KitHost.drawn(screen.window.decorView), placeOnScreen(switch).apply { right = centerX() })
            assertTrue("\"${switch.text}\" drawn ($ink pixels of ink)", ink > 20)
        }
    }

    /** The link screen of an enterprise user's share screen, opened by its create-link button. */
    private fun openLinkScreen(): Pair<ShareActivity, View> {
        server.lastViewedOrgId = server.addOrganization("Enterprise", 3)
        val screen = listed(Robolectric.buildActivity(ShareActivity::class.java, shareScreenAfterTheInitialLoad()).setup().get())
        KitHost.tap(screen.findViewById<View>(R.id.create_share_link))
        return screen to AppHost.waitFor("the link screen") { screen.supportFragmentManager.fragments.filterIsInstance<ShareLinkFragment>().singleOrNull()?.view }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aVisitorDataLinkMadeOnTheLinkScreenAsksItsVisitorTheTickedDetails() {
        val (screen, link) = openLinkScreen()
        // "Request visitor data" on, Name and Email ticked by their words, Ok; the link named and made: the server keeps them named
        KitHost.tap(link.findViewById(R.id.request_user_data_switch))
        val details = KitHost.showing<androidx.appcompat.app.AlertDialog>()
        for (words in listOf("Name", "Email")) KitHost.tap(ArrayList<View>().also { details.listView.findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }.single())
        KitHost.tap(details.getButton(DialogInterface.BUTTON_POSITIVE))
        nameTheLink(screen, "Volunteer sign-in")
        idleUntil { server.links.isNotEmpty() }
        assertEquals(listOf("Name", "Email"), server.links.values.single().path("input_fields").map { it.path("field_name").asText() })
        // opened by openExternalShare, the link asks its visitor a name and an email, no phone
        Robolectric.buildActivity(ExternalShareActivity::class.java, FeaturesModule.openExternalShare(server.links.values.single().path("link").asText())).setup()
        val visitor = AppHost.waitFor("the visitor's dialog") { org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.external_share_get_name) != null } }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE),
            listOf(R.id.external_share_get_name, R.id.external_share_get_phone_number, R.id.external_share_get_email).map { visitor.findViewById<View>(it).visibility })
    }

    @Test
    fun aPasswordTypedAtOnceInThePasswordDialogIsSetOnTheServer() {
        val (screen, link) = openLinkScreen()
        // the Password switch opens its dialog; the password typed where its cursor stands, Ok; the link named and made
        KitHost.tap(link.findViewById(R.id.psw_protect_switch))
        val dialog = KitHost.showing<androidx.appcompat.app.AlertDialog>()
        (dialog.currentFocus as EditText).setText("gull-cliff-9")
        KitHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        nameTheLink(screen, "Cliff path survey")
        idleUntil { server.links.isNotEmpty() }
        assertEquals(listOf(true to "gull-cliff-9"), server.links.values.map { it.path("is_password_protected").asBoolean() to it.path("password_text").asText() })
    }

    @Test
    fun theRefusedLicenceOffersNoShareLinkOnTheShareScreen() {
        val screen = openShareScreen()
        // the create-link button asks the licence first; the stand-in's refused licence (plan type 0) allows no external link
        val createLink = screen.findViewById<View>(R.id.create_share_link)
        assertEquals(View.VISIBLE, createLink.visibility)
        KitHost.tap(createLink)
        assertEquals(View.GONE, createLink.visibility)
        assertTrue(screen.supportFragmentManager.fragments.none { it is ShareLinkFragment })
        assertTrue(server.links.isEmpty())
    }

    @Test
    fun addingAMemberOnTheShareScreen() {
        val screen = openShareScreen()
        // "add members", an address typed into the chips (a trailing space makes it a chip), then done
        KitHost.tap(screen.findViewById<View>(R.id.add_members_label))
        idleUntil { screen.supportFragmentManager.fragments.any { it is ShareAddMemberFragment && it.view != null } }
        val addMember = screen.supportFragmentManager.fragments.filterIsInstance<ShareAddMemberFragment>().single()
        addMember.requireView().findViewById<ChipsView>(R.id.add_members_chip).autoComplete.setText("ann@example.com ")
        addMember.onOptionsItemSelected(RoboMenuItem(R.id.share_menu_add_member))
        idleUntil { server.permissions.isNotEmpty() }
        assertEquals(listOf("ann@example.com" to file.resourceId),
            server.permissions.values.map { it.path("email_id").asText() to it.path("resource_id").asText() })
    }

    @Test
    fun theShareScreensAddMembersLabelReadsItsWords() {
        val label = openShareScreen().findViewById<TextView>(R.id.add_members_label)
        KitHost.onScreen(label)
        assertEquals(label.context.getString(R.string.wd_share_add_member_text), label.text.toString())
    }

    @Test
    fun theAddMembersFieldLiesWithinTheScreen() {
        val screen = openShareScreen()
        KitHost.tap(screen.findViewById<View>(R.id.add_members_label))
        idleUntil { screen.supportFragmentManager.fragments.any { it is ShareAddMemberFragment && it.view != null } }
        val chips = screen.supportFragmentManager.fragments.filterIsInstance<ShareAddMemberFragment>().single().requireView()
            .findViewById<ChipsView>(R.id.add_members_chip)
        val field = chips.autoComplete
        assertTrue("the field lies at ${placeOnScreen(field)}", liesOnScreen(field))
        // an address typed (a trailing space makes it a chip): the chip shows it, and the field stays beside it
        field.setText("ann@example.com ")
        val name = chips.findViewById<TextView>(R.id.name)
        KitHost.onScreen(name)
        assertTrue("the chip's \"${name.text}\" lies at ${placeOnScreen(name)}", name.text.toString() == "ann@example.com" && liesOnScreen(name))
        assertTrue("the field lies at ${placeOnScreen(field)}", liesOnScreen(field))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fourPeopleTypedOnAddMembersAreEachAChipAndAllShared() {
        val screen = openShareScreen()
        KitHost.tap(screen.findViewById<View>(R.id.add_members_label))
        val addMembers = AppHost.waitFor("add members") { screen.supportFragmentManager.fragments.filterIsInstance<ShareAddMemberFragment>().singleOrNull()?.view }
        val chips = addMembers.findViewById<ChipsView>(R.id.add_members_chip)
        val people = listOf("morwenna@lifeboat.test", "harbourmaster@porthleven.test", "ailsa@fellrescue.test", "torquil@fellrescue.test")
        val field = chips.autoComplete
        for (person in people) {
            // the field, a finger wide on screen, tapped; the address typed there reads on one line, and a trailing space makes it a chip
            KitHost.tap(field)
            assertTrue("the field lies at ${placeOnScreen(field)}", liesOnScreen(field) && field.width >= 48 * field.resources.displayMetrics.density)
            field.setText(person)
            KitHost.onScreen(field)
            assertTrue("\"$person\" typed at ${placeOnScreen(field)} in ${field.lineCount} lines", liesOnScreen(field) && field.lineCount == 1)
            field.append(" ")
        }
        assertEquals(people, (0 until chips.childCount).mapNotNull { chips.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() })
        KitHost.tap(addMembers.findViewById<View>(R.id.share_add_member_toolbar).findViewById(R.id.share_menu_add_member))
        idleUntil { server.permissions.size == people.size }
        assertEquals(people.sorted(), server.permissions.values.map { it.path("email_id").asText() }.sorted())
    }

    @Test
    fun aChipTypedOnAddMembersIsKeptOnceThePhoneIsTurnedAndShared() {
        val phone = shareScreen()
        val screen = listed(phone.get())
        KitHost.tap(screen.findViewById<View>(R.id.add_members_label))
        fun addMembers() = AppHost.waitFor("add members") { phone.get().supportFragmentManager.fragments.filterIsInstance<ShareAddMemberFragment>().singleOrNull()?.view }
        val field = addMembers().findViewById<ChipsView>(R.id.add_members_chip).autoComplete
        KitHost.tap(field)
        field.setText("morwenna@lifeboat.test ")
        // the phone turned to landscape: add members keeps the chip (the screen's manifest entry declares the turn)
        RuntimeEnvironment.setQualifiers("+land")
        phone.configurationChange()
        val chips = addMembers().findViewById<ChipsView>(R.id.add_members_chip)
        assertEquals(listOf("morwenna@lifeboat.test"), (0 until chips.childCount).mapNotNull { chips.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() })
        KitHost.tap(addMembers().findViewById<View>(R.id.share_add_member_toolbar).findViewById(R.id.share_menu_add_member))
        idleUntil { server.permissions.isNotEmpty() }
        assertEquals(listOf("morwenna@lifeboat.test"), server.permissions.values.map { it.path("email_id").asText() })
        assertOneBackLeaves(phone.get())
    }

    /** One Back, as the phone's key sends it through the window, leaves the share [screen]. */
    private fun assertOneBackLeaves(screen: ShareActivity) {
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.window.decorView.dispatchKeyEvent(KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0))
        assertTrue("the share screen is left after one Back", screen.isFinishing)
    }

    @Test
    fun theLinkRowsPopupLiesWithinTheScreen() {
        val links = linkPopup(openShareScreen())
        assertTrue("the popup lies at ${placeOnScreen(links)}", liesOnScreen(links))
    }

    /** Where [view] lies on screen. */
    private fun placeOnScreen(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** Whether [view] lies wholly within the screen, with a size of its own. */
    private fun liesOnScreen(view: View) = placeOnScreen(view).let { place ->
        !place.isEmpty && view.resources.displayMetrics.let { android.graphics.Rect(0, 0, it.widthPixels, it.heightPixels) }.contains(place) }

    @Test
    fun anEnterpriseUserCreatesAShareLinkOnTheShareScreen() {
        // the user's last viewed organization is an enterprise one, whose share screen offers external links
        server.lastViewedOrgId = server.addOrganization("Enterprise", 3)
        val shareScreen = shareScreenAfterTheInitialLoad()
        val screen = Robolectric.buildActivity(ShareActivity::class.java, shareScreen).setup().get()
        idleUntil { screen.supportFragmentManager.fragments.any { it is ShareMainFragment && it.view != null } }
        // the user waits for the share list (its permalink row) before creating a link
        idleUntil { shows(screen, screen.getString(R.string.wd_share_permalink)) }
        // the create-link button opens the link screen; a name is typed and the link created
        KitHost.tap(screen.findViewById<View>(R.id.create_share_link))
        idleUntil { screen.supportFragmentManager.fragments.any { it is ShareLinkFragment && it.view != null } }
        val link = screen.supportFragmentManager.fragments.filterIsInstance<ShareLinkFragment>().single()
        link.requireView().findViewById<EditText>(R.id.custom_link_txt).setText("For review")
        link.onOptionsItemSelected(RoboMenuItem(R.id.share_menu_add_member))
        idleUntil { screen.supportFragmentManager.fragments.none { it is ShareLinkFragment } }
        assertEquals(listOf("For review" to file.resourceId),
            server.links.values.map { it.path("link_name").asText() to it.path("resource_id").asText() })
        // back on the share list, the new link is one of its rows; the screen opened again lists it from the server
        for (shown in listOf(screen, Robolectric.buildActivity(ShareActivity::class.java, shareScreen).setup().get())) {
            idleUntil { shows(shown, "For review") }
            assertTrue(shows(shown, "For review"))
        }
    }

    /** The share screen's intent, as ZWorkDriveKitInitializer.shareFile hands it on once the kit's initial load is done. */
    private fun shareScreenAfterTheInitialLoad(): android.content.Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.shareFile(host, file.resourceId)
        val loading = Robolectric.buildActivity(InitialLoadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { shadowOf(loading).peekNextStartedActivity() != null }
        return shadowOf(loading).nextStartedActivity
    }

    @Test
    fun theSharePopupsChangeAMembersRoleAndOpenTheLinkSettings() {
        connector.permissionStore.create(Permission().apply { resourceId = file.resourceId; sharedType = "personal"; emailId = "ann@localhost"; roleId = 34 })
        val screen = openShareScreen()
        idleUntil { shows(screen, "ann@localhost") }
        val list = screen.findViewById<RecyclerView>(R.id.share_recycler_view)
        // the member's role opens the roles' popup, where Edit is tapped: the share is saved with it
        KitHost.tap(scroll(list) { list.withText("ann@localhost").firstOrNull() }!!.rootOfRow(list).findViewById(R.id.member_role_spinner_txt))
        val roles = popup(screen)
        // the popup has a fill of its own, so its choices read over the list beneath it
        assertEquals(PixelFormat.OPAQUE, roles.background?.opacity)
        KitHost.tap(roles.findViewById(R.id.edit_btn))
        idleUntil { server.permissions.values.single().path("role_id").asInt() == ZTeamDriveSDKConstants.FileRoles.EDIT.roleId }
        assertEquals(ZTeamDriveSDKConstants.FileRoles.EDIT.roleId, server.permissions.values.single().path("role_id").asInt())
        // the link row's more button opens the link popup, whose settings open the permalink settings
        val settings = openLinkSettings(screen)
        // its choice reads in words; picked, the toolbar's Ok saves it on the server
        assertEquals(screen.getString(R.string.wd_share_with_anyone), settings.findViewById<TextView>(R.id.any_one_on_internet).text.toString())
        KitHost.tap(settings.findViewById(R.id.any_one_on_internet))
        KitHost.tap(settings.findViewById<View>(R.id.share_tab_toolbar).findViewById(R.id.share_menu_add_member))
        idleUntil { server.permissions.values.any { it.path("shared_type").asText() == "everyone" } }
        assertTrue(server.permissions.values.any { it.path("shared_type").asText() == "everyone" && it.path("resource_id").asText() == file.resourceId })
    }

    @Test
    fun aLinkRoleChosenInTheLinkSettingsIsKeptOnTheServer() {
        val screen = openShareScreen()
        val settings = openLinkSettings(screen)
        // the team's scope, then the link's role picked by its words in the roles' popup; the toolbar's Ok saves both
        KitHost.tap(settings.findViewById(R.id.team_member_btn))
        KitHost.tap(settings.findViewById(R.id.link_permission_btn))
        val edit = popup(screen).also { assertEquals(PixelFormat.OPAQUE, it.background?.opacity) }.findViewById<TextView>(R.id.edit_btn)
        assertEquals(screen.getString(R.string.wd_share_team_members_edit), edit.text.toString())
        KitHost.tap(edit)
        KitHost.tap(settings.findViewById<View>(R.id.share_tab_toolbar).findViewById(R.id.share_menu_add_member))
        idleUntil { server.permissions.isNotEmpty() }
        assertEquals(listOf("teammembers" to ZTeamDriveSDKConstants.FileRoles.EDIT.roleId),
            server.permissions.values.map { it.path("shared_type").asText() to it.path("role_id").asInt() })
    }

    @Test
    fun aNewRoleForTheTeamsLinkKeepsItsExpiry() {
        connector.permissionStore.create(Permission().apply { resourceId = file.resourceId; sharedType = "teammembers"; roleId = 34; expirationDate = "2031-05-01" })
        // the share list reads the team's link on its permalink row, whose settings open
        val screen = shareScreen().get()
        val row = AppHost.waitFor("the team's link") { screen.getString(R.string.wd_share_team_header_prefix).takeIf { shows(screen, it) } }
        val settings = openLinkSettings(screen, row)
        // only the role changed, to Edit, and saved: the link keeps its expiry
        KitHost.tap(settings.findViewById(R.id.team_member_permission_btn))
        KitHost.tap(popup(screen).findViewById(R.id.edit_btn))
        KitHost.tap(settings.findViewById<View>(R.id.share_tab_toolbar).findViewById(R.id.share_menu_add_member))
        idleUntil { server.permissions.values.single().path("role_id").asInt() == ZTeamDriveSDKConstants.FileRoles.EDIT.roleId }
        assertEquals(listOf(ZTeamDriveSDKConstants.FileRoles.EDIT.roleId to "2031-05-01"),
            server.permissions.values.map { it.path("role_id").asInt() to it.path("expiration_date").asText() })
    }

    @Test
    fun theShareScreenOpenedOfflineListsTheMembersItKnows() {
        connector.permissionStore.create(Permission().apply { resourceId = file.resourceId; sharedType = "personal"; emailId = "ann@localhost"; roleId = 34 })
        openShareScreen()
        // the phone offline: the share screen opened again lists the member
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = openShareScreen()
        idleUntil { shows(screen, "ann@localhost") }
        assertTrue(shows(screen, "ann@localhost"))
    }

    @Test
    fun anExternalLinksSettingsOpenAndKeepANewName() {
        server.lastViewedOrgId = server.addOrganization("Enterprise", 3)
        val screen = listed(Robolectric.buildActivity(ShareActivity::class.java, shareScreenAfterTheInitialLoad()).setup().get())
        // a link made by touch, asking no visitor's data; then its row's more button and Settings: the link's settings open, a new name is saved
        KitHost.tap(screen.findViewById<View>(R.id.create_share_link))
        nameTheLink(screen, "For the harbour board")
        idleUntil { screen.supportFragmentManager.fragments.none { it is ShareLinkFragment } && shows(screen, "For the harbour board") }
        KitHost.tap(linkPopup(screen, "For the harbour board").findViewById(R.id.link_settings))
        nameTheLink(screen, "Visiting yachts")
        idleUntil { server.links.values.single().path("link_name").asText() == "Visiting yachts" }
        assertEquals(listOf("Visiting yachts" to file.resourceId),
            server.links.values.map { it.path("link_name").asText() to it.path("resource_id").asText() })
        // the link screen closed after making the link and after renaming it: one Back leaves the share screen
        idleUntil { screen.supportFragmentManager.fragments.none { it is ShareLinkFragment } }
        assertOneBackLeaves(screen)
    }

    /** The link screen on [screen], once open with its toolbar's Ok: [name] typed as the link's name, then the Ok tapped. */
    private fun nameTheLink(screen: ShareActivity, name: String) {
        val link = AppHost.waitFor("the link screen's Ok") { screen.supportFragmentManager.fragments.filterIsInstance<ShareLinkFragment>().singleOrNull()?.view
            ?.takeIf { it.findViewById<View>(R.id.share_link_toolbar).findViewById<View>(R.id.share_menu_add_member) != null } }
        link.findViewById<EditText>(R.id.custom_link_txt).setText(name)
        KitHost.tap(link.findViewById<View>(R.id.share_link_toolbar).findViewById(R.id.share_menu_add_member))
    }

    /** The more button of the share list's row reading [row] on [screen] tapped: the popup it opens. */
    private fun linkPopup(screen: ShareActivity, row: String = screen.getString(R.string.wd_share_permalink)): View {
        val list = screen.findViewById<RecyclerView>(R.id.share_recycler_view)
        KitHost.tap(scroll(list) { list.withText(row).firstOrNull() }!!.rootOfRow(list).findViewById(R.id.more_btn))
        return popup(screen)
    }

    /** The link row's popup on [screen], then its link settings: the permalink settings' view. */
    private fun openLinkSettings(screen: ShareActivity, row: String = screen.getString(R.string.wd_share_permalink)): View {
        KitHost.tap(linkPopup(screen, row).findViewById(R.id.link_settings))
        idleUntil { screen.supportFragmentManager.fragments.any { it is PermalinkSettingsFragment && it.view != null } }
        return screen.supportFragmentManager.fragments.filterIsInstance<PermalinkSettingsFragment>().single().requireView()
    }

    @Test
    fun typingAMembersNameOnTheShareScreenSuggestsTheKnownPeople() {
        server.users["u2"] = WorkDriveServer.User("u2", "Ann Lee", "ann@example.com")
        server.users["u3"] = WorkDriveServer.User("u3", "Bob Roy", "bob@example.com")
        val screen = listed(KitHost.inFront(Robolectric.buildActivity(ShareActivity::class.java, shareScreenAfterTheInitialLoad())))
        KitHost.tap(screen.findViewById<View>(R.id.add_members_label))
        idleUntil { screen.supportFragmentManager.fragments.any { it is ShareAddMemberFragment && it.view != null } }
        val field = screen.supportFragmentManager.fragments.filterIsInstance<ShareAddMemberFragment>().single().requireView()
            .findViewById<ChipsView>(R.id.add_members_chip).autoComplete
        // the name typed into the field
        KitHost.tap(field)
        field.setText("Ann")
        val suggestions = AppHost.waitFor("the suggestions") { shadowOf(screen.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView }
        fun suggests(text: String) = ArrayList<View>().also { suggestions.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        assertTrue(suggests("Ann Lee") && suggests("ann@example.com") && !suggests("Bob"))
    }

    @Test
    fun anEmailOnlyShareOfTwoFilesHandsBackBothWhicheverShareIsAnsweredFirst() {
        // the first file is known on the phone, the second is looked up on the server, which answers the second's share first
        val second = server.addNode(file.parentId, "Minutes", "writer", 10).id
        DbHandler.INSTANCE.insertFiles(RuntimeEnvironment.getApplication(), file)
        val create = ReflectionHelpers.getField<List<Any>>(server, "routes").first { ReflectionHelpers.getField<Any>(it, "method") == "POST" &&
            ReflectionHelpers.getField<Any>(it, "pattern").toString() == "/api/v1/permissions" }.let { ReflectionHelpers.getField<WorkDriveServer.Handler>(it, "handler") }
        val secondShared = CountDownLatch(1)
        server.route("POST", "/api/v1/permissions") { r ->
            if (r.body.toString().contains(second)) create.handle(r).also { secondShared.countDown() }
            else create.also { secondShared.await(10, TimeUnit.SECONDS); Thread.sleep(300) }.handle(r)
        }
        val handed = ArrayList<List<String?>>()
        ZWorkDriveKitInitializer.mFilesListener = object : ZWDListener {
            override fun onFileResourceId(resourceId: String?) {}
            override fun onWDFilePickerDownloadList(downloadList: List<WDFilePickerDownloadObject>, recipientsEmailIDList: List<String>) {}
            override fun onWDFilePickerFileShareList(shareList: List<WDFilePickerShareObject>, recipientsEmailIDList: List<String>) { handed += shareList.map { it.resourceId } }
            override fun getPermaLink(permaLink: String?) {}
            override fun onWDKitLogout(isLogout: Boolean) {}
        }
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            ZWorkDriveKitInitializer.onToPerformEmailOnlyRecipientsAPI(host, arrayListOf(file.resourceId, second), arrayListOf("ann@localhost"), 1)
            Robolectric.buildActivity(ShareActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            idleUntil { handed.sumOf { it.size } >= 2 }
            assertEquals(listOf(setOf(file.resourceId, second)), handed.map { it.toSet() })
        } finally {
            ZWorkDriveKitInitializer.mFilesListener = null
        }
    }

    @Test
    fun aPermalinkAskedWithNoListenerClosesTheScreen() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZWorkDriveKitInitializer.getPermalink(host, file.resourceId, 1)
        val screen = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEnterpriseUserSwitchesTheOrgLinkToTheTeamsLink() {
        server.lastViewedOrgId = server.addOrganization("Enterprise", 3)
        connector.permissionStore.create(Permission().apply { resourceId = file.resourceId; sharedType = "organisation"; roleId = 34 })
        // the server answers a link's delete a moment late
        server.route("DELETE", "/api/v1/permissions/([^/]+)") { r -> Thread.sleep(300); synchronized(server) { server.permissions.remove(r.params[0]) }; WorkDriveServer.Reply(204, null) }
        val screen = listed(Robolectric.buildActivity(ShareActivity::class.java, shareScreenAfterTheInitialLoad()).setup().get())
        val settings = openLinkSettings(screen)
        KitHost.tap(settings.findViewById(R.id.team_member_btn))
        // saved, then a while for every answer to come: the closed settings take no late one
        val crashes = AppHost.crashes {
            KitHost.tap(settings.findViewById<View>(R.id.share_tab_toolbar).findViewById(R.id.share_menu_add_member))
            idleUntil { server.permissions.size == 1 && screen.supportFragmentManager.fragments.none { it is PermalinkSettingsFragment } }
            Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(listOf("teammembers"), server.permissions.values.map { it.path("shared_type").asText() })
    }

    @Test
    fun aResponseCutOffWhileReadFailsInsteadOfReadingAsWhole() {
        // the body's first bytes arrive, then the read times out, as when the network drops mid-answer
        val body = "{\"data\":[{\"id\":\"f1\"}".toByteArray()
        val cut = object : java.io.InputStream() {
            var sent = 0
            override fun read(): Int = if (sent < body.size) body[sent++].toInt() else throw java.net.SocketTimeoutException("Read timed out")
        }
        val failure = runCatching { ZDocsAPIs.getInstance().getResponseString(cut) }
        assertEquals("We were unable to connect to the server.", failure.exceptionOrNull()?.message)
    }

    /** The content of the popup window showing over [screen], waited for. */
    private fun popup(screen: ShareActivity): View =
        AppHost.waitFor("a popup on screen") { shadowOf(screen.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView }

    /** Whether the share list shows [text] somewhere, scrolled through as a user looks for it. */
    private fun shows(screen: ShareActivity, text: String): Boolean =
        screen.findViewById<RecyclerView>(R.id.share_recycler_view)?.let { list -> scroll(list) { list.withText(text).firstOrNull() } } != null

    /** Scrolls [list] from its top towards its end, a screenful at a time as a user swipes, until [look] finds a view among the rows shown. */
    private fun scroll(list: RecyclerView, look: () -> View?): View? {
        list.scrollToPosition(0)
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            look()?.let { return it }
            if (list.height == 0 || !list.canScrollVertically(1)) return null
            list.scrollBy(0, list.height)
        }
    }

    private fun RecyclerView.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}
