/*
 * Handles queued intents off the main thread and acts only on session data: it posts the
 * "jsonbody" extra to the "url" extra and, when an "insertid" extra was given and the reply
 * contains "success", removes that stored offline session. Other primaryData values do nothing,
 * and a missing one throws into the catch.
 */
package com.zoho.janalytics;

import android.app.IntentService;
import android.content.Intent;

public class JAnalyticService extends IntentService {


    public JAnalyticService() {
        super("");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            String primaryData = intent.getStringExtra("primaryData");

            if (primaryData.equals("session") ) {

                String url = intent.getStringExtra("url");
                String jsonBody = intent.getStringExtra("jsonbody");
                String insertId = null;
                if(intent.hasExtra("insertid")){
                    insertId = intent.getStringExtra("insertid");
                }

                CommonUtils.printLog("URL: "+url);
                CommonUtils.printLog("DATA: "+jsonBody);

                String returnValue = new NetworkCall().makeServiceCallWithJSONBody(url, jsonBody);
                // Without an insert id the data is still sent, but nothing is removed from
                // storage.
                if(insertId != null
                        && returnValue != null
                        && returnValue.contains("success")){
                    CommonUtils.printLog("Remove from DB");
                    CommonUtils.printLog(""+JAnalyticsPersistence.getInstance().removeOfflineSession(insertId));
                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
