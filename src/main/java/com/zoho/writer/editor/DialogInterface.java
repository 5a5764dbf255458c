/*
 * A callback for dialog clicks that reports the button, the item index and the caller's tag.
 */
package com.zoho.writer.editor;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogInterface {
	public void onDialogClicked(MaterialDialog dialog, boolean isPositive, int which, int tag) ;
	
}
