/*
 * Applies comment changes from a sync reply: each entry of the CHANGES object is passed to
 * showComment with the flag true, where CommentCallback passes false.
 */
package com.zoho.writer.editor.async.callbacks;

import com.zoho.writer.editor.collaboration.WriterCollaborationHandler;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for Comment Sync request
 */
public class CommentSyncCallback implements AsyncTaskListener
{

    @Override
    public void onTaskCompleted(Object serverResponse, Object passThroughFactory)
    {
        if (serverResponse != null)
        {
            try
            {
                JSONObject commentResponse = new JSONObject(serverResponse.toString());
                JSONObject changes = commentResponse.optJSONObject("CHANGES");

                // With CHANGES absent or empty, no showComment call is made.
                if (changes != null && changes.length() > 0)
                {
                    Iterator<String> commentNumbers = changes.keys();
                    while (commentNumbers.hasNext())
                    {
                        String currentComment = commentNumbers.next();
                        // Keys are visited in the JSON object's own iteration order, which
                        // org.json does not guarantee to match numeric order.
                        WriterCollaborationHandler.showComment(changes.optJSONObject(currentComment), true);
                    }
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }


        }
    }
}
