/*
 * An action-mode callback that shows table row and table deletion items only when the focused edit
 * text sits inside a table cell. It also has helpers that append style operations in a
 * single-quoted, JSON-like form to a StringBuilder, and that turn JSON text into maps. The menu
 * code reaches the activity and the current edit text through the shared WriterObjectsHolder.
 */
package com.zoho.writer.editor;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.writer.editor.popupwindows.CustomPopupWindow;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.zeditor.view.TableCellElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionModePaste implements ActionMode.Callback{

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = WriterObjectsHolder.getInstance().getActivity().getMenuInflater();
        final EditText currentEditText = WriterObjectsHolder.getInstance().getCurrentEditText();
        // Outside a table cell no items are inflated, but the mode still starts because true is
        // returned.
        if(currentEditText != null && currentEditText.getParent() instanceof TableCellElement){
            inflater.inflate(R.menu.writer_paste, menu);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        if(R.id.delete_row == item.getItemId()) {
            JAnalyticsEvents.addEvent("DELETE ROW");
            CustomPopupWindow.deleteRow();
        }else if(R.id.delete_table == item.getItemId()) {
            JAnalyticsEvents.addEvent("DELETE TABLE");
            CustomPopupWindow.deleteTable();
        }
        // Returning false reports the click as unhandled, and nothing here finishes the mode.
        return false;
    }


    //applying style within an editText
    void applyStyle(StringBuilder ops, String format) {
        // The leading '}' closes the object before it: format {'b':true} appends
        // },{'as':{'start':{'b':true}}},
        ops.append("},{'as':{'start':");
        ops.append(format + "}},");
    }

    //putting the is of text and ended after it
    void insertTextAndEnd(StringBuilder ops, String text, String format) {
        // text is appended as is, so it must already be a quoted literal: text 'ab' with format
        // {'b':true} gives {'is':'ab'},{'as':{'end':['b']}}
        ops.append("{'is':" + text + "},");
        ops.append("{'as':{'end':");
        //for this the format argu will be a json object
        appendEndKeys(ops, getKeyFromFormatJSON(format));
    }
    /**
     * Needs a non-empty list, because with none get(size - 1) asks for index -1 and throws. Keys b
     * and i give ['b','i']}}
     */
    void appendEndKeys(StringBuilder ops, ArrayList array) {
        ops.append("[");
        for (int i = 0; i < array.size() - 1; i++) {
            ops.append("'" + array.get(i) + "'" + ",");
        }
        ops.append("'" + array.get(array.size() - 1) + "'");
        ops.append("]}}");
    }

    ArrayList<String> getKeyFromFormatJSON(String format){
        ArrayList<String> keysArray = new ArrayList<>();
        try {
            // If the JSON is malformed, the error is printed and an empty list is returned.
            JSONObject formatArray = new JSONObject(format);
            Iterator keys = formatArray.keys();
            while (keys.hasNext()) {
                keysArray.add((String) keys.next());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keysArray;
    }
    public HashMap<Integer, JSONObject> convertToHashMap(String filePath) {

        HashMap<Integer, JSONObject> myHashMap = new HashMap<Integer, JSONObject>();
        JSONObject jsonObject = null;
        try {
            // The argument is parsed as JSON text. Each key must be a decimal integer, or parseInt
            // throws a NumberFormatException that is not caught here. A value that is not an
            // object maps to null, while {'3':{...}} gives key 3 mapped to that object.
            jsonObject = new JSONObject(filePath);
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject jObject = jsonObject.optJSONObject(key);
                myHashMap.put(Integer.parseInt(key), jObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myHashMap;
    }
}
