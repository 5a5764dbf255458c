/*
 * Static helpers that show UI to the user: one progress dialog, one top-positioned toast,
 * MaterialDialogs popups for reload, errors, confirmation, table size and image source, the
 * network status text, and screen size and dp conversions. The spinner and toast sit in static
 * fields, so a new one cancels the one before, and hideLoadingProgress ends the current spinner.
 * Several helpers reach the editor activity through WriterObjectsHolder instead of a parameter, so
 * that holder needs an activity set before they run.
 */
package com.zoho.writer.editor.zwutil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zoho.writer.editor.DialogInterface;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.StatefulActivity;
import com.zoho.writer.editor.cloudsync.ConnectivityReceiver;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.zeditor.view.RangedNumberView;

/**
 * This is a utils class used to display the various pop up msgs to the user
 */

public class DisplayUtils {

    /**
     * The progress dialog currently shown by these helpers; null when none is shown, which makes
     * hideLoadingProgress do nothing then.
     */
    private static ProgressDialog loadingSpinner = null;

    public static Toast currentToast = null;

    /**
     * Back presses and outside touches don't close this dialog, so each call needs a matching
     * hideLoadingProgress; a second call replaces the first spinner instead of stacking another.
     */
    public static void showLoadingProgress(Activity activity, String msg) {
        if (loadingSpinner != null) {
            loadingSpinner.cancel();
        }
        loadingSpinner = new ProgressDialog(activity);
        loadingSpinner.setMessage(msg);
        loadingSpinner.setCancelable(false);
        loadingSpinner.setCanceledOnTouchOutside(false);
        loadingSpinner.show();
    }

    public static void hideLoadingProgress() {
        if (loadingSpinner != null) {
            loadingSpinner.cancel();
            loadingSpinner = null;
        }
    }

    /**
     * Cancelling the last toast first makes a new message replace the old one at once instead of
     * waiting behind it.
     */
    public static void showMessage(Activity activity, String message, int position) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.TOP, 0, 0);
        currentToast.show();
    }

    public static void showReloadPopup(Activity activity, String reason) {
        // The reload status for ConnectivityReceiver is set before the popup, so it holds even
        // when the popup is not shown.
        ConnectivityReceiver.reopenEditorStatus = "reload";
        Logger.d("DISPLAY UTILS ", "SOMETHING WENT WRONG VER / REV " + WriterObjectsHolder.getInstance().getDoc().getVersion() + " , " + WriterObjectsHolder.getInstance().getDoc().getRevision() + " REASON: " + reason);
        // Title and button share one string, and the button finishes the editor activity held by
        // WriterObjectsHolder.
        showPopup(activity, activity.getResources().getString(R.string.progressdialog_reload_document), activity.getResources().getString(R.string.progressdialog_something_went_wrong), activity.getResources().getString(R.string.progressdialog_reload_document), new OnTaskCompleteListener() {

            @Override
            public boolean onTaskComplete(Object data) {
                WriterObjectsHolder.getInstance().getActivity().finish();
                return false;
            }
        });
    }

    public static void showPopup(Activity activity, String title, String popupMessage, String buttonMessage, final OnTaskCompleteListener onCickListener) {
        // Nothing is shown while the activity is in the background, and the listener then never
        // runs; the activity must be a StatefulActivity or this cast throws ClassCastException.
        if(((StatefulActivity)activity).isActivityInForeground()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .title(title)
                    .content(popupMessage)
                    .positiveText(buttonMessage)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            // The listener runs before the dismiss, while the dialog is still on
                            // screen.
                            onCickListener.onTaskComplete(null);
                            materialDialog.dismiss();
                        }
                    });

            MaterialDialog dialog = builder.show();
        }
    }

    /**
     * Unlike showPopup this shows whatever the foreground state; back presses and outside touches
     * don't close it.
     */
    public static void showDialog(Activity activity, String title, String content, String positiveButtonMessage, String negativeButtonMessage, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(positiveButtonMessage)
                .negativeText(negativeButtonMessage)
                .cancelable(false)
                .onPositive(onPositive)
                .onNegative(onNegative);

        MaterialDialog dialog = builder.show();
    }

    public static void refreshNetworkStatusBar(boolean isConnected) {
        Activity editorActivity = WriterObjectsHolder.getInstance().getActivity();
        // The editor layout must contain network_status_textview, or findViewById returns null and
        // setText throws.
        TextView status = (TextView) editorActivity.findViewById(R.id.network_status_textview);
        if (isConnected) {
            status.setText(R.string.ui_document_will_be_saved_in_cloud);
        } else {
            status.setText(R.string.ui_document_saved_locally);
        }
    }

    public static int getScreenWidthinDp(Activity context) {
        int pixel = context.getWindowManager().getDefaultDisplay().getWidth();
        // Pixels divided by display density, truncated: 1080 pixels at density 3.0 give 360 dp.
        int dp = (int) (pixel / context.getResources().getDisplayMetrics().density);
        return dp;
    }

    public static int getScreenWidthinPx(Activity context) {
        int pixel = context.getWindowManager().getDefaultDisplay().getWidth();
        return pixel;
    }

    public static int getScreenHeightinDp(Activity context) {
        int pixel = context.getWindowManager().getDefaultDisplay().getHeight();
        int dp = (int) (pixel / context.getResources().getDisplayMetrics().density);
        return dp;
    }

    public static int getScreenHeightinPx(Activity context) {
        int pixel = context.getWindowManager().getDefaultDisplay().getHeight();
        return pixel;
    }

    /**
     * The custom layout must hold RangedNumberView widgets with ids table_row and table_column,
     * read when OK is pressed.
     */
    public static void showInserTableDialog(Context context, final DialogInterface dialogInterface, android.content.DialogInterface.OnDismissListener onDismissListener) {
        MaterialDialog builder = new MaterialDialog.Builder(context)
                .customView(R.layout.instable_popup, true)
                .negativeText(context.getResources().getString(R.string.title_cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel reports false with a 1 by 1 size, so the receiver must check the
                        // flag before using the numbers.
                        dialogInterface.onDialogClicked(dialog, false, 1, 1);
                    }
                })
                .positiveText(context.getResources().getString(R.string.title_ok))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialogInterface.onDialogClicked(dialog, true, ((RangedNumberView) dialog.getCustomView().findViewById(R.id.table_row)).getValue(), ((RangedNumberView) dialog.getCustomView().findViewById(R.id.table_column)).getValue());
                    }
                })
                .title(R.string.title_insert_table)
                .autoDismiss(true)
                .dismissListener(onDismissListener)
                .build();

        // autoDismiss closes the dialog after either button, which then runs the dismiss listener.
        builder.show();
    }

    public static void insertImagePopup(Activity activity, MaterialDialog.ListCallback callback, android.content.DialogInterface.OnDismissListener onDismissListener) {
        // The callback gets the entry picked from insert_image_items; no buttons are set.
        new MaterialDialog.Builder(activity)
                .title(R.string.title_insert_image)
                .items(R.array.insert_image_items)
                .itemsCallback(callback)
                .dismissListener(onDismissListener)
                .show();
    }

    /**
     * This method is to convert Dp to Pixel
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the dp to pixel scale: 10 dp at 480 dpi give 30 pixels.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * This method is to convert Pixel to dp
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The inverse of convertDpToPixel: 30 pixels at 480 dpi give 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
}
