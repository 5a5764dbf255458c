/*
 * Wraps a token callback that receives a nullable token and a nullable error. With a token, it
 * runs the supplied function on the held Files. Otherwise it shows an error dialog whose OK button
 * finishes the activity.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.testlibrary.R

class ParentIdUpdateCallback(private val activity: FileListActivity,private val function : (Files,String)->Unit, private val files: Files): (String?,String?)->Unit{
    override fun invoke(oauthToken: String?, error: String?) {
        // If both the token and the error are null, neither branch acts, so nothing happens.
        if(oauthToken != null) function.invoke(files,oauthToken) else error?.let { s ->
            AppSnippet.showAlertDialog(
                activity,
                DialogInterface.OnClickListener { _, _ ->
                    activity.finish()
                },
                R.string.wd_error_title,
                AppSnippet.getIAMErrorMessage(s),
                R.string.wd_ok,
                false
            )?.show()
        }
    }
}
