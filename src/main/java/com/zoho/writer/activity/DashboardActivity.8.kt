package com.zoho.writer.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zoho.writer.DashboardProgressBar
import com.zoho.writer.R
import com.zoho.writer.TypeOfUrl
import com.zoho.writer.activity.callbacks.DrawerCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.app.AppticsHelper
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.fragment.TeamsListingFragment
import com.zoho.writer.model.AnimationCallback
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.listener.SignInListener
import kotlinx.coroutines.launch

/**
 * Dashboard screen. A single onClick serves the category panel, the drawer, the list controls, the
 * empty state and the create button, routing each by view id.
 */
@Suppress("DEPRECATION")
class DashboardActivity : WriterBaseActivity(), View.OnClickListener {

    lateinit var progressBar: DashboardProgressBar
    lateinit var viewModel: DashboardViewModel

    /**
     * Read once when the activity is created, and reused by the preferences indicator logic below.
     */
    var preferenceAPI =
        AppController.getInstance().preferenceAPI

    // This takes care of clicks in various layouts in the dashboard.
    override fun onClick(view: View?) {
        // A null view has a null id, so no branch matches and the click is ignored.
        when (view?.id) {
            // Category switches run only after the panel's closing animation reports finished.
            R.id.doc_category_text_teams -> closePanel(object :
                AnimationCallback {
                override fun onFinished() {
                    TeamsListingFragment.openFragment(this@DashboardActivity)
                }
            })

            R.id.doc_category_layout_all_documents -> closePanel(object :
                AnimationCallback {
                override fun onFinished() {
                    viewModel.currentTab.value =
                        AppController.getInstance().allDocuments
                }
            })
            R.id.doc_category_layout_owned -> closePanel(object : AnimationCallback {
                override fun onFinished() {
                    // The flag is set before sortBy changes, so it is already in place when both
                    // sortBy and currentTab are assigned.
                    setDontNotifyToObserver(true)
                    // The owned tab forces sort mode 1 and the shared tab forces mode 2. The
                    // all-documents tab leaves sortBy as it is.
                    viewModel.sortBy.value = 1

                    viewModel.currentTab.value =
                        AppController.getInstance().owned
                }
            })
            R.id.doc_category_layout_sharedwithme -> closePanel(object : AnimationCallback {
                override fun onFinished() {
                    setDontNotifyToObserver(true)
                    viewModel.sortBy.value = 2
                    viewModel.currentTab.value =
                        AppController.getInstance().shared
                }
            })
            R.id.doc_category_layout_offline -> {
                closePanel(object : AnimationCallback {
                    override fun onFinished() {
                        moveToOfflineTab()
                    }
                })
            }

            R.id.show_list -> {
                ZWLogger.addEvent("Toggle Listing")
                // Listing type 1 is the list and 0 is the grid. It is saved as the default first
                // and then applied to the current screen.
                AppController.getInstance().preferenceAPI.setDefaultListingType(1)
                changeListType(1)
            }
            R.id.show_grid -> {
                ZWLogger.addEvent("Toggle Listing")
                AppController.getInstance().preferenceAPI.setDefaultListingType(0)
                changeListType(0)
            }
            R.id.sort_by -> {
                ZWLogger.addEvent("Sort Listing")
                val sortingBottomSheet = SortingBottomSheet()
                supportFragmentManager.apply {
                    beginTransaction().apply {
                        // A new sheet is added on every tap under the tag "TAG_SORTING". Calling
                        // commit() after the activity state is saved throws IllegalStateException.
                        add(sortingBottomSheet, "TAG_SORTING")
                        commit()
                    }
                }
            }
            R.id.open_wd_component -> {
                if (NetworkUtils.isConnected()) {
                    openWDComponent()
                } else {
                    Toast.makeText(
                        this, resources.getString(R.string.toast_no_internet_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            R.id.nav_headerLayout -> {
                ZWLogger.addEvent("Sign In")
                if (!isUserSigned()) {
                    // Sign-in starts only when the user is signed out, no secure error file ids
                    // are stored and the network is up. In every other signed-out case only a
                    // toast is shown.
                    if (AppController.getInstance().preferenceAPI.getSecureErrorFileIds().isEmpty()) {

                        if (NetworkUtils.isConnected()) {
                            closeDrawer(null)
                            AppController.getInstance().authenticatorAPI.signIn(this, null, -1)
                        } else {
                            ToastUtils.makeToastLong(
                                this,
                                resources.getString(R.string.toast_no_internet_error)
                            )
                        }
                    } else {
                        ToastUtils.makeToastLong(this, R.string.toast_no_internet_error)
                    }
                }
            }

            R.id.nav_emaiId -> {
                ZWLogger.addEvent("Sign up")
                if (!isUserSigned()) {

                    if (AppController.getInstance().preferenceAPI.getSecureErrorFileIds().isEmpty()) {

                        if (NetworkUtils.isConnected()) {
                            // The drawer closes only when sign-up completes. signInError leaves
                            // the screen unchanged.
                            AppController.getInstance().authenticatorAPI.signUp(this, object :
                                SignInListener {

                                override fun signInCompleted(extras: Any?) {
                                    closeDrawer(null)
                                }

                                override fun signInError(extras: Any?) {
                                }

                            })
                        } else {
                            ToastUtils.makeToastLong(
                                this,
                                resources.getString(R.string.toast_no_internet_error)
                            )
                        }
                    } else {
                        ToastUtils.makeToastLong(this, R.string.toast_no_internet_error)
                    }
                }
            }

            R.id.nav_import -> {
                ZWLogger.addEvent("Import Documents")
                // Drawer actions run in onDrawerClosed, so each one starts only after the drawer
                // has fully closed.
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        // Launched in lifecycleScope, so the import coroutine is cancelled if the
                        // activity is destroyed.
                        lifecycleScope.launch {
                            WriterDataAccessor.getInstance().getDocsAPI()
                                .importDocuments(this@DashboardActivity)
                        }
                    }
                })
            }
            R.id.nav_community -> {
                ZWLogger.addEvent("Community")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        ExternalURLActivity.openCustomTab(
                            this@DashboardActivity,
                            TypeOfUrl.COMMUNITY
                        )
                    }
                })
            }

