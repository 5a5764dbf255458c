/*
 * Shows a dialog listing the people a document is shared with, and lets the user change a person's
 * permission or remove them through a popup menu on each row. openFragment puts the document's
 * resourceId and DocInfo into the arguments. onAttach then resolves the DataBus, onCreate reads
 * the authenticator and DocInfo, and onCreateDialog builds the toolbar and list. onActivityCreated
 * obtains the activity-scoped EditorViewModel, registers for back handling, injects the network
 * and image dependencies, loads the document and then starts collecting the shared-users stream.
 * Removal and permission changes run as Rx calls on the view model; their subscriptions are held
 * in disposables and cleared on detach.
 */
package com.zoho.writer.editor.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.NetworkUtils
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.model.People
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.adapter.SharedUsersAdapter
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.BitmapUtil
import com.zoho.writer.editor.utils.CustomTypefaceSpan
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

class SharedUsersFragment : ZWDialogFragment(), AdapterView.OnItemClickListener, BackNavigationReceiver {
    /**
     * Filled by editorComponent.inject in onActivityCreated, so it is only usable after that
     * point, as in initUiAfterLoading.
     */
    @Inject
    lateinit var networkAPI: PrivateNetworkAPI

    @Inject
    lateinit var picasso: Picasso

    /**
     * Set in onCreateDialog; each row's adapter item is a People entry, which onItemClick casts
     * back.
     */
    lateinit var mListView: ListView
    lateinit var mDataBus: DataBus
    lateinit var authenticatorAPI: EditorAuthenticatorAPI
    lateinit var mEditorViewModel: EditorViewModel
    lateinit var initialDocInfo: DocInfo
    /**
     * Holds the removal and permission-change subscriptions; clear() in onDetach disposes them, so
     * their toasts no longer run once the fragment is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Called when a fragment is first attached to its context.<br></br>
     *
     * @param context The context this fragment is attached to.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that implements DataBus is used directly; otherwise the activity is asked
        // for the bus registered under the "key" argument, which openFragment sets to the
        // document's resourceId.
        if (context is DataBus) {
            mDataBus = context
        } else {
            val key = requireArguments().getString("key")
            val dataBus = (requireActivity() as WriterBaseActivity).getDataBus(key!!, DataBus::class.java)

            // The lookup may return an object that is not a DataBus, in which case attaching fails
            // with this exception.
            if (dataBus !is DataBus) {
                throw Exception("DataBus is not implemented in Activity.")
            }

            mDataBus = dataBus
        }
    }

    /**
     * Called to do initial creation of a fragment.<br></br>
     * This is called after [.onAttach] and before
     * [.onCreateView].<br></br>
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authenticatorAPI = mDataBus.authenticatorAPI
        // The "documentInfo" argument comes from openFragment; a missing value makes the cast to
        // DocInfo throw.
        initialDocInfo = requireArguments().getParcelable<Parcelable>("documentInfo") as DocInfo
    }

    /**
     * Called when the fragment is no longer attached to its activity.  This
     * is called after [.onDestroy].
     */
    override fun onDetach() {
        super.onDetach()
        // Subscriptions are disposed before the bus is told the fragment closed and before back
        // handling is unregistered.
        disposables.clear()
        mDataBus.onFragmentClosed(mEditorViewModel, this.javaClass)
        mEditorViewModel.removeBackNavigation(this)
    }

