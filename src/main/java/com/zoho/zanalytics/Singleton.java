package com.zoho.zanalytics;

import android.content.Context;

/**
 * Holds the analytics engine; engine stays null until the library is started with the app's
 * context.
 */
class Singleton {

    static Engine engine;

    static class Engine {
        final Context context;

        Engine(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * The mode the data is sent under, from the app's zanal_config_mode resource.
         */
        String getAppMode() {
            return Utils.getStringResource("zanal_config_mode");
        }
    }
}
