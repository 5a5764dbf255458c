package com.zoho.writer.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.greysonparrelli.permiso.Permiso
import com.zoho.writer.R
import com.zoho.writer.ShortcutHelper
import com.zoho.writer.adapter.RecyclerViewBaseAdapter
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.fragments.PreferenceFragment
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.fragment.DocMigrationFragment
import com.zoho.writer.fragment.LicenseExpiryFragment
import com.zoho.writer.fragment.WDTeamSetupFragment
import com.zoho.writer.fromeditor.BackPressManager
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.view.DashboardSwipeRefreshLayout
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.utils.BitmapUtil
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part 3 of 10 of the DashboardActivity class. It holds the
// back-press handling, the options menu and action bar updates, the search
// and preference screen helpers, and the resume and pause lifecycle code.
// The members below are declared in other parts and are used here:
//
//   val snackBarManager: SnackBarManager
//   val searchIcon: TextAwesome
//   private fun openCategory()
//   private fun setToolbarText(text: Int)
//   private fun getActionBarTextAwesome(text: Int): TextAwesome
//   private fun getHamburgerTextAwesome(text: Int): TextAwesome
//   fun refreshUI()
//   private var previousListType: Int
//   private val listType: Int
//   private fun changeListType(type: Int)
//   private fun hideHeaderView(canHide: Boolean)
//   fun showFAB()
//   fun hideFAB()
//   fun invalidateUI(showProgressBar: Boolean)
//   fun invalidateSwipeRefresh(enable: Boolean)
//   fun isUserSigned(): Boolean
//   fun hide(delayed: Boolean)
//   internal fun updateNotiCount()
//   private fun notifyNoInternetSnackBar()
class DashboardActivity : WriterBaseActivity(), View.OnClickListener {
    private var drawerLayout: DrawerLayout? = null
    private var doubleBackToExitPressedOnce: Boolean = false
    private var preferenceAPI: PreferenceAPI = AppController.instance.preferenceAPI
    private var docNameLayout: LinearLayout? = null
    private var toolbarIcon: TextAwesome? = null
    private lateinit var backPressManager: BackPressManager

    /**
     * Opens the document list or the search screen requested by the launching intent.
     */
    private fun handlePostOperations() {
        var docListType: String? = null
        var searchResult = false
        // Codes 0 to 3 select a document tab and 4 opens search with the "search_key" extra; a
        // missing extra gives -1, so nothing changes.
        when (intent.getIntExtra("post_operations", -1)) {
            0 -> docListType = AppController.instance.allDocuments
            1 -> docListType = AppController.instance.owned
            2 -> docListType = AppController.instance.shared
            3 -> docListType = AppController.instance.offline
            4 -> searchResult = true
        }
        if (docListType != null) {
            viewModel.currentTab.value = docListType
        } else if (searchResult) {
            val searchTerm = intent.getStringExtra("search_key")
            openSearchFragment(searchTerm)
        }
    }

    private var toolbarTitle: TextView? = null
    private var currentAdapter: RecyclerViewBaseAdapter? = null
    private var menu: Menu? = null
    lateinit var viewModel: DashboardViewModel

    override fun onPause() {
        super.onPause()
        activityPaused = true
        // Dynamic shortcuts are refreshed off the main thread; pinned shortcuts are refreshed on
        // the calling thread.
        lifecycleScope.launch(Dispatchers.Default) {
            ShortcutHelper.getInstance().invalidateDynamicShortcuts(this@DashboardActivity)
        }
        ShortcutHelper.getInstance().invalidatePinnedShortcuts(this)
    }

    private var activityPaused: Boolean = false

    fun closeSearch(): Boolean {
        if (supportFragmentManager.backStackEntryCount != 0) {
            // Only the bottom back stack entry is checked, and it must be named "SEARCH_VIEW". The
            // fragment itself is looked up under the separate tag "TAG_SEARCH_VIEW".
            val fragmentTag = supportFragmentManager.getBackStackEntryAt(0)
            if (fragmentTag.name == "SEARCH_VIEW") {
                val searchFragment = supportFragmentManager.findFragmentByTag("TAG_SEARCH_VIEW")
                if (searchFragment is SearchFragment) {
                    searchFragment.clearSearchData()
                }
                val popped = supportFragmentManager.popBackStackImmediate()
                // Filters are restored even if the pop fails; the keyboard is hidden only when it
                // succeeds.
                hideFiltersFromSearchScreen(false)
                if (popped) {
                    AndroidUtils.hideSoftKeyboard(this)
                    return true
                }
            }
        }
        return false
    }