    /**
     * Contract the host supplies: the dialog, authenticator, progress and editor-callback helpers
     * this fragment uses, plus a close notification.
     */
    interface DataBus : FragmentDataBus {
        fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>)
        val alertDialogAPI: ZWAlertDialogAPI
        val authenticatorAPI: EditorAuthenticatorAPI
        val progressDialogAPI: ZWProgressDialogAPI
        val editorCallbacksImpl: EditorCallbacksAPI
    }

    /**
     * Builds the dialog holding the toolbar and the shared users list.
     * @param savedInstanceState
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = defaultDialogBuilder
        @SuppressLint("InflateParams")
        val mView = requireActivity().layoutInflater.inflate(R.layout.shared_users_new, null, false)
        mToolbar = mView.findViewById(R.id.sharedUserToolbar)
        mToolbar.setTitle(requireContext().resources.getString(R.string.ui_people_in_this_document))
        val actionMenu = requireContext().resources.getDrawable(R.drawable.vector_arrow)
        // The back arrow is tinted with themeColor before it becomes the toolbar's navigation
        // icon.
        AndroidUtils.changeVectorDrawableColor(actionMenu, themeColor)
        mToolbar.navigationIcon = actionMenu
        mToolbar.setNavigationOnClickListener { goBack() }
        mListView = mView.findViewById(R.id.shared_users)
        mListView.onItemClickListener = this
        builder.setView(mView)
        return builder.create()
    }

    lateinit var mToolbar: Toolbar

    /** A failed removal or permission change is told: no network, or the change could not be made. */
    private fun onSharedUserChangeFailed(exception: Throwable?) {
        // NotConnected and TimeoutException map to the no-internet message; any other error,
        // including a null one, gets the generic error message.
        val message = if (exception is NotConnected || exception is java.util.concurrent.TimeoutException)
            R.string.toast_no_internet_error else R.string.toast_error_occurred
        ToastUtils.makeToastShort(activity, getString(message))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so this dialog shares its state with the
        // editor. The factory is built from initialDocInfo and the bus's editor callbacks.
        val factory = EditorActivity.getViewModelFactory(requireActivity() as WriterBaseActivity, initialDocInfo, editorCallbacksAPI = mDataBus.editorCallbacksImpl)
        mEditorViewModel = ViewModelProviders.of(requireActivity(), factory).get(EditorViewModel::class.java)
        mEditorViewModel.addBackNavigation(this)
        // Injection waits until here because the component comes from the view model.
        mEditorViewModel.editorComponent.inject(this)

        lifecycleScope.launch {
            //ensuring document is loaded and ready for use
            mEditorViewModel.loadDocumentIfNotAlreadyLoaded(initialDocInfo)
            initUiAfterLoading()
        }
    }

    suspend fun initUiAfterLoading() {
        // A separate coroutine runs the collection, so initUiAfterLoading returns at once while
        // the list keeps updating for as long as the lifecycle scope is alive.
        lifecycleScope.launch {
            // every emitted list of shared users refreshes the list view
            mEditorViewModel.coreData.sharedUsersInfoStream.collect { peoples ->
                val sharedUserListAdapter = SharedUsersAdapter(requireContext(), peoples,
                    mEditorViewModel.coreData.docInfo.shareType == "SHARED_COOWNER", networkAPI.privateURLAPI, picasso)
                mListView.adapter = sharedUserListAdapter
            }
        }
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     * will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The popup is anchored to the row's permission_more view, not to the whole row.
        val more: View = view.findViewById(R.id.permission_more)
        val popup = PopupMenu(requireContext(), more)
        popup.menuInflater.inflate(R.menu.share_perm_popup, popup.menu)
        val popupMenu = popup.menu
        val userTobeModified = parent.adapter.getItem(position) as People
        val permission = userTobeModified.permission
        // Compares the share type with the WriterConstants.documentType entry at index 3; the
        // result drives both the early return and the co-owner item's visibility.
        val isShareSheetPublic = mEditorViewModel.coreData.docInfo.shareType == WriterConstants.documentType.get(3)
        val isUserGroup: Boolean = userTobeModified.isGroup
        val canEditorManagePerms = isUserGroup || isShareSheetPublic
        // Since && binds tighter than ||, owners never get a menu, and co-owners get none only
        // when isShareSheetPublic is true.
        if (permission == "owner" || isShareSheetPublic && permission == "coowner") {
            return
        }
        // The matching index selects which menu position gets the tick. For example, "readwrite"
        // gives index 2, so the third menu item is ticked. An unrecognised permission leaves the
        // index at 0 and ticks the first item.
        val perm_array = arrayOf("readonly", "readcomment", "readwrite", "coowner")
        var currentSelectionIndex = 0
        for (i in perm_array.indices) {
            if (permission == perm_array[i]) {
                currentSelectionIndex = i
                break
            }
        }
        // The co-owner option is hidden for groups and whenever isShareSheetPublic is true.
        popupMenu.findItem(R.id.perm_co_owner).isVisible = !(canEditorManagePerms)
        val themeColor = resources.getColor(R.color.textColorNormal)

        // Every item gets the regular font. Only the current-permission item gets an icon (a tick
        // glyph), and only the remove item, when it is not at the selected position, gets a delete
        // glyph. Both icons are rendered from a TextView using the writer_mobile font and turned
        // into a bitmap.
        for (menuItemIndex in 0 until popupMenu.size()) {
            val m: MenuItem = popupMenu.getItem(menuItemIndex)
            applyFontToMenuItem(requireActivity(), m)
            val view = TextView(requireActivity())
            view.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.writer_mobile))
            if (menuItemIndex == currentSelectionIndex) {
                view.setText(R.string.tick)
                view.setTextColor(resources.getColor(R.color.theme_color))
                view.textSize = 17f
                val tickImage1 = BitmapUtil.viewToBitmap(view)
                val dr1: Drawable = BitmapDrawable(requireContext().resources, tickImage1)
                m.icon = dr1
            } else if (m.itemId == R.id.share_remove) {
                view.setText(R.string.delete)
                view.textSize = 22f
                val tickImage1 = BitmapUtil.viewToBitmap(view)
                val dr1: Drawable = BitmapDrawable(requireContext().resources, tickImage1)
                m.icon = dr1
            }
            val mNewTitle = m.title
            val mNewTitle1 = SpannableString(mNewTitle)
            // The new SpannableString is built from the font-styled title, and a colour span over
            // its full length is added to it.
            mNewTitle1.setSpan(ForegroundColorSpan(themeColor), 0, m.title!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            m.setTitle(mNewTitle1)

        }
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
            if (NetworkUtils.isConnected()) {
                val emailId = userTobeModified.emailId
                if (menuItem.itemId == R.id.share_remove) {
                    val alertDialogAPI = mDataBus.alertDialogAPI
                    // The user is removed only after a positive answer in the confirmation dialog;
                    // any other answer does nothing.
                    alertDialogAPI.showRemoveSharedUserDialog(emailId) { dialog, which ->
                        if (which == DialogAction.POSITIVE) {
                            disposables.add(mEditorViewModel.actionRemoveSharedUser(userTobeModified, mDataBus.progressDialogAPI.getRemoveSharedUserProgressBar())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        ToastUtils.makeToastShort(activity, getString(R.string.ui_share_collaborator_removed))
                                    }
                                    ) { exception: Throwable? -> onSharedUserChangeFailed(exception) })
                        }
                    }
                } else {
                    var newPerm: String
                    // Any item other than the three read options maps to "coowner", which covers
                    // the co-owner item.
                    newPerm = if (menuItem.itemId == R.id.perm_read_only) {
                        "readonly"
                    } else if (menuItem.itemId == R.id.perm_read_comment) {
                        "readcomment"
                    } else if (menuItem.itemId == R.id.perm_read_write) {
                        "readwrite"
                    } else {
                        "coowner"
                    }
                    // The share scope is always passed as "private", and the bus supplies the
                    // progress indicator shown during the update.
                    disposables.add(mEditorViewModel.updateSharedUserPermission(userTobeModified, "private", newPerm, mDataBus.progressDialogAPI.getUpdateSharedUserPermissionProgressBar())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ ToastUtils.makeToastShort(context, getString(R.string.ui_share_permission_changed)) }
                            ) { exception: Throwable? -> onSharedUserChangeFailed(exception) })
                }
            } else {
                ToastUtils.makeToastShort(activity, getString(R.string.toast_no_internet_error))
            }
            // The listener reports the click as not consumed for every item.
            false
        })
        // Forces icons to be drawn, since the tick and delete images above are set as menu item
        // icons.
        AndroidUtils.setForceShowIcon(popup)
        popup.show()
    }

    /**
     * Applies the regular font to the title of the given menu item.
     *
     * @param activity the activity used to load the font
     * @param mi the menu item to restyle
     */
    fun applyFontToMenuItem(activity: Activity, mi: MenuItem) {
        val font: Typeface?
        font = ResourcesCompat.getFont(activity, R.font.roboto_regular)
        val mNewTitle = mi.title
        val mNewTitle1 = SpannableString(mNewTitle)
        // The font span covers the whole title, from 0 to its length.
        mNewTitle1.setSpan(CustomTypefaceSpan(font), 0, mNewTitle1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mi.setTitle(mNewTitle1)
    }

    override fun onHandleBack(): Boolean {
        // Pops the back stack synchronously and reports whether an entry was actually removed.
        return requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    private fun goBack() {
        // The toolbar arrow uses the asynchronous pop, unlike onHandleBack.
        requireActivity().supportFragmentManager.popBackStack()
    }

    companion object {
        fun openFragment(appCompatActivity: AppCompatActivity, docInfo: DocInfo) {
            val fm = appCompatActivity.supportFragmentManager
            val ft = fm.beginTransaction()
            val instance = SharedUsersFragment()
            val args = Bundle()
            // The same resourceId is read back in onAttach to find the DataBus.
            args.putString("key", docInfo.resourceId)
            args.putParcelable("documentInfo", docInfo)
            instance.arguments = args
            // The show transaction is added to the back stack under this name, so popping the back
            // stack removes the dialog.
            ft.addToBackStack("SharedUsersFragment")
            instance.show(ft, "SharedUsersFragment")
        }
    }
}
