package com.zoho.writer.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.greysonparrelli.permiso.Permiso
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.writer.ImportDocumentHandler
import com.zoho.writer.R
import com.zoho.writer.activity.callbacks.DrawerCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.fromeditor.BackPressManager
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.view.AnimatedRelativeLayout
import com.zoho.writer.view.DashboardSwipeRefreshLayout
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.utils.BitmapUtil
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.general.WriterConstants
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part 7 of 10 of the DashboardActivity class. It holds the view
// updates for the navigation panel, the splash screen, the notification badge,
// touch handling and the drawer, together with their receivers.
// Members of the class used here, declared in other parts:
//   fun getSnackBarManager(): SnackBarManager
//   fun getViewModel(): DashboardViewModel
//   fun getRecyclerHeader(): RecyclerViewHeader
//   fun invalidateActionBar()
//   fun getNotificationIcon(text: Int): TextAwesome
//   fun isInSearchView(): Boolean
//   fun showWdComponent()
//   open class PhotoFetchCallback : ImageLoadingLibrary.PhotoFetchCallback
class DashboardActivity : WriterBaseActivity(), View.OnClickListener {

    //CUSTOM VIEWS
    private lateinit var floatingActionButton: FloatingActionButton
    private var name: TextView? = null
    private lateinit var swipeRefreshLayout: DashboardSwipeRefreshLayout
    private var email: TextView? = null
    private var drawerLayout: DrawerLayout? = null

    //LISTENERS
    private lateinit var backPressManager: BackPressManager