    fun dismissSwipe(): Boolean {
        // Throws if no adapter has been set yet.
        val currentAnimatedView = currentAdapter!!.currentAnimatedView
        return currentAnimatedView != null && currentAnimatedView.close(true)
    }

    public override fun onBackPressed() {
        ZWLogger.d("onBackPressed Called")

        // The order matters: each step consumes the press and returns. Search closes first, then
        // blocking fragments, pushed views, an open swipe, the drawer and the fragment stack, and
        // only then folder navigation.
        if (closeSearch()) {
            viewModel.refreshDashboard()
            return
        }

        // While the team setup, license expiry or migration screen is active, back does nothing.
        if (WDTeamSetupFragment.isFragmentActive(this)) {
            return
        }

        if (LicenseExpiryFragment.isFragmentActive(this)) {
            return
        }

        if (DocMigrationFragment.isFragmentActive(this)) {
            return
        }

        if (backPressManager.viewsCount > 0) {
            backPressManager.popView()
            return
        }

        if (dismissSwipe()) {
            return
        }

        val drawer = drawerLayout
        // Without a drawer, back finishes the activity directly.
        if (drawer == null) {
            finish()
            return
        }

        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
            return
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        } else {
            val tagFragment = supportFragmentManager.findFragmentByTag("Sign in intermediate")
            if (tagFragment != null) {
                supportFragmentManager.beginTransaction().remove(tagFragment).commit()
                supportActionBar?.show()
                return
            }
        }

