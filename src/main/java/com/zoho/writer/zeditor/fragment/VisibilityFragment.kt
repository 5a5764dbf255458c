/*
 * Lets the user pick how a document is shared: private, organization, password-protected link or
 * public link. The fragment then sends the chosen settings through the shared EditorViewModel.
 * onAttach finds the host DataBus, onCreate reads the DocInfo argument, onCreateDialog inflates
 * and wires the views, and onActivityCreated gets the view model and waits for the document to
 * load before initUIAfterLoading runs. initUIAfterLoading injects dependencies, observes
 * DocVisibility to preselect the current option and fetches the plan type. selectedOption,
 * lastClickedView, prevSelect and prevIcon track the choice, while permissionChanged and inited
 * decide when the done item is enabled and then sent by updateVisibility.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.DatePicker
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.handlers.ExpandCollapseAnimation
import com.zoho.writer.zeditor.model.DocVisibility
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.json.JSONObject

class VisibilityFragment : ZWDialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener, BackNavigationReceiver {


    /**
     * The option panel or row currently shown as chosen; onClick collapses it when a different
     * option is picked, and updateView remaps it when the link panel is hidden.
     */
    var lastClickedView: LinearLayout? = null
    /**
     * Chosen option as an index: 0 private, 1 organization, 2 password link, 3 public link;
     * updateVisibility builds its request from this value.
     */
    var selectedOption: Int = 0
    lateinit var mDataBus: DataBus
    lateinit var initialDocInfo: DocInfo
    lateinit var mEditorViewModel: EditorViewModel
    var datePickerDialog: DatePickerDialog? = null
    /**
     * Set to true by changeArrow and never reset in this class, so once any control changes, the
     * done item stays enabled.
     */
    internal var permissionChanged: Boolean = false
    lateinit var authenticatorAPI: AuthenticatorAPI
    lateinit var mToolbar: Toolbar
    lateinit var shareLink: LinearLayout
    lateinit var shareSecure: LinearLayout
    lateinit var shareOrg: LinearLayout
    lateinit var sharePrivate: LinearLayout
    lateinit var shareSecureExpiryDate: TextView
    lateinit var shareLinkExpiryDate: TextView
    lateinit var shareSecureSetExpiry: Switch
    lateinit var shareLinkSetExpiry: Switch
    lateinit var orgAllowEveryOneToFind: Switch
    lateinit var shareOrgPermission: Spinner
    /**
     * Selection marker of the chosen option; it is lateinit and only assigned once the first
     * DocVisibility arrives, hence the isInitialized check in the observer.
     */
    lateinit var prevSelect: View
    lateinit var currentSelect: View
    lateinit var sharePrivateSelect: View
    lateinit var shareOrgSelect: View
    lateinit var shareSecureSelect: View
    lateinit var shareLinkSelect: View
    lateinit var shareLinkOption: LinearLayout
    lateinit var shareSecureOption: LinearLayout
    lateinit var shareOrgOption: LinearLayout
    lateinit var shareLinkExpiryDateContainer: LinearLayout
    lateinit var secureDateSetListener: DatePickerDialog.OnDateSetListener
    lateinit var linkExpiryDateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Stays false while the UI is filled in from loaded data, so switch and spinner callbacks
     * caused by that filling do not mark the settings as changed. The spinner's first selection
     * callback, or the observer for the secure, link and private cases, sets it true.
     */
    internal var inited = false
    /**
     * Indexed by the organization spinner position, so position 0 sends "readonly", 1
     * "readcomment" and 2 "readwrite"; the observer maps "RC" to 1 and "RW" to 2 to match.
     */
    internal var permissions = arrayOf("readonly", "readcomment", "readwrite")
    /**
     * Hold the loaded expiry dates and seed the date picker; the date listeners only change the
     * labels, so a picked date is not written back here.
     */
    internal var shareLinkCalendar = Calendar.getInstance()
    internal var shareSecureCalendar = Calendar.getInstance()
    lateinit var shareSecurePassword: EditText
    lateinit var shareSecureExpiryDateContainer: LinearLayout
    lateinit var sharePrivateIcon: TextView
    lateinit var shareOrgIcon: TextView
    lateinit var shareLinkIcon: TextView
    lateinit var shareSecureIcon: TextView
    lateinit var prevIcon: TextView
    lateinit var currentView: LinearLayout
    lateinit var currentIcon: TextView
    lateinit var shareVisibilityContent: ScrollView
    lateinit var progressBar: RelativeLayout
    /**
     * Null until fetched from the network in initUIAfterLoading; the value "FREE_PLAN_TYPE" hides
     * the secure option and the link option panel.
     */
    var userPlanType: String? = null
    /**
     * Filled by editorComponent.inject in initUIAfterLoading, so it must not be used before that
     * call.
     */
    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    /**
     * Contract the host must provide: services for authentication, alerts and progress bars, plus
     * a callback that onDetach invokes with this fragment's class.
     */
    interface DataBus : FragmentDataBus {
        fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>)
        val authenticatorAPI: AuthenticatorAPI
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
    }

    /**
     * The host activity is used directly when it implements DataBus; otherwise the bus is looked
     * up with the "key" argument, which openFragment sets to the resource id. Without either,
     * attachment fails with an exception, and onCreate depends on mDataBus being set here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataBus) {
            mDataBus = context;
        } else {
            mDataBus = (hostDataBus(arguments!!.getString("key")!!, DataBus::class.java) as? DataBus
                    ?: throw Exception("DataBus is not implemented in Activity."))
        }
    }

    /**
     * Uses mEditorViewModel, which is only assigned in onActivityCreated, so detaching earlier
     * would hit an uninitialized lateinit.
     */
    override fun onDetach() {
        super.onDetach()
        mDataBus.onFragmentClosed(mEditorViewModel, javaClass)
        mEditorViewModel.removeBackNavigation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authenticatorAPI = mDataBus.authenticatorAPI
        // openFragment always puts the DocInfo under "documentInfo"; a missing argument throws
        // here.
        this.initialDocInfo = arguments!!.getParcelable("documentInfo")!!
    }

    /**
     * Builds the dialog view, keeps references to every control and installs listeners; these
     * listeners share the inited and permissionChanged flags.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = defaultDialogBuilder
        val v = activity!!.layoutInflater.inflate(R.layout.doc_visibility, null, false)
        val toolbar = v.findViewById<Toolbar>(R.id.visibilityToolbar)!!
        mToolbar = toolbar
        toolbar.title = context!!.resources.getString(R.string.ui_doc_visibility)
        val d = context!!.resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(d, themeColor)
        toolbar.navigationIcon = d
        toolbar.inflateMenu(R.menu.share_visibility)
        toolbar.setNavigationOnClickListener { goBack() }
        toolbar.setOnMenuItemClickListener(this)
        // The done action is menu item 0; toggleShareButton then dims and disables it, because
        // permissionChanged is still false.
        val doneItem = toolbar.menu.getItem(0)
        val drawable = doneItem.icon
        AndroidUtils.changeVectorDrawableColor(drawable!!, themeColor)
        doneItem.icon = drawable
        // Needs mToolbar, which is assigned above, since toggleShareButton reads its menu.
        toggleShareButton()
        sharePrivate = v.findViewById<LinearLayout>(R.id.share_private)!!
        shareOrg = v.findViewById<LinearLayout>(R.id.share_org)!!
        shareSecure = v.findViewById<LinearLayout>(R.id.share_secure)!!
        shareLink = v.findViewById<LinearLayout>(R.id.share_link)!!
        shareOrgOption = v.findViewById<LinearLayout>(R.id.share_org_option)!!
        shareLinkExpiryDateContainer = v.findViewById<LinearLayout>(R.id.share_link_expiry_date_container)!!
        shareSecureExpiryDateContainer = v.findViewById<LinearLayout>(R.id.share_secure_expiry_date_container)!!
        shareSecureOption = v.findViewById<LinearLayout>(R.id.share_secure_option)!!
        shareLinkSetExpiry = v.findViewById<Switch>(R.id.share_link_set_expiry)!!
        shareLinkOption = v.findViewById<LinearLayout>(R.id.share_link_option)!!
        shareSecureSetExpiry = v.findViewById<Switch>(R.id.share_secure_set_expiry)!!
        shareSecureExpiryDate = v.findViewById<TextView>(R.id.share_secure_expiry_date)!!
        shareLinkExpiryDate = v.findViewById<TextView>(R.id.share_link_expiry_date)!!
        orgAllowEveryOneToFind = v.findViewById<Switch>(R.id.share_org_allow_everyone)!!
        progressBar = v.findViewById<RelativeLayout>(R.id.share_visibility_progressbar)!!
        shareVisibilityContent = v.findViewById<ScrollView>(R.id.share_visibility_content)!!
        sharePrivateSelect = v.findViewById<View>(R.id.share_private_select)!!
        shareOrgSelect = v.findViewById<View>(R.id.share_org_select)!!
        shareSecureSelect = v.findViewById<View>(R.id.share_secure_select)!!
        shareLinkSelect = v.findViewById<View>(R.id.share_link_select)!!
        shareSecurePassword = v.findViewById<EditText>(R.id.share_secure_password)!!
        shareOrgPermission = v.findViewById<Spinner>(R.id.share_org_permission)!!
        sharePrivateIcon = v.findViewById<TextView>(R.id.share_private_icon)!!
        shareOrgIcon = v.findViewById<TextView>(R.id.share_org_icon)!!
        shareSecureIcon = v.findViewById<TextView>(R.id.share_secure_icon)!!
        shareLinkIcon = v.findViewById<TextView>(R.id.share_link_icon)!!
        // DatePicker months start at zero, so a picked month index of 11 and day 3 produce
        // "12/03/" followed by the year, matching the MM/dd/yyyy form parsed on load.
        secureDateSetListener = DatePickerDialog.OnDateSetListener { view: DatePicker, y: Int, m: Int, d: Int -> changeArrow();shareSecureExpiryDate.setText(String.format("%02d", m + 1) + "/" + String.format("%02d", d) + "/" + y) }
        linkExpiryDateSetListener = DatePickerDialog.OnDateSetListener { view: DatePicker, y: Int, m: Int, d: Int -> changeArrow();shareLinkExpiryDate.setText(String.format("%02d", m + 1) + "/" + String.format("%02d", d) + "/" + y) }
        shareOrg.setOnClickListener(this)
        shareLink.setOnClickListener(this)
        shareSecure.setOnClickListener(this)
        sharePrivate.setOnClickListener(this)
        shareLinkExpiryDate.setOnClickListener(this)
        shareSecureExpiryDate.setOnClickListener(this)
        // Spinner entries come from a string array resource; their order must match the
        // permissions array used in updateVisibility.
        val permissions = listOf(*resources.getStringArray(R.array.collab_perm_co_owner))
        val adapter = ArrayAdapter(context!!, R.layout.permission_spinner_item, R.id.spinnerDropdown, permissions)
        shareOrgPermission.adapter = adapter
        // When inited, turning the switch on opens the secure expiry picker, and turning it off
        // hides any open picker. The date row animation runs on every toggle, including toggles
        // made while loading data.
        shareSecureSetExpiry.setOnCheckedChangeListener({ cb: CompoundButton, b: Boolean ->
            if (inited) {
                changeArrow()
                if (b) {
                    showDatePicker(false)
                } else {
                    hideDatePicke()
                }
            }
            // Resetting the panel to WRAP_CONTENT lets it grow or shrink along with the animated
            // date row.
            shareSecureOption.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            ExpandCollapseAnimation.setHeightForWrapContent(activity!!, shareSecureExpiryDateContainer)
            val animation = ExpandCollapseAnimation(shareSecureExpiryDateContainer, 100)
            shareSecureExpiryDateContainer.startAnimation(animation)
        })
        // Same behaviour as the secure switch, but for the public link expiry row and picker.
        shareLinkSetExpiry.setOnCheckedChangeListener({ cb: CompoundButton, b: Boolean ->
            if (inited) {
                changeArrow()
                if (b) {
                    showDatePicker(true)
                } else {
                    hideDatePicke()
                }
            }
            shareLinkOption.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            ExpandCollapseAnimation.setHeightForWrapContent(activity!!, shareLinkExpiryDateContainer)
            val animation = ExpandCollapseAnimation(shareLinkExpiryDateContainer, 100)
            shareLinkExpiryDateContainer.startAnimation(animation)
        })
        // Allowing everyone in the organization to find the document only marks the settings as
        // changed; its value is read when the request is built.
        orgAllowEveryOneToFind.setOnCheckedChangeListener({ cb: CompoundButton, b: Boolean -> if (inited) changeArrow() })
        // The first selection callback only sets inited, without marking a change, so the initial
        // spinner selection does not enable the done item. After that, each selection does mark a
        // change, and the first child view's text is set to 16 sp.
        shareOrgPermission.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (inited) {
                    changeArrow()
                }
                inited = true
                if (parent.childCount == 0) {
                    return
                }
                val child = parent.getChildAt(0) as LinearLayout
                val option = child.findViewById<TextView>(R.id.spinnerDropdown)!!
                option.textSize = 16f
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        // Any edit to the password marks the settings as changed, regardless of inited.
        shareSecurePassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                changeArrow()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        defaultDialogBuilder.setView(v)
        return builder.create()
    }

    /**
     * Runs once the plan type is known. For "FREE_PLAN_TYPE" it hides the secure row and the link
     * panel and points lastClickedView at the plain link row, so onClick will not animate a hidden
     * panel. It then swaps the progress view for the content.
     */
    internal fun updateView() {
        if ("FREE_PLAN_TYPE" == userPlanType) {
            shareSecure.visibility = View.GONE
            shareLinkOption.visibility = View.GONE
            if (lastClickedView == shareLinkOption) {
                lastClickedView = shareLink
            }
        }
        progressBar.visibility = View.GONE
        shareVisibilityContent.visibility = View.VISIBLE
    }

    /**
     * Reports a network error and closes the dialog by popping the back stack.
     */
    fun showErrorAndQuit(activity: Activity) {
        ToastUtils.makeToastShort(activity, activity.getResources().getString(R.string.toast_no_internet_error))
        goBack()
    }

    /**
     * The view model is scoped to the activity, so the editor and this dialog share document
     * state. If the document is not loaded yet, it is loaded off the main thread. UI setup waits
     * until the editor state reports documentStatus 1, and the observer removes itself so setup
     * runs only once.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as AppCompatActivity
        val factory = EditorActivity.getViewModelFactory(activity, authenticatorAPI)
        val resourceAPI = EditorCommonsImpl.getInstance().appComponent.resourceAPI
        (activity as? WriterBaseActivity)?.let { (resourceAPI as ResourceAPI).setActivity(it) }
        mEditorViewModel = ViewModelProviders.of(activity!!, factory).get(EditorViewModel::class.java)
        mEditorViewModel.addBackNavigation(this)
        if (!mEditorViewModel.isDocumentLoaded(initialDocInfo.resourceId)) {
            doAsync {
                mEditorViewModel.loadDocument(initialDocInfo, 4)
            }
            mEditorViewModel.editorStateLiveDate.observe(this, object : Observer<EditorState?> {
                override fun onChanged(editorState: EditorState?) {
                    if (editorState!!.documentStatus == 1) {
                        mEditorViewModel.editorStateLiveDate.removeObserver(this)
                        initUIAfterLoading()
                    }
                }
            })
        } else {
            initUIAfterLoading()
        }
    }

    /**
     * Injection must come first, because editorStreams and networkAPI are used below and in
     * onMenuItemClick. updateShareDetails refreshes the share data behind a dimmed progress bar,
     * and its result arrives through docVisibilityLiveData. Errors from it are ignored.
     */
    fun initUIAfterLoading() {
        mEditorViewModel.documentViewModel.editorComponent.inject(this)
        val progressBar = mDataBus.progressDialogAPI.getProgressBarDimmed()
        mEditorViewModel.updateShareDetails().doOnSubscribe({ progressBar.show() }).doOnTerminate { progressBar.hide() }
                .subscribe(Action {}
                        , Consumer<Throwable> { })
        mEditorViewModel.docVisibilityLiveData.observe(this, object : Observer<DocVisibility> {
            override fun onChanged(docVisibility: DocVisibility) {
                // Maps the server visibility string onto one of the four options, then restores
                // that option's controls, marker, icon and expanded panel.
                val visibility = docVisibility!!.visibility
                val permission = docVisibility.permission
                val expiry = docVisibility.expiryDate
                // The observer can fire more than once, so the old marker is hidden before
                // prevSelect is reassigned.
                if (::prevSelect.isInitialized) {
                    prevSelect.visibility = View.INVISIBLE
                }
                // Both "linkshare" and "orgshare" map to the organization option; the find switch
                // is on only for "orgshare". Permission "RC" selects position 1, "RW" position 2,
                // and anything else position 0.
                if ("linkshare" == visibility || "orgshare" == visibility) {
                    selectedOption = 1
                    try {
                        orgAllowEveryOneToFind.isChecked = "orgshare" == visibility
                        if (permission == "RC") {
                            shareOrgPermission.setSelection(1)
                        } else if (permission == "RW") {
                            shareOrgPermission.setSelection(2)
                        } else {
                            shareOrgPermission.setSelection(0)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    prevSelect = shareOrgSelect
                    lastClickedView = shareOrgOption
                    prevIcon = shareOrgIcon
                } else if ("secureshare" == visibility) {
                    selectedOption = 2
                    // A null or empty expiry turns the expiry switch off and leaves the label untouched.
                    if(expiry != null && expiry != "") {
                        try {
                            val format = SimpleDateFormat("MM/dd/yyyy")
                            try {
                                shareSecureCalendar.time = format.parse(expiry)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            // The loaded expiry is shown with slashes, so month index 0 and day 5
                            // give "01/05/" followed by the year. If parsing fails, the calendar
                            // keeps its previous time, but the switch is still turned on.
                            shareSecureExpiryDate.text = String.format("%02d", shareSecureCalendar.get(Calendar.MONTH) + 1) + "/" + String.format("%02d", shareSecureCalendar.get(Calendar.DAY_OF_MONTH)) + "/" + shareSecureCalendar.get(Calendar.YEAR)
                            shareSecureSetExpiry.isChecked = true
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        shareSecureSetExpiry.isChecked = false
                    }
                    prevSelect = shareSecureSelect
                    lastClickedView = shareSecureOption
                    prevIcon = shareSecureIcon
                    inited = true
                } else if ("everyone_internet" == visibility) {
                    selectedOption = 3
                    // Same expiry handling as the secure case, using the link calendar, label and
                    // switch.
                    if(expiry != null && expiry != "") {
                        try {
                            val format = SimpleDateFormat("MM/dd/yyyy")
                            try {
                                shareLinkCalendar.time = format.parse(expiry)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            shareLinkExpiryDate.text = String.format("%02d", shareLinkCalendar.get(Calendar.MONTH) + 1) + "/" + String.format("%02d", shareLinkCalendar.get(Calendar.DAY_OF_MONTH)) + "/" + shareLinkCalendar.get(Calendar.YEAR)
                            shareLinkSetExpiry.isChecked = true
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        shareLinkSetExpiry.isChecked = false
                    }

                    prevSelect = shareLinkSelect
                    // For "FREE_PLAN_TYPE" the link panel is hidden by updateView, so the plain
                    // link row stands for the chosen option instead.
                    if ("FREE_PLAN_TYPE".equals(userPlanType)) {
                        lastClickedView = shareLink
                    } else {
                        lastClickedView = shareLinkOption
                    }
                    prevIcon = shareLinkIcon
                    inited = true
                } else {
                    selectedOption = 0
                    prevSelect = sharePrivateSelect
                    lastClickedView = sharePrivate
                    prevIcon = sharePrivateIcon
                    inited = true
                }
                // The chosen icon takes the theme accent color, and its panel is shown directly,
                // without the animation onClick uses.
                prevIcon.setTextColor(context!!.getColorFromAttr(R.attr.colorAccent))
                lastClickedView!!.visibility = View.VISIBLE
                prevSelect.visibility = View.VISIBLE
            }
        })
        // Once set, the plan type is reused; otherwise it is fetched only when the editor reports
        // a network connection, and the dialog closes without one.
        if (userPlanType != null) {
            updateView()
        } else {
            val activity = activity!!
            if ((editorStreams.editorStateStream.value as EditorState).isNetworkConnected) {
                networkAPI.getUserPlanType(object : AsyncTaskListener {
                    // A valid reply has a "response" object holding "result", whose "PlanType"
                    // object carries "MESSAGE". If either of the last two is absent, or the JSON
                    // is malformed, isValid stays false and the dialog closes with an error.
                    override fun onSuccess(serverResponse: Any, extras: Any?) {
                        val response = serverResponse as String
                        var isValid = false
                        try {
                            val responseObject = JSONObject(response)
                            if (responseObject.has("response")) {
                                val result = responseObject.optJSONObject("response").optJSONObject("result")
                                if (result != null && result.has("PlanType")) {
                                    isValid = true
                                    userPlanType = result.optJSONObject("PlanType").optString("MESSAGE")
                                    updateView()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        if (!isValid) {
                            showErrorAndQuit(activity)
                        }
                    }

                    override fun onError(error: ErrorObject, extras: Any?) {
                        showErrorAndQuit(activity)
                    }
                })
            } else {
                showErrorAndQuit(activity)
            }
        }
    }

    /**
     * Resolves a theme attribute into typedValue and returns its raw data. With resolveRefs true,
     * an attribute that points to another resource is followed to its final color value.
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
     * Opens a picker seeded from the chosen option's calendar, which holds either the loaded
     * expiry or the calendar's creation time.
     */
    internal fun showDatePicker(linkOption: Boolean) {
        val calendar = Calendar.getInstance()
        val existing = if (linkOption) shareLinkCalendar else shareSecureCalendar
        val year: Int
        val month: Int
        val dayOfMonth: Int
        if (existing == null) {
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        } else {
            year = existing!!.get(Calendar.YEAR)
            month = existing!!.get(Calendar.MONTH)
            dayOfMonth = existing!!.get(Calendar.DAY_OF_MONTH)
        }
        datePickerDialog = DatePickerDialog(context!!, R.style.DatePickerTheme, if (linkOption) linkExpiryDateSetListener else secureDateSetListener, year, month, dayOfMonth)
        // The earliest selectable expiry date is tomorrow
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1)
        // Calendar rolls an out-of-range DATE into the next month, so on the last day of a month
        // the minimum becomes the first of the next month. The current time of day is kept.
        datePickerDialog!!.datePicker.setMinDate(calendar.timeInMillis)
        // Cancelling unchecks the matching switch, and that switch's listener then hides the
        // picker and collapses the date row.
        datePickerDialog!!.setOnCancelListener(DialogInterface.OnCancelListener {
            if (linkOption) {
                shareLinkSetExpiry.isChecked = false
            } else {
                shareSecureSetExpiry.isChecked = false
            }
        })
        datePickerDialog!!.show()
    }

    /**
     * Only hides a picker that was actually created by showDatePicker.
     */
    internal fun hideDatePicke() {
        if (datePickerDialog != null) {
            datePickerDialog!!.hide()
        }
    }

    /**
     * Any user edit routes here; it enables the done item, and nothing in this class disables it
     * again.
     */
    internal fun changeArrow() {
        permissionChanged = true
        toggleShareButton()
    }

    /**
     * Item 0 is fully opaque at alpha 255 and enabled once something changed; before that it is
     * drawn at alpha 90 and disabled.
     */
    private fun toggleShareButton() {
        val item = mToolbar.menu.getItem(0)
        if (item != null) {
            if (permissionChanged) {
                item.isEnabled = true
                //noinspection ConstantConditions
                item.icon!!.setAlpha(255)
            } else {
                item.isEnabled = false
                //noinspection ConstantConditions
                item.icon!!.setAlpha(90)
            }
        }
    }

    /**
     * Pops synchronously and returns whether a back stack entry was actually removed.
     */
    override fun onHandleBack(): Boolean {
        return activity!!.supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Pops asynchronously; openFragment adds this dialog to the back stack, so the pop closes it.
     */
    private fun goBack() {
        activity!!.supportFragmentManager.popBackStack()
    }

    /**
     * Sends the request only after a change and with a network connection, using the injected
     * editorStreams. It always returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (permissionChanged) {
            if ((editorStreams.editorStateStream.value as EditorState).isNetworkConnected) {
                updateVisibility(activity!!)
            } else {
                ToastUtils.makeToastShort(context!!, getString(R.string.toast_no_internet_error))
            }
        }
        return false
    }

    /**
     * Turns selectedOption and the controls into the five request values; any value left null does
     * not apply to the chosen option.
     */
    internal fun updateVisibility(activity: Activity) {
        shareSecurePassword.clearFocus()
        AndroidUtils.hideSoftKeyboard(activity)
        var visibility: String? = null
        var shareType: String? = null
        var sharePermission: String? = null
        var sharePassword: String? = null
        var shareExpiry: String? = null
        when (selectedOption) {
            0 -> {
                shareType = "private"
                visibility = "private"
            }
            1 -> {
                // Spinner position picks the permission string, for example position 2 sends
                // "readwrite".
                sharePermission = permissions[shareOrgPermission.selectedItemPosition]
                if (orgAllowEveryOneToFind.isChecked) {
                    visibility = "orgshare"
                    shareType = "orgshare"
                } else {
                    visibility = "linkshare"
                    shareType = "orglinkshare"
                }
            }
            // Validation returns before any request: an empty password shows the empty-field
            // error, and one shorter than 6 characters, such as "abc12" with length 5, shows the
            // length error.
            2 -> {
                sharePassword = shareSecurePassword.text.toString()
                if (sharePassword == "") {
                    shareSecurePassword.error = getString(R.string.ui_field_empty)
                    return
                } else if (sharePassword.length < 6) {
                    shareSecurePassword.error = getString(R.string.ui_share_pass_length)
                    return
                }
                // The expiry is sent as the label text in MM/dd/yyyy form, as written by the date
                // listener or the loader; an unchecked switch sends no expiry.
                if (shareSecureSetExpiry.isChecked) {
                    shareExpiry = shareSecureExpiryDate.text as String
                }
                shareType = "linkshare"
                visibility = "secureshare"
                sharePermission = "readonly"
            }
            3 -> {
                if (shareLinkSetExpiry.isChecked) {
                    shareExpiry = shareLinkExpiryDate.text as String
                }
                shareType = "linkshare"
                visibility = "everyone_internet"
                sharePermission = "readonly"
            }
            else -> {
                shareType = "private"
                visibility = "private"
            }
        }
        // The progress bar from the DataBus is passed along with the request. Success shows a
        // toast through the application context and closes the dialog; failure shows the network
        // error toast and keeps the dialog open.
        var my_obs = mEditorViewModel.updateDocumentVisibility(shareType, sharePermission, sharePassword, shareExpiry, visibility, mDataBus!!.progressDialogAPI.updateVisibilityProgressbar)
        my_obs.subscribe(
                Action {
                    ToastUtils.makeToastLong(activity.applicationContext, activity.applicationContext.resources.getString(R.string.ui_share_visibility_updated))
                    goBack()
                },
                Consumer<Throwable> { ToastUtils.makeToastShort(activity, activity.resources.getString(R.string.toast_no_internet_error)) })
    }

    /**
     * Option rows first choose the option's panel, marker and icon. If that panel differs from the
     * current one, the change is marked, the old panel collapses and the new one expands. Clicking
     * the already chosen option does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.share_private, R.id.share_org, R.id.share_secure, R.id.share_link -> run {
                when (v.id) {
                    R.id.share_private -> {
                        selectedOption = 0
                        currentView = sharePrivate
                        currentSelect = sharePrivateSelect
                        currentIcon = sharePrivateIcon
                    }
                    R.id.share_org -> {
                        selectedOption = 1
                        currentView = shareOrgOption
                        currentSelect = shareOrgSelect
                        currentIcon = shareOrgIcon
                    }
                    R.id.share_secure -> {
                        selectedOption = 2
                        currentView = shareSecureOption
                        currentSelect = shareSecureSelect
                        currentIcon = shareSecureIcon
                    }
                    R.id.share_link -> {
                        selectedOption = 3
                        // With "FREE_PLAN_TYPE" the link option has no visible panel, so the plain
                        // row is used and no animation runs for it.
                        currentView = if ("FREE_PLAN_TYPE".equals(userPlanType)) shareLink else shareLinkOption
                        currentSelect = shareLinkSelect
                        currentIcon = shareLinkIcon
                    }
                }
                if (lastClickedView != currentView) {
                    changeArrow()
                    // The private row and the plain link row have no expandable panel, so they are
                    // never animated.
                    if (lastClickedView != sharePrivate && lastClickedView != shareLink) {
                        ExpandCollapseAnimation.setHeightForWrapContent(activity!!, lastClickedView)
                        val expandCollapseAnimation = ExpandCollapseAnimation(lastClickedView, 200)
                        lastClickedView?.startAnimation(expandCollapseAnimation)
                    }
                    if (currentView != sharePrivate && currentView != shareLink) {
                        ExpandCollapseAnimation.setHeightForWrapContent(activity!!, currentView)
                        val expandCollapseAnimation = ExpandCollapseAnimation(currentView, 200)
                        currentView.startAnimation(expandCollapseAnimation)
                    }
                    lastClickedView = currentView
                    currentIcon.setTextColor(context!!.getColorFromAttr(R.attr.colorAccent))
                    // The previous option's icon returns to the default icon color before the
                    // trackers move to the new option.
                    prevIcon.setTextColor(getResources().getColor(R.color.iconColor))
                    prevIcon = currentIcon
                    prevSelect.visibility = View.INVISIBLE
                    currentSelect.visibility = View.VISIBLE
                    prevSelect = currentSelect
                }
            }
            // Tapping an expiry label reopens the picker for that option, even when the date is
            // already set.
            R.id.share_link_expiry_date, R.id.share_secure_expiry_date -> showDatePicker(v.id == R.id.share_link_expiry_date)
            else -> {

            }
        }
    }

    /**
     * Creates the dialog with the resource id under "key", used by onAttach to find the DataBus,
     * and the DocInfo under "documentInfo". It adds the dialog to the back stack as
     * "visibilityFragment", so goBack and onHandleBack can close it.
     */
    companion object {
        fun openFragment(appCompatActivity: AppCompatActivity, docInfo: DocInfo) {
            val fm = appCompatActivity.supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            val dialogFragment = VisibilityFragment()
            val args = Bundle()
            args.putString("key", docInfo.resourceId)
            args.putParcelable("documentInfo", docInfo)
            dialogFragment.arguments = args
            fragmentTransaction.addToBackStack("visibilityFragment")
            dialogFragment.show(fragmentTransaction, "visibilityFragment")
        }
    }


}
