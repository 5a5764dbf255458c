/*
 * Shows a dialog where the user turns spell and grammar checking on or off, sets the spelling
 * ignore options, opens language selection and can choose to save the settings as their default.
 * onCreateDialog inflates the layout and initView wires the widgets. onActivityCreated then
 * injects the dependencies and starts two coroutines, which collect ProofingAPI's download status
 * and proofing settings and push them into the views. Two guard flags stop switch changes made
 * from the stream from being sent back to ProofingAPI as user toggles. On dismissal, the
 * user-settings checkbox decides whether applySettingAsUserDefault is called.
 */
package com.zoho.writer.editor.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.LanguageManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ProofingAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.utils.AndroidUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ProofingSettingsFragment : ZWDialogFragment(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * While false, the spell switch listener ignores changes; it is false only inside
     * updateSpellCheckSwtichState, so that state set from the stream is not sent back as a toggle.
     */
    private var spellCheckStateIsActive = true

    /**
     * Same guard for the grammar switch, cleared only inside updateGrammarCheckState.
     */
    private var grammarCheckStateIsActive = true

    /**
     * All injected fields are filled in onActivityCreated through editorComponent.inject, which
     * runs after onCreateDialog has already attached listeners that use them.
     */
    @Inject
    lateinit var proofingAPI: ProofingAPI

    @Inject
    lateinit var v8ManagerAPI: EditorV8ManagerAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var languageManager: LanguageManager


    private lateinit var mEditorViewModel: EditorViewModel

    private lateinit var mInflatedView: ViewGroup

    private lateinit var grammarCheckSwitch: Switch // Enable/Disable grammer suggestions
    private lateinit var spellCheckSwitch: Switch // Enable/Disable Spell suggestions

     /**
      * Their checked state is set from the settings stream, and clicks on them go through onClick
      * to proofingAPI.setSpellConfiguration.
      */
     internal lateinit var ignoreUpperCaseCheckBox: CheckBox // ignore uppercase checkbox
     internal lateinit var ignoreMixedCaseCheckBox: CheckBox // ignore mixed case checkbox
     internal lateinit var ignoreNumberCaseCheckBox: CheckBox // ignore numbersIncluded checkbox

    /**
     * Taken from the hosting EditorActivity in initView; dismissed when a supported language
     * arrives and in onPause.
     */
    lateinit var snackBarManager: SnackBarManager // SnackBar manager

    /**
     * Assigned in onActivityCreated and read in onDismiss to decide whether to save the settings
     * as the user default.
     */
    private lateinit var updateUserSettingsCheckBox: CheckBox // user settings checkbox to update user preferences

    /**
     * initView must run before setView, because it assigns the switch and checkbox fields that
     * later code uses. The back arrow is tinted with themeColor, and tapping it pops the back
     * stack.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = defaultDialogBuilder
        val inflater = requireActivity().layoutInflater
        mInflatedView = inflater.inflate(R.layout.proofing_settings_layout, null, true) as ViewGroup
        val toolbar = mInflatedView.findViewById<Toolbar>(R.id.writing_preference_toolbar)
        toolbar.title = resources.getString(R.string.title_writing_suggestion)
        val backSymbol = requireActivity().resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(backSymbol, themeColor)
        toolbar.navigationIcon = backSymbol
        toolbar.setNavigationOnClickListener { goBack() }
        initView()

        builder.setView(mInflatedView)
        return builder.create()
    }

    /**
     * The spell and grammar listeners forward a change only while their guard flag is true. The
     * language row does nothing until supportedLanguages is non-empty. Retry starts the download
     * again, whatever the current list holds.
     */
    private fun initView() {
        val retryNowButton = mInflatedView.findViewById<TextView>(R.id.retry_now)
        spellCheckSwitch = mInflatedView.findViewById(R.id.enable_spelling)
        grammarCheckSwitch = mInflatedView.findViewById(R.id.enable_grammar)

        ignoreUpperCaseCheckBox = mInflatedView.findViewById(R.id.ignore_upper_case)
        ignoreMixedCaseCheckBox = mInflatedView.findViewById(R.id.ignore_mixed_case)
        ignoreNumberCaseCheckBox = mInflatedView.findViewById(R.id.ignore_contain_number)

        val changeLanguageHolder = mInflatedView.findViewById<LinearLayout>(R.id.change_language)
        // The host must be an EditorActivity, or this cast throws.
        snackBarManager = (activity as EditorActivity).snackBarManager
        spellCheckSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (spellCheckStateIsActive)
                proofingAPI.toggleSpellCheck(isChecked)
        }
        grammarCheckSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (grammarCheckStateIsActive)
                proofingAPI.toggleGrammarCheck(isChecked)
        }
        changeLanguageHolder.setOnClickListener {
            if(proofingAPI.supportedLanguages.isNotEmpty()) {
                openLanguageSelectionFragment()
            }
        }
        ignoreUpperCaseCheckBox.setOnClickListener(this)
        ignoreMixedCaseCheckBox.setOnClickListener(this)
        ignoreNumberCaseCheckBox.setOnClickListener(this)
        retryNowButton.setOnClickListener {
            lifecycleScope.launch {
                proofingAPI.downloadSupportedLanguageList()
            }

        }
    }

    /**
     * mInflatedView is already filled by onCreateDialog, so views can be looked up here without
     * inflating again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModelFactory = EditorActivity.getViewModelFactory(activity as EditorActivity)
        mEditorViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditorViewModel::class.java)
        // Injection must come before any use of proofingAPI below.
        mEditorViewModel.editorComponent.inject(this)
        val currentLangTextView = mInflatedView.findViewById<TextView>(R.id.current_lang_txt)
        val parentView = mInflatedView.findViewById<FrameLayout>(R.id.parent_view)
        updateUserSettingsCheckBox = mInflatedView.findViewById(R.id.user_settings_checkbox)
        val userSettingsView = mInflatedView.findViewById<LinearLayout>(R.id.user_settings_view)
        // Tapping anywhere on the row flips the checkbox, so the whole row acts as one target.
        userSettingsView.setOnClickListener {
            updateUserSettingsCheckBox.isChecked = !updateUserSettingsCheckBox.isChecked
        }
        // The row and its divider are made visible only for direct WD documents.
        if (mEditorViewModel.coreData.getDocInfo().isDirectWDDocument) {
            val userSettingsDividerLine = mInflatedView.findViewById<View>(R.id.user_setting_divider_line)
            userSettingsDividerLine.visibility = View.VISIBLE
            userSettingsView.visibility = View.VISIBLE
        }

        // Sets the language label's text direction to match the layout direction.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {  // Make LTR direction
            currentLangTextView.textDirection = View.TEXT_DIRECTION_LTR
        } else {  // Make RTL direction
            currentLangTextView.textDirection = View.TEXT_DIRECTION_RTL
        }
        // Downloads the language list only when it is empty; progress and failure are shown by the
        // status collector below.
        if(proofingAPI.supportedLanguages.isEmpty()) {
            lifecycleScope.launch {
                proofingAPI.downloadSupportedLanguageList()
            }
        }

        // Maps each status to views; for example, 2 hides the progress bar and shows the empty
        // view. Any other value leaves both views as they are.
        lifecycleScope.launch {
            // 1: downloading, 2: failed, 3: completed
            proofingAPI.languageDownloadStatus.collect {
                when(it){
                    1 ->{
                        showProgressBar(true)
                        showNoInternetView(false)
                    }
                    2 ->{
                        showProgressBar(false)
                        showNoInternetView(true)
                    }
                    3 ->{
                        showProgressBar(false)
                        showNoInternetView(false)
                    }
                }
            }
        }
        // Configs without a language pair are skipped, and the pair's second element is shown as
        // the name. For example, if spelling is supported but disabled, the spell row stays
        // enabled, the ignore options are disabled, and grammar is shown off and disabled even
        // when isGrammarCheckEnabled is true.
        lifecycleScope.launch(Dispatchers.Main) {
            proofingAPI.proofingSettingsStream.filter { it.languageCodeAndName!=null }.collect { proofingConfig->
                val languageDetail = proofingConfig.languageCodeAndName!!

                currentLangTextView.setText(languageDetail.second)
                if(proofingConfig.isSpellCheckSupported){
                    val spellCheckStatus = proofingConfig.isSpellCheckEnabled
                    updateSpellCheckSwtichState(spellCheckStatus)
                    enableSpellView(true)
                    enableSpellOptions(spellCheckStatus)

                    if(proofingConfig.isGrammarCheckSupported) {
                        enableGrammarView(spellCheckStatus)
                        // Grammar is shown on only when both grammar and spelling are enabled.
                        updateGrammarCheckState(proofingConfig.isGrammarCheckEnabled && spellCheckStatus)
                    } else {
                        updateGrammarCheckState(false)
                        enableGrammarView(false)
                    }

                    // Setting isChecked here does not trigger the click listeners, so onClick
                    // sends nothing back to proofingAPI.
                    val spellConfig = proofingConfig.spellConfiguration
                    ignoreUpperCaseCheckBox.isChecked = spellConfig.ignoreUpperCase
                    ignoreMixedCaseCheckBox.isChecked = spellConfig.ignoreMixedCase
                    ignoreNumberCaseCheckBox.isChecked = spellConfig.ignoreContainsNumber
                    snackBarManager.dismiss()
                } else {

                    // Unsupported language: every control is switched off and disabled, and a
                    // snackbar with an OK action is shown in parentView.
                    updateSpellCheckSwtichState(false)
                    updateGrammarCheckState(false)
                    enableSpellOptions(false)
                    enableSpellView(false)
                    enableGrammarView(false)
                    // Guards the message lookup, because the collector can still run while the
                    // fragment has no activity.
                    if(parentView!=null && activity!=null) {
                        val message = activity!!.resources.getString(R.string.selected_language_not_support_for_proofing)
                        snackBarManager.makeSnackBarOwnRootView(parentView, message, true, resources.getString(R.string.snackbar_okey))
                    }

                }

            }
        }
    }

    /**
     * Clears the guard around setting isChecked, so the switch listener returns without calling
     * toggleSpellCheck, then restores it for real user taps.
     */
    fun updateSpellCheckSwtichState(status: Boolean) {
        spellCheckStateIsActive = false
        spellCheckSwitch.isChecked = status
        spellCheckStateIsActive = true
    }

    /**
     * Same pattern as the spell switch, so a state set from the stream is not sent as a grammar
     * toggle.
     */
    fun updateGrammarCheckState(status: Boolean){
        grammarCheckStateIsActive = false
        grammarCheckSwitch.isChecked = status
        grammarCheckStateIsActive = true
    }

    /**
     * Shows or hides the empty view, which the status collector shows when the download fails
     * (status 2).
     */
    fun showNoInternetView(showEmptyView: Boolean) {
         mInflatedView.findViewById<FrameLayout>(R.id.empty_view).visibility = if (showEmptyView) View.VISIBLE else View.GONE
    }

    /**
     * Disables the three ignore checkboxes and dims their container to match.
     */
    fun enableSpellOptions(enable: Boolean) {
        ignoreUpperCaseCheckBox.isEnabled = enable
        ignoreMixedCaseCheckBox.isEnabled = enable
        ignoreNumberCaseCheckBox.isEnabled = enable
        enableSpellOptionView(enable)
    }

    /**
     * Dims the spell row to half opacity when it is disabled, in addition to disabling the switch.
     */
    fun enableSpellView(enable: Boolean) {
          val spellViewHolder = mInflatedView.findViewById<LinearLayout>(R.id.spell_view)
            spellCheckSwitch.isEnabled = enable
            spellViewHolder.isEnabled = enable
            spellViewHolder.alpha = if (enable) 1f else 0.5f

    }

    /**
     * Only the container's enabled state and alpha change; the checkboxes inside are handled by
     * enableSpellOptions.
     */
    private fun enableSpellOptionView(enable: Boolean){
        val spellOptionViewHolder = mInflatedView.findViewById<LinearLayout>(R.id.spell_option_view)
        spellOptionViewHolder.isEnabled = enable
        spellOptionViewHolder.alpha = if (enable) 1f else 0.5f
    }

    /**
     * Same dimming and disabling as the spell row, applied to the grammar row.
     */
    fun enableGrammarView(enable: Boolean) {
        val grammarViewHolder = mInflatedView.findViewById<LinearLayout>(R.id.grammar_view)
        grammarCheckSwitch.isEnabled = enable
        grammarViewHolder.isEnabled = enable
        grammarViewHolder.alpha = if (enable) 1f else 0.5f
    }

    /**
     * Removes any snackbar from this dialog when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        snackBarManager.dismiss()

    }

    /**
     * The host must be an AppCompatActivity, or this cast throws.
     */
    private fun openLanguageSelectionFragment() {
        LanguageSelectionFragment.openFragment(activity as AppCompatActivity)
    }

    /**
     * Shows the progress overlay while status 1 (downloading) is current.
     */
    fun showProgressBar(canShow: Boolean) {
         mInflatedView.findViewById<FrameLayout>(R.id.show_progress).visibility = if (canShow) View.VISIBLE else View.GONE
    }

    /**
     * Registered only on the three ignore checkboxes, so the cast holds. Each one sends its key
     * string with the new checked state.
     */
    override fun onClick(v: View) {
        val checkBox = v as CheckBox
        when (v.id) {
            R.id.ignore_upper_case -> proofingAPI.setSpellConfiguration("ignoreuppercase", checkBox.isChecked)
            R.id.ignore_mixed_case -> proofingAPI.setSpellConfiguration("ignoremixedcase", checkBox.isChecked)
            R.id.ignore_contain_number -> proofingAPI.setSpellConfiguration("ignorenumbered", checkBox.isChecked)
        }
    }

    /**
     * Saves the settings as the user default only if the checkbox is ticked when the dialog
     * closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (updateUserSettingsCheckBox.isChecked) {
            proofingAPI.applySettingAsUserDefault()
        }
    }

    /**
     * Popping the back stack removes this dialog, because openFragment added it under a back stack
     * entry.
     */
    private fun goBack() {
            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.popBackStack()

    }

    companion object {

        /**
         * Class simple name, used as a tag for this fragment.
         */
        val TAG = ProofingSettingsFragment::class.java.simpleName

        /**
         * show commits the transaction, and the same name is used for the back stack entry and the
         * fragment tag.
         */
        fun openFragment(appCompatActivity: AppCompatActivity) {
            val fragmentManager = appCompatActivity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val proofingSettingsFragment = ProofingSettingsFragment()
            fragmentTransaction.addToBackStack("writer_suggestion")
            proofingSettingsFragment.show(fragmentTransaction, "writer_suggestion")
        }
    }
}
