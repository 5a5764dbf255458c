/*
 * Handles a comment request's JSON reply: only when RESPONSE equals SUCCESS does it set the
 * collaboration handler's commentReceived flag and pass the comment object to showComment with the
 * flag false.
 */
package com.zoho.writer.editor.async.callbacks;

import com.zoho.writer.editor.collaboration.WriterCollaborationHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentCallback implements AsyncTaskListener
{
    @Override
    public void onTaskCompleted(Object response, Object passThroughFactory)
    {

        try
        {
            // Expects a non-null response; a null one would throw outside the JSONException catch.
            JSONObject commentResponse = new JSONObject(response.toString());
            if ("SUCCESS".equals(commentResponse.optString("RESPONSE")))
            {
                // Null when the reply has no comment object, and that null is still passed to
                // showComment.
                JSONObject totalComments = commentResponse.optJSONObject("comment");
                WriterCollaborationHandler.commentReceived = true;
                WriterCollaborationHandler.showComment(totalComments, false);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
