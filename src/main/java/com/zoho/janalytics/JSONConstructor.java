/*
 * Maps a numeric type to the JSON builder for it. Types 0 and 1 build session info, with the type
 * passed on; 3 builds events, 4 screens and 6 API calls. Any other value returns null.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

class JSONConstructor
{
    JSONObject formJSON(int forType)
    {
        JSONObject mResult = null;
        switch (forType)
        {
            // session info
            case 0:
                mResult = new SessionJson().getSessionInfo(forType);
                break;
            case 1:
                mResult = new SessionJson().getSessionInfo(forType);
                break;

            // events info
            case 3:
                mResult = new EventsJson().getEventsInfo();
                break;

            // screens info
            case 4:
                mResult = new ScreensJson().getScreensInfo();
                break;

            // api info
            case 6:
                mResult = new TrackApiJson().getApisInfo();
                break;
        }
        return mResult;
    }

    /**
     * Crash payloads skip the type switch and pass the crash type and recent-events text straight
     * to CrashJson.
     */
    JSONObject formJSONForCrash(String crashType, String lastTenEvents)
    {
        CrashJson CrashJson = new CrashJson();
        return CrashJson.getCrashInfo(crashType, lastTenEvents);
    }
}
