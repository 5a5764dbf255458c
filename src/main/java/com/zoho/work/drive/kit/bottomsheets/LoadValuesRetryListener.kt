/*
 * Retry button of the load-values error dialog; it asks the sheet to reload its values from the
 * database.
 */
package com.zoho.work.drive.kit.bottomsheets

import android.content.DialogInterface

class LoadValuesRetryListener(private val handler: LoadValuesConnectionHandler, private val errorMessage: String) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        handler.sheet.loadValuesFromDB()
    }
}