    //GENERAL OBJECTS
    private var currentFocusedView: EditText? = null
    private var menu: Menu? = null
    private var profileImage: CircularImageView? = null
    private var toolbarListView: AnimatedRelativeLayout? = null
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateNotiCount()
        }
    }

    /**
     * The !! throws if previousListingType has no value yet.
     */
    private var previousListType: Int
        get() = viewModel.previousListingType.value!!
        set(type) {
            viewModel.previousListingType.value = type
        }

    private fun changeListType(type: Int) {
        viewModel.listingType.value = type
    }

    /**
     * The !! throws if listingType has no value yet.
     */
    private val listType: Int
        get() = viewModel.listingType.value!!

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ZWLogger.d("onActivityResult Called")
        processActivityResult(this, requestCode, resultCode, data)
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode);
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    private fun hideHeaderView(canHide: Boolean) {
        recyclerHeader.visibility = if (canHide) View.GONE else View.VISIBLE
    }

    /**
     * The FAB stays hidden while the search view is active.
     */
    fun showFAB() {
        if (isInSearchView) {
            return
        }

        floatingActionButton.show()
    }

    fun hideFAB() {
        floatingActionButton.hide()
    }

    fun setUserName(userName: String) {
        name?.text = userName
    }

    fun setUserEmailId(userEmailId: String) {
        email?.text = userEmailId
    }

    /**
     * This posts to the UI thread, so it can be called from a background thread. A null drawable
     * leaves the current image unchanged.
     */
    fun setUserImage(bm: Drawable?) {
        runOnUiThread {
            profileImage = findViewById(R.id.imageViewuser)
            if (null != profileImage && null != bm) {
                Glide
                    .with(this)
                    .load(bm)
                    .into(profileImage!!)
            }
        }
    }

    inner class SignedInPhotoCallback : PhotoFetchCallback() {
        override fun photoFetchComplete(bitmap: Bitmap?) {
            // The sign-in state is checked again on arrival, so a late photo never shows for a
            // signed-out user.
            if (isUserSigned) {
                super.photoFetchComplete(bitmap)
            } else {
                super.photoFetchComplete(ResourcesCompat.getDrawable(resources, R.drawable.ic_user_profile, null))
            }
        }

        override fun photoFetchFailed(error: ImageErrorCodes) {
            ZWLogger.d("zuID: %s", AppController.getInstance().authenticatorAPI.zuid)
            super.photoFetchFailed(error)
        }
    }

    /**
     * Outside taps on ACTION_DOWN are handled in a fixed order: clear focus from the tracked edit
     * field, then pop the open toolbar list, then dismiss the snackbar. Returning true consumes
     * the tap, so it never reaches the view underneath. Only one of these actions happens per tap.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocusedView?.apply {
                if (visibility == View.VISIBLE && !isTouchedInView(currentFocusedView, ev)) {
                    clearFocus()
                    currentFocusedView = null
                    return true
                }
            }
            toolbarListView?.apply {
                if (visibility == View.VISIBLE && !isTouchedInView(toolbarListView, ev)) {
                    backPressManager.popView()
                    return true
                }
            }
            if (snackBarManager.isSnackbarShown()) {
                val rect = Rect()
                snackBarManager.getSnackbar()!!.getView().getHitRect(rect)
                if (!rect.contains(ev.x.toInt(), ev.y.toInt())) {
                    // Snackbars with indefinite duration stay open on outside taps, and the event
                    // is passed on as usual.
                    if (snackBarManager.getSnackbar()?.duration == Snackbar.LENGTH_INDEFINITE) {
                        return super.dispatchTouchEvent(ev)
                    }
                    // The tap is consumed only when a dismiss actually happened. Otherwise it
                    // falls through to normal dispatch.
                    if (snackBarManager.dismiss()) {
                        return true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false for a null or non-visible view, so callers treat such views as touched
     * outside.
     */
    private fun isTouchedInView(view: View?, ev: MotionEvent): Boolean {
        view?.apply {
            if (visibility == View.VISIBLE) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (outRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    return true
                }
            }
        }
        return false
    }

    private val connectivityReceiver = DashboardConnectivityReceiver()

    override fun onStart() {
        super.onStart()
        // The receiver's stored status is seeded before registering, so it starts from the current
        // connectivity state.
        DashboardConnectivityReceiver.setNetworkStatus(NetworkUtils.isConnected)
        // This registration is paired with the unregister in onStop. Unregistering a receiver that
        // isn't registered throws, so the two calls must stay balanced.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerNotificationReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
        unregisterNotificationReceiver()
    }

    private val disposable = CompositeDisposable()
    private var checkInitialInvalidDbLoad:Boolean = true

    private var isInitialInvalidDbLoad: Boolean
        get() = checkInitialInvalidDbLoad
        set(status) {
            checkInitialInvalidDbLoad = status
        }

    /**
     * A sync job is scheduled on every destroy, including configuration changes.
     */
    override fun onDestroy() {
        super.onDestroy()
        ZWLogger.d("onDestroy Called")
        disposable.dispose()
        DocumentSyncExecutor().scheduleSyncJob()
        DialogUtils.getInstance().dismissDialog()
    }

    private fun unregisterNotificationReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
    }

    fun invalidateUI(showProgressBar: Boolean) {
        invalidateLeftPanel()
        invalidateActionBar()
        invalidateSwipeRefresh(isUserSigned)
        showWdComponent()

        // On the very first signed-in, online load, the progress bar is forced on whatever the
        // caller asked, and LOGGED_ONCE is then set. Later loads follow showProgressBar.
        lifecycleScope.launch {
            context = applicationContext

            // While localSwitching is set, only the local database is read, and no sign-in or
            // sign-out token handling runs.
            if(!GlobalConstants.localSwitching) {
                if (isUserSigned) {
                    AuthTokenUtils.onUserSignedIn()

                    if (NetworkUtils.isConnected) {
                        if (PreferencesUtil(applicationContext).getBoolean(PreferenceKeys.LOGGED_ONCE, false)) {
                            viewModel.fetchDocsFromServer(showProgressBar)
                        } else {
                            viewModel.fetchDocsFromServer(true)
                            PreferencesUtil(applicationContext).setBoolean(PreferenceKeys.LOGGED_ONCE, true)
                        }
                        viewModel.getDbSize()

                        // For users where isZohoUser() is false, every local table is cleared
                        // after the server fetch is started.
                        if (!isZohoUser()) {
                            val db = AppDatabase.getInstance(applicationContext)
                            db.clearAllTables()
                        }
                    } else {
                        viewModel.fetchDocsFromDb()
                    }

                } else {
                    AuthTokenUtils.onUserSignedOut()


                    if (NetworkUtils.isConnected) {
                        signOutUserFromLocalDB()
                    } else {
                        viewModel.fetchDocsFromDb()
                    }

                }
            } else {
                viewModel.fetchDocsFromDb()
            }

            HoustonLogs.doLog("OnResumeCalled")
            HoustonLogs.doLogHouston()

            // The broadcast is sent once the branch above has issued its load call, not
            // necessarily after that load finishes.
            sendBroadcast(Intent(WriterConstants.SYNCING_COMPLETE_BROADCAST))
        }
    }

    fun invalidateLeftPanel() {
        val navigationDrawerHeaderLayout = findViewById<LinearLayout>(R.id.nav_headerLayout)
        val navigationEmailTextView = findViewById<TextView>(R.id.nav_emaiId)
        // The header and email entries are clickable only when signed out.
        navigationDrawerHeaderLayout.isClickable = !isUserSigned
        navigationEmailTextView.isClickable = !isUserSigned

        try {
            (findViewById<View>(R.id.versionTxtView) as TextView).text = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (!isUserSigned) {
            findViewById<View>(R.id.nav_signout).visibility = View.GONE
            findViewById<View>(R.id.nav_delete_account_layout).visibility = View.GONE
            findViewById<View>(R.id.delete_account_view).visibility = View.GONE
        } else {
            findViewById<View>(R.id.nav_signout).visibility = View.VISIBLE
            findViewById<View>(R.id.nav_delete_account_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.delete_account_view).visibility = View.VISIBLE
        }

        // The photo is requested on the IO dispatcher. SignedInPhotoCallback still falls back to
        // the default image if the user is signed out by the time it arrives.
        if (IAMOAuth2SDK.getInstance(this).isUserSignedIn) {
            lifecycleScope.launch(Dispatchers.IO) {
                val currentUser = IAMOAuth2SDK.getInstance(applicationContext).currentUser
                currentUser?.getPhoto(applicationContext, SignedInPhotoCallback())
            }
        } else {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_user_profile, null)
            PhotoFetchCallback().photoFetchComplete(drawable)
        }

        name = this.findViewById(R.id.name)
        if (isUserSigned) {
            setUserName(AuthTokenUtils.getUsernameFromPref(this))
        } else {
            setUserName(resources.getString(R.string.ui_signin))
        }
        name!!.textSize = 16f

        email = this.findViewById(R.id.nav_emaiId)

        if (!isUserSigned) {
            setUserEmailId(
                String.format(
                    resources.getString(R.string.ui_signup),
                    "Zoho"
                )
            )
            // The views are reused, so the flags are assigned, not just added. Setting
            // ANTI_ALIAS_FLAG alone on the signed-in branch clears the signed-out underline.
            email!!.paintFlags = email!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            setUserEmailId(AuthTokenUtils.getEmailIdFromPref(this))
            email!!.paintFlags = Paint.ANTI_ALIAS_FLAG
        }
        email!!.textSize = 14f

        val importTextView: TextView = findViewById(R.id.nav_import)
        if (isUserSigned) {
            importTextView.setText(R.string.ui_uploaddocuments)
        } else {
            importTextView.setText(R.string.ui_importdocuments)
        }
    }

    fun invalidateSwipeRefresh(enable: Boolean) {
        swipeRefreshLayout.isEnabled = enable
    }

    val isUserSigned: Boolean
        get() = AppController.getInstance().authenticatorAPI.isUserSignedIn

    fun showSplashScreen() {
        // This adds the splash only if it isn't already present, so repeated calls never stack
        // fragments.
        if (getSplashFragment() == null) {
            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.setCustomAnimations(R.anim.splash_fade_in, R.anim.splash_fade_out, R.anim.splash_fade_in, R.anim.splash_fade_out)
            fragTransaction.replace(android.R.id.content, SplashScreen(), SPLASH_TAG)
            fragTransaction.commit()
            // The transaction runs right away, so getSplashFragment() finds the splash as soon as
            // this returns.
            supportFragmentManager.executePendingTransactions()
        }
    }

    fun hide(delayed: Boolean) {
        if (delayed) {
            // The Handler binds to the calling thread's looper. The hide runs 1000 ms later.
            Handler().postDelayed({ hide() }, 1000)
        } else {
            hide()
        }
    }

    fun hide() {
        // A commit after state has been saved throws IllegalStateException. Here it is logged
        // rather than crashing.
        try {
            val fragment = getSplashFragment()
            if (null != fragment) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
                supportFragmentManager.executePendingTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getSplashFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(SPLASH_TAG)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The splash is removed before super saves state, so it is never restored with the
        // activity.
        hide(false)
        super.onSaveInstanceState(outState)
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this process. Either action
     * refreshes the badge.
     */
    private fun registerNotificationReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("zw.app.new_notification")
            addAction("zw.app.notification_view")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            notificationReceiver,
            intentFilter
        )
    }

    /**
     * This does nothing until the options menu exists. The icon is drawn from a view into a bitmap
     * on each call.
     */
    internal fun updateNotiCount() {
        if (menu != null) {
            val menuItem = menu!!.findItem(R.id.menu_notification)
            if (null != menuItem) {
                menuItem.icon = BitmapDrawable(
                    BitmapUtil.viewToBitmap(
                        getNotificationIcon(R.string.notification)
                    )
                )
            }
        }
    }
    fun processActivityResult(activity: WriterBaseActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only FILE_CHOOSER results with RESULT_OK are handled. The uri can be null when data
            // is null.
            WriterConstants.REQUESTCODES.FILE_CHOOSER.value -> if (resultCode == Activity.RESULT_OK) {
                val uri = data?.data
                ImportDocumentHandler(activity, AppController.getInstance().privateNetworkAPI).openDocument(uri)
            }
            else -> {
            }
        }
    }

    /**
     * A new listener is added on every call, before closing starts, so it observes this close.
     * When the drawer is already closed, no close is started here.
     */
    private fun closeDrawer(drawerCallback: DrawerCallback) {
        drawerLayout!!.addDrawerListener(
            CloseDrawerListener(
                drawerCallback,
                drawerLayout!!
            )
        )

        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
        }
    }

    companion object {
        /**
         * The same tag is used both to add the splash and to look it up.
         */
        private const val SPLASH_TAG = "splashFragment"
    }
}
