/*
 * Shows a bottom sheet that takes a PDF shared into the app, keeps it as a local File, and lets
 * the user pick the fillable, merge or sign template before sending it off for conversion. When
 * the view is created, initialize wires up the controls, and handlePdfFiles runs in the lifecycle
 * scope: progress starts on Main, a ProcessSharedPdf block runs on IO, and a FinishProgressBar
 * block runs on Main. The file field is the state that the later conversion steps read. Pressing
 * convert runs convertButtonOnClick, which gates on completePreCheck, locks the UI around a
 * ConvertToTemplateRequest on IO, and then shows a success dialog, a password prompt that
 * re-enters convertButtonOnClick, or the inline error box. Closing, cancelling, dismissing or
 * hiding the sheet each call the host ExternalPDFShareActivity's finishConversion, and the casts
 * assume that activity hosts the fragment.
 */
package com.zoho.writer.fragment

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.SnackbarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.R
import com.zoho.writer.activity.ExternalPDFShareActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.impl.ZWProgressDialogImpl
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.editor.utils.URIUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.NetworkProgressListener

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.suspendCoroutine

class ExternalPdfShareFragment : BottomSheetDialogFragment() {

    /**
     * Dimmed progress indicator created in initialize. It is started and finished around loading
     * the PDF, around the conversion request, and by updateErrorDetails.
     */
    internal lateinit var progressBar:NetworkProgressListener

