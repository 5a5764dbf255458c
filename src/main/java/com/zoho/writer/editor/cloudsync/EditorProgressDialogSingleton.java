/*
 * Holds one shared progress dialog for the sync and push tasks. show updates the dialog already on
 * screen, or creates and shows a new one; hide dismisses it and forgets it. Contexts that are not
 * an Activity are ignored by show.
 */
package com.zoho.writer.editor.cloudsync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class EditorProgressDialogSingleton {

	private static EditorProgressDialogSingleton progressDialogObject = new EditorProgressDialogSingleton();
	/**
	 * Static, so a second task's show changes the visible dialog's message instead of stacking
	 * another; one hide closes it for both.
	 */
	private static ProgressDialog dialogInstance = null;

	private EditorProgressDialogSingleton() {

	}

	public static EditorProgressDialogSingleton getInstance() {
		return progressDialogObject;
	}

	public void show(Context context, String message, boolean isCancelable) {
		if (context instanceof Activity) {
			if (dialogInstance != null && dialogInstance.isShowing()) {
				dialogInstance.setMessage(message);
				dialogInstance.setCancelable(isCancelable);
			} else {
				dialogInstance = new ProgressDialog(context);
				dialogInstance.setCancelable(isCancelable);
				dialogInstance.setMessage(message);
				dialogInstance.show();
			}
		}
	}

	public void hide() {
		if (dialogInstance != null && dialogInstance.isShowing()) {
			dialogInstance.dismiss();
		}
		// Cleared even when not showing, so the next show builds a new dialog on the context it is
		// given.
		dialogInstance = null;
	}

}
