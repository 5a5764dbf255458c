package com.zoho.writer.editormodule;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Keeps a single ProgressDialog shared by all callers, so at most one is showing at a time.
 */
public class ModuleProgressDialog
{
    private static ModuleProgressDialog progressDialogObject = new ModuleProgressDialog();
    private static ProgressDialog dialogInstance = null;

    private ModuleProgressDialog()
    {
    }

    public static ModuleProgressDialog getInstance()
    {
        return progressDialogObject;
    }

    /**
     * This method will return instance of ProgressDialog if its already
     * available with updated data onto it. If not available, this method will
     * create new instance of ProgressDialog based on the
     * {@code isCancellable} parameter.
     * 
     * @param activity
     *            - Activity requesting Dialog.
     * @param message
     *            - Message to display on the Dialog.
     * @param isCancellable
     *            - Set which will decide whether to set Dialog that can cancel
     *            on clicking back button on screen.
     * @return Should return updated or new instance of Dialog.
     */
	public ProgressDialog show(Context activity, String message, boolean isCancellable)
    {
        // A dialog that is already showing is updated in place and keeps its original context. The
        // passed context is used only when a new dialog is built.
        if (dialogInstance != null && dialogInstance.isShowing())
        {
            dialogInstance.setMessage(message);
            dialogInstance.setCancelable(isCancellable);
        }
        else
        {
            dialogInstance = new ProgressDialog(activity);
            dialogInstance.setCancelable(isCancellable);
            dialogInstance.setMessage(message);
            dialogInstance.show();
        }
        return dialogInstance;
    }
    
    
    
    /**
     * This will dismiss already existing Progress Dialog.
     */
    public void hide()
    {
        if (dialogInstance != null && dialogInstance.isShowing()) {
			dialogInstance.dismiss();
		}
        // The reference is cleared even when nothing was showing, so the next show() always builds
        // a new dialog.
        dialogInstance = null;
    }
}
