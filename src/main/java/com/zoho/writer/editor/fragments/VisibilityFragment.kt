/*
 * Shows a dialog where the user picks how a document is shared: private, organization,
 * password-protected link or public link, each with its own permission, discoverability, password
 * or expiry settings. The lifecycle sets it up in order: onAttach finds the DataBus, onCreate
 * reads the document argument, onCreateDialog inflates and wires the views, and onActivityCreated
 * gets the activity-scoped EditorViewModel, injects dependencies and loads the document before
 * share details and the plan type are fetched. Every user edit goes through changeArrow, which
 * sets permissionChanged and enables the toolbar's share item. Tapping that item turns
 * selectedOption and the widget values into table, id, permission, password and expiry strings for
 * updateDocumentVisibility, and closes the dialog on success.
 */
package com.zoho.writer.editor.fragments

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.NetworkUtils
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.zeditor.handlers.ExpandCollapseAnimation
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Acts as the toolbar menu listener for the share item, the click listener for the four option
 * rows and both expiry date fields, and a back-navigation receiver that registers with the view
 * model.
 */
class VisibilityFragment : ZWDialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener, BackNavigationReceiver {

    /**
     * Filled by editorComponent.inject in onActivityCreated, so it cannot be used before then; it
     * is only used to look up the user's plan type.
     */
    @Inject
    lateinit var networkAPI: PrivateNetworkAPI

    /**
     * Read from the "documentInfo" argument in onCreate, then passed to the view model factory and
     * to loadDocumentIfNotAlreadyLoaded.
     */
    lateinit var initialDocInfo: DocInfo

    /**
     * Assigned in onAttach, which throws if no bus can be found, so onCreate and later callbacks
     * can rely on it.
     */
    lateinit var mDataBus: DataBus
    lateinit var authenticatorAPI: EditorAuthenticatorAPI
    lateinit var mEditorViewModel: EditorViewModel

    lateinit var sharePrivate: LinearLayout
    lateinit var shareOrg: LinearLayout
    lateinit var shareOrgOption: LinearLayout
    lateinit var shareSecure: LinearLayout
    lateinit var shareSecureOption: LinearLayout
    lateinit var shareLink: LinearLayout
    lateinit var shareLinkOption: LinearLayout
    lateinit var shareLinkExpiryDateContainer: LinearLayout
    lateinit var shareSecureExpiryDateContainer: LinearLayout

    lateinit var shareVisibilityContent: ScrollView
    lateinit var shareOrgPermission: Spinner
    /**
     * Stays false until the spinner's first onItemSelected, which fires when the adapter's initial
     * selection is laid out; until then the switches and spinner skip changeArrow, so setup does
     * not count as a user change.
     */
    internal var inited = false

    lateinit var shareSecureSetExpiry: Switch
    lateinit var shareLinkSetExpiry: Switch
    lateinit var orgAllowEveryOneToFind: Switch

    lateinit var shareSecurePassword: EditText

    lateinit var sharePrivateSelect: View
    lateinit var shareOrgSelect: View
    lateinit var shareSecureSelect: View
    lateinit var shareLinkSelect: View
    /**
     * The selection indicators of the previously and newly chosen option; onClick hides
     * prevSelect, shows currentSelect, then moves currentSelect into prevSelect.
     */
    lateinit var prevSelect: View
    lateinit var currentSelect: View
    lateinit var progressBar: RelativeLayout
    lateinit var prevIcon: TextView
    lateinit var sharePrivateIcon: TextView
    lateinit var shareOrgIcon: TextView
    lateinit var shareSecureIcon: TextView
    lateinit var shareLinkIcon: TextView
    lateinit var currentIcon: TextView
    /**
     * The option panel that is currently expanded; it stays null until the first option tap.
     */
    var lastClickedView: LinearLayout? = null
    lateinit var currentView: LinearLayout
    /**
     * Compared with "FREE_PLAN_TYPE" to hide the secure option and the link option panel; while it
     * is null, initUIAfterLoading fetches it over the network.
     */
    var userPlanType: String? = null
    lateinit var shareLinkExpiryDate: TextView
    lateinit var shareSecureExpiryDate: TextView
    /**
     * 0 private, 1 organization, 2 secure link, 3 public link; set by onClick and read by
     * updateVisibility.
     */
    var selectedOption: Int = 0
    var datePickerDialog: DatePickerDialog? = null
    lateinit var mToolbar: Toolbar
    /**
     * Set only by changeArrow and never reset here, so once the user edits anything the share item
     * stays enabled.
     */
    internal var permissionChanged = false
    /**
     * Indexed by the org spinner's selectedItemPosition, so the collab_perm_co_owner labels must
     * appear in this order and number no more than three.
     */
    internal var permissions = arrayOf("readonly", "readcomment", "readwrite")

