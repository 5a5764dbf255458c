/*
 * Handles the reply to a sign-out request. It shows either a token-expired toast or a signed-out
 * toast, and in both cases runs WriterUtils.signOutActions. A null reply does nothing at all.
 */
package com.zoho.writer.activity.callbacks;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.utils.ToastUtils;
import com.zoho.writer.utils.WriterUtils;

import org.json.JSONException;

public class SignoutCallback extends OnAsyncTaskCompleted {

    @Override
    public void onTaskCompleted(String response, FileInfo fileInfo) throws NoActivityException, JSONException {
        if (response != null) {
            // Only this exact string counts as an expired token; any other non-null reply is
            // treated as a successful sign-out.
            if ("invalidAuthtoken".equals(response)) {
                //Token has expired means sign out user
                ToastUtils.makeToastShort(ActivityHolder.getDashboardActivity(), ActivityHolder.getDashboardActivity().getString(R.string.toast_authtoken_expired));
            } else {
                ToastUtils.makeToastShort(ActivityHolder.getDashboardActivity(), ActivityHolder.getDashboardActivity().getString(R.string.toast_successfully_signed_out));
            }
            // Runs after either toast, so local sign-out happens even when the server reported an
            // expired token.
            WriterUtils.signOutActions(ActivityHolder.getDashboardActivity());
        }
    }
}
