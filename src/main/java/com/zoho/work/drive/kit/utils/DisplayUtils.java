/*
 * Stateless static helpers for Android UI work: dp/pixel conversion, reading the default display's
 * pixel size, toast and snackbar messages, padding and hiding the soft keyboard. The conversion
 * helpers differ in which density they read (the context's resources or the system's) and in how
 * they round (Math.round, adding 0.5 before the int cast, or plain truncation).
 */
package com.zoho.work.drive.kit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.work.drive.testlibrary.R;

public class DisplayUtils {

    /**
     * The view's layout params must be RelativeLayout.LayoutParams or the cast throws
     * ClassCastException; the same params object is set back after the padding changes.
     */
    public static void setRelativeLayoutPadding(View view, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        view.setPadding(left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    public static int pixelToDp (Context context, int pixel) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Negative inputs skip conversion and come back unchanged; at density 2.0, 5 px gives
        // round(2.5) = 3.
        if (pixel >= 0) return Math.round(pixel / metrics.density);
        return pixel;
    }

    public static int dpToPixel (Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (dp >= 0) return Math.round(dp * metrics.density);
        return dp;
    }

    public static int dip2px(Context context, float dp){
        // Reads the system density, so the context argument has no effect; at density 1.5, 3 dp
        // gives (int)(4.5 + 0.5) = 5.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dip(Context context,float px){
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // Stays 0 if reading the context's density throws, so the method then returns 0 instead of
        // failing.
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        }
        catch (Exception e) {
        }
        return Math.round(dp * scale);
    }

    public static int dpToPx(int dp) {
        // Truncates instead of rounding: 3 dp at density 1.5 gives (int)4.5 = 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getScreenResolution(Context context){
        String resolution = "";
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Pixel size formatted as {width,height}, for example {1080,1920}.
        resolution = "{" + dm.widthPixels + "," + dm.heightPixels + "}";
        return resolution;
    }

    public static int getScreenWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static void showToast(Context context, String ss){
        Toast.makeText(context, ss, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackbar(Context context, View view, String ss) {
        Snackbar snackbar = Snackbar.make(view, ss, Snackbar.LENGTH_LONG);
        View sView = snackbar.getView();
        TextView textView = (TextView) sView.findViewById(R.id.snackbar_text);
        // setTextAlignment exists only from API 17; older versions center the text through gravity
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        snackbar.show();
    }

    public static void hideKeyboardFrom(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so the view just has to be attached to the window
        // holding the keyboard focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
