package com.zoho.writer.editor

import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.editor.fragments.ProofingSettingsFragment
import com.zoho.writer.editor.model.ProofingModel

/**
 * The proofing popup's "more" options in a bottom sheet: add the word to the dictionary, report
 * the suggestion, or open the suggestion preferences. The info button tells why reporting exists.
 */
suspend fun showMoreProofingOptions(fragment: PagedViewFragment, proofingModel: ProofingModel) {
    val options = fragment.getProofingMoreOptionList(proofingModel).map { Triple(it.first, it.second, it.third ?: 0) }
    fragment.bottomSheetDialogApi.showProofingSettingsDialog(options, { _, text ->
        fragment.bottomSheetDialogApi.dismissDialog()
        when (text) {
            fragment.getString(R.string.add_to_dictionary) ->
                fragment.v8Manager.submitTask { fragment.addProofingToDictionary(proofingModel, it) }
            fragment.getString(R.string.report_suggestion) ->
                fragment.v8Manager.submitTask { fragment.reportProofingSuggestion(proofingModel, it) }
            else -> ProofingSettingsFragment.openFragment(fragment.requireActivity() as AppCompatActivity)
        }
    }, ShowProofingErrorDetail(fragment))
}
