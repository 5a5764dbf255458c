/*
 * Wraps InputMethodManager so callers pass only a context and a target view.
 */
package com.zoho.work.drive.kit.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows or hides the soft keyboard for a view; does nothing without a context or view. */
public class KeyBoardUtil {

    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // Focus is requested first because the input method shows the keyboard for the focused
        // view. SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the window token, so any view attached to that window will do. Flag 0
        // sets no restriction on the hide.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
