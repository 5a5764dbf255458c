/*
 * Service that reacts to Firebase instance-ID token refreshes by handing the application context
 * to NotificationHelper.updateFireBaseToken.
 */
package com.zoho.writer;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zoho.writer.app.AppController;
import com.zoho.writer.utils.NotificationHelper;

public class InstanceIdServiceHandler extends FirebaseInstanceIdService {

    public InstanceIdServiceHandler() {
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // The context comes from the AppController singleton's application context, not from this
        // service.
        NotificationHelper.updateFireBaseToken(AppController.Companion.getInstance().getApplicationContext());
    }
}
