/*
 * Turns a pick in the font size spinner into a size change: a ranged selection becomes a style
 * operation applied through DocumentManager, while a collapsed cursor records a pending cursor
 * format in ZWSelection. The static isSpinnerSelected flag is shared with
 * ToolbarManager.updateToolbar, which raises it before moving the spinner itself so that callback
 * is skipped.
 */
package com.zoho.writer.editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.op.StyleOp;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolbarSpinnerHandler implements AdapterView.OnItemSelectedListener {

    /**
     * Set for programmatic spinner moves; the next onItemSelected consumes and clears it.
     */
    public static Boolean isSpinnerSelected = false;

    public static Boolean getIsSpinnerSelected() {
        return isSpinnerSelected;
    }

    public static void setIsSpinnerSelected(Boolean isSpinnerSelected) {
        ToolbarSpinnerHandler.isSpinnerSelected = isSpinnerSelected;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {

        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
        if (editText != null) {
            // A programmatic move only clears the flag and changes no formatting.
            if (getIsSpinnerSelected()) {
                setIsSpinnerSelected(false);
            } else {
                int selStart = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                int selEnd = WriterIndexUtils.getModelSelEndOfCurrentEditText();
                int fontSize = 11;
                // Spinners other than fontSize using this listener fall back to size 11.
                if (parent.getId() == R.id.fontSize) {
                    fontSize = Integer.parseInt((String) parent.getAdapter().getItem(position));
                }
                // For selStart 3, selEnd 8 and size 14 the ops are: retain 3, start a style with
                // size 14 and type text, retain 5, then end the style for keys type and size.
                if (selStart != selEnd) {
                    StringBuilder ops = new StringBuilder();
                    JSONObject formats = new JSONObject();
                    JSONArray endKey = new JSONArray();
                    JSONArray clientMsg=null;
                    try {
                        formats.put("size", fontSize);
                        formats.put("type", "text");

                        endKey.put("type");
                        endKey.put("size");
                        ops.append("[");
                        ops.append("{'r':").append(selStart).append("}");
                        ops.append(",");
                        ops.append("{'as':{'start':").append(formats).append("}}");
                        ops.append(",");
                        ops.append("{'r':").append(selEnd - selStart).append("}");
                        ops.append(",");
                        ops.append("{'as':{'end':").append(endKey).append("}}");
                        ops.append("]");
                        clientMsg = new JSONArray(ops.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
                    DocumentManager.getInstance().applyStyleOp(clientOps, false, false,new StyleOp());
                } else {
                    // With no range selected, the size is stored as the cursor format for text
                    // typed next.
                    ZWSelection.updateCursorFormat(R.id.fontSize,fontSize+"");
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
