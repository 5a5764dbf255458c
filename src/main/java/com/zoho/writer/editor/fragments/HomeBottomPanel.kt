/*
 * Drives the editor's home bottom panel: a row of action icons plus an overflow menu that slides
 * up from below. Views are bound in onViewCreated, and the shared EditorViewModel is fetched in
 * onActivityCreated. Once the editor is ready, coroutines enable or disable items from
 * AppSettingsAPI checks, and refresh them again on each doc-info emission. The overflow menu
 * counts as open when its translationY is exactly 0 and is hidden by animating it down by its own
 * measured height. Back presses and window touches close the menu through receivers registered
 * with the view model. The host activity must implement DataBus, or onAttach throws.
 */
package com.zoho.writer.editor.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.PagedViewFragment
import com.zoho.writer.editor.R
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.navigation.WindowTouchReceiver
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.view.Theme

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeBottomPanel : BaseBottomPanel(), View.OnClickListener, BackNavigationReceiver, WindowTouchReceiver {

    lateinit var mEditorViewModel: EditorViewModel

    /**
     * Measured natural height of the overflow menu in pixels, used as the translation that pushes
     * it fully below its resting position; it stays 0 until onViewCreated measures it.
     */
    var overflowHeight = 0F

    lateinit var mCommentsIcon: TextView

    lateinit var mTCIcon: TextView

    lateinit var mShareIcon: TextView

    lateinit var mPropertiesIcon: TextView

    lateinit var mOverflowIcon: TextView

    lateinit var mDuplicateIcon: LinearLayout

    lateinit var mDocNavigation : LinearLayout

    lateinit var mDeleteIcon: LinearLayout

    lateinit var mShortcutIcon: LinearLayout

    lateinit var openProofingSetting: LinearLayout

    lateinit var suggestionLine: View

    lateinit var mOverflowLayout: LinearLayout

    lateinit var inflatedView: View

    lateinit var appSettingsAPI: AppSettingsAPI

    private lateinit var homeBottomLineSeparator: View

    /**
     * Host activity cast in onAttach; supplies FAB control, dialogs, preferences and the root view
     * used for window insets.
     */
    lateinit var dataBus: DataBus

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement DataBus, so later dataBus calls never see a
        // wrong host.
        dataBus = context as? DataBus ?: throw Exception("DataBus is not implemented.")
    }

    override fun onDetach() {
        super.onDetach()
        compositeDisposable.dispose()
        // Unregisters the back and touch receivers so the view model stops routing events to a
        // detached panel; relies on mEditorViewModel having been set in onActivityCreated.
        mEditorViewModel.removeBackNavigation(this)
        mEditorViewModel.removeWindowTouchReceiver(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_bottom_panel_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflatedView = view

        mCommentsIcon = inflatedView.findViewById(R.id.home_comments)

        mTCIcon = inflatedView.findViewById(R.id.home_trackchanges)

        mShareIcon = inflatedView.findViewById(R.id.home_share_bottom_sheet)

        mPropertiesIcon = inflatedView.findViewById(R.id.home_properties)

        mOverflowIcon = inflatedView.findViewById(R.id.home_overflow)

        mDuplicateIcon = inflatedView.findViewById(R.id.home_duplicate)

        mDocNavigation = inflatedView.findViewById(R.id.document_navigation)

        mDeleteIcon = inflatedView.findViewById(R.id.home_delete)

        mShortcutIcon = inflatedView.findViewById(R.id.home_create_shortcut)

        openProofingSetting = inflatedView.findViewById(R.id.open_proofing_setting)

        suggestionLine = inflatedView.findViewById(R.id.suggestion_line)

        homeBottomLineSeparator = inflatedView.findViewById(R.id.home_line_separator)

        mOverflowLayout = inflatedView.findViewById(R.id.home_vertical_menu_parent)
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so measuredHeight is the menu's
        // unconstrained content height before any layout pass.
        mOverflowLayout.measure(0,0)
        overflowHeight = mOverflowLayout.measuredHeight.toFloat()
        // Starting at the full offset keeps isOverflowShowing false until showOverflowView
        // animates the menu to 0; a measured height of 0 would make the menu count as open from
        // the start.
        mOverflowLayout.translationY = overflowHeight

        mOverflowLayout.visibility = View.GONE
        mCommentsIcon.setOnClickListener(this)
        mTCIcon.setOnClickListener(this)
        mShareIcon.setOnClickListener(this)
        mPropertiesIcon.setOnClickListener(this)
        mOverflowIcon.setOnClickListener(this)
        mDuplicateIcon.setOnClickListener(this)
        mDocNavigation.setOnClickListener(this)
        mDeleteIcon.setOnClickListener(this)
        mShortcutIcon.setOnClickListener(this)
        openProofingSetting.setOnClickListener(this)

        // The theme item is not kept in a field; its visibility and label are set later by
        // invalidateEditorTheme.
        inflatedView.findViewById<LinearLayout>(R.id.home_change_theme).setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Activity-scoped, so this panel shares one view model with EditorActivity; the cast
        // requires the host to be an EditorActivity.
        mEditorViewModel = ViewModelProviders.of(activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        appSettingsAPI = mEditorViewModel.appSettingsAPI
        // Runs once after the editor is ready: sets proofing visibility, registers the receivers,
        // then applies the initial enable states, so back presses before readiness are not routed
        // here.
        lifecycleScope.launch {
            mEditorViewModel.suspendTillEditorReady()

            checkAndShowWritingSuggestion()

            mEditorViewModel.addBackNavigation(this@HomeBottomPanel)
            mEditorViewModel.addWindowTouchReceiver(this@HomeBottomPanel)

            invalidateView()
        }

        // Keeps collecting doc-info updates for the life of the lifecycle scope and re-evaluates
        // every item on each emission.
        lifecycleScope.launch(Dispatchers.Main) {
            mEditorViewModel.suspendTillEditorReady()
            mEditorViewModel.coreData.docInfoStream.collect {
                invalidateView()
            }
        }
    }

    /**
     * The proofing entry is shown only when all three hold: the document is editable, the user is
     * authorized and the document is a direct WD document; otherwise it and its divider are
     * hidden.
     */
    suspend fun checkAndShowWritingSuggestion() {
        if (appSettingsAPI.isDocumentEditable() && mEditorViewModel.authenticatorAPI.isAuthorizedUser && mEditorViewModel.coreData.docInfo.isDirectWDDocument) {
            showProofingOption(true)
        } else {
            showProofingOption(false)
        }
    }

    fun showProofingOption(status: Boolean) {
        if (status) {
            openProofingSetting.visibility = View.VISIBLE
            suggestionLine.visibility = View.VISIBLE
        } else {
            openProofingSetting.visibility = View.GONE
            suggestionLine.visibility = View.GONE
        }
    }

    /**
     * Recomputes enabled states from current settings; called after readiness and again on each
     * docInfoStream emission, so it must stay idempotent.
     */
    suspend fun invalidateView() {
        if (appSettingsAPI.canShowAllCommentsPanel()) {
            enableView(mCommentsIcon)
        } else {
            disableView(mCommentsIcon)
        }

        if (appSettingsAPI.canShowAllChangesPanel()) {
            enableView(mTCIcon)
        } else {
            disableView(mTCIcon)
        }

        if (appSettingsAPI.canDuplicate()) {
            enableView(mDuplicateIcon)
        } else {
            disableView(mDuplicateIcon)
        }

        // Shared documents are governed by the remove-share permission and others by the delete
        // permission, and the label below follows the same isShared split, showing Remove or
        // Delete.
        if (appSettingsAPI.isShared()) {
            if (appSettingsAPI.canEnableRemoveShare()) {
                enableView(mDeleteIcon)
            } else {
                disableView(mDeleteIcon)
            }
        } else {
            if (appSettingsAPI.canEnableDelete()) {
                enableView(mDeleteIcon)
            } else {
                disableView(mDeleteIcon)
            }
        }
        val mDeleteText = mOverflowLayout.findViewById<TextView>(R.id.home_delete_text)

        if (appSettingsAPI.isShared()) {
            mDeleteText.setText(R.string.ui_remove)
        } else {
            mDeleteText.setText(R.string.ui_delete)
        }

        // Pinning a shortcut is offered only for direct WD documents.
        if (mEditorViewModel.coreData.docInfo.isDirectWDDocument) {
            enableView(mShortcutIcon)
        } else {
            disableView(mShortcutIcon)
        }
    }

    /**
     * The theme item is visible only when the system is in dark mode, the editorCanvas preference
     * is not 1 and the layout is MobileView; if any one fails, both the item and its divider are
     * hidden.
     */
    internal fun invalidateEditorTheme(currentRenderingLayout: EditorState.RenderingLayout, currentTheme: Theme) {
        val isInDarkMode = AndroidUtils.isInDarkMode(requireActivity())

        val mThemeLayout = mOverflowLayout.findViewById<LinearLayout>(R.id.home_change_theme)
        val mThemeLine = mOverflowLayout.findViewById<View>(R.id.theme_line)
        val isMobileViewLayout =currentRenderingLayout == EditorState.RenderingLayout.MobileView

        if (isInDarkMode && dataBus.getPreferencesAPI().editorCanvas != 1 && isMobileViewLayout) {
            mThemeLayout.visibility = View.VISIBLE
            mThemeLine.visibility = View.VISIBLE
        } else {
            mThemeLayout.visibility = View.GONE
            mThemeLine.visibility = View.GONE
        }

        val mThemeText = mOverflowLayout.findViewById<TextView>(R.id.home_theme_text)
        // The label offers the opposite theme: Theme.LIGHT shows the view-in-dark text, and any
        // other theme shows the view-in-light text.
        if (currentTheme == Theme.LIGHT) {
            mThemeText.text = resources.getString(R.string.ui_view_in_dark)
        } else {
            mThemeText.text = resources.getString(R.string.ui_view_in_light)
        }
    }

    /**
     * Opens the menu over 200 ms by animating translationY from overflowHeight to 0, hiding the
     * separator at once and the FAB when the animation starts.
     */
    private fun showOverflowView() {
        homeBottomLineSeparator.visibility = View.GONE
        // INVISIBLE lets the menu take part in layout without drawing until onAnimationStart makes
        // it VISIBLE.
        mOverflowLayout.visibility = View.INVISIBLE
        mOverflowLayout.animate().translationY(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                dataBus.hideFAB()
                mOverflowLayout.visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Records the menu's on-screen bounds only after it has settled, and getViewBounds
                // returns them to the window-touch handling.
                mOverflowLayout.getGlobalVisibleRect(overflowRect)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.home_comments -> {
                mEditorViewModel.navigationOpenFrom = "COMMENT"
                mEditorViewModel.pageViewAPI.docNavFilterStream.tryEmit(5)
            }
            R.id.home_trackchanges -> {
                mEditorViewModel.navigationOpenFrom = "TRACK CHANGE"
                mEditorViewModel.pageViewAPI.docNavFilterStream.tryEmit(6)
            }
            R.id.home_share_bottom_sheet -> {
                ShareBottomSheet.openFragment(activity as AppCompatActivity,mEditorViewModel.coreData.docInfo)
            }

            R.id.home_properties -> {
                PropertiesFragment.openFragment(activity as AppCompatActivity,mEditorViewModel.coreData.docInfo)
            }

            R.id.home_overflow -> {
                // Acts as a toggle; while the show animation runs, translationY is not yet 0, so a
                // second tap starts hiding it.
                if (!isOverflowShowing()) {
                    showOverflowView()
                } else {
                    hideOverflowView()
                }
            }

            R.id.home_duplicate -> {
                hideOverflowView()
                lifecycleScope.launch {
                    // Copying is blocked only when the copy restriction applies and the document
                    // is also read-only; otherwise a name is proposed, for example "Report"
                    // becomes "Report Copy".
                    if (!mEditorViewModel.restrictionAPI.isCopyAllowed() && mEditorViewModel.appSettingsAPI.isReadOnly()) {
                        PagedViewFragment.showCopyRestrictionAlertDialog(resources, mEditorViewModel)
                        return@launch
                    }
                    val originalName = mEditorViewModel.coreData.docInfo.docName + " Copy"
                    dataBus.alertDialogAPI.showMakeACopyInputDialog(originalName) { dialog: MaterialDialog, option: DialogAction ->
                        if (option == DialogAction.POSITIVE) {
                            // The trim predicate strips leading and trailing characters at or
                            // below a space, including control characters; the keyboard is hidden
                            // whichever button was pressed.
                            val newDocName = ((dialog.customView as TextInputLayout).editText!!).text.toString().trim { it <= ' ' }
                            mEditorViewModel.actionMakeACopy(newDocName, dataBus.progressDialogAPI.getMakeACopyProgressBar())
                        }
                        AndroidUtils.hideSoftKeyboard(requireActivity())
                    }
                }
            }

            R.id.document_navigation -> {
                hideOverflowView()
                mEditorViewModel.navigationOpenFrom = "DOCUMENT NAVIGATION"
                DocNavMainFilterBottomSheet.openFragment(activity as AppCompatActivity,false)

            }
            R.id.home_delete -> {
                // Shared documents get the remove-share dialog and others the delete dialog; both
                // confirm through actionDeleteDocument, launched in a fresh coroutine because the
                // dialog callback cannot suspend.
                lifecycleScope.launch {
                    hideOverflowView()
                    if (appSettingsAPI.isShared()) {
                        dataBus.alertDialogAPI.showRemoveShareDialog { dialog, button ->
                            if (button == DialogAction.POSITIVE) {
                                lifecycleScope.launch {
                                    mEditorViewModel.actionDeleteDocument()
                                }
                            }
                        }
                    } else {
                        dataBus.alertDialogAPI.showDeleteDocumentDialog { dialog, button ->
                            if (button == DialogAction.POSITIVE) {
                                lifecycleScope.launch {
                                    mEditorViewModel.actionDeleteDocument()
                                }
                            }
                        }
                    }
                }


            }

            R.id.home_create_shortcut -> {
                hideOverflowView()
                mEditorViewModel.pinShortcut()
            }

            R.id.open_proofing_setting ->  ProofingSettingsFragment.openFragment(activity as AppCompatActivity)

            R.id.home_change_theme -> {
                hideOverflowView()
                mEditorViewModel.switchTheme()
            }
        }
    }

    /**
     * Disabled items stay visible at half opacity; with isEnabled false, the view no longer
     * performs clicks, so onClick is not reached for it.
     */
    fun enableView(view: View) {
        view.isEnabled = true
        view.alpha = 1.0f

    }

    fun disableView(view: View) {
        view.isEnabled = false
        view.alpha = 0.5f
    }

    /**
     * Open means translationY is exactly 0, so during either animation the menu counts as closed
     * until it reaches 0.
     */
    fun isOverflowShowing(): Boolean {
        return mOverflowLayout.translationY.run {
            this == 0f
        }
    }

    /**
     * Closes the menu over 200 ms, showing the separator immediately; at the end the FAB comes
     * back only if the current view state says it should be visible, and the menu is set to GONE.
     */
    private fun hideOverflowView() {
        homeBottomLineSeparator.visibility = View.VISIBLE
        mOverflowLayout.animate().translationY(overflowHeight).setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (mEditorViewModel.editorStreams.viewStateStream.value.isFABVisible) {
                    dataBus.showFAB()
                }
                mOverflowLayout.visibility = View.GONE
            }
        })
    }

    /**
     * Contract the host activity must implement; checked once in onAttach.
     */
    interface DataBus {
        fun showFAB(): Boolean
        fun hideFAB(): Boolean
        val snackBarManager: SnackBarManager
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
        fun getPreferencesAPI(): PreferenceAPI
        fun getRootView(): View
    }

    /**
     * Filled with the menu's global visible bounds at the end of each show animation; it is an
     * empty Rect before the first open.
     */
    var overflowRect: Rect = Rect()

    val compositeDisposable = CompositeDisposable()

    override fun getViewBounds(): Rect? = overflowRect

    /**
     * Consumes the back press only while the menu is open, closing it; otherwise returns false so
     * other handlers can act.
     */
    override fun onHandleBack(): Boolean {
        if (isOverflowShowing()) {
            hideOverflowView()
            return true
        }
        return false
    }

    /**
     * While the menu is open, any touch passed here closes it and is reported as consumed; when it
     * is closed, touches are not consumed.
     */
    override fun onHandleTouch(ev: MotionEvent): Boolean = if (isOverflowShowing()) {
        onHandleBack()
    } else {
        false
    }

    /**
     * On API 30 and above this reads the navigation-bar insets of DataBus's root view, treating
     * missing insets as visible. Older versions check the SYSTEM_UI_FLAG_HIDE_NAVIGATION flag on
     * the decor view. With no activity it returns true.
     */
    fun isNavigationBarVisible(): Boolean {
        val context: FragmentActivity? = activity

        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = ViewCompat.getRootWindowInsets(dataBus.getRootView())
                return insets?.isVisible(WindowInsetsCompat.Type.navigationBars()) ?: true
            } else {
                val decorView = context.window.decorView
                return (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
        }
        return true
    }

    /**
     * On API 30 and above this returns the bottom navigation-bar inset, or 0 when insets are
     * unavailable. Older versions read the platform navigation_bar_height dimension, which reports
     * its size even when the bar is hidden. A lookup result of 0 means not found.
     */
    fun getNavigationBarHeight(context: Context): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = ViewCompat.getRootWindowInsets(dataBus.getRootView())
            val navigationBarInsets = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())
            return navigationBarInsets?.bottom ?: 0
        } else {
            val resources = context.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
    }

    companion object {
        /**
         * Replaces whatever occupies bottom_area and tags the panel "homePanel". commit is
         * asynchronous, so the returned panel is not yet attached, and its lateinit fields are
         * unset until its lifecycle runs.
         */
        fun openFragment(activity: AppCompatActivity) : HomeBottomPanel {
            val homeBottomPanel = HomeBottomPanel()
            val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            transaction.replace(R.id.bottom_area, homeBottomPanel, "homePanel").commit()
            return homeBottomPanel
        }

    }
}
