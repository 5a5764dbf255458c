/*
 * Shows a dialog of editor preferences: default document layout, app theme, editor canvas,
 * shake-for-feedback and screenshot detection. onCreateView inflates the layout into inflatedView,
 * and onViewCreated fetches preferenceAPI before initView binds the widgets and loads the stored
 * values. Every click goes through onClick to a set or update method, which moves the radio check,
 * writes the choice to preferenceAPI and, for layout, theme and canvas, notifies the host through
 * dataBus. A theme choice recolours only this dialog right away. The app-wide night mode is
 * applied from the stored value in onDestroyView.
 */
package com.zoho.writer.editor.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

import com.zoho.writer.editor.R
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.dagger.EditorCommonsImpl
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.zutils.ZWLogger

/**
 * The fragment is the single click listener for all seven radio buttons and both switches, and
 * onClick tells them apart by view id.
 */
class PreferenceFragment : ZWDialogFragment(), View.OnClickListener {
    companion object {
        const val PREFERENCE_SETTINGS_FRAGMENT = "preference_setting"

        /**
         * DialogFragment.show commits the transaction, and the back stack entry is recorded under
         * PREFERENCE_SETTINGS_FRAGMENT so a back press pops the dialog. The instance is returned
         * so the caller can hold on to it.
         */
        fun openFragment(activity: WriterBaseActivity): PreferenceFragment {
            val fragmentManager = activity.supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            val f = PreferenceFragment()
            ft.addToBackStack(PREFERENCE_SETTINGS_FRAGMENT)
            f.show(ft, PREFERENCE_SETTINGS_FRAGMENT)
            return f
        }

        /**
         * Only the system value MODE_NIGHT_YES gives true; MODE_NIGHT_NO, MODE_NIGHT_AUTO and any
         * other value give false, so a device on automatic night mode is treated as light here.
         */
        fun isDarkThemeEnabled(context: Context): Boolean {
            val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            val mode: Int = uiManager.nightMode
            if (mode == UiModeManager.MODE_NIGHT_YES) {
                return true
            } else if (mode == UiModeManager.MODE_NIGHT_NO) {
                return false
            } else if (mode == UiModeManager.MODE_NIGHT_AUTO) {
                return false
            }
            return false
        }

    }

