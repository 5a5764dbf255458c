/*
 * Handles the reply to a document rename. It first hides the toolbar progress bar, then walks
 * response, result, DocumentDetails and DocumentDetail. If that last object's message is
 * DOCUMENT_RENAMED_SUCCESSFULLY, DOCUMENT_NAME becomes the stored document name. An empty reply or
 * any other shape restores the action bar title from the stored name.
 */
package com.zoho.writer.editor.async.callbacks;

import android.app.Activity;
import android.view.View;

import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for Rename request
 */
public class RenameCallback implements AsyncTaskListener
{
    @Override
    public void onTaskCompleted(Object responseObject, Object passThroughFactory)
    {

        // Requires a held activity; a null one throws on the next line, before the response is
        // examined.
        Activity activity = WriterObjectsHolder.getInstance().getActivity();

        activity.findViewById(R.id.toolbar_progressbar).setVisibility(View.GONE);
        // A null response only hides the progress bar and leaves the title as it is.
        if (responseObject != null)
        {
            String response = (String) responseObject;

            try
            {
                if("".equals(response))
                {
                    renameFailed();
                }
                else
                {
                    JSONObject object = new JSONObject(response).optJSONObject("response");
                    // Each step is null-guarded, so a missing level at any depth falls through to
                    // renameFailed instead of throwing.
                    object = object != null ? object.optJSONObject("result") : null;
                    object = object != null ? object.optJSONObject("DocumentDetails") : null;
                    object = object != null ? object.optJSONObject("DocumentDetail") : null;
                    if (object != null && object.optString("message").equals("DOCUMENT_RENAMED_SUCCESSFULLY"))
                    {
                        String documentName = object.optString("DOCUMENT_NAME");
                        // Only the stored name changes here; this method does not touch the action
                        // bar title on success.
                        WriterObjectsHolder.getInstance().getCurrentDocInfo().setDocName(documentName);
                    }
                    else
                    {
                        renameFailed();
                    }
                }

            }
            catch (JSONException e)
            {
                // Malformed JSON is only printed; unlike the empty and wrong-shape cases, it does
                // not restore the title.
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the stored document name back as the action bar title, replacing whatever title was set
     * before the reply; does nothing when the activity or its action bar is null.
     */
    private void renameFailed()
    {
        EditorActivity editorActivity = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();
        if (editorActivity != null && editorActivity.getSupportActionBar() != null)
        {
            editorActivity.getSupportActionBar().setTitle(WriterObjectsHolder.getInstance().getCurrentDocInfo().getDocName());
        }

    }
}