            R.id.nav_feedback -> {
                ZWLogger.addEvent("Feedback")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        lifecycleScope.launch {
                            WriterDataAccessor.getInstance().getDocsAPI()
                                .sendFeedback(this@DashboardActivity)
                        }
                    }
                })
            }

            R.id.nav_rateApp -> {
                ZWLogger.addEvent("Rate Our App")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        val appPackageName = packageName
                        // The market: scheme throws ActivityNotFoundException when no app handles
                        // it. In that case the same package page opens as an https link.
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$appPackageName")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                )
                            )
                        }
                    }
                })
            }

            R.id.nav_license -> {
                ZWLogger.addEvent("Open Source Licenses")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        val intent = Intent(
                            this@DashboardActivity,
                            OpenSourceLicensesActivity::class.java
                        )
                        this@DashboardActivity.startActivity(intent)
                        AndroidUtils.overrideEnterAnimation(this@DashboardActivity)
                    }
                })
            }
            R.id.nav_terms -> {
                ZWLogger.addEvent("Terms Of Service")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        ExternalURLActivity.openCustomTab(
                            this@DashboardActivity, TypeOfUrl.TERMS_OF_SERVICE
                        )
                    }
                })
            }
            R.id.nav_privacy -> {
                ZWLogger.addEvent("Privacy Policy")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {

                        ExternalURLActivity.openCustomTab(
                            this@DashboardActivity,
                            TypeOfUrl.PRIVACY_POLICY
                        )
                    }
                })
            }

            R.id.nav_signout -> {
                ZWLogger.addEvent("Sign out")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {

                        // Sign-out needs both a connection and a signed-in user. Either one
                        // missing shows the no-internet toast.
                        if (NetworkUtils.isConnected() && isUserSigned()) {
                            lifecycleScope.launch { signOut(this@DashboardActivity) }

                        } else {
                            ToastUtils.makeToastLong(
                                this@DashboardActivity,
                                resources.getString(R.string.toast_no_internet_error)
                            )
                        }
                    }
                })
            }

            R.id.nav_delete_account_layout -> {
                ZWLogger.addEvent("Delete Account")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        deleteAccountDialog()
                    }
                })
            }

            R.id.nav_analytics -> {
                ZWLogger.addEvent("Analytics")
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        AppticsHelper.openSettings(this@DashboardActivity)
                    }
                })
            }

            R.id.fab -> {
                ZWLogger.addEvent("Create New document")
                // Block repeated taps for a second
                view!!.isEnabled = false
                view.postDelayed({
                    try {
                        view.isEnabled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 1000)

                // currentDirectory must already hold a value when the button is tapped, because
                // the !! throws on null.
                createNewDocument(this, viewModel.currentDirectory.value!!)
            }

            R.id.empty_layout -> {
                ZWLogger.addEvent("Create New document")
                val empty_view_text =
                    view!!.findViewById<View>(R.id.empty_view_text) as TextView
                // A new document is created only when the empty view shows the "tap to create"
                // text. Any other empty-state message makes the tap do nothing.
                if ((empty_view_text.text as String) == resources.getString(R.string.ui_tap_to_create_new_directory)) {
                    view.isEnabled = false
                    view.postDelayed({
                        try {
                            view.isEnabled = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 1000)

                    createNewDocument(this, viewModel.currentDirectory.value!!)
                }
            }

            R.id.retry_now -> {
                lifecycleScope.launch {

                    // The retry runs in lifecycleScope and is given progressBar, which must be
                    // initialised by then because it is lateinit.
                    viewModel.refreshDocumentsNew(progressBar)
                }
            }
            R.id.nav_preferences -> {
                ZWLogger.addEvent("Preferences")
                // The done call and the indicator refresh happen only while the status reads
                // false. They run before the drawer starts closing.
                if (!preferenceAPI.getNavPreferencesIndicatorVisibleStatus()) {
                    preferenceAPI.setNavPreferencesIndicatorVisibleDone()
                    invalidateNavPreferenceIndicator()
                }
                closeDrawer(object : DrawerCallback {
                    override fun onDrawerClosed(drawerView: View) {
                        openPreferenceFragment()
                    }
                })
            }
        }
    }

    /**
     * The indicator stays visible while the status is false and is hidden once it reads true.
     */
    private fun invalidateNavPreferenceIndicator() {
        navPreferencesIndicator.visibility =
            if (!preferenceAPI.getNavPreferencesIndicatorVisibleStatus()) View.VISIBLE else View.GONE
    }
}
