/*
 * Maps the checked radio button to a template name ("merge", "sign" or "fillable") in the shared
 * selectedTemplate holder and sets the convert button's text to the matching converting message.
 * The button's ID is compared with the merge, sign and fillable buttons in the fragment's view, in
 * that order.
 */
package com.zoho.writer.fragment

import android.widget.RadioButton
import com.zoho.writer.R
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class ResolveSelectedTemplate(private val radioButton: RadioButton?, private val fragment: ExternalPdfShareFragment, private val selectedTemplate: Ref.ObjectRef<String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // A null radio button gives a null ID, which matches no branch, so the selection ends up
        // cleared.
        val checkedButtonId = radioButton?.id
        // The fragment's view and this button must exist, or the non-null assertion throws; each
        // later button is looked up only when the branch before it did not match.
        val mergeTemplateButtonId = fragment.view?.findViewById<RadioButton>(R.id.merge_template_radiobutton)!!.id
        if(checkedButtonId != null && checkedButtonId == mergeTemplateButtonId) {
            selectedTemplate.element = "merge"
            fragment.convertButton.text = fragment.callerActivity.getString(R.string.ui_external_pdf_share_converting_message_merge)
        } else {
            val signTemplateButtonId = fragment.view?.findViewById<RadioButton>(R.id.sign_template_radiobutton)!!.id
            if(checkedButtonId != null && checkedButtonId == signTemplateButtonId) {
                selectedTemplate.element = "sign"
                fragment.convertButton.text = fragment.callerActivity.getString(R.string.ui_external_pdf_share_converting_message_sign)
            } else {
                val fillAbleTemplateButtonId = fragment.view?.findViewById<RadioButton>(R.id.fillable_template_radiobutton)!!.id
                if(checkedButtonId != null && checkedButtonId == fillAbleTemplateButtonId) {
                    selectedTemplate.element = "fillable"
                    fragment.convertButton.text = fragment.callerActivity.getString(R.string.ui_external_pdf_share_converting_message_fillable)
                } else {
                    // When nothing matches, the template is cleared and the convert button's text
                    // stays as it was.
                    selectedTemplate.element = null
                }
            }
        }
    }
}
