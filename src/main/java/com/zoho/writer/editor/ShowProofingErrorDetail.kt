package com.zoho.writer.editor

/**
 * Shows the dialog explaining why a proofing suggestion is reported
 * */
class ShowProofingErrorDetail(val fragment: PagedViewFragment): () -> Unit {
    /**
     * Strings are resolved on each call; fragment.resources throws if the fragment is detached.
     */
    override fun invoke() {
        fragment.bottomSheetDialogApi.showProofingErrorDetailDialog(
            fragment.resources.getString(R.string.proofing_why_reporting_title_msg),
            fragment.resources.getString(R.string.proofing_why_reporting_detail_msg),
            ProofingDetailNoOp
        )
    }
}
