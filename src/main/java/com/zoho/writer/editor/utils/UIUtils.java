/*
 * Shows a modal text-input dialog: an EditText with the given hint sits in an AlertDialog. Its OK
 * button passes the typed text to the callback, and its CANCEL button only dismisses the dialog.
 */
package com.zoho.writer.editor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;

import com.zoho.writer.editor.interfaces.OnTaskFinished;

public class UIUtils {

    
    /**
     * Every dialog this class builds shares this one static listener for its cancel button.
     */
    private static DialogInterface.OnClickListener dismissDialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
        }};
    
    public static EditText showInputAlertDialog(Activity activity,String hint,OnTaskFinished dialogListner){
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        final EditText edittext= new EditText(activity); 
        edittext.setHint(hint);
        edittext.setBackgroundColor(Color.TRANSPARENT);
        
        alert.setView(edittext);

        String positive = "OK";
        String negative = "CANCEL";
        
        alert.setPositiveButton(positive, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          dialogListner.onTaskFinished(edittext.getText().toString());
          }
        });

        alert.setNegativeButton(negative, dismissDialog);
        
        alert.create().show();
        
        // The dialog is already showing when the field is returned, so a caller can still change
        // the field in place.
        return edittext;
    }
}
