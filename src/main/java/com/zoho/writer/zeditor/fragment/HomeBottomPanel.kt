/*
 * Runs the home bottom panel for an open document: direct buttons for comments, tracked changes,
 * share and properties, plus an overflow menu that slides up with duplicate, delete or remove,
 * shortcut and theme options. The host activity supplies dialogs, progress bars and document
 * callbacks through DataBus, and the activity-scoped EditorViewModel supplies the actions and live
 * state. Nothing beyond click wiring happens until the editor state reports document status 1; at
 * that point dependencies are injected, back and touch routing is registered, and observers keep
 * each option enabled or disabled from AppSettingsAPI. Copy and delete run as Rx subscriptions
 * collected in one CompositeDisposable, which is disposed on detach.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.backpress.WindowTouchReceiver
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.rx.exceptions.InvalidSyntaxException
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.document.DocumentLocked
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zeditor.view.CommentIconView
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Implements the back and window-touch receiver interfaces so that an open overflow menu closes,
 * and the event is consumed, before anything else handles a back press or a touch.
 */
class HomeBottomPanel : BaseBottomPanel(), View.OnClickListener, BackNavigationReceiver, WindowTouchReceiver {


    companion object {
        /**
         * To open HomeBottomPanel fragment
         */
        fun openFragment(activity: AppCompatActivity): HomeBottomPanel {
            // Replaces whatever occupies bottom_area with a new panel tagged "homePanel", sliding
            // in with bottom_top and out with top_bottom. The commit is scheduled rather than run
            // at once, so the returned fragment is not yet attached when this returns.
            val fm = activity.supportFragmentManager
            val transaction = fm.beginTransaction()
            val fragment = HomeBottomPanel()
            transaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            transaction.replace(R.id.bottom_area, fragment, "homePanel")
            transaction.commit()
            return fragment
        }
    }

    /**
     * The three injected fields are filled only by editorComponent.inject once the document status
     * reaches 1; until then they are uninitialized, which is why some click branches check
     * isInitialized first.
     */
    @Inject
    lateinit var authenticatorAPI: AuthenticatorAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var documentData: DocumentData

    /**
     * Assigned in onAttach from the host activity, so it is available to every later callback.
     */
    lateinit var dataBus: DataBus

    lateinit var mDuplicateIcon: LinearLayout
    lateinit var mDeleteIcon: LinearLayout
    lateinit var mShortcutIcon: LinearLayout

    lateinit var inflatedView: View
    lateinit var mCommentsIcon: TextView
    lateinit var mShareIcon: TextView
    lateinit var mPropertiesIcon: TextView
    lateinit var mOverflowLayout: LinearLayout
    lateinit var mOverflowIcon: TextView
    lateinit var mTCIcon: TextView

    lateinit var mEditorViewModel: EditorViewModel

    /**
     * Natural height of the overflow menu, used as the translationY of its hidden position; a
     * translationY of exactly 0 means the menu is showing.
     */
    var overflowHeight: Float = 0f
    /**
     * Screen bounds of the overflow menu, captured at the end of each show animation and returned
     * by getViewBounds; before the first show it stays an empty Rect.
     */
    var overflowRect = Rect()

