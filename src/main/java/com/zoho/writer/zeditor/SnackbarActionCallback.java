/*
 * Callback that adds one method receiving the clicked action view, extending the editor delegate
 * interface.
 */
package com.zoho.writer.zeditor;

import android.view.View;

public interface SnackbarActionCallback extends com.zoho.writer.editor.delegates.SnackbarActionCallback {
    void onActionClick(View v);
}
