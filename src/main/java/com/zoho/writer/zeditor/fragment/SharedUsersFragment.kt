/*
 * Shows the people a document is shared with in a dialog and lets the user change each person's
 * permission or remove them. openFragment stores the resource id under "key" and the DocInfo under
 * "documentInfo". onAttach resolves the DataBus and onCreate reads the DocInfo. onActivityCreated
 * gets the activity-scoped EditorViewModel and loads the document if needed. Only after loading
 * does initUiAfterLoading inject dependencies and bind the shared-user list. Row taps open a
 * permission popup whose actions run through the view model, with their subscriptions held until
 * detach.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.adapter.SharedUsersAdapter
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.BitmapUtil
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.PrivateURLApi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

import org.jetbrains.anko.doAsync

@Suppress("UNCHECKED_CAST")
class SharedUsersFragment : ZWDialogFragment(), AdapterView.OnItemClickListener, BackNavigationReceiver {

    /**
     * Services the host supplies: dialogs, progress bars and the authenticator, plus a callback
     * told when this fragment closes.
     */
    interface DataBus : FragmentDataBus {
        val alertDialogAPI: ZWAlertDialogAPI
        fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, dialogFragmentClass: Class<T>)
        val progressDialogAPI: ZWProgressDialogAPI
        val authenticatorAPI: AuthenticatorAPI
    }

    lateinit var mListView: ListView
    lateinit var mToolbar: Toolbar
    lateinit var mEditorViewModel: EditorViewModel
    lateinit var mDataBus: DataBus
    /**
     * These injected fields are filled only inside initUiAfterLoading, so reading them before the
     * document has loaded throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var networkAPI: EditorNetworkAPI
    @Inject lateinit var editorStreams: EditorStreams
    lateinit var initialDocInfo: DocInfo
    lateinit var authenticatorAPI: AuthenticatorAPI
    /**
     * Holds the subscriptions from the remove and update-permission actions so they can be cleared
     * together in onDetach.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is used directly when it implements DataBus. Otherwise the bus is
        // looked up by the "key" argument, which openFragment sets to the document's resource id.
        // If neither works, attaching fails with an exception.
        mDataBus = if (context is DataBus) {
            context
        } else {
            val dataBus = hostDataBus(arguments!!.getString("key")!!, DataBus::class.java)
            if (dataBus is DataBus) {
                dataBus
            } else {
                throw Exception("DataBus is not implemented in Activity.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on mDataBus, which onAttach sets before onCreate runs.
        authenticatorAPI = mDataBus.authenticatorAPI
        initialDocInfo = arguments!!.getParcelable("documentInfo")!!
    }

    override fun onDetach() {
        super.onDetach()
        // Pending subscriptions are dropped first, then the host is notified and the back handler
        // added in onActivityCreated is unregistered.
        disposables.clear()
        mDataBus.onFragmentClosed(mEditorViewModel, this.javaClass)
        mEditorViewModel.removeBackNavigation(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The dialog returned by super is discarded. The real dialog is built from
        // defaultDialogBuilder with the inflated layout.
        super.onCreateDialog(savedInstanceState)
        val alertDialogBuilder = defaultDialogBuilder

        val inflater = activity!!.layoutInflater;
        val layout = inflater.inflate(R.layout.shared_users, null, false)
        mToolbar = layout.findViewById<Toolbar>(R.id.sharedUserToolbar)!!
        mToolbar.title = context!!.resources.getString(R.string.ui_people_in_this_document)

        val upArrow = context!!.resources.getDrawable(R.drawable.vector_arrow)
        // The back arrow is tinted with themeColor before it becomes the toolbar's navigation
        // icon.
        AndroidUtils.changeVectorDrawableColor(upArrow, themeColor)
        mToolbar.navigationIcon = upArrow
        mToolbar.setNavigationOnClickListener { goBack() }

        mListView = layout.findViewById<ListView>(R.id.shared_users)!!
        // Row taps are routed to onItemClick on this fragment.
        mListView.onItemClickListener = this

        alertDialogBuilder.setView(layout)
        val alertDialog = alertDialogBuilder.create()
        return alertDialog
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModelFactory = EditorActivity.getViewModelFactory(activity as AppCompatActivity, authenticatorAPI)
        val comp = EditorCommonsImpl.getInstance().appComponent
        (activity as? WriterBaseActivity)?.let { comp.resourceAPI.setActivity(it) }

        // The view model is scoped to the activity, so it is the same instance the editor uses and
        // may already hold the loaded document.
        mEditorViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(EditorViewModel::class.java)
        // Registers this fragment for back presses; onHandleBack will be called until onDetach
        // removes it.
        mEditorViewModel.addBackNavigation(this)
        // An already loaded document builds the list at once. Otherwise loading starts on a
        // background thread with 4 passed as given, and the UI waits for the editor state.
        if (mEditorViewModel.isDocumentLoaded(initialDocInfo.resourceId)) {
            initUiAfterLoading()
        } else {
            doAsync {
                mEditorViewModel.loadDocument(initialDocInfo, 4)
            }
            mEditorViewModel.getEditorStateLiveDate().observe(this, object : Observer<EditorState> {
                override fun onChanged(editorState: EditorState) {
                    // status 1: the document has finished loading
                    if (editorState!!.documentStatus == 1) {
                        // The observer removes itself on the first state with status 1. This keeps
                        // initUiAfterLoading to a single call and avoids duplicate list observers.
                        mEditorViewModel.getEditorStateLiveDate().removeObserver(this)
                        initUiAfterLoading()
                    }
                }
            })
        }

    }


    fun initUiAfterLoading() {
        // The injector comes from the loaded document's component, which is why this call must
        // wait until loading finishes.
        mEditorViewModel.documentViewModel.editorComponent.inject(this)
        mEditorViewModel.sharedUsersInfoLiveData.observe(this, Observer { peoples ->
            val adapter = mListView.adapter

            // The first emission creates the adapter; later emissions update that adapter's list
            // in place and refresh the rows.
            if (adapter == null) {
                // A group share is detected when the document's shareType equals the fourth entry
                // of WriterConstants.documentType.
                val isGroupShare = mEditorViewModel.documentViewModel.documentData.docInfo.shareType == WriterConstants.documentType[3]
                mListView.adapter = SharedUsersAdapter(activity,
                        peoples, isGroupShare, networkAPI.getEditorURLApi() as PrivateURLApi, picasso)
            } else {
                val sharedUsersAdapter = adapter as SharedUsersAdapter
                sharedUsersAdapter.updateList(peoples)
                sharedUsersAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        val popUpImageView = view.findViewById<View>(R.id.permission_more)!!
        // The popup is anchored to the row's permission_more view rather than the whole row.
        val optionsMenu = PopupMenu(context!!, popUpImageView)
        optionsMenu.menuInflater.inflate(R.menu.share_perm_popup, optionsMenu.menu)

        // Index of the menu item that gets the tick. It stays 0 when the current permission
        // matches none of the four names.
        var checkedPosition = 0
        val menu = optionsMenu.menu
        val people = parent.adapter.getItem(position) as People
        val currentPermission = people.permission
        val isGroupShare = mEditorViewModel.documentViewModel.documentData.docInfo.shareType == WriterConstants.documentType[3]
        val isActionRemove = people.isGroup || isGroupShare

        // Positions match the menu order used for the tick. For example, "readwrite" gives
        // checkedPosition 2 and "readcomment" gives 1.
        val permissionArray = arrayOf("readonly", "readcomment", "readwrite", "coowner")
        for (i in permissionArray.indices) {
            // Owners, and co-owners in a group share, get no popup at all. The check fires on the
            // first pass because the array is never empty.
            if (currentPermission == "owner" || isGroupShare && currentPermission == "coowner") {
                return
            }
            if (currentPermission == permissionArray[i]) {
                checkedPosition = i
                break
            }
        }

        val coOwnerMenuItem = menu.findItem(R.id.perm_co_owner)
        // Co-owner is offered only for individual people in a document that is not group-shared.
        coOwnerMenuItem.isVisible = !isActionRemove
        val normalColor = resources.getColor(R.color.textColorNormal)

        // Every item gets the app font and a normal-colour title. Icons are made by rendering a
        // TextView in the icon font to a bitmap: a theme-coloured tick at checkedPosition, and a
        // delete glyph on the remove item.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            AndroidUtils.applyFontToMenuItem(activity!!, item)
            val iconView = TextView(activity)
            iconView.typeface = ResourcesCompat.getFont(context!!, R.font.writer_mobile)
            if (i == checkedPosition) {
                iconView.setText(R.string.tick)
                iconView.setTextColor(resources.getColor(R.color.theme_color))
                iconView.textSize = 17f
                val drawableBitmap = BitmapUtil.viewToBitmap(iconView)
                item.icon = BitmapDrawable(context!!.resources, drawableBitmap)
            } else if (item.itemId == R.id.share_remove) {
                iconView.setText(R.string.delete)
                iconView.textSize = 22f
                val drawableBitmap = BitmapUtil.viewToBitmap(iconView)
                item.icon = BitmapDrawable(context!!.resources, drawableBitmap)
            }

            val menuText = SpannableString(item.title)
            val foregroundColorSpan = ForegroundColorSpan(normalColor)
            // The span covers the whole title, so the entire label takes textColorNormal.
            menuText.setSpan(foregroundColorSpan, 0, item.title!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            item.title = menuText
        }

        optionsMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val editorState = editorStreams.editorStateStream.value
                // The check reads the latest value of the editor state stream; a missing value
                // throws here. Without a connection, only a toast is shown.
                if (editorState!!.isNetworkConnected) {
                    val sharedEmail = people.emailId
                    if (item.itemId == R.id.share_remove) {
                        // Removal needs confirmation, and only the positive button triggers the
                        // view-model call with its progress bar.
                        mDataBus.alertDialogAPI.showRemoveSharedUserDialog(sharedEmail, object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                if (which == DialogAction.POSITIVE) {
                                    disposables.add(mEditorViewModel.actionRemoveSharedUser(people,
                                            mDataBus.progressDialogAPI.removeSharedUserProgressBar).subscribe(Action {
                                        ToastUtils.makeToastShort(activity,
                                                getString(R.string.ui_share_collaborator_removed))
                                    }, Consumer<Throwable> { t ->
                                        t.printStackTrace()
                                        ToastUtils.makeToastShort(activity,
                                                activity!!.resources.getString(R.string.toast_remove_shared_user_error))
                                    }))
                                }
                            }
                        })

                    } else {
                        // Menu ids map to permission names. Any id other than the three listed,
                        // including the co-owner item, becomes "coowner".
                        val permission: String = when (item.itemId) {
                            R.id.perm_read_only -> "readonly"
                            R.id.perm_read_comment -> "readcomment"
                            R.id.perm_read_write -> "readwrite"
                            else -> "coowner"
                        }
                        // The request sends "private" with the chosen permission. A toast reports
                        // success or failure once the action completes.
                        disposables.add(mEditorViewModel.actionUpdateSharedUserPermission(people, "private",
                                permission, mDataBus.progressDialogAPI.updateSharedUserPermissionProgressBar).subscribe(Action {
                            ToastUtils.makeToastShort(context,
                                    getString(R.string.ui_share_permission_changed))
                        }, Consumer<Throwable> { t ->
                            t.printStackTrace()
                            ToastUtils.makeToastShort(context,
                                    getString(R.string.ui_share_error_while_changing_perm))
                        }))
                    }
                } else {
                    ToastUtils.makeToastShort(activity,
                            getString(R.string.toast_no_internet_error))
                }
                // Always returns false after the click has been handled.
                return false
            }
        })
        // Popup menus hide icons by default, so they are forced visible for the tick and delete
        // glyphs to appear.
        AndroidUtils.setForceShowIcon(optionsMenu)
        optionsMenu.show()
    }

    override fun onHandleBack(): Boolean {
        // Pops synchronously and returns whether anything was popped, telling the caller if the
        // back press was consumed.
        return activity!!.supportFragmentManager
                .popBackStackImmediate()
    }

    private fun goBack() {
        // The asynchronous pop removes the back-stack entry added in openFragment, closing the
        // dialog.
        activity!!.supportFragmentManager
                .popBackStack()
    }

    companion object {

        /**
         * The resource id under "key" is what onAttach uses to find the DataBus, and
         * "documentInfo" is read in onCreate. Adding the dialog to the back stack lets goBack and
         * onHandleBack close it by popping.
         */
        fun openFragment(appCompatActivity: AppCompatActivity, docInfo: DocInfo) {
            val fm = appCompatActivity.supportFragmentManager
            val ft = fm.beginTransaction()
            val df = SharedUsersFragment()
            val bundle = Bundle()
            bundle.putString("key", docInfo.resourceId)
            bundle.putParcelable("documentInfo", docInfo)
            df.arguments = bundle
            ft.addToBackStack("SharedUsersFragment")
            df.show(ft, "SharedUsersFragment")
        }
    }
}
