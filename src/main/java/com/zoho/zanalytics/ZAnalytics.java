package com.zoho.zanalytics;

import android.app.Activity;
import android.app.Application;

/**
 * Entry point of the analytics library: started once with the application; holds the user whose
 * consent it asks for.
 */
public class ZAnalytics {

    private static Application application;

    private static final User user = new User();

    public static void init(Application app) {
        application = app;
    }


    public static User getUserInstance() {
        return user;
    }

    /**
     * Opens the analytics settings screen; the app has none of its own, so the activity stays as
     * it is.
     */
    public static void openSettings(Activity activity, int theme) {
    }

    public static class User {

        private String emailId;

        private boolean consentAsked;

        public User setEmailId(String emailId) {
            this.emailId = emailId;
            return this;
        }



        /**
         * Marks the user's consent as asked for.
         */
        public void openUserConsentReview(Activity activity, int consentTheme, int stylesTheme) {
            consentAsked = true;
        }

        public void removeUser() {
            emailId = null;
            consentAsked = false;
        }
    }
}
