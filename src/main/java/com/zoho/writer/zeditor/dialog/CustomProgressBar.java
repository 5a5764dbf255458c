/*
 * Shows a full-window progress spinner as a ZWProgressDialog whose look and behaviour come from a
 * ProgressBarBuilder. The constructor calls setBuilder, which applies the window and cancel
 * settings and the listeners at once. The builder is kept by reference, and its layout, spinner
 * colour, touch listener and dismiss-on-success flag are read later. onStarted shows the dialog,
 * inflates the layout and tints the spinner. onFinished dismisses it. Both show and dismiss do
 * nothing unless the owner activity exists and is not finishing.
 */
package com.zoho.writer.zeditor.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.zoho.writer.zeditor.R;
import com.zoho.writer.zutils.general.Logger;

public class CustomProgressBar extends ZWProgressDialog {
    /**
     * Held by reference, so changes made to the builder after construction still affect onStarted,
     * onTouchEvent and dismissDialogOnSuccess, but not the window settings already applied.
     */
    private ProgressBarBuilder builder;

    public CustomProgressBar(ProgressBarBuilder builder){
        // The builder must be non-null and its activity is used as the dialog context, since it is
        // read before any other setup.
        super(builder.activity);
        setBuilder(builder);
    }

    /**
     * Can be called again to reapply a builder. Listeners are only installed when non-null, so a
     * builder without them leaves the earlier listeners in place.
     */
    public void setBuilder(ProgressBarBuilder builder){
        this.builder = builder;
        setCanceledOnTouchOutside(this.builder.isCanceledOnTouchOutside);
        setCancelable(this.builder.cancelOnBackPress);
        setOwnerActivity(this.builder.activity);
        this.getWindow().setBackgroundDrawable(this.builder.backgroundDrawable);
        // The dim flag is only ever cleared here, never added, so dimming stays at the window
        // default unless the builder turns it off.
        if(!this.builder.dimBackground){
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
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
        // The touch listener only observes the event. Its result plays no part in the return
        // value, which still comes from the normal dialog handling.
        if(builder.touchListener!= null)
            builder.touchListener.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dismissDialogOnSuccess() {
        return builder.dismissDialogOnSuccess;
    }



    @Override
    public void dismiss() {
        try {
            // Dismissing a dialog whose activity is gone or finishing can fail, so the call is
            // skipped in that case, and any exception that still occurs is logged and swallowed.
            if(isShowing() && (getOwnerActivity() != null) && !getOwnerActivity().isFinishing()){
                super.dismiss();
            }
        } catch (Exception e){
            Logger.INSTANCE.printLog(e);
        }
    }

    @Override
    public void show() {
        // Unlike dismiss, show has no try/catch; it only skips the call when there is no owner
        // activity or it is finishing.
        if((getOwnerActivity() != null) && !getOwnerActivity().isFinishing()){
            super.show();
        }
    }

    @Override
    public void onStarted() {
        // The dialog is shown before setContentView, so the layout is set on the live window. The
        // spinner is looked up by the id progressBar1; a custom layout without that id keeps its
        // own spinner colour, because the null check skips the tint.
        show();
        setContentView(builder.layoutResID);
        ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar1);
        if(bar != null){
            // SRC_ATOP keeps the drawable's alpha and paints the builder colour over it; the
            // default is gray.
            bar.getIndeterminateDrawable().setColorFilter(builder.intermediateColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onFinished() {
        dismiss();
    }

    /**
     * Callback for raw touch events on the dialog; it has no return value, so it cannot consume
     * the event.
     */
    public interface OnTouchListener {
        void onTouchEvent(MotionEvent event);
    }


    /**
     * Defaults: transparent background, the progressbar layout, gray spinner, dimming on, dismiss
     * on success on, back press cancels, and touching outside does not cancel, because that
     * boolean stays false. Each setter returns the builder for chaining.
     */
    public static class ProgressBarBuilder{
        private com.zoho.writer.zeditor.dialog.CustomProgressBar.OnTouchListener touchListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnKeyListener keyListener;
        private boolean isCanceledOnTouchOutside;
        private boolean cancelOnBackPress;
        private boolean dimBackground;
        private Drawable backgroundDrawable;
        private Activity activity;
        private int layoutResID;
        private int intermediateColor;
        private boolean dismissDialogOnSuccess;

        public ProgressBarBuilder(Activity activity) {
            this.activity = activity;
            this.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
            layoutResID = R.layout.progressbar;
            intermediateColor = Color.GRAY;
            dimBackground = true;
            dismissDialogOnSuccess = true;
            cancelOnBackPress = true;
        }

        public ProgressBarBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            this.isCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ProgressBarBuilder setCancelOnBackPress(boolean cancelOnBackPress) {
            this.cancelOnBackPress = cancelOnBackPress;
            return this;
        }

        public ProgressBarBuilder setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public ProgressBarBuilder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public ProgressBarBuilder setLayoutResID(int layoutResID) {
            this.layoutResID = layoutResID;
            return this;
        }

        public ProgressBarBuilder setIntermediateColor(int intermediateColor){
            this.intermediateColor = intermediateColor;
            return this;
        }

        public ProgressBarBuilder setDismissDialogOnSuccess(boolean dismissDialogOnSuccess){
            this.dismissDialogOnSuccess = dismissDialogOnSuccess;
            return this;
        }

        public ProgressBarBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener){
            this.dismissListener = dismissListener;
            return this;
        }

        public ProgressBarBuilder setCancelListener(DialogInterface.OnCancelListener cancelListener){
            this.cancelListener = cancelListener;
            return this;
        }

        public ProgressBarBuilder setKeyListener(DialogInterface.OnKeyListener keyListener){
            this.keyListener = keyListener;
            return this;
        }

        public ProgressBarBuilder setOnTouchListener(com.zoho.writer.zeditor.dialog.CustomProgressBar.OnTouchListener touchListener){
            this.touchListener = touchListener;
            return this;
        }

        /**
         * Each call creates a new dialog that shares this same builder object.
         */
        public CustomProgressBar build(){
            return new CustomProgressBar(this);
        }

    }
}