    /**
     * Seeds the date each expiry picker opens on; both start at the current moment.
     */
    internal var shareLinkCalendar: Calendar = Calendar.getInstance()
    internal var shareSecureCalendar: Calendar = Calendar.getInstance()
    lateinit var linkExpiryDateSetListener: DatePickerDialog.OnDateSetListener
    lateinit var secureDateSetListener: DatePickerDialog.OnDateSetListener

    /**
     * Services the host supplies to this dialog; onFragmentClosed is called from onDetach with
     * this class.
     */
    interface DataBus : FragmentDataBus{
        val editorCallbacksImpl: EditorCallbacksAPI
        val authenticatorAPI: EditorAuthenticatorAPI
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
        fun <T:DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment:Class<T>)
    }

    /**
     * Uses the host context as the bus when it implements DataBus; otherwise asks
     * WriterBaseActivity.getDataBus using the resource id that openFragment stored under "key".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is DataBus){
            mDataBus =context
        }else {
            val resourceID: String = arguments!!.getString("key")!!
            val dataBusTemp = (activity as WriterBaseActivity).getDataBus(resourceID,DataBus::class.java)
            if (dataBusTemp is DataBus) {
                mDataBus = dataBusTemp
            } else {
                throw Exception("DataBus is not implemented in Activity.")
            }
        }
    }

    /**
     * Reverses the setup done in onActivityCreated by telling the bus the dialog closed and
     * removing the back-navigation registration.
     */
    override fun onDetach() {
        super.onDetach()
        mDataBus.onFragmentClosed(mEditorViewModel, javaClass)
        mEditorViewModel.removeBackNavigation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mDataBus is already set here because onAttach always runs before onCreate.
        authenticatorAPI = mDataBus.authenticatorAPI
        initialDocInfo = arguments!!.getParcelable("documentInfo")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Wraps the inflated layout in the shared dialog builder; the toolbar has to exist before
        // toggleShareButton reads its first menu item.
        val builder = defaultDialogBuilder

        val mView: View = activity!!.layoutInflater.inflate(R.layout.doc_visibility_new, null, false)
        mToolbar = mView.findViewById(R.id.visibilityToolbar)
        mToolbar.title = context!!.resources.getString(R.string.ui_doc_visibility)
        val backArrow = context!!.resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(backArrow, themeColor)
        mToolbar.navigationIcon = backArrow
        mToolbar.inflateMenu(R.menu.share_visibility)
        mToolbar.setNavigationOnClickListener { goBack() }
        mToolbar.setOnMenuItemClickListener(this)
        val item = mToolbar.menu.getItem(0)
        val button = item.icon!!
        AndroidUtils.changeVectorDrawableColor(button, themeColor)
        item.icon = button
        // permissionChanged is still false, so this starts the share item disabled with its icon
        // dimmed to alpha 90.
        toggleShareButton()

        sharePrivate = mView.findViewById(R.id.share_private)
        shareOrg = mView.findViewById(R.id.share_org)
        shareSecure = mView.findViewById(R.id.share_secure)
        shareLink = mView.findViewById(R.id.share_link)
        shareOrgOption = mView.findViewById(R.id.share_org_option)
        shareLinkExpiryDateContainer = mView.findViewById(R.id.share_link_expiry_date_container)
        shareSecureExpiryDateContainer = mView.findViewById(R.id.share_secure_expiry_date_container)
        shareSecureOption = mView.findViewById(R.id.share_secure_option)
        shareLinkSetExpiry = mView.findViewById(R.id.share_link_set_expiry)
        shareLinkOption = mView.findViewById(R.id.share_link_option)
        shareSecureSetExpiry = mView.findViewById(R.id.share_secure_set_expiry)
        shareSecureExpiryDate = mView.findViewById(R.id.share_secure_expiry_date)
        shareLinkExpiryDate = mView.findViewById(R.id.share_link_expiry_date)
        orgAllowEveryOneToFind = mView.findViewById(R.id.share_org_allow_everyone)
        progressBar = mView.findViewById(R.id.share_visibility_progressbar)
        shareVisibilityContent = mView.findViewById(R.id.share_visibility_content)
        sharePrivateSelect = mView.findViewById(R.id.share_private_select)
        shareOrgSelect = mView.findViewById(R.id.share_org_select)
        shareSecureSelect = mView.findViewById(R.id.share_secure_select)
        shareLinkSelect = mView.findViewById(R.id.share_link_select)
        shareSecurePassword = mView.findViewById(R.id.share_secure_password)
        shareOrgPermission = mView.findViewById(R.id.share_org_permission)
        sharePrivateIcon = mView.findViewById(R.id.share_private_icon)
        shareOrgIcon = mView.findViewById(R.id.share_org_icon)
        shareSecureIcon = mView.findViewById(R.id.share_secure_icon)
        shareLinkIcon = mView.findViewById(R.id.share_link_icon)

        // DatePicker months are zero-based, so one is added and both parts are zero-padded;
        // monthOfYear 0 and dayOfMonth 5 give "01/05/" followed by the year, the string later sent
        // as the expiry.
        secureDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val monthString = String.format("%02d", monthOfYear + 1)
            val dayOfMonthString = String.format("%02d", dayOfMonth)
            val date = "$monthString/$dayOfMonthString/$year"
            changeArrow()
            shareSecureExpiryDate.text = date
        }

        linkExpiryDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            changeArrow()
            val monthString = String.format("%02d", monthOfYear + 1)
            val dayOfMonthString = String.format("%02d", dayOfMonth)
            val date = "$monthString/$dayOfMonthString/$year"
            shareLinkExpiryDate.text = date
        }

        shareOrg.setOnClickListener(this)
        shareLink.setOnClickListener(this)
        shareSecure.setOnClickListener(this)
        sharePrivate.setOnClickListener(this)
        shareLinkExpiryDate.setOnClickListener(this)
        shareSecureExpiryDate.setOnClickListener(this)

        val permissions = resources.getStringArray(R.array.collab_perm_co_owner).toList()
        val adapter = ArrayAdapter(context!!, R.layout.permission_spinner_item_new, R.id.spinnerDropdown, permissions)
        shareOrgPermission.adapter = adapter

        // The expiry row animates on every toggle, but the picker only opens or hides once inited
        // is true; the option container is set to WRAP_CONTENT first so it can grow with the row.
        shareSecureSetExpiry.setOnCheckedChangeListener { _, varValue ->
            if (inited) {
                changeArrow()
                if (varValue) {
                    showDatePicker(false)
                } else {
                    hideDatePicke()
                }
            }
            shareSecureOption.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ExpandCollapseAnimation.setHeightForWrapContent(activity!!, shareSecureExpiryDateContainer)
            val expandCollapseAnimation = ExpandCollapseAnimation(shareSecureExpiryDateContainer, 100)
            shareSecureExpiryDateContainer.startAnimation(expandCollapseAnimation)
        }

        // Mirrors the secure-link switch above, but for the public link's picker, calendar and
        // expiry row.
        shareLinkSetExpiry.setOnCheckedChangeListener { _, varValue ->
            if (inited) {
                changeArrow()
                if (varValue) {
                    showDatePicker(true)
                } else {
                    hideDatePicke()
                }
            }
            shareLinkOption.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ExpandCollapseAnimation.setHeightForWrapContent(activity!!, shareLinkExpiryDateContainer)
            val expandCollapseAnimation = ExpandCollapseAnimation(shareLinkExpiryDateContainer, 100)
            shareLinkExpiryDateContainer.startAnimation(expandCollapseAnimation)
        }

        orgAllowEveryOneToFind.setOnCheckedChangeListener { _, _ -> if (inited) changeArrow() }

        // The first callback only sets inited; each later selection marks the dialog as changed.
        shareOrgPermission.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (inited)
                    changeArrow()
                inited = true
                // With no child laid out, there is no displayed item to restyle; otherwise the
                // shown item's text is set to 16sp.
                if (parent.childCount == 0) {
                    return
                }
                val selectedView = parent.getChildAt(0) as LinearLayout
                val textView = selectedView.findViewById<TextView>(R.id.spinnerDropdown)
                textView.textSize = 16f
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // Each edit to the password, including clearing it, enables the share item.
        shareSecurePassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                changeArrow()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        defaultDialogBuilder.setView(mView)
        return (builder.create());
    }

    /**
     * On the free plan, the secure option and link panel are hidden; if the link panel was
     * expanded, lastClickedView is moved to the link row so the next onClick does not animate the
     * hidden panel. The content is then shown in place of the progress bar.
     */
    internal fun updateView() {
        if ("FREE_PLAN_TYPE" == userPlanType) {
            shareSecure.visibility = View.GONE
            shareLinkOption.visibility = View.GONE
            if (lastClickedView == shareLinkOption)
                lastClickedView = shareLink
        }
        progressBar.visibility = View.GONE
        shareVisibilityContent.visibility = View.VISIBLE
    }

    /**
     * Shows a no-internet toast and pops the dialog off the back stack.
     */
    fun showErrorAndQuit(activity: Activity) {
        ToastUtils.makeToastShort(activity, activity.resources.getString(R.string.toast_no_internet_error))
        goBack()
    }

    /**
     * The view model comes from requireActivity(), so it is shared with the editor. Injection
     * happens before the coroutine starts, so networkAPI is ready when initUIAfterLoading reaches
     * the plan lookup. The coroutine is tied to the fragment's lifecycle.
     */
    override fun onActivityCreated(savedinstanceState: Bundle?) {
        super.onActivityCreated(savedinstanceState)
        val factory = EditorActivity.getViewModelFactory(activity as WriterBaseActivity, initialDocInfo,
                false, false, false, mDataBus.editorCallbacksImpl)
        mEditorViewModel = ViewModelProviders.of(requireActivity(), factory).get(EditorViewModel::class.java)
        mEditorViewModel.addBackNavigation(this)
        mEditorViewModel.editorComponent.inject(this)
        lifecycleScope.launch {
            mEditorViewModel.loadDocumentIfNotAlreadyLoaded(initialDocInfo)
            initUIAfterLoading()
        }
    }

    /**
     * Wraps updateShareDetails in the dimmed loader. collectVisibilityInfo is launched in its own
     * coroutine, so the plan-type step below starts without waiting for it.
     */
    suspend fun initUIAfterLoading() {
        val loader = mDataBus.progressDialogAPI.getProgressBarDimmed()
        loader.onStarted()
        mEditorViewModel.updateShareDetails()
        loader.onFinished()
        lifecycleScope.launch {
            collectVisibilityInfo()
        }

        // A known plan type updates the view at once; otherwise the plan is fetched through
        // VisibilityFragmentPlanListener, or the dialog closes with an error when there is no
        // connection.
        if (userPlanType != null) {
            updateView()
        } else {
          val activity: FragmentActivity = this.activity!!

            if(NetworkUtils.isConnected()) {
                networkAPI.getUserPlanType(VisibilityFragmentPlanListener(
                        this,
                        activity
                ))
            }
            else{
                showErrorAndQuit(activity)
            }

        }
    }

    /**
     * Resolves a theme attribute into typedValue and returns its data, following references
     * because resolveRefs defaults to true; onClick uses it to get colorAccent as a color int.
     */
    fun Context.getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }


    /**
     * Opens a picker on the date held in this option's calendar and routes its result to the
     * matching listener; the dialog is kept so hideDatePicke can hide it.
     */
    internal fun showDatePicker(isShareLink: Boolean) {
        val calendar = Calendar.getInstance()
        val dateHolder = if (isShareLink) shareLinkCalendar else shareSecureCalendar
        var day: Int
        var month: Int
        var year: Int
        if (dateHolder === null) {
            day = calendar.get(Calendar.DAY_OF_MONTH)
            month = calendar.get(Calendar.MONTH)
            year = calendar.get(Calendar.YEAR)
        } else {
            day = dateHolder.get(Calendar.DAY_OF_MONTH)
            month = dateHolder.get(Calendar.MONTH)
            year = dateHolder.get(Calendar.YEAR)
        }
        val picker = DatePickerDialog(context!!, R.style.DatePickerTheme, if (isShareLink) linkExpiryDateSetListener else secureDateSetListener, year, month, day)
        datePickerDialog = picker
        // Only dates from tomorrow onwards can be picked
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1)
        picker.datePicker.minDate = calendar.timeInMillis
        // Cancelling unchecks the switch, which runs its listener again: it calls hideDatePicke
        // and collapses the expiry row.
        picker.setOnCancelListener {
            if (isShareLink)
                shareLinkSetExpiry.isChecked = false
            else
                shareSecureSetExpiry.isChecked = false
        }
        picker.show()
    }

    /**
     * Pops synchronously and returns whether anything was popped, so the caller knows if the back
     * press was handled.
     */
    override fun onHandleBack(): Boolean {
        return activity!!.supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Asynchronous pop; this removes the dialog because openFragment added it to the back stack.
     */
    private fun goBack() {
        activity!!.supportFragmentManager.popBackStack()
    }

    /**
     * Hides the last picker opened by showDatePicker, if any; the dialog object is kept.
     */
    internal fun hideDatePicke() {
        if (null != datePickerDialog) {
            datePickerDialog!!.hide()
        }
    }

    /**
     * The single entry point for marking a user change; it also refreshes the share item's state.
     */
    internal fun changeArrow() {
        permissionChanged = true
        toggleShareButton()
    }

    /**
     * Enabled items get a fully opaque icon (alpha 255), disabled ones a dimmed icon (alpha 90).
     */
    private fun toggleShareButton() {
        val item = mToolbar.menu.getItem(0)
        if (item != null) {
            if (permissionChanged) {
                item.isEnabled = true
                if (item.icon != null) {
                    item.icon!!.alpha = 255
                }
            } else {
                item.isEnabled = false
                if (item.icon != null) {
                    item.icon!!.alpha = 90
                }
            }
        }
    }

    /**
     * Taps before any change do nothing. Without a connection only a toast is shown, so the user's
     * edits stay in place.
     */
    override fun onMenuItemClick(item: MenuItem) : Boolean {
        if (permissionChanged) {
            if (NetworkUtils.isConnected()) {
                updateVisibility(activity!!)
            } else {
                ToastUtils.makeToastShort(context!!, getString(R.string.toast_no_internet_error))
            }
        }
        return false
    }

    /**
     * Maps the chosen option to request values. Organization uses the spinner permission, with
     * table and id "orgshare" when everyone may find it, or "orglinkshare"/"linkshare" otherwise.
     * Secure uses "linkshare"/"secureshare" with readonly and a password. Public uses
     * "linkshare"/"everyone_internet" with readonly. Private sends "private" with null permission,
     * password and expiry.
     */
    internal fun updateVisibility(activity: Activity) {
        // Focus is cleared and the keyboard hidden first, so the password field's final text is
        // read and the error, if any, is visible.
        shareSecurePassword.clearFocus()
        AndroidUtils.hideSoftKeyboard(activity)
        val table: String
        var orgPermission: String? = null
        val shareTableId: String
        var sharePass: String? = null
        var shareExpiry: String? = null
        if (selectedOption == 1) {
            orgPermission = permissions[shareOrgPermission.selectedItemPosition]
            if (orgAllowEveryOneToFind.isChecked) {
                table = "orgshare"
                shareTableId = "orgshare"
            } else {
                table = "orglinkshare"
                shareTableId = "linkshare"
            }
        } else if (selectedOption == 2) {
            table = "linkshare"
            shareTableId = "secureshare"
            orgPermission = "readonly"
            sharePass = shareSecurePassword.text.toString()
            // Empty or short passwords stop the update and put an error on the field; for example,
            // a 5-character password is rejected and a 6-character one passes.
            if (sharePass == "") {
                shareSecurePassword.error = getString(R.string.ui_field_empty)
                return
            } else if (sharePass.length < 6) {
                shareSecurePassword.error = getString(R.string.ui_share_pass_length)
                return
            }
            // Expiry is sent only while the switch is on, as the text in the date label.
            if (shareSecureSetExpiry.isChecked)
                shareExpiry = shareSecureExpiryDate.text as String
        } else if (selectedOption == 3) {
            table = "linkshare"
            shareTableId = "everyone_internet"
            orgPermission = "readonly"
            if (shareLinkSetExpiry.isChecked)
                shareExpiry = shareLinkExpiryDate.text as String
        } else {
            table = "private"
            shareTableId = "private"
        }


            // The progress handle from the bus is passed along. On success a long toast is shown
            // through the application context and the dialog closes; errors go to
            // VisibilityFragmentUpdateErrorHandler.
            val task = mEditorViewModel.updateDocumentVisibility(table, orgPermission, sharePass, shareExpiry, shareTableId,
                mDataBus.progressDialogAPI.getUpdateVisibilityProgressbar())
        task.subscribe(Action {
            val msg = activity.applicationContext.resources.getString(R.string.ui_share_visibility_updated)
            ToastUtils.makeToastLong(activity.applicationContext, msg)
            goBack()
        },
                Consumer<Throwable> { VisibilityFragmentUpdateErrorHandler(activity)(it) }
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping a date label reopens its picker.
            R.id.share_link_expiry_date -> showDatePicker(true)
            R.id.share_secure_expiry_date -> showDatePicker(false)
            R.id.share_private, R.id.share_org, R.id.share_secure, R.id.share_link -> {
                if (v.id == R.id.share_private) {
                    selectedOption = 0
                    currentView = sharePrivate
                    currentSelect = sharePrivateSelect
                    currentIcon = sharePrivateIcon
                } else if (v.id == R.id.share_org) {
                    selectedOption = 1
                    currentView = shareOrgOption
                    currentSelect = shareOrgSelect
                    currentIcon = shareOrgIcon
                } else if (v.id == R.id.share_secure) {
                    selectedOption = 2
                    currentView = shareSecureOption
                    currentSelect = shareSecureSelect
                    currentIcon = shareSecureIcon
                } else if (v.id == R.id.share_link) {
                    selectedOption = 3
                    // On the free plan the link panel is hidden, so the plain link row becomes the
                    // current view and is not animated.
                    currentView = if ("FREE_PLAN_TYPE" != userPlanType) {
                        shareLinkOption
                    } else {
                        shareLink
                    }
                    currentSelect = shareLinkSelect
                    currentIcon = shareLinkIcon
                }

                // Does nothing when the open option is tapped again. Otherwise it marks a change,
                // animates the previous and new panels, and moves the accent color and the
                // selection indicator to the new option. The private and link rows are skipped
                // because they have no panel to animate.
                if (lastClickedView !== currentView) {
                    changeArrow()
                    if (lastClickedView !== sharePrivate && lastClickedView !== shareLink) {
                        var target = lastClickedView
                        ExpandCollapseAnimation.setHeightForWrapContent(activity!!, target)
                        var a = ExpandCollapseAnimation(target, 200)
                        target?.startAnimation(a)
                    }

                    if (currentView !== sharePrivate && currentView !== shareLink) {
                        var target = currentView
                        ExpandCollapseAnimation.setHeightForWrapContent(activity!!, target)
                        var a = ExpandCollapseAnimation(target, 200)
                        target.startAnimation(a)
                    }
                    lastClickedView = currentView
                    // The accent is resolved from the theme, while the previous icon goes back to
                    // the fixed iconColor resource.
                    currentIcon.setTextColor(context!!.getColorFromAttr(R.attr.colorAccent))
                    prevIcon.setTextColor(resources.getColor(R.color.iconColor))
                    prevIcon = currentIcon

                    prevSelect.visibility = View.INVISIBLE
                    currentSelect.visibility = View.VISIBLE
                    prevSelect = currentSelect
                }
            }
        }
    }

    /**
     * The entry point for opening the dialog. "key" carries the resource id for the DataBus lookup
     * in onAttach, and "documentInfo" carries the document for onCreate. The transaction is added
     * to the back stack under "visibilityFragment", which goBack and onHandleBack later pop.
     */
    companion object {
        fun openFragment(appCompatActivity: AppCompatActivity, docInfo: DocInfo) {
            val fm = appCompatActivity.supportFragmentManager
            val ft = fm.beginTransaction()
            val dialog = VisibilityFragment()
            val bundle = Bundle()
            bundle.putString("key", docInfo.resourceId)
            bundle.putParcelable("documentInfo", docInfo)
            dialog.arguments = bundle
            ft.addToBackStack("visibilityFragment")
            dialog.show(ft, "visibilityFragment")
        }
    }
}