    internal lateinit var convertButton:Button
    internal lateinit var callerActivity:Activity
    /**
     * The local copy of the shared PDF. It stays null when the URI scheme is neither file nor
     * content, and completePreCheck then shows the unknown-error box instead of converting.
     */
    internal var file:File? = null
    /**
     * Makes radioButtonOnClick enable the convert button only on the first template selection;
     * later selections change nothing.
     */
    private var isFirstRadioButtonClick = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.external_pdf_share_fragment_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialize(view)
        // initialize must run first, because handlePdfFiles and processPdfFiles use the lateinit
        // progressBar and callerActivity fields.
        lifecycleScope.launch{
            handlePdfFiles(ExternalPDFShareActivity.uriData)
        }

    }




    private fun initialize(view: View){
        this.callerActivity = requireActivity()
        this.convertButton = view.findViewById(R.id.template_convert_button)
        this.progressBar = ZWProgressDialogImpl(callerActivity).getProgressBarDimmed(false)

        // The convert button starts faded until a template is chosen; radioButtonOnClick restores
        // full opacity and enables it.
        convertButton.alpha = 0.2f
        // Only the signed-out label is set here; changeButtonText later picks between the two
        // labels by current sign-in state.
        if (!isUserSignedIn()){
            convertButton.text = getString(R.string.ui_external_pdf_share_covertbutton_login_and_upload)
        }
        view.findViewById<TextView>(R.id.pdf_action_bar_close).setOnClickListener{
            finishConversion()
        }
        view.findViewById<Button>(R.id.template_cancel_button).setOnClickListener{
            finishConversion()
        }
        // Tapping a template's description text checks its radio button, which fires the group
        // listener just as a direct tap would.
        view.findViewById<TextView>(R.id.merge_template_short_definition).setOnClickListener{
            val mergeRadioButton = view.findViewById<RadioButton>(R.id.merge_template_radiobutton)
            mergeRadioButton.isChecked = true
        }
        view.findViewById<TextView>(R.id.fillable_template_short_definition).setOnClickListener{
            val fillableRadioButton = view.findViewById<RadioButton>(R.id.fillable_template_radiobutton)
            fillableRadioButton.isChecked = true
        }
        view.findViewById<TextView>(R.id.sign_template_short_definition).setOnClickListener{
            val signRadioButton = view.findViewById<RadioButton>(R.id.sign_template_radiobutton)
            signRadioButton.isChecked = true
        }
        // Any change of checked button calls radioButtonOnClick, which only has an effect the
        // first time.
        view.findViewById<RadioGroup>(R.id.pdf_convertion_template_radiogroup).setOnCheckedChangeListener{
            _, _ ->
            radioButtonOnClick()
        }
        // convertButtonOnClick suspends for sign-in and network work, so it runs in the fragment's
        // lifecycle scope, not directly in the click handler.
        convertButton.setOnClickListener{
            lifecycleScope.launch{
                convertButtonOnClick()
            }
        }

        view.findViewById<TextView>(R.id.pdf_share_error_box_close_icon).setOnClickListener{
            val linearLayout = view.findViewById<LinearLayout>(R.id.pdf_share_error_linear_layout)
            linearLayout.visibility = View.GONE
        }

        // On phones the containers are stretched to full height. On tablets the layout heights are
        // kept, and adjustScreenSize sizes the sheet instead.
        if (!ExternalPDFShareActivity.isDeviceTablet){
            view.findViewById<RelativeLayout>(R.id.external_pdf_share_outer_layout).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.findViewById<LinearLayout>(R.id.external_pdf_share_linear_layout_content).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.findViewById<RelativeLayout>(R.id.external_pdf_share_inner_relative_layout).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.findViewById<NestedScrollView>(R.id.external_pdf_share_nested_scroll_view).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Shows progress on Main, runs the ProcessSharedPdf block on IO with this fragment and the
     * URI, and then runs FinishProgressBar on Main. Each step waits for the one before it.
     */
    private suspend fun handlePdfFiles(uri:Uri){
        withContext(Dispatchers.Main){
            progressBar.onStarted()
        }

        withContext(Dispatchers.IO, ProcessSharedPdf(this, uri))

        withContext(Dispatchers.Main, FinishProgressBar(this))

    }


    /**
     * Turns the shared URI into the file field. A file URI is used in place; a content URI is read
     * in full and written to a temporary export path. Any other scheme, or a null path, leaves
     * file null and logs the scheme.
     */
    fun processPdfFiles(uri:Uri){
        val uriPath = uri.path
        val scheme = uri.scheme
        when {
            uriPath != null && scheme == "file" ->{
                file = File(uriPath)
                // file is non-null here, which checkFileNameLarge relies on for its not-null
                // assertion.
                checkFileNameLarge(255, ".pdf")
            }
            uriPath != null && scheme == "content" ->{
                // Backslashes become slashes so that File(...).name keeps only the last segment;
                // for example, "dir\\report.pdf" becomes "report.pdf".
                var filename:String = File(URIUtils.getFileNameFromContentUri(callerActivity,uri).replace('\\', '/')).name
                // Keep the name within 255 characters, leaving room for the extension
                if (filename.length > 255){
                    // For example, a 300-character name becomes its first 251 characters plus
                    // ".pdf", 255 characters in all.
                    filename = filename.substring(0,251) + ".pdf"
                }
                val fileApi = AppController.getInstance().fileApi
                val path = fileApi.getTempPathForPDFExport(filename)
                // The whole stream is buffered into a byte array before it is written, so memory
                // use grows with the PDF's size.
                file = URIUtils.writeByteArrayToFile(URIUtils.streamToByteArray(callerActivity.contentResolver.openInputStream(uri)),path)
            }
            else -> {
                ZWLogger.i(ExternalPDFShareActivity.TAG+" : "+"Unknown file scheme type  : "+uri.scheme)
                file = null
            }

        }
    }




    /**
     * When the name exceeds fileNameMaxLength, copies the file to a sibling named by the first
     * fileNameMaxLength - 4 characters plus the extension, overwriting any existing file of that
     * name. It then deletes the original and points file at the copy. With 255, a 260-character
     * name becomes 251 characters plus ".pdf".
     */
    private fun checkFileNameLarge(fileNameMaxLength:Int, pdfExtension:String){
        val documentFile = file!!
        val fileName = documentFile.name
        if (fileName.length > fileNameMaxLength){
            val fileParentPath = documentFile.parent
            val pdfFileName = File(fileParentPath, fileName.substring(0,fileNameMaxLength -4)+ pdfExtension)
            documentFile.copyTo(pdfFileName,true)
            documentFile.delete()
            file = pdfFileName
        }
    }


    /**
     * Stops the progress indicator, scrolls to the top so the error box is visible, fills in and
     * shows the message, and refreshes the button label. It switches to Main itself, so it can be
     * called from any dispatcher, but the view must exist or the error-layout assertion throws.
     */
    suspend fun updateErrorDetails(errorMessage:String){

        withContext(Dispatchers.Main){
            progressBar.onFinished()
            val scrollView = view?.findViewById<NestedScrollView>(R.id.external_pdf_share_nested_scroll_view)
            val textView = view?.findViewById<TextView>(R.id.pdf_share_convertion_error_box)
            val linearLayout = view?.findViewById<LinearLayout>(R.id.pdf_share_error_linear_layout)!!

            scrollView?.scrollTo(0,0)
            textView?.text = errorMessage
            linearLayout.visibility = View.VISIBLE

            changeButtonText()
        }
    }

    /**
     * Runs on every onStart. It returns early if the dialog, its window or the design_bottom_sheet
     * view is missing; otherwise it expands the sheet and ties dismissal and hiding to
     * finishConversion.
     */
    private fun adjustScreenSize(){
        val bottomSheetDialog = dialog
        val window = bottomSheetDialog?.window
        val bottomSheet:View = window?.findViewById(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val displayMetrics = DisplayMetrics()
        callerActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, on a 1600 x 2560 portrait display the height is 2048 and the width is 1120
        // (0.7 of the width); in landscape the width factor is 0.5.
        val height = (displayMetrics.heightPixels * 0.80).toInt()
        val width = (displayMetrics.widthPixels *   if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0.7 else 0.5).toInt()
        if (ExternalPDFShareActivity.isDeviceTablet){
            bottomSheet.layoutParams.width = width
            // material 1.4's BottomSheetBehavior has no maxHeight: the sheet is given that height.
            bottomSheet.layoutParams.height = height
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Dismissing the dialog by any route ends the host activity's conversion flow as well.
        dialog?.setOnDismissListener{
            dismiss()
            finishConversion()
        }
        behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully hidden ends the flow the same way as close or cancel.
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    finishConversion()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })

    }

    override fun onStart() {
        super.onStart()
        adjustScreenSize()
    }

    private fun isUserSignedIn():Boolean{
        return AppStartupObjects.authenticatorAPI.isUserSignedIn
    }

    private fun radioButtonOnClick(){
        if (isFirstRadioButtonClick){
            convertButton.isEnabled = true
            convertButton.alpha = 1f
            isFirstRadioButtonClick = false
        }
    }



    /**
     * Returns the template name to convert with, or null to stop. It checks, in order:
     * connectivity (toast), sign-in with a prompt if needed (toast on failure), a prepared file
     * (error box), and a checked radio button. If no button is checked, it returns null with no
     * message.
     */
    private suspend fun completePreCheck(): String?{

        if (!NetworkUtils.isConnected()){
            ToastUtils.makeToastLong(callerActivity, callerActivity.getString(R.string.toast_no_internet_error))
            return null
        }

        if (!isUserSignedIn()){
            val isSignInSuccessful = makeSignIn()
            if (!isSignInSuccessful){
                ToastUtils.makeToastLong(callerActivity, callerActivity.getString(R.string.toast_sign_in_error))
                return null
            }
        }
        if (file == null){
            val errorContent = callerActivity.getString(R.string.content_error_external_pdf_share_unknown_error)
            updateErrorDetails(errorContent)
            return null
        }
        val radioGroup = view?.findViewById<RadioGroup>(R.id.pdf_convertion_template_radiogroup)
        val radioButtonId = radioGroup!!.checkedRadioButtonId
        // -1 is RadioGroup's value for no checked button. It can occur here because the convert
        // button is only faded, not disabled, until the first selection.
        if (radioButtonId == -1){
            return null
        }
        val radioButton = view?.findViewById<RadioButton>(radioButtonId)

        // The template check runs on Main.
        val templateName = Ref.ObjectRef<String?>()
        // ResolveSelectedTemplate gets the checked button, the fragment and the holder; whatever
        // it leaves in the holder becomes the result, and null stops the conversion.
        withContext(Dispatchers.Main, ResolveSelectedTemplate(radioButton, this@ExternalPdfShareFragment, templateName))

        return templateName.element

    }

    /**
     * Suspends until the continuation given to SignInContinuationListener is resumed with a
     * Boolean sign-in result.
     */
    private suspend fun makeSignIn():Boolean{
        return suspendCoroutine<Boolean> {
            val authenticatorAPI = AppStartupObjects.authenticatorAPI
            authenticatorAPI.signIn(callerActivity, SignInContinuationListener(it),-1)
        }
    }


    /**
     * password is null on the first attempt and holds the user's entry when the password dialog
     * calls this again.
     */
    suspend fun convertButtonOnClick(password:String? = null){

        val templateName = completePreCheck() ?: return

        // Disables close, cancel and convert and starts progress, so the request cannot be started
        // twice or abandoned midway.
        prepareUIForConvertion(false)

        val pdfConversionResponse = withContext(Dispatchers.IO,
            ConvertToTemplateRequest(this@ExternalPdfShareFragment, Ref.ObjectRef<String?>().apply { element = templateName }, password))

        // Re-enables the controls before the result is handled, so that a failure leaves the sheet
        // usable for another try.
        prepareUIForConvertion(true)


        if (pdfConversionResponse is PdfConversionResponse.SuccessResponse){

            var dialogMessage = ""
            // A template name matching none of the constants leaves the message empty.
            when(templateName){
                FILLABLE_TEMPLATE -> dialogMessage = callerActivity.getString(R.string.toast_pdf_share_convertion_success_message_fillable)
                MERGE_TEMPLATE -> dialogMessage = callerActivity.getString(R.string.toast_pdf_share_convertion_success_message_merge)
                SIGN_TEMPLATE -> dialogMessage = callerActivity.getString(R.string.toast_pdf_share_convertion_success_message_sign)
            }
            val customView = layoutInflater.inflate(R.layout.external_pdf_share_alert_dialog_layout, null)
            val dialogContentTextView = customView.findViewById<TextView>(R.id.external_pdf_share_dialog_content)
            val dialogIconImageView = customView.findViewById<ImageView>(R.id.external_pdf_share_dialog_icon)
            val dialogTitleTextView = customView.findViewById<TextView>(R.id.external_pdf_share_dialog_title)
            dialogTitleTextView.visibility = View.GONE

            dialogContentTextView.text = dialogMessage
            dialogContentTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER

            dialogIconImageView.visibility = View.VISIBLE


            // The dialog cannot be cancelled or dismissed automatically; only the positive "got
            // it" button, or the header close text wired below, ends the flow.
            val alertDialogData = AlertDialogData(posText = callerActivity.getString(R.string.ui_gotit), buttonCallback = {dialog,dialogAction ->
                if (dialogAction == DialogAction.POSITIVE){
                    dialog.dismiss()
                    finishConversion()
                }
            }, priority = DialogPriority.NeverClose, isCancelable = false, autoDismiss = false, customView = customView)
            (callerActivity as ExternalPDFShareActivity).handleAlertDialog(alertDialogData)
            // The close text is looked up only after handleAlertDialog has been given the custom
            // view.
            val closeTextView = customView.findViewById<TextView>(R.id.external_pdf_share_dialog_header_close)
            closeTextView.setOnClickListener{
                SnackbarUtils.dismiss()
                finishConversion()
            }
        }else{
            val failureResponse = pdfConversionResponse as PdfConversionResponse.FailureResponse
            // A retryable failure means a password is needed. With no previous password, the plain
            // prompt is shown; otherwise the prompt is prefilled with previousPassword and given
            // an extra true flag. Both prompts re-run convertButtonOnClick with the entered text.
            if (failureResponse.isRetryPossible) {
                if (failureResponse.previousPassword == null){
                    val alertDialogApi = (callerActivity as ExternalPDFShareActivity).mAlertDialogAPI

                    alertDialogApi.showPasswordDialog(
                        MaterialDialog.SingleButtonCallback { dialog, which ->
                            if (which == DialogAction.POSITIVE){
                                val inputLayout = dialog.customView!!.findViewById<TextInputLayout>(R.id.inputLayout)
                                val password = inputLayout.editText!!.text.toString()
                                // Each retry starts a new coroutine that repeats the full
                                // pre-check before converting again.
                                lifecycleScope.launch{
                                    convertButtonOnClick(password)
                                }
                            }
                            if (which == DialogAction.NEGATIVE){
                                SnackbarUtils.dismiss()
                                finishConversion()
                            }
                        },
                        callerActivity.getString(R.string.dialog_external_pdf_share_password_protected_error_title),
                        callerActivity.getString(R.string.dialog_dialog_external_pdf_share_password_protected_error_content),
                        callerActivity.getString(R.string.ui_convert),
                        callerActivity.getString(R.string.title_cancel),
                        "", 1, null, false, DialogPriority.NeverClose,
                        cancelListener = {
                            SnackbarUtils.dismiss()
                            finishConversion()
                        })
                }else{
                    val alertDialogApi = (callerActivity as ExternalPDFShareActivity).mAlertDialogAPI

                    alertDialogApi.showPasswordDialog(
                        MaterialDialog.SingleButtonCallback { dialog, which ->
                            if (which == DialogAction.POSITIVE){
                                val inputLayout = dialog.customView!!.findViewById<TextInputLayout>(R.id.inputLayout)
                                val password = inputLayout.editText!!.text.toString()
                                lifecycleScope.launch{
                                    convertButtonOnClick(password)
                                }
                            }
                            if (which == DialogAction.NEGATIVE){
                                SnackbarUtils.dismiss()
                                finishConversion()
                            }
                        },
                        callerActivity.getString(R.string.dialog_external_pdf_share_password_protected_error_title),
                        callerActivity.getString(R.string.dialog_dialog_external_pdf_share_password_protected_error_content),
                        callerActivity.getString(R.string.ui_convert),
                        callerActivity.getString(R.string.title_cancel),
                        "", 1, failureResponse.previousPassword, false, DialogPriority.NeverClose, true,
                        cancelListener = {
                            SnackbarUtils.dismiss()
                            finishConversion()
                        })
                }
            }else{
                // Failures that cannot be retried are shown inline in the error box rather than in
                // a dialog.
                updateErrorDetails(failureResponse.message)
            }
        }

    }


    /**
     * With false, it disables and fades the controls, hides any previous error and starts
     * progress. With true, it restores them, stops progress and refreshes the label. The close
     * text is only enabled or disabled, never faded. It requires a live view because of the
     * assertions.
     */
    private suspend fun prepareUIForConvertion(isConvertionDone:Boolean){

        withContext(Dispatchers.Main){
            val cancelButton = view?.findViewById<Button>(R.id.template_cancel_button)!!
            val closeTextView = view?.findViewById<TextView>(R.id.pdf_action_bar_close)!!
            val linearLayout = view?.findViewById<LinearLayout>(R.id.pdf_share_error_linear_layout)!!

            convertButton.isEnabled = isConvertionDone
            cancelButton.isEnabled = isConvertionDone
            closeTextView.isEnabled = isConvertionDone
            if (isConvertionDone){
                convertButton.alpha = 1f
                cancelButton.alpha = 1f

                progressBar.onFinished()
                changeButtonText()
            }
            else{
                convertButton.alpha = 0.2f
                cancelButton.alpha = 0.2f
                linearLayout.visibility = View.GONE

                progressBar.onStarted()
            }
        }
    }



    /**
     * Every exit path goes through here, and the cast requires the hosting activity to be
     * ExternalPDFShareActivity.
     */
    private fun finishConversion(){
        (callerActivity as ExternalPDFShareActivity).finishConversion()
    }

    /**
     * Sign-in state can change during completePreCheck, so the label is recomputed after each
     * attempt instead of being kept from initialize.
     */
    private fun changeButtonText(){
        val updatedText = if (!AppStartupObjects.authenticatorAPI.isUserSignedIn){
             callerActivity.getString(R.string.ui_external_pdf_share_covertbutton_login_and_upload)
        }else{
             callerActivity.getString(R.string.ui_external_pdf_share_covertbutton_non_login_and_upload)
        }
        convertButton.text = updatedText
    }

    companion object{
        /**
         * These values are compared with the resolved template name to choose the success message.
         */
        const val FILLABLE_TEMPLATE = "fillable"
        const val MERGE_TEMPLATE = "merge"
        const val SIGN_TEMPLATE = "sign"

        val TAG = "ExternalPdfShareFragment"
    }


}
