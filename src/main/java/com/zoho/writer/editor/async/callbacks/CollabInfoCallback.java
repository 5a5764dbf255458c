/*
 * Parses a JSON object keyed by user id and, for each entry, stores the first name in the shared
 * user-name cache and registers the entry's uuids, name, colours and status with CollaboratorInfo.
 */
package com.zoho.writer.editor.async.callbacks;

import com.zoho.writer.editor.collaboration.CollaboratorInfo;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.Iterator;

import org.json.JSONObject;

public class CollabInfoCallback implements AsyncTaskListener
{

    @Override
    public void onTaskCompleted(Object response, Object passThroughFactory)
    {

        if(response != null)
        {
            // The cast expects a String, as MakeStringRequest delivers; it sits outside the try,
            // so another type throws to the caller.
            String serverResponse = (String) response;
            try
            {
                JSONObject responseJSON = new JSONObject(serverResponse);
                Iterator<String> zuIDs = responseJSON.keys();
                while (zuIDs.hasNext())
                {
                    String zuID = zuIDs.next();
                    // Each value must be a JSON object; otherwise this is null, the next line
                    // throws, and the catch below ends the loop, skipping any remaining entries.
                    JSONObject eachJSON = responseJSON.optJSONObject(zuID);

                    String fName = eachJSON.optString("fname");
                    WriterObjectsHolder.getInstance().getUserNameCache().put(zuID,fName);

                    String uuids = eachJSON.optString("uuids");
                    String fname = eachJSON.optString("fname");
                    String light_color = eachJSON.optString("light_color");
                    String color = eachJSON.optString("color");
                    // Absent fields become empty strings, and an absent cstatus becomes 0.
                    int cStatus = eachJSON.optInt("cstatus");

                    CollaboratorInfo.addInfo(uuids, fname, light_color, color, cStatus);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }


        }
    }
}