    /**
     * Once disposed in onDetach, any disposable added later is disposed immediately, so a copy or
     * delete started after detach would not run.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Contract the host activity must implement; the FAB is hidden while the overflow menu is
     * open, and the notify methods receive the DocInfo of a newly made copy.
     */
    interface DataBus {
        fun updateMetaData(docInfo: DocInfo)
        fun showFAB(): Boolean
        fun hideFAB(): Boolean
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
        val editorCallbacksAPI: EditorCallbacksAPI
        fun notifyNewDocument(newInfo: DocInfo)
        fun notifyReopen(newInfo: DocInfo)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, rather than on the first click, when the host does not implement
        // DataBus.
        if (context is DataBus) {
            dataBus = context
        } else {
            throw Exception("DataBus is not implemented.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        compositeDisposable.dispose()
        // Unregisters from the view model so back presses and touches are no longer routed to a
        // detached panel.
        mEditorViewModel.removeBackNavigation(this)
        mEditorViewModel.removeWindowTouchReceiver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.home_bottom_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as the root for the full-screen fade and for later view lookups.
        inflatedView = view
        // initializing the view which is present in the home panel layout

        mCommentsIcon = inflatedView.findViewById<TextView>(R.id.home_comments)!!
        mTCIcon = inflatedView.findViewById<TextView>(R.id.home_trackchanges)!!
        mShareIcon = inflatedView.findViewById<TextView>(R.id.home_share_bottom_sheet)!!
        mPropertiesIcon = inflatedView.findViewById<TextView>(R.id.home_properties)!!
        mOverflowIcon = inflatedView.findViewById<TextView>(R.id.home_overflow)!!
        mDuplicateIcon = inflatedView.findViewById<LinearLayout>(R.id.home_duplicate)!!
        mDeleteIcon = inflatedView.findViewById<LinearLayout>(R.id.home_delete)!!
        mShortcutIcon = inflatedView.findViewById<LinearLayout>(R.id.home_create_shortcut)!!

        mOverflowLayout = inflatedView.findViewById<LinearLayout>(R.id.home_vertical_menu_parent)!!

        // measuring the height of the overflow view
        mOverflowLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Measured with UNSPECIFIED to get the menu's full height before layout. Shifting it down
        // by that height places it just below its resting spot, so the show animation can slide it
        // up to 0, and GONE keeps it hidden and untouchable until then.
        overflowHeight = mOverflowLayout.measuredHeight.toFloat()
        mOverflowLayout.translationY = overflowHeight
        mOverflowLayout.visibility = View.GONE

        // Every option uses this fragment as its listener; onClick dispatches on the view id.
        mCommentsIcon.setOnClickListener(this)
        mTCIcon.setOnClickListener(this)
        mShareIcon.setOnClickListener(this)
        mPropertiesIcon.setOnClickListener(this)
        mOverflowIcon.setOnClickListener(this)
        mDuplicateIcon.setOnClickListener(this)
        mDeleteIcon.setOnClickListener(this)
        mShortcutIcon.setOnClickListener(this)

        // The theme option needs no field because invalidateView looks it up again by id whenever
        // it toggles its visibility.
        val mThemeIcon = inflatedView.findViewById<LinearLayout>(R.id.home_change_theme)!!
        mThemeIcon.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initializing viewmodel
        // viewmodel has the actions for listeners done from the interface in the class
        mEditorViewModel = ViewModelProviders.of(activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        // The view model comes from the activity's factory, so it is shared with the activity.
        // This first observer waits for documentStatus 1 before doing the one-time setup below.
        mEditorViewModel.editorStateLiveDate.observe(viewLifecycleOwner, object : Observer<EditorState> {
            override fun onChanged(it: EditorState) {
                // one-time setup once the document status is 1
                if (it!!.documentStatus == 1) {
                    // Removed before the setup so later state emissions do not repeat the
                    // injection, the registrations or the extra observers.
                    mEditorViewModel.editorStateLiveDate.removeObserver(this)
                    // Fills authenticatorAPI, appSettingsAPI and documentData; invalidateView and
                    // the share, properties and delete actions depend on these.
                    mEditorViewModel.documentViewModel.editorComponent.inject(this@HomeBottomPanel)
                    mEditorViewModel.addBackNavigation(this@HomeBottomPanel)
                    mEditorViewModel.addWindowTouchReceiver(this@HomeBottomPanel)
                    // handling the full screen mode
                    mEditorViewModel.fullScreenLiveData.observe(viewLifecycleOwner, Observer {
                        // Full screen fades the panel to alpha 0 over 300 ms and only then makes
                        // it INVISIBLE and disabled; leaving full screen makes it visible and
                        // enabled as the fade-in starts, so it is seen fading in. The visibility
                        // checks stop a repeated value from restarting an animation toward the
                        // state it is already in.
                        if (it!!) {
                            if (inflatedView.visibility != View.INVISIBLE) {
                                inflatedView.animate().alpha(0f).setDuration(300)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            inflatedView.visibility = View.INVISIBLE
                                            inflatedView.isEnabled = false
                                        }
                                    })
                            }
                        } else {
                            if (inflatedView.visibility != View.VISIBLE) {
                                inflatedView.animate().alpha(1f).setDuration(300)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationStart(animation: Animator) {
                                            super.onAnimationStart(animation)
                                            inflatedView.visibility = View.VISIBLE
                                            inflatedView.isEnabled = true
                                        }
                                    })
                            }
                        }
                    })
                    // invalidate view when the document data gets modified
                    mEditorViewModel.docInfoLiveData.observe(viewLifecycleOwner,
                        Observer {
                            // A document-info change re-checks the options against the current
                            // editor state from the document stream.
                            invalidateView()
                        })
                    // invalidate active views in home panel when editor state is modified
                    mEditorViewModel.editorStateLiveDate.observe(viewLifecycleOwner,
                        Observer {
                            // Added after setup; LiveData hands a new observer the current value,
                            // so the options are evaluated straight away and again on every later
                            // state change.
                            invalidateView(it!!)
                        })
                    // observing whether new comments are available
                    mEditorViewModel.contextualCommentAPI.getNewCommentsLiveData().observe(viewLifecycleOwner, Observer {
                        // Looks up the same view as mCommentsIcon, cast to CommentIconView so its
                        // new-comment flag can be set.
                        val commentView = inflatedView.findViewById<CommentIconView>(R.id.home_comments)!!
                        commentView.isNewCommentFound = it!!
                    })
                    // Only in dark mode, the theme label names the opposite of the current mobile
                    // view theme: MODE_LIGHT shows "view in dark", anything else shows "view in
                    // light". The collection runs in lifecycleScope, so it is cancelled when the
                    // fragment is destroyed.
                    if(AndroidUtils.isInDarkMode(requireContext())) {
                        // keep the theme option label in sync with the current mobile view theme
                        lifecycleScope.launch {
                            mEditorViewModel.getMobileViewTheme().collect {
                                val theme = it
                                val tex = mOverflowLayout.findViewById<TextView>(R.id.home_theme_text)!!
                                if (theme == EditorViewModel.MODE_LIGHT) {
                                    tex!!.text = resources.getString(R.string.ui_view_in_dark)
                                } else {
                                    tex!!.text = resources.getString(R.string.ui_view_in_light)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Uses the latest value of the document's editor state stream; the !! throws if that stream
     * has no value yet.
     */
    fun invalidateView() {
        invalidateView(mEditorViewModel.documentViewModel.editorStateStream.value!!)
    }

    /**
     * Sets each option's enabled look from the injected settings, so it must only run after
     * injection. Disabled options stay visible but are dimmed and ignore clicks.
     */
    fun invalidateView(editorState: EditorState) {
        // if comments are disabled, disable the comment icon
        if (!appSettingsAPI.canShowAllComments()) {
            disableView(mCommentsIcon)
        } else {
            enableView(mCommentsIcon)
        }
        // if tc are disabled, disable the tc icon
        if (!appSettingsAPI.canShowAllChanges()) {
            disableView(mTCIcon)
        } else {
            enableView(mTCIcon)
        }
        // if duplicating is not allowed, disable the duplicate option
        if (appSettingsAPI.canDuplicate()) {
            enableView(mDuplicateIcon)
        } else {
            disableView(mDuplicateIcon)
        }
        // The delete option doubles as "remove" for shared documents: a shared document depends on
        // canEnableRemoveShare, an unshared one on canEnableDelete, and the label below follows
        // the same isShared test.
        if (!appSettingsAPI.isShared()) {
            if (appSettingsAPI.canEnableDelete()) {
                enableView(mDeleteIcon)
            } else {
                disableView(mDeleteIcon)
            }
        } else {
            if (appSettingsAPI.canEnableRemoveShare()) {
                enableView(mDeleteIcon)
            } else {
                disableView(mDeleteIcon)
            }
        }

        // based on shared status, the delete/remove option is shown
        val mDeleteTex = mOverflowLayout.findViewById<TextView>(R.id.home_delete_text)!!
        if (appSettingsAPI.isShared()) {
            mDeleteTex.setText(R.string.ui_remove)
        } else {
            mDeleteTex.setText(R.string.ui_delete)
        }
        // Outside dark mode the theme option and its divider are left as they are. In dark mode
        // they are hidden in page view and shown otherwise, and visibility is only written when it
        // changes.
        if(AndroidUtils.isInDarkMode(requireContext())) {
            if (editorState.isInPageView()) {
                val themeButton = mOverflowLayout.findViewById<LinearLayout>(R.id.home_change_theme)!!
                val themeLine = mOverflowLayout.findViewById<View>(R.id.theme_line)!!
                if (themeButton.visibility != View.GONE) themeButton.visibility = View.GONE
                if (themeLine.visibility != View.GONE) themeLine.visibility = View.GONE
            } else {
                val themeButton = mOverflowLayout.findViewById<LinearLayout>(R.id.home_change_theme)!!
                val themeLine = mOverflowLayout.findViewById<View>(R.id.theme_line)!!
                if (themeButton.visibility != View.VISIBLE) themeButton.visibility = View.VISIBLE
                if (themeLine.visibility != View.VISIBLE) themeLine.visibility = View.VISIBLE
            }
        }
    }

    /**
     * method to show overflow view with animation
     */
    private fun showOverflowView() {
        // INVISIBLE first lets the menu take part in layout while unseen; it becomes VISIBLE, and
        // the FAB is hidden, as the 200 ms slide to 0 begins. The bounds are read at the end
        // because only then has the translation reached its final place.
        mOverflowLayout.visibility = View.INVISIBLE
        mOverflowLayout.animate().translationY(0F).setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    dataBus.hideFAB()
                    mOverflowLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mOverflowLayout.getGlobalVisibleRect(overflowRect)
                }
            })
    }

    /**
     * method to hide overflow view with animation
     */
    private fun hideOverflowView() {
        // Slides back down by overflowHeight over 200 ms, then brings back the FAB and sets GONE.
        // Because translationY leaves 0 as soon as this starts, isOverflowShowing is already false
        // during the slide.
        mOverflowLayout.animate().translationY(overflowHeight).setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dataBus.showFAB()
                    mOverflowLayout.visibility = View.GONE
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.home_comments -> {
                mEditorViewModel.actionClickOnAllComments()
            }
            R.id.home_trackchanges -> {
                mEditorViewModel.actionShowAllTrackedChanges()
            }
            R.id.home_share_bottom_sheet -> {
                // documentData exists only after injection, so share and properties do nothing
                // until the document status has reached 1. The metadata is pushed to the host
                // before the share sheet opens.
                if (!::documentData.isInitialized) return
                dataBus.updateMetaData(documentData.docInfo)
                ShareBottomSheet.openFragment((activity as AppCompatActivity), documentData.docInfo)
            }
            R.id.home_properties -> {
                if (!::documentData.isInitialized) return
                PropertiesFragment.openFragment((activity as AppCompatActivity), documentData.docInfo)
            }
            R.id.home_overflow -> {
                // Toggles the menu using the translation test in isOverflowShowing.
                if (!isOverflowShowing()) showOverflowView() else hideOverflowView()
            }
            R.id.home_duplicate -> {
                hideOverflowView()
                // Suggested name for the copy, for example "Report" becomes "Report Copy".
                val name = mEditorViewModel.documentViewModel.documentData.docInfo.docName + " Copy"
                dataBus.alertDialogAPI.showMakeACopyInputDialog(name, object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        // Only the positive button starts a copy; the keyboard is hidden after
                        // whichever button closes the dialog.
                        if (which == DialogAction.POSITIVE) {
                            // remove both ends if space or newline
                            val mInputEditText = ((dialog.getCustomView() as TextInputLayout).editText)!!
                            var text = mInputEditText.text.toString()
                            var start = 0
                            var end = text.length - 1
                            var startTrimed = false
                            while (start <= end) {
                                val ch = if (!startTrimed) text.get(start) else text.get(end)
                                if (!startTrimed) {
                                    if (ch <= ' ') start++ else startTrimed = true
                                } else if (ch <= ' ') end--
                                else break
                            }
                            text = text.subSequence(start, end + 1).toString()
                            makeACopy(activity!!, text)
                        }
                        // hide soft keyboard
                        AndroidUtils.hideSoftKeyboard(activity!!)
                    }
                })
            }
            R.id.home_delete -> {
                hideOverflowView()
                // The menu is hidden before this check, so before injection the tap only closes
                // the menu.
                if (!::appSettingsAPI.isInitialized) return
                // Shared documents get a remove-share confirmation, others a delete confirmation;
                // both run the same deleteDocument on the positive button.
                if (appSettingsAPI.isShared()) {
                    dataBus.alertDialogAPI.showRemoveShareDialog(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which == DialogAction.POSITIVE) {
                                deleteDocument(activity!!)
                            }
                        }
                    })
                } else {
                    dataBus.alertDialogAPI.showDeleteDocumentDialog(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which == DialogAction.POSITIVE) {
                                deleteDocument(activity!!)
                            }
                        }
                    })
                }
            }
            R.id.home_create_shortcut -> {
                hideOverflowView()
                // Asks the host to request a pinned home-screen shortcut for the current document.
                dataBus.editorCallbacksAPI.requestPinShortcut(activity!!, mEditorViewModel.documentViewModel.documentData.docInfo)
            }
            R.id.home_change_theme->{
                hideOverflowView()
                // In dark mode the theme label is refreshed by the mobile-view-theme collector set
                // up after status 1.
                mEditorViewModel.switchTheme()
            }
        }
    }

    /**
     * to make a copy of the document
     */
    fun makeACopy(activity: Activity, newName: String) {
        // The view model runs the copy while showing the host's progress bar. On success the new
        // document's info goes to notifyNewDocument whichever button closes the success dialog,
        // and notifyReopen is also called only for the positive button.
        compositeDisposable.add(
            mEditorViewModel.actionMakeACopy(newName, dataBus.progressDialogAPI.makeACopyProgressBar)
                .subscribe(Consumer {
                    dataBus.alertDialogAPI.showMakeACopySuccessDialog(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dataBus.notifyNewDocument(it)
                            if (which == DialogAction.POSITIVE) {
                                dataBus.notifyReopen(it)
                            }
                        }
                    })
                }, Consumer {
                    // Errors are sorted into three cases: a name the server rejects gives a toast,
                    // no connection or a timeout gives a network retry dialog, and anything else
                    // gives a copy retry dialog. A retry calls makeACopy again with the same name,
                    // which adds a new subscription.
                    if (it is InvalidSyntaxException) {
                        ToastUtils.makeToastLong(activity, R.string.ui_pattern_not_matching)
                    } else if (it is NotConnected || it is TimeoutException) {
                        dataBus.alertDialogAPI.showNetworkErrorRetryDialog(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                if (which == DialogAction.POSITIVE) {
                                    makeACopy(activity, newName)
                                }
                            }
                        })
                    } else {
                        dataBus.alertDialogAPI.showMakeACopyRetryDialog(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                if (which == DialogAction.POSITIVE) {
                                    makeACopy(activity, newName)
                                }
                            }
                        })
                    }
                })
        )
    }

    /**
     * to delete the document
     */
    fun deleteDocument(activity: Activity) {
        // Success only shows a toast here; no navigation away from the deleted document happens in
        // this method.
        compositeDisposable.add(
            mEditorViewModel.actionDelete(dataBus.progressDialogAPI.deleteDocumentProgressBar)
                .subscribe(Action {
                    ToastUtils.makeToastLong(activity, activity.resources.getString(R.string.toast_delete_success))
                }, Consumer {
                    // No connection or a timeout offers a retry that calls deleteDocument again. A
                    // locked document gets its own error dialog, and any other error a
                    // trash-failure toast.
                    if (it is NotConnected || it is TimeoutException) {
                        dataBus.alertDialogAPI.showNetworkErrorRetryDialog(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                if (which == DialogAction.POSITIVE) {
                                    deleteDocument(activity)
                                }
                            }
                        })
                    } else if (it is DocumentLocked) {
                        // Passes no callback, so the locked-document dialog only informs.
                        dataBus.alertDialogAPI.showDeleteErrorAsLocked(null);
                    } else {
                        ToastUtils.makeToastLong(activity, R.string.toast_content_trash_error)
                    }
                })
        )
    }

    /**
     * to enable an option
     */
    fun enableView(view: View) {
        // Restores full opacity and clickability; the counterpart of disableView.
        view.isEnabled = true
        view.alpha = 1.0f
    }

    /**
     * to disable an option
     */
    fun disableView(view: View) {
        // Dims to half opacity and stops clicks without hiding the option.
        view.isEnabled = false
        view.alpha = 0.5f
    }

    /**
     * returns true if the overflow layout is in opened state
     */
    fun isOverflowShowing(): Boolean {
        // Exact equality with 0 holds only once the show animation has finished; during either
        // slide this returns false.
        return mOverflowLayout.translationY == 0F
    }

    /**
     * Returns true, consuming the back press, only when an open menu was closed.
     */
    override fun onHandleBack(): Boolean {
        if (isOverflowShowing()) {
            hideOverflowView()
            return true
        }
        return false
    }

    /**
     * A touch while the menu is open closes it and reports the event as handled; otherwise the
     * touch is left to other handlers.
     */
    override fun onHandleTouch(ev: MotionEvent): Boolean {
        if (isOverflowShowing()) {
            return onHandleBack()
        }
        return false
    }

    /**
     * Returns the bounds captured at the end of the last show animation; they are not cleared when
     * the menu hides.
     */
    override fun getViewBounds(): Rect {
        return overflowRect
    }
}