    /**
     * Assigned in onCreateView and read by every other method, so touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var inflatedView: View

    lateinit var mobileViewRadioBtn: RadioButton
    lateinit var pageViewRadioBtn: RadioButton
    lateinit var lightThemeRadioBtn: RadioButton
    lateinit var darkThemeRadioBtn: RadioButton
    lateinit var sysDefaultThemeRadioBtn: RadioButton
    lateinit var unChangeCanvasRadioBtn: RadioButton
    lateinit var followThemeRadioBtn: RadioButton

    lateinit var shakeForFeedbackToggleBtn: Switch
    lateinit var screenShotDetectionToggleBtn: Switch

    lateinit var defaultViewTitleTxt: TextView
    lateinit var themeSwitchViewTitleTxt: TextView
    lateinit var editorCanvasTitleTxt: TextView
    lateinit var screenShotDetectionTitleTxt: TextView
    lateinit var shakeForFeedbackTitleTxt: TextView
    lateinit var shakeForFeedbackDescription: TextView
    lateinit var unchangeCanvasContentTxt: TextView
    lateinit var followThemeContentTxt: TextView

    lateinit var rootView: LinearLayout

    lateinit var toolbar: Toolbar
    lateinit var documentColorViewLine: View

    lateinit var preferenceAPI : PreferenceAPI

    /**
     * Stays null when the host activity does not implement DataBus; choices are then still stored,
     * but the editor is not told to refresh.
     */
    var dataBus: DataBus? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before initView, because initializePreference reads every stored value
        // through it.
        preferenceAPI = EditorCommonsImpl.getInstance().appComponent.preferenceAPI
        toolbar = inflatedView.findViewById(R.id.preference_toolbar)
        val title = requireActivity().resources.getString(R.string.ui_preferences)
        toolbar.setTitle(title)
        // The navigation arrow goes through the activity's back handling, which pops the back
        // stack entry added in openFragment.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // any container.
        inflatedView = inflater.inflate(R.layout.preference_fragment_layout, null)
        return inflatedView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    private fun initView() {
        mobileViewRadioBtn = inflatedView.findViewById(R.id.mobile_view_rb)
        pageViewRadioBtn = inflatedView.findViewById(R.id.page_view_rb)
        lightThemeRadioBtn = inflatedView.findViewById(R.id.light_theme_rb)
        darkThemeRadioBtn = inflatedView.findViewById(R.id.dark_theme_rb)
        sysDefaultThemeRadioBtn = inflatedView.findViewById(R.id.system_default_theme_rb)
        unChangeCanvasRadioBtn = inflatedView.findViewById(R.id.unchange_canvas_rb)
        followThemeRadioBtn = inflatedView.findViewById(R.id.follow_theme_rb)
        shakeForFeedbackToggleBtn = inflatedView.findViewById(R.id.enable_shake_for_feedback_switch)
        screenShotDetectionToggleBtn = inflatedView.findViewById(R.id.enable_screen_shorts_detection_switch)
        defaultViewTitleTxt = inflatedView.findViewById(R.id.default_view_title_txt)
        themeSwitchViewTitleTxt = inflatedView.findViewById(R.id.switch_theme_title)
        editorCanvasTitleTxt = inflatedView.findViewById(R.id.editor_canvas_title)
        shakeForFeedbackTitleTxt = inflatedView.findViewById(R.id.hand_shake_report_title_txt)
        screenShotDetectionTitleTxt = inflatedView.findViewById(R.id.screen_shorts_detection_title)
        shakeForFeedbackDescription = inflatedView.findViewById(R.id.shake_to_report_description)
        rootView = inflatedView.findViewById(R.id.root_view)

        // Screenshot detection is only offered from API 34 on
        var screenShotDetectionLayout = inflatedView.findViewById<LinearLayout>(R.id.screen_shot_detection_layout)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            screenShotDetectionLayout.visibility = View.GONE
        }

        unchangeCanvasContentTxt = inflatedView.findViewById(R.id.unchange_canvas_content_txt)
        followThemeContentTxt = inflatedView.findViewById(R.id.follow_theme_content_txt)
        documentColorViewLine = inflatedView.findViewById(R.id.document_color_view_line)


        mobileViewRadioBtn.setOnClickListener(this)
        pageViewRadioBtn.setOnClickListener(this)
        lightThemeRadioBtn.setOnClickListener(this)
        darkThemeRadioBtn.setOnClickListener(this)
        sysDefaultThemeRadioBtn.setOnClickListener(this)
        unChangeCanvasRadioBtn.setOnClickListener(this)
        followThemeRadioBtn.setOnClickListener(this)
        shakeForFeedbackToggleBtn.setOnClickListener(this)
        screenShotDetectionToggleBtn.setOnClickListener(this)

