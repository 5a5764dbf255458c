/*
 * Shows MaterialDialogs from an Activity through one shared instance, which remembers the last
 * dialog built by showDialog so getDialog and dismissDialog can reach it. The message, button,
 * custom-view and list variants fill their unused arguments with null and end in the
 * thirteen-argument showDialog. That method adds only the options it is given and picks a dark or
 * light theme. The text-entry and password dialogs build and show their own dialogs in local
 * variables, so the shared field never points at them and dismissDialog cannot close them.
 */
package com.zoho.writer.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.internal.MDButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.writer.R;
import com.zoho.writer.zeditor.dialog.CustomProgressDialog;
import com.zoho.writer.zeditor.utils.AndroidUtils;

public class DialogUtils {

    /**
     * Created when the class loads, and getInstance always returns it, so every caller in the
     * process shares materialDialog and one caller's dismissDialog closes a dialog another caller
     * opened.
     */
    static DialogUtils dialogUtils = new DialogUtils();

    public static DialogUtils getInstance() {
        return dialogUtils;
    }

    /**
     * Each showDialog call overwrites this reference without dismissing the dialog it held. An
     * earlier dialog still on screen then becomes unreachable here, so call dismissDialog first if
     * it must close.
     */
    MaterialDialog materialDialog;

    /**
     * Calls dismiss only while the dialog is showing and its decor view is still attached.
     * Dismissing a window that has left the window manager can throw. In every other case the
     * reference is simply dropped. After a successful dismiss the reference is dropped as well.
     */
    public void dismissDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            if (materialDialog.getWindow() != null) {
                if (CustomProgressDialog.isAttachedToWindow(materialDialog.getWindow().getDecorView())) {
                    materialDialog.dismiss();
                    materialDialog = null;
                } else {
                    materialDialog = null;
                }
            } else {
                materialDialog = null;
            }
        } else {
            materialDialog = null;
        }
    }

    /**
     * Returns null before any dialog is shown, after dismissDialog, and when the last show attempt
     * threw.
     */
    public MaterialDialog getDialog() {
        return materialDialog;
    }

    /**
     * A null negative label makes showDialog skip the negative button.
     */
    public void singleButtonDialog(Activity activity, CharSequence title, CharSequence msg, String btnName, boolean cancellable, MaterialDialog.SingleButtonCallback buttonCallback, DialogInterface.OnDismissListener dismissListener) {
        twoButtonDialog(activity, title, msg, btnName, null, cancellable, buttonCallback, dismissListener);
    }

    public void twoButtonDialog(Activity activity,
                                CharSequence title, CharSequence msg,
                                String positiveBtnName, String negBtnName,
                                boolean cancellable, MaterialDialog.SingleButtonCallback buttonCallback,
                                DialogInterface.OnDismissListener dismissListener) {

        twoButtonDialog(activity, title, msg, positiveBtnName, negBtnName, cancellable,true, buttonCallback, dismissListener);
    }

    public void twoButtonDialog(Activity activity,
                                CharSequence title, CharSequence msg,
                                String positiveBtnName, String negBtnName,
                                boolean cancellable,boolean showDialogListener, MaterialDialog.SingleButtonCallback buttonCallback,
                                DialogInterface.OnDismissListener dismissListener) {

        // No custom view, list or list callback is passed. showDialogListener becomes the
        // showListener flag that decides whether dismissListener is attached at all.
        showDialog(activity, title, msg, null, false, null, positiveBtnName,
                negBtnName, cancellable, showDialogListener, buttonCallback, null, dismissListener);
    }

    public void editTextDialog(Activity activity, String title, String hint, String prefillText,
                               String positiveBtnName, String negBtnName, boolean cancellable,
                               final MaterialDialog.SingleButtonCallback startDocReceiver) {
        // Both buttons forward to startDocReceiver, which must be non-null and tells confirm from
        // cancel through its DialogAction argument.
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.edittext, true)
                .positiveText(positiveBtnName)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startDocReceiver.onClick(dialog, which);
                    }
                })
                .negativeText(negBtnName)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startDocReceiver.onClick(dialog, which);
                    }
                })
                .title(title)
                .canceledOnTouchOutside(cancellable)
                .cancelable(cancellable)
                .theme(Theme.LIGHT)
                .build();
        // The cast requires the root of R.layout.edittext to be a TextInputLayout holding an
        // EditText. Otherwise this throws before the dialog appears.
        TextInputLayout view = (TextInputLayout) materialDialog.getCustomView();
        view.getEditText().setText(prefillText);
        view.getEditText().setHint(hint);
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the window take focus and
        // work with the soft keyboard. SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the
        // window gains focus, so the user can type at once.
        materialDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        materialDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        materialDialog.show();
    }

    public void passwordDialog(Activity activity,
                               String title, String msg, String hint, String prefillText,
                               String positiveBtnName, String negBtnName, boolean errorCheck, boolean cancellable,
                               final MaterialDialog.SingleButtonCallback startDocReceiver) {
        // A minimum length of 1 means any non-empty text enables the positive button unless
        // errorCheck rejects it.
        passwordDialog(activity, title, msg, hint, prefillText, positiveBtnName, negBtnName, errorCheck, cancellable, 1, startDocReceiver);
    }

    public void passwordDialog(final Activity activity,
                               String title, String msg, String hint, final String prefillText,
                               String positiveBtnName, String negBtnName, final boolean errorCheck, boolean cancellable,
                               final int minPassLength, final MaterialDialog.SingleButtonCallback startDocReceiver) {
        // The layout must contain R.id.inputLayout wrapping an EditText, and
        // R.id.customDialogContent.
        View customView = activity.getLayoutInflater().inflate(R.layout.password_edittext, null);
        final TextInputLayout inputLayout = customView.findViewById(R.id.inputLayout);
        final EditText inputLayoutEditText = inputLayout.getEditText();
        TextView content = customView.findViewById(R.id.customDialogContent);
        if (hint != null) {
            inputLayoutEditText.setHint(hint);
        }
        // A null message hides the text view, removing it from the layout instead of leaving an
        // empty gap.
        if (msg != null) {
            content.setText(msg);
        } else {
            content.setVisibility(View.GONE);
        }
        MaterialDialog.Builder materialDialogBuilder = new MaterialDialog.Builder(activity)
                .customView(customView, true)
                .positiveText(positiveBtnName)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startDocReceiver.onClick(dialog, which);
                    }
                })
                .negativeText(negBtnName)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startDocReceiver.onClick(dialog, which);
                    }
                })
                .canceledOnTouchOutside(cancellable)
                .cancelable(cancellable);
        if (title != null) {
            materialDialogBuilder.title(title);
        }
        materialDialogBuilder.theme(Theme.LIGHT);
        final MaterialDialog passwordDialog = materialDialogBuilder.build();
        passwordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        passwordDialog.show();
        final TextInputLayout passwordInputLayout = (TextInputLayout) passwordDialog.getCustomView().findViewById(R.id.inputLayout);
        // Example with minPassLength 6, errorCheck on and prefill abc123. The initial text matches
        // the prefill, so the button is disabled and the error shows. Typing abc1234 (seven
        // characters) enables it and clears the error. With errorCheck off, abc12 (five) keeps it
        // disabled.
        passwordInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MDButton actionButton = passwordDialog.getActionButton(DialogAction.POSITIVE);
                if (s.toString().length() >= minPassLength) {
                    actionButton.setEnabled(true);
                } else {
                    actionButton.setEnabled(false);
                }
                // With errorCheck on, this block sets the final button state. Text equal to
                // prefillText disables the button and shows the error. Any other text enables it
                // once it reaches minPassLength. A non-null prefill therefore opens the
                // dialog already showing the error.
                if(errorCheck) {
                    if (s.toString().equals(prefillText)) {
                        actionButton.setEnabled(false);
                        passwordInputLayout.setErrorEnabled(true);
                        passwordInputLayout.setError(activity.getResources().getString(R.string.ui_incorrent_password));
                    } else {
                        actionButton.setEnabled(s.toString().length() >= minPassLength);
                        passwordInputLayout.setErrorEnabled(false);
                    }
                }

                // Empty text uses 14 sp, so the hint shows at that size, and typed text switches
                // to 18 sp; the one-argument setTextSize takes sp units.
                if(s.toString().length() == 0) {
                    passwordInputLayout.getEditText().setTextSize(14f);
                } else {
                    passwordInputLayout.getEditText().setTextSize(18f);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This runs after the watcher is added, and setText notifies watchers even for empty text,
        // so button and error state are set before the user types. A null prefill gives an empty
        // field, leaving the button disabled.
        if(prefillText == null) {
            passwordInputLayout.getEditText().setText("");
        } else {
            passwordInputLayout.getEditText().setText(prefillText);
        }
    }

    public void customViewDialog(Activity activity, CharSequence title, View customView, boolean wrapInScrollView,
                                 String positiveBtnName,
                                 boolean cancellable, MaterialDialog.SingleButtonCallback buttonCallback,
                                 DialogInterface.OnDismissListener dismissListener) {

        // No message, list, list callback or negative label is passed. The dialog has the title,
        // the custom view and a positive button, and wrapInScrollView decides whether the library
        // puts customView in a scrolling container.
        showDialog(activity, title, null, customView, wrapInScrollView, null,
                positiveBtnName, null, cancellable, buttonCallback, null, dismissListener);
    }

    public void listDialog(Activity activity, String title, CharSequence[] list, boolean cancellable,
                           MaterialDialog.ListCallback listCallback, DialogInterface.OnDismissListener dismissListener) {

        // No button labels or button callback are passed, so item taps reach listCallback.
        showDialog(activity, title, null, null, false, list, null, null, cancellable,
                null, listCallback, dismissListener);
    }

    public void showDialog(Activity activityContext, CharSequence title, CharSequence msg,
                           View customView, boolean wrapInScrollView,
                           CharSequence[] list, String positiveBtnName, String negBtnName,
                           boolean cancellable, MaterialDialog.SingleButtonCallback buttonCallback,
                           MaterialDialog.ListCallback listCallback, DialogInterface.OnDismissListener dismissListener) {
        // showListener is fixed to true, so a non-null dismissListener is always attached.
        showDialog(activityContext, title, msg, customView, wrapInScrollView, list, positiveBtnName, negBtnName, cancellable, true, buttonCallback, listCallback, dismissListener);
    }

    public void showDialog(Activity activityContext, CharSequence title, CharSequence msg,
                           View customView, boolean wrapInScrollView,
                           CharSequence[] list, String positiveBtnName, String negBtnName,
                           boolean cancellable,boolean showListener, MaterialDialog.SingleButtonCallback buttonCallback,
                           MaterialDialog.ListCallback listCallback, DialogInterface.OnDismissListener dismissListener) {
        // Each optional part is added only when its argument is non-null, so a null title,
        // message, view, list, label or callback is simply left out.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);

        dialogBuilder.canceledOnTouchOutside(cancellable);

        dialogBuilder.cancelable(cancellable);

        if (title != null) {
            dialogBuilder.title(title);
        }

        if (msg != null) {
            dialogBuilder.content(msg);
        }

        if (customView != null) {
            dialogBuilder.customView(customView, wrapInScrollView);
        }

        if (list != null) {
            dialogBuilder.items(list);
        }

        if (positiveBtnName != null) {
            dialogBuilder.positiveText(positiveBtnName);
        }

        if (negBtnName != null) {
            dialogBuilder.negativeText(negBtnName);
        }

        // The same callback handles both buttons, and its DialogAction argument tells POSITIVE
        // from NEGATIVE.
        if (buttonCallback != null) {
            dialogBuilder.onPositive(buttonCallback);
            dialogBuilder.onNegative(buttonCallback);
        }

        if (listCallback != null) {
            dialogBuilder.itemsCallback(listCallback);
        }

        // Callers can pass a listener and still suppress it by setting showListener to false.
        if (dismissListener != null && showListener) {
            dialogBuilder.dismissListener(dismissListener);
        }

        // The theme is chosen from AndroidUtils.INSTANCE.isInDarkMode for this activity each time
        // a dialog is built.
        if (AndroidUtils.INSTANCE.isInDarkMode(activityContext)) {
            dialogBuilder.theme(Theme.DARK);
        } else {
            dialogBuilder.theme(Theme.LIGHT);
        }

        // The field holds this dialog before show runs. If show throws an Exception, it is printed
        // and the field cleared, so getDialog returns null and nothing reaches the caller.
        materialDialog = dialogBuilder.build();
        try {
            materialDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
            materialDialog = null;
        }
    }
}
