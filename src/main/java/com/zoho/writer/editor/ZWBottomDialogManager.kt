/*
 * Dismisses every tracked bottom dialog before showDialog shows and tracks a new one. Each dialog
 * leaves the tracking list again when it is dismissed, whether through this class or elsewhere.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.view.ZWBottomDialog
import com.zoho.writer.zutils.ZWLogger

import java.util.concurrent.CopyOnWriteArrayList

class ZWBottomDialogManager {
    /**
     * Copy-on-write, so forEach in dismissDialogAllDialog walks a snapshot while dismissDialog
     * removes entries from the live list.
     */
    private  val activeDialogsList = CopyOnWriteArrayList<ZWBottomDialog>()

    fun showDialog(zwBottomDialog: ZWBottomDialog) {
        if(activeDialogsList.isEmpty()){
            showNewDialog(zwBottomDialog)
        }else{
            dismissDialogAllDialog()
            showNewDialog(zwBottomDialog)
        }
    }

    fun showNewDialog(zwBottomDialog: ZWBottomDialog){
        ZWLogger.d("Showing BottomSheetDialog.")
        activeDialogsList.add(zwBottomDialog)
        zwBottomDialog.show()
        // Removing an already removed dialog does nothing, so this listener and
        // dismissDialog(dialog) can both remove it.
        zwBottomDialog.setOnDismissListener{ di->
            this@ZWBottomDialogManager.activeDialogsList.remove(zwBottomDialog)
        }
    }

    fun dismissDialogAllDialog(){
        activeDialogsList.forEach {
            dismissDialog(it)
        }
    }
    private fun dismissDialog(dialog: ZWBottomDialog){
        ZWLogger.d("Dismissing BottomSheetDialog.")
        activeDialogsList.remove(dialog)
        dialog.dismiss()
    }

    fun dismissDialog(){
        if(activeDialogsList.isNotEmpty()){
            dismissDialog(activeDialogsList.last())
        }
    }

}