        // Runs last because the set methods it calls, and the theme recolouring, touch the widgets
        // bound above.
        initializePreference()
    }

    private fun initializePreference() {
        // Each setter also writes its value back to preferenceAPI, so opening the screen re-saves
        // normalized values. For example, a stored layout of 0 is saved back as 1 and a canvas of
        // 0 as 2. A night mode outside the three handled constants leaves every theme radio
        // unchecked and no colours applied.
        setThemeView(AppCompatDelegate.getDefaultNightMode())
        setDocumentDefaultView(preferenceAPI.defaultRenderingLayout)
        setCanvasView(preferenceAPI.editorCanvas)
        setShakeForFeedbackModeBtn(preferenceAPI.isShakeForFeedBackEnabled)
        setScreenShotDetectionMode(preferenceAPI.isScreenShotDetectionEnabled)
    }

    /**
     * Layout clicks ask the host to refresh editor views, while theme and canvas clicks ask it to
     * refresh themes. The two switches notify no one through dataBus.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mobile_view_rb -> {
                ZWLogger.addEvent("User_Preferences_Mobile_View")
                setDocumentDefaultView(1)
                dataBus?.refreshEditorViewChanges()
            }
            R.id.page_view_rb -> {
                ZWLogger.addEvent("User_Preferences_Page_View")
                setDocumentDefaultView(2)
                dataBus?.refreshEditorViewChanges()
            }
            R.id.light_theme_rb -> {
                ZWLogger.addEvent("User_Preferences_Light_Theme")
                setThemeView(AppCompatDelegate.MODE_NIGHT_NO)
                dataBus?.refreshEditorThemes()
            }
            R.id.dark_theme_rb -> {
                ZWLogger.addEvent("User_Preferences_Dark_Theme")
                setThemeView(AppCompatDelegate.MODE_NIGHT_YES)
                dataBus?.refreshEditorThemes()
            }
            R.id.system_default_theme_rb -> {
                ZWLogger.addEvent("User_Preferences_System_Default_Theme")
                setThemeView(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                dataBus?.refreshEditorThemes()
            }
            R.id.unchange_canvas_rb -> {
                ZWLogger.addEvent("User_Preferences_Unchanged_Editor_Canvas")
                setCanvasView(1)
                dataBus?.refreshEditorThemes()
            }
            R.id.follow_theme_rb -> {
                ZWLogger.addEvent("User_Preferences_Follow_Theme_Canvas")
                setCanvasView(2)
                dataBus?.refreshEditorThemes()
            }
            R.id.enable_shake_for_feedback_switch -> {
                ZWLogger.addEvent("User_Preferences_Enable_Hand_Shake")
                // The new value is the inverse of the stored flag, not the Switch's own checked
                // state; stored true becomes false and is then pushed back onto the Switch.
                updateShakeForFeedbackMode(!preferenceAPI.isShakeForFeedBackEnabled)
            }
            R.id.enable_screen_shorts_detection_switch -> {
                ZWLogger.addEvent("User_Preferences_Enable_ScreenShot_Detection")
                updateScreenShotDetectionMode(!preferenceAPI.isScreenShotDetectionEnabled)
            }
        }
    }

    private fun clearDocumentDefaultView() {
        mobileViewRadioBtn.isChecked = false
        pageViewRadioBtn.isChecked = false
    }

    /**
     * Clearing first leaves exactly one of the pair checked, whatever state the buttons had. Only
     * 2 selects the page view, and every other value falls to 1.
     */
    private fun setDocumentDefaultView(type: Int) {
        clearDocumentDefaultView()
        if (type == 2) {
            pageViewRadioBtn.isChecked = true
            preferenceAPI.defaultRenderingLayout = 2
        } else {
            mobileViewRadioBtn.isChecked = true
            preferenceAPI.defaultRenderingLayout = 1
        }
    }

    private fun clearThemeView() {
        lightThemeRadioBtn.isChecked = false
        darkThemeRadioBtn.isChecked = false
        sysDefaultThemeRadioBtn.isChecked = false
    }

    /**
     * Follow-system checks the device's UiModeManager to pick dark or light colours for this
     * dialog. The three branches recolour only this screen, not the app.
     */
    private fun setThemeView(type: Int) {
        clearThemeView()
        when (type) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                    sysDefaultThemeRadioBtn.isChecked = true
                    if (isDarkThemeEnabled(requireActivity())) {
                        setDarkModeTheme()
                    } else {
                        setLightModeTheme()
                    }
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                darkThemeRadioBtn.isChecked = true
                setDarkModeTheme()
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                lightThemeRadioBtn.isChecked = true
                setLightModeTheme()
            }
        }
        // Stored even when type matched none of the branches above.
        preferenceAPI.nightMode = type
    }

    private fun setLightModeTheme() {
        inflatedView.setBackgroundColor(resources.getColor(R.color.preference_screen_background_color))
        documentColorViewLine.setBackgroundColor(resources.getColor(R.color.preference_line_color))
        // The two radio tints are passed as resolved colour ints, while the remaining arguments
        // are colour resource ids that changeCurrentViewColor resolves itself.
        changeCurrentViewColor(
            ContextCompat.getColor(requireActivity(), R.color.preference_radio_button_selected_color),
            ContextCompat.getColor(requireActivity(), R.color.preference_radio_button_unselected_color),
            R.color.preference_options_title_color,
            R.color.preference_options_txt_color,
            R.color.preference_options_description_color,
            R.color.preference_toolbar_txt_color,
            R.color.preference_toolbar_icon_color,
            R.color.preference_toolbar_background_color
        )
    }

    private fun setDarkModeTheme() {
        inflatedView.setBackgroundColor(resources.getColor(R.color.preference_screen_background_dark_color))
        documentColorViewLine.setBackgroundColor(resources.getColor(R.color.preference_line_dark_color))
        // Mirrors setLightModeTheme with the dark variants of every colour, in the same argument
        // order.
        changeCurrentViewColor(
            ContextCompat.getColor(requireActivity(), R.color.preference_radio_button_selected_dark_color),
            ContextCompat.getColor(requireActivity(), R.color.preference_radio_button_unselected_dark_color),
            R.color.preference_options_title_dark_color,
            R.color.preference_options_txt_dark_color,
            R.color.preference_options_description_dark_color,
            R.color.preference_toolbar_txt_dark_color,
            R.color.preference_toolbar_icon_dark_color,
            R.color.preference_toolbar_background_dark_color
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Works only when this fragment's host activity implements DataBus.
        if (context is DataBus) {
            this.dataBus = context
        }
    }

    /**
     * rdSelectedColor and rdUnSelectColor must be colour ints; every other colour argument is a
     * resource id passed to ContextCompat.getColor. Both callers pass every argument, so the zero
     * defaults are never used.
     */
    private fun changeCurrentViewColor(rdSelectedColor : Int, rdUnSelectColor : Int, textTitleColor : Int, textColor : Int, contentTxtColor: Int = 0, toolbarTitleTxtColor : Int = 0, toolbarIconTxtColor : Int = 0, toolbarBgColor : Int = 0){
        // ColorStateList takes the first state set that matches, so state_checked must come before
        // state_enabled. For example, a checked, enabled button matches the first set and gets
        // rdSelectedColor. With the order swapped, every enabled button would get rdUnSelectColor.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled)
            ), intArrayOf(
                rdSelectedColor,
                rdUnSelectColor
            )
        )

        defaultViewTitleTxt.setTextColor(ContextCompat.getColor(requireActivity(),textTitleColor))
        themeSwitchViewTitleTxt.setTextColor(ContextCompat.getColor(requireActivity(),textTitleColor))
        shakeForFeedbackTitleTxt.setTextColor(ContextCompat.getColor(requireActivity(),textTitleColor))
        screenShotDetectionTitleTxt.setTextColor(ContextCompat.getColor(requireActivity(),textTitleColor))
        editorCanvasTitleTxt.setTextColor(ContextCompat.getColor(requireActivity(),textTitleColor))

        mobileViewRadioBtn.setTextColor(ContextCompat.getColor(requireActivity(),textColor))
        pageViewRadioBtn.setTextColor(ContextCompat.getColor(requireActivity(),textColor))
        lightThemeRadioBtn.setTextColor(ContextCompat.getColor(requireActivity(),textColor))
        darkThemeRadioBtn.setTextColor(ContextCompat.getColor(requireActivity(),textColor))
        sysDefaultThemeRadioBtn.setTextColor(ContextCompat.getColor(requireActivity(),textColor))
        unChangeCanvasRadioBtn.setTextColor(ContextCompat.getColor(requireActivity(),textColor))
        followThemeRadioBtn.setTextColor(ContextCompat.getColor(requireActivity(),textColor))

        // These descriptive texts take the lighter content colour rather than the option text
        // colour.
        unchangeCanvasContentTxt.setTextColor(ContextCompat.getColor(requireActivity(),contentTxtColor))
        followThemeContentTxt.setTextColor(ContextCompat.getColor(requireActivity(),contentTxtColor))
        shakeForFeedbackDescription.setTextColor(ContextCompat.getColor(requireActivity(),contentTxtColor))

        CompoundButtonCompat.setButtonTintList(mobileViewRadioBtn, colorStateList)
        CompoundButtonCompat.setButtonTintList(pageViewRadioBtn, colorStateList)
        CompoundButtonCompat.setButtonTintList(lightThemeRadioBtn, colorStateList)
        CompoundButtonCompat.setButtonTintList(darkThemeRadioBtn, colorStateList)
        CompoundButtonCompat.setButtonTintList(sysDefaultThemeRadioBtn, colorStateList)
        CompoundButtonCompat.setButtonTintList(unChangeCanvasRadioBtn, colorStateList)
        CompoundButtonCompat.setButtonTintList(followThemeRadioBtn, colorStateList)

        toolbar.setTitleTextColor(ContextCompat.getColor(requireActivity(), toolbarTitleTxtColor))
        // The arrow drawable is loaded and tinted on every call before being set as the toolbar's
        // navigation icon, so each theme switch recolours it.
        val drawableView = requireActivity().resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(
            drawableView,
            ContextCompat.getColor(requireActivity(), toolbarIconTxtColor)
        )
        toolbar.navigationIcon = drawableView
        toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), toolbarBgColor))
    }

    private fun clearCanvasView() {
        unChangeCanvasRadioBtn.isChecked = false
        followThemeRadioBtn.isChecked = false
    }

    /**
     * Only 1 selects the unchanged canvas, and every other value is stored as 2 (follow theme).
     */
    private fun setCanvasView(type: Int) {
        clearCanvasView()
        if (type == 1) {
            unChangeCanvasRadioBtn.isChecked = true
            preferenceAPI.editorCanvas = 1
        } else {
            followThemeRadioBtn.isChecked = true
            preferenceAPI.editorCanvas = 2
        }
    }

    /**
     * Only sets the Switch's checked state; nothing is stored here, which is why
     * initializePreference can call it with the loaded value.
     */
    private fun setShakeForFeedbackModeBtn(isShakeForFeedbackEnabled : Boolean) {
        shakeForFeedbackToggleBtn.isChecked = isShakeForFeedbackEnabled
    }

    private fun setScreenShotDetectionMode(isScreenShotDetectionEnable: Boolean){
        screenShotDetectionToggleBtn.isChecked = isScreenShotDetectionEnable
    }

    private fun updateShakeForFeedbackMode(isShakeForFeedbackEnabled: Boolean) {
        // The order is: the activity-wide mode via the static call, then the Switch, then the
        // stored flag. Only after that is the result confirmed in a snackbar attached to rootView.
        WriterBaseActivity.setShakeForFeedbackMode(isShakeForFeedbackEnabled)
        setShakeForFeedbackModeBtn(isShakeForFeedbackEnabled)
        preferenceAPI.toggleShakeForFeedBackStatus(isShakeForFeedbackEnabled)

        // The enabled and disabled states each pick their own string resource for the snackbar
        // text.
        val message = if (isShakeForFeedbackEnabled) {
            resources.getString(R.string.enabled_shake_report)
        } else {
            resources.getString(R.string.disabled_shake_report)
        }
        (activity as WriterBaseActivity).snackBarManagerApi.makeSnackBarOwnRootView(
            rootView, message,
            false, null
        )
    }

    /**
     * Requires the fragment to be attached to a WriterBaseActivity. Enabling registers the
     * activity's screen-capture callback, and disabling unregisters it.
     */
    private fun updateScreenShotDetectionMode(isScreenShotDetectionEnable: Boolean){
        setScreenShotDetectionMode(isScreenShotDetectionEnable)
        preferenceAPI.toggleScreenshotDetectionStatus(isScreenShotDetectionEnable)
        if(isScreenShotDetectionEnable){
            (activity as WriterBaseActivity).registerScreenCaptureCallback()
        }else{
            (activity as WriterBaseActivity).unregisterScreenCaptureCallback()
        }
    }

    /**
     * Implemented by the host activity. refreshEditorThemes follows theme and canvas changes, and
     * refreshEditorViewChanges follows default layout changes.
     */
    interface DataBus {
        fun refreshEditorThemes()
        fun refreshEditorViewChanges()
    }

    /**
     * The app-wide night mode is applied only here, so while the dialog is open only its own
     * colours change. If no night mode was ever stored, MODE_NIGHT_NO is applied. AppCompat may
     * recreate running activities when this value changes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppCompatDelegate.setDefaultNightMode(if (preferenceAPI.hasNightMode()) preferenceAPI.nightMode else AppCompatDelegate.MODE_NIGHT_NO)
    }
}
