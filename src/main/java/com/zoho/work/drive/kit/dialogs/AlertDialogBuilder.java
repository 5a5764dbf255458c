/*
 * Wraps dialog building in a small fluent interface: callers set up a dialog through chained
 * calls, then create or show it. ImplementDialog forwards each call to one androidx
 * AlertDialog.Builder held in a field. So one of the init methods must run before any setter,
 * create or show, and each init starts over with a fresh builder, dropping earlier settings.
 */
package com.zoho.work.drive.kit.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * T is the type that create and show return. The setters return the raw interface, so after
 * chaining, create and show give back a plain Dialog.
 */
public interface AlertDialogBuilder<T extends Dialog> {
    AlertDialogBuilder init(Context context);

    AlertDialogBuilder setTitle(int id);

    AlertDialogBuilder init(Context context, int style);

    AlertDialogBuilder setMessage(int id);

    AlertDialogBuilder setTextMessage(String message);

    AlertDialogBuilder setView(View view);

    AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener);

    AlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener);

    AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

    AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

    T create();

    T show();

    class ImplementDialog implements AlertDialogBuilder<AlertDialog> {

        /**
         * Null until an init method runs, and every other method dereferences it.
         */
        private AlertDialog.Builder mBuilder;

        @Override
        public AlertDialogBuilder init(Context context) {
            mBuilder = new AlertDialog.Builder(context);
            return this;
        }

        @Override
        public AlertDialogBuilder setTitle(int id) {
            // An id of zero or below leaves the title unset, so a caller can pass 0 to mean no
            // title.
            if (id > 0) {
                mBuilder.setTitle(id);
            }
            return this;
        }

        @Override
        public AlertDialogBuilder init(Context context, int style) {
            // style is given to the builder as its theme resource in place of the context's
            // default dialog theme.
            mBuilder = new AlertDialog.Builder(context, style);
            return this;
        }

        @Override
        public AlertDialogBuilder setMessage(int id) {
            mBuilder.setMessage(id);
            return this;
        }

        @Override
        public AlertDialogBuilder setTextMessage(String message) {
            mBuilder.setMessage(message);
            return this;
        }

        @Override
        public AlertDialogBuilder setView(View view) {
            mBuilder.setView(view);
            return this;
        }

        @Override
        public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            // checkedItem is the preselected row, and -1 selects none. The listener fires on each
            // choice.
            mBuilder.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        @Override
        public AlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            mBuilder.setMultiChoiceItems(items, checkedItems, listener);
            return this;
        }

        @Override
        public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public AlertDialog create() {
            return mBuilder.create();
        }

        @Override
        public AlertDialog show() {
            // show builds the dialog and displays it at once, while create only builds it and
            // leaves showing to the caller.
            return mBuilder.show();
        }
    }
}
