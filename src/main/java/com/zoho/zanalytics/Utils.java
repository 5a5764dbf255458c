package com.zoho.zanalytics;

import android.content.Context;
import android.content.res.Resources;

class Utils {

    /**
     * The app's string resource of that name; throws when the engine is not set or the app has
     * no such string.
     */
    static String getStringResource(String name) {
        Context context = Singleton.engine.context;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return context.getString(id);
    }
}
