/*
 * After an image upload, reads uploadedFileUrl from the JSON reply and sets it as src on the style
 * object passed in the extras map. It then builds an operation list holding the current selection
 * start under r, an as start entry with those styles, one control character under is, and an as
 * end entry. That list is wrapped in a DocOpBuffer and applied through DocumentManager as an
 * ImageOp. A null or non-byte-array response shows an upload error toast instead.
 */
package com.zoho.writer.editor.async.callbacks;

import android.widget.Toast;

import com.zoho.writer.editor.DocumentManager;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.op.ImageOp;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for image inserted request response
 */
public class ImageInsertCallback implements AsyncTaskListener
{


    @Override
    public void onTaskCompleted(Object response, Object passThroughFactory)
    {

        try {
            if (response != null && response instanceof byte[])
            {

                JSONObject responseObject = new JSONObject(new String((byte[]) response));

                String imageURL = responseObject.optString("uploadedFileUrl");
                // passThroughFactory must be a HashMap holding a JSONObject under imgStyle; if the
                // entry is missing, the put below throws NullPointerException, which neither catch
                // handles.
                JSONObject imageStyles = (JSONObject) ((HashMap) passThroughFactory).get("imgStyle");

                try {

                    // Writes into the caller's style object itself, so the map's entry now carries
                    // the uploaded URL.
                    imageStyles.put("src", imageURL);
                    StringBuilder ops = new StringBuilder();
                    // The org.json parser accepts single-quoted keys and strings, which lets this
                    // text be built with single quotes.
                    ops.append("[{'r':").append(WriterIndexUtils.getModelSelStartOfCurrentEditText()).append("},{'as':{'start':").append(imageStyles.toString()).append("}},{'is':'\u0013'},{'as':{'end':['type']}}]");
                    JSONArray clientMsg = new JSONArray(ops.toString());
                    DocOpBuffer clientOps = new DocOpBuffer(clientMsg);

                    // Recorded before the operation is applied.
                    ZWSelection.setLastOperation("styleApplied");

                    DocumentManager.getInstance().applyToolbarOp(clientOps, false, false, new ImageOp());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Reached for a null response, including a failed upload.
                Toast.makeText(WriterObjectsHolder.getInstance().getActivity(), WriterObjectsHolder.getInstance().getActivity().getResources().getString(com.zoho.writer.editor.R.string.toast_error_while_uploading_images), Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