        if ("folder" == viewModel.currentDirectory.value) {
            if (viewModel.currentTab.value == AppController.instance.allDocuments) {
                // A second press within 2000 ms exits; the delayed reset clears the flag
                // otherwise.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }
                this.doubleBackToExitPressedOnce = true
                ToastUtils.makeToastShort(this, resources.getString(R.string.toast_tap_back_again_to_exit))
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            } else {
                // From any other tab, the first back press returns to all documents instead of
                // exiting.
                viewModel.currentTab.value = AppController.instance.allDocuments /*Select all document tab on back*/
            }
        } else {
            // Moves up one level; "folder" marks the top level, which is refreshed when reached.
            viewModel.currentDirectory.value= viewModel.getFolderID(viewModel.currentDirectory.value!!)!!
            if ("folder" == viewModel.currentDirectory.value) /*Refreshing all documents on top level*/{
                viewModel.refreshDashboard()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ZWLogger.d("onCreateOptionsMenu Called")
        this.menu = menu
        menuInflater.inflate(R.menu.actionbar, menu)
        invalidateActionBar()

        val handler = Handler()
        // Posted rather than run directly, so it runs after the menu is inflated and the action
        // bar updated. It runs again whenever the menu is recreated, including through
        // invalidateOptionsMenu().
        handler.postDelayed({ handlePostOperations() }, 300)
        return true
    }

    private fun openSearchFragment(searchTerm: String?) {
        hideFiltersFromSearchScreen(true)
        SearchFragment.openFragment(this, searchTerm)
    }

    private fun openPreferenceFragment() {
        PreferenceFragment.openFragment(this)
    }


    fun invalidateActionBar() {
        // currentDirectory must hold a value before this is called, or it throws.
        val currentDir = viewModel.currentDirectory.value!!

        if (currentDir == "folder") {
            var icon = getHamburgerTextAwesome(R.string.hamburger)
            // The hamburger style depends on whether the home indicator has been seen.
            if (preferenceAPI.getHomeIconIndicatorVisibleStatus()) {
                icon = getActionBarTextAwesome(R.string.hamburger)
            }
            val textDrawable = BitmapDrawable(BitmapUtil.viewToBitmap(icon))
            supportActionBar!!.setHomeAsUpIndicator(textDrawable)
            val currentTab = viewModel.currentTab.value
            if (currentTab != null) {
                setToolbarTitleTxt(currentTab)
            }
            toolbarIcon!!.visibility = View.VISIBLE
            // The title opens the category list only at the top level.
            docNameLayout!!.isClickable = true
        } else {
            // Inside a folder the home icon becomes a back arrow, and the title shows the folder
            // name, so getDetails must return non-null for it.
            val documentJson = viewModel.getDetails(currentDir)
            val textAwesome = getActionBarTextAwesome(R.string.back_arrow)
            val textDrawable = BitmapDrawable(BitmapUtil.viewToBitmap(textAwesome))
            supportActionBar!!.setHomeAsUpIndicator(textDrawable)
            toolbarTitle!!.text = documentJson!!.fileName
            toolbarIcon!!.visibility = View.GONE
            docNameLayout!!.isClickable = false

        }

        // Before onCreateOptionsMenu the menu is null, so only the toolbar is updated.
        val menu = this.menu ?: return
        if (!isUserSigned()) {
            menu.removeItem(R.id.menu_notification)
        } else {
            // If the notification item was removed while signed out, the menu is rebuilt. The
            // rebuilt menu contains the item again, so this does not repeat.
            if (menu.findItem(R.id.menu_notification) == null) {
                invalidateOptionsMenu()
            }
            updateNotiCount()
        }
        val searchItem = menu.findItem(R.id.menu_search)
        searchItem.icon = BitmapDrawable(BitmapUtil.viewToBitmap(searchIcon))
    }

    private fun setToolbarTitleTxt(currentTab: String) {
        when {
            currentTab == AppController.instance.allDocuments -> setToolbarText(R.string.ui_all_documents)
            currentTab == AppController.instance.owned -> setToolbarText(R.string.ui_owned)
            currentTab == AppController.instance.shared -> setToolbarText(R.string.ui_sharedwithme)
            // A tab matching none of these leaves the title unchanged.
            currentTab == AppController.instance.offline -> setToolbarText(R.string.ui_offline)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                ZWLogger.addEvent("Search")
                openSearchFragment(null)
            }
            R.id.menu_notification -> {
                ZWLogger.addEvent("Show Notifications")
                updateNotiCount()
                startActivity(Intent(this, NotificationActivity::class.java))
                AndroidUtils.overrideEnterAnimation(this)
            }
            android.R.id.home ->
                if ("folder" == viewModel.currentDirectory.value) {
                    // The first home tap records that the indicator was seen and redraws the icon.
                    if (!preferenceAPI.getHomeIconIndicatorVisibleStatus()) {
                        preferenceAPI.setHomeIconIndicatorVisibleDone()
                        invalidateActionBar()
                    }
                    drawerLayout!!.openDrawer(GravityCompat.START)
                } else {
                    onBackPressed()
                }
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        hide(true)
        ZWLogger.d("onResume Called")

        // Permiso needs the current activity again after every resume.
        Permiso.getInstance().setActivity(this)
        refreshUI()
        invalidateUI(false)

        lifecycleScope.launch(Dispatchers.Default) {
            ShortcutHelper.getInstance().invalidateDynamicShortcuts(this@DashboardActivity)
        }

        ShortcutHelper.getInstance().invalidatePinnedShortcuts(this)
        // Clears any refresh spinner left from before the pause.
        swipeRefreshLayout.hideRefresh()
    }

    private lateinit var swipeRefreshLayout: DashboardSwipeRefreshLayout

    private fun setupActionBar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The built-in title is blanked so only the toolbar_title view shows text.
        supportActionBar!!.title = ""

        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarIcon = findViewById(R.id.toolbar_icon)
        docNameLayout = findViewById(R.id.toolbar_titleLayout)
        docNameLayout!!.background = AndroidUtils.getBorderedRippleBackgroundDrawable(this)
        docNameLayout!!.setOnClickListener { openCategory() }
    }

    private fun hideFiltersFromSearchScreen(isSearchView: Boolean) {
        if (isSearchView) {
            hideFAB()
            invalidateSwipeRefresh(false)
            // The list type is saved here so that closing search restores it below.
            previousListType = listType
            hideHeaderView(true)

            // The snackbar is hidden while searching and re-checked on exit for signed-in users.
            if (isUserSigned() && snackBarManager.isSnackbarShown) {
                snackBarManager.dismiss()
            }


        } else {

            // Pull to refresh is enabled only for signed-in users.
            invalidateSwipeRefresh(isUserSigned())
            hideHeaderView(false)
            changeListType(previousListType)
            showFAB()

            if (isUserSigned()) {
                notifyNoInternetSnackBar()
            }
        }
    }

}
