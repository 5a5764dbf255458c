/*
 * Handles the result of a token request for a file. With a token, it runs the supplied action on
 * the stored file with that token. With no token but an error message, it shows an error dialog
 * whose button finishes the activity.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.testlibrary.R

class FilesActivityUpdateParentIdFunction(
    val activity: FilesActivity,
    private val function: (Files, String) -> Any,
    private val fileObject: Files
) : Function3<String?, String?, HashMap<String, String>?, Unit> {

    override fun invoke(oAuth: String?, errorMessage: String?, map: HashMap<String, String>?) {
        if (oAuth != null) {
            function.invoke(fileObject, oAuth)
        } else {
            // If both the token and the error message are null, nothing happens.
            errorMessage?.let {
                val alertDialog = AppSnippet.showAlertDialog(
                    activity, FilesActivityUpdateParentIdErrorClickListener(this, it), R.string.wd_error_title, AppSnippet.getIAMErrorMessage(it), R.string.wd_ok, false
                )
                alertDialog?.show()
            }
        }
    }
}
