/*
 * Wraps the inherited progress-dialog behaviour, a message beside an indeterminate spinner, with
 * settings taken from a ProgressDialogBuilder. setBuilder applies the spinner drawable, owner
 * activity, message, cancel-on-outside-touch flag and listeners, while the builder is kept for the
 * touch listener and the dismiss-on-success flag. onStarted only shows the dialog and onFinished
 * dismisses it. Both guard against a missing or finishing owner activity. dismiss also requires
 * the window's decor view to still be attached.
 */
package com.zoho.writer.zeditor.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zoho.writer.zeditor.R;
import com.zoho.writer.zutils.general.Logger;

public class CustomProgressDialog extends ZWProgressDialog {
    private ProgressDialogBuilder builder;

    public CustomProgressDialog(ProgressDialogBuilder builder){
        super(builder.activity);
        setBuilder(builder);
    }

    /**
     * Cancel on back press is not set here, so that stays at the dialog's own default. Listeners
     * that are null in the builder do not replace listeners installed earlier.
     */
    public void setBuilder(ProgressDialogBuilder builder){
        this.builder = builder;
        setIndeterminateDrawable(builder.intermediateDrawable);
        setOwnerActivity(this.builder.activity);
        setMessage(this.builder.dialogMsg);
        setCanceledOnTouchOutside(this.builder.isCanceledOnTouchOutside);
        setListeners();
    }

    private void setListeners() {
        if(builder.dismissListener != null)
            super.setOnDismissListener(builder.dismissListener);
        if(builder.cancelListener != null)
            super.setOnCancelListener(builder.cancelListener);
        if(builder.keyListener != null)
            super.setOnKeyListener(builder.keyListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(builder.touchListener!= null)
            builder.touchListener.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dismissDialogOnSuccess() {
        return builder.dismissDialogOnSuccess;
    }

    @Override
    public void show() {
        if((getOwnerActivity() != null) && !getOwnerActivity().isFinishing()){
            try{
                super.show();
            }
            catch (Exception e){
                Logger.INSTANCE.printLog(e);
            }
        }
    }

    @Override
    public void dismiss() {
        // The checks short-circuit from left to right, so getWindow() is checked for null before
        // its decor view is read. The dismiss only happens when every condition holds; otherwise
        // the call does nothing and throws nothing.
        if(isShowing() && (getOwnerActivity() != null) && !getOwnerActivity().isFinishing() && getWindow() != null && isAttachedToWindow(this.getWindow().getDecorView())){
                super.dismiss();
        }
    }


    /**
     * On API 19 and later this uses View.isAttachedToWindow. Older versions treat a non-null
     * Handler as meaning attached, since a view gets its handler from the window it is attached
     * to.
     */
    public static boolean isAttachedToWindow(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        } else {
            if(view.getHandler() != null)
                return true;
            return false;
        }
    }

    @Override
    public void onStarted() {
        show();
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onFinished() {
        dismiss();
    }

    public static class ProgressDialogBuilder{
        /**
         * The fields are package-private so the enclosing dialog can read them directly. There are
         * no getters.
         */
        CustomProgressBar.OnTouchListener touchListener;
        DialogInterface.OnDismissListener dismissListener;
        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnKeyListener keyListener;
        boolean isCanceledOnTouchOutside;
        String dialogMsg;
        Drawable intermediateDrawable;
        boolean dismissDialogOnSuccess;
        Activity activity;

        public ProgressDialogBuilder(Activity activity) {
            this.activity = activity;
            // The ProgressBar is created only to obtain the platform's default indeterminate
            // drawable. mutate() gives this dialog its own drawable state, so the accent tint does
            // not spread to other spinners that share the same drawable.
            ProgressBar p = new ProgressBar(activity);
            intermediateDrawable = p.getIndeterminateDrawable().mutate();
            // SRC_IN replaces the drawable's colour with colorAccent while keeping its shape.
            // setIntermediateDrawable discards this tinted default entirely.
            intermediateDrawable.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            dismissDialogOnSuccess = true;
        }

        public ProgressDialogBuilder setIntermediateDrawable(Drawable intermediateDrawable){
            this.intermediateDrawable = intermediateDrawable;
            return this;
        }

        /**
         * The message starts as null when this setter is not called, and setBuilder passes it on
         * as is.
         */
        public ProgressDialogBuilder setDialogMsg(String dialogMsg) {
            this.dialogMsg = dialogMsg;
            return this;
        }

        public ProgressDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            this.isCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ProgressDialogBuilder setDismissDialogOnSuccess(boolean dismissDialogOnSuccess){
            this.dismissDialogOnSuccess = dismissDialogOnSuccess;
            return this;
        }

        public ProgressDialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener){
            this.dismissListener = dismissListener;
            return this;
        }

        public ProgressDialogBuilder setCancelListener(DialogInterface.OnCancelListener cancelListener){
            this.cancelListener = cancelListener;
            return this;
        }

        public ProgressDialogBuilder setKeyListener(DialogInterface.OnKeyListener keyListener){
            this.keyListener = keyListener;
            return this;
        }

        /**
         * Uses CustomProgressBar's listener interface, so both dialogs accept the same touch
         * callback.
         */
        public ProgressDialogBuilder setTouchListenr(CustomProgressBar.OnTouchListener touchListener){
            this.touchListener = touchListener;
            return this;
        }

        public CustomProgressDialog build(){
            return new CustomProgressDialog(this);
        }

    }
}
