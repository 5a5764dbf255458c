/*
 * Tracks the editor selection and the pending cursor formatting in static state shared across the
 * editor, and restores the caret after rendering. Callers record the operation with
 * setLastOperation and its range with setLastOpBoundary. When a rendering-completed local
 * broadcast arrives, the receiver maps that model range onto the edit text holding it through
 * setSelection, then clears the operation. updateCursorFormat toggles or sets style keys on a JSON
 * object that getCursorFormat exposes for the next typed text, and clearCursorFormat resets it.
 * bindEvents must run before broadcasts are expected, and unBindEvents must use the same activity.
 */
package com.zoho.writer.editor.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.EditText;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.constant.WriterConstants;
import com.zoho.writer.editor.utils.DocUtil;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.utils.WriterUtils;
import com.zoho.writer.zeditor.view.WriterEditText;

import org.json.JSONObject;

public class ZWSelection {

    /**
     * Style for text typed at the caret. It is null after clearCursorFormat, and
     * updateCursorFormat then reloads it from the character before the caret.
     */
    static JSONObject textFormat = new JSONObject();
    public static Boolean cursorFormatChanged = false;
    /**
     * Name of the operation whose selection the receiver restores; an empty string means nothing
     * is pending.
     */
    static String lastOperation = "";
    /**
     * When true, undo/redo and table operations leave the selection untouched after rendering.
     */
    public static Boolean typed = false;
    static JSONObject deletedTxtFormat = new JSONObject();
    static boolean copyStyle = false;

    /**
     * Model range of the last operation, read through its "start" and "end" keys; a missing key
     * reads as 0.
     */
    static JSONObject lastOpBoundary = new JSONObject();

    public static JSONObject getLastOpBoundary() {
        return lastOpBoundary;
    }

    public static void setLastOpBoundary(JSONObject lastOpBoundary) {
        ZWSelection.lastOpBoundary = lastOpBoundary;
    }


    static JSONObject lastCollabOpBoundary = new JSONObject();

    public static JSONObject getLastCollabOpBoundary(){
        return lastCollabOpBoundary;
    }

    public static void setLastCollabOpBoundary(JSONObject lastOpBoundary){
        lastCollabOpBoundary = lastOpBoundary;
    }

    // Last character was deleted check
    static boolean islastOpDelete = false;

	/**
	 * Applies a toolbar action to the caret format. Bold and italic flip between their value and
	 * "none". Underline and strikethrough add or remove their word in the space-separated "td"
	 * value; for example, removing underline from "underline line-through" leaves "line-through",
	 * and removing the last word stores "none". Size and both colours store resValue directly.
	 */
	public static void updateCursorFormat(int resId, String resValue){
		int index = WriterIndexUtils.getModelSelStartOfCurrentEditText();
		try {
			cursorFormatChanged = true;
			// Reuses the pending format if there is one, otherwise the style of the character just
			// before the caret.
			textFormat = textFormat != null ? textFormat : WriterIndexUtils.getTextStyle(index - 1, WriterObjectsHolder.getInstance().getDoc());
            // Falls back to a plain text entry when no style exists at that index.
            if (textFormat == null){
                textFormat = new JSONObject();
                textFormat.put("type", "text");
            }
			if(resId == R.id.bold){
				if (textFormat.has("fw") && textFormat.optString("fw").equals("bold")){
					textFormat.put("fw", "none");
				} else {
					textFormat.put("fw", "bold");
				}
			} else if(resId == R.id.italic){
				if (textFormat.has("fs") && textFormat.optString("fs").equals("italic")){
					textFormat.put("fs", "none");
				} else {
					textFormat.put("fs", "italic");
				}
			} else if(resId == R.id.underline){
				// A "td" value of "none" is treated like a missing key, so the word replaces it
				// instead of being appended.
				if (textFormat.has("td") && !textFormat.optString("td").equals("none")){
					String val = textFormat.optString("td");
					if (val.contains("underline")){
						val = val.replace("underline", "");
					} else {
						val += " " + "underline";
					}
					// Trimming removes the space left by replace or added in front of the new
					// word.
					val = val.trim();
					if (val.equals("")){
						textFormat.put("td", "none");
					} else {
						textFormat.put("td", val);
					}
				} else {
					textFormat.put("td", "underline");
				}
			} else if(resId == R.id.strikethrough){
				if (textFormat.has("td") && !textFormat.optString("td").equals("none")){
					String val = textFormat.optString("td");
					if (val.contains("line-through")){
						val = val.replace("line-through", "");
					} else {
						val += " " + "line-through";
					}
					val = val.trim();
					if (val.equals("")){
						textFormat.put("td", "none");
					} else {
						textFormat.put("td", val);
					}
				} else {
					textFormat.put("td", "line-through");
				}
			} else if(resId == R.id.fontSize){
                // A non-numeric value throws here; the catch prints it, and cursorFormatChanged
                // stays true.
                textFormat.put("size", Integer.parseInt(resValue));
			} else if(resId == R.id.insBackgroundColor){
			    textFormat.put("bgc", resValue);
			} else if(resId == R.id.insFontColor){
			    textFormat.put("fgc", resValue);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static JSONObject getCursorFormat(){
		return textFormat;
	}

	public static void clearCursorFormat(){
		textFormat = null;
		cursorFormatChanged = false;
	}

    // Restores the selection once rendering after the last operation is completed
    static BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver does nothing unless an operation is pending.
            if(!lastOperation.equals("")) {
                int start = lastOpBoundary.optInt("start");
                int end = lastOpBoundary.optInt("end");
                if(!typed && (lastOperation.equals("undo/redo") || (lastOperation.equals("tableInsert")
                        || lastOperation.equals("tableDelete")))){
                    // When a non-empty range sits just before a table marker, start moves onto the
                    // marker so that setSelection can step into the first cell.
                    if(WriterIndexUtils.getCharAt(start + 1) == WriterConstants.UNICODE.TABLE.getCode() && start != end){
                        start += 1;
                    }
                    setSelection(start, end);
                } else if(lastOperation.equals("rowDelete")) {
                    // Selects from the start of the row containing the old start through one past
                    // the old end.
                    int newStart = DocUtil.getRowStart(start);
                    setSelection(newStart, end + 1);
                } else if(lastOperation.equals("linkInsert") || lastOperation.equals("linkModified")){
                    setSelection(end);
                } else if(lastOperation.equals("styleApplied")){
                    EditText et = WriterObjectsHolder.getInstance().getCurrentEditText();
                    if (et != null){
                        // Moves the caret forward one character unless it is already at the end of
                        // the text.
                        if(et.length() != et.getSelectionStart()){
                            et.setSelection(et.getSelectionStart() + 1);
                            WriterUtils.showCursor(et);
                        }
                    }
                } else if(lastOperation.equals("listRemoved")){
                    int index = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                    // Places the caret one past the start of the paragraph that held the caret.
                    index = DocUtil.getParaStart(index);
                    setSelection(index + 1);
                }
                // Clearing the operation here means each recorded operation is restored only once.
                lastOperation = "";
            }
        }
    };

	/**
	 * Cached model offsets, refreshed only by setCursorStart, setCursorEnd or updateCursorOffset.
	 */
	public static int cursorStart, cursorEnd;
	public static void bindEvents(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zw.editor.rendering.COMPLETED");
		// Registers the receiver for the rendering-completed action on the local broadcast manager
		// of the holder's current activity.
		LocalBroadcastManager.getInstance(WriterObjectsHolder.getInstance().getActivity()).registerReceiver(receiver, intentFilter);
	}

	public static void unBindEvents(){
		LocalBroadcastManager.getInstance(WriterObjectsHolder.getInstance().getActivity()).unregisterReceiver(receiver);
	}

	public static void setCursorStart(){
		cursorStart = WriterIndexUtils.getModelSelStartOfCurrentEditText();
	}
	public static int getCursorStart(){
		return cursorStart;
	}
	public static void setCursorEnd(){
		cursorEnd = WriterIndexUtils.getModelSelEndOfCurrentEditText();
	}
	public static int getCursorEnd(){
		return cursorEnd;
	}
    public static void updateCursorOffset(){
        setCursorStart();
        setCursorEnd();
    }

	public static String getLastOperation() {
		return lastOperation;
	}

	public static void setLastOperation(String lastOperation) {
		ZWSelection.lastOperation = lastOperation;
	}

	/**
	 * Converts a model range into a selection on the edit text that contains start, then focuses
	 * that edit text and shows the caret. Any exception, for example from a null edit text, is
	 * printed and leaves the selection as it was.
	 */
	public static void setSelection(int start, int end) {
        try {
            boolean special = false;
            char tableChar = WriterIndexUtils.getCharAt(start);
            // Skip the table structure characters so the selection lands inside a cell
            if(start != end){
                // Only ranged selections are shifted: start steps 3 past a table marker, 2 past a
                // row marker and 1 past a cell marker.
                if(tableChar == WriterConstants.UNICODE.TABLE.getCode()){
                    special = true;
                    start+= 3;
                } else if(tableChar == WriterConstants.UNICODE.ROW.getCode()){
                    special = true;
                    start+= 2;
                } else if(tableChar == WriterConstants.UNICODE.CELL.getCode()){
                    special = true;
                    start+= 1;
                }
            }
    		WriterEditText et = (WriterEditText) WriterIndexUtils.getEditTextFromModelIndex(start);
            // Model index where this edit text begins, used to turn model offsets into local ones.
            int etIndex = WriterIndexUtils.getModelStartOfEdittext(et);

            int startIndex = 0;
            int endIndex = 0;
            if(!special){
                startIndex = start - etIndex;
                endIndex = end - etIndex;
                // Clamps a start that falls before this edit text.
                if(startIndex < 0){
                    startIndex = 0;
                }
                // A one-character range collapses to a caret after that character; for example,
                // model 10 to 11 with the edit text at 5 gives local 5 to 6, then 6 to 6.
                if(endIndex - startIndex == 1){
                    startIndex++;
                }
            } else {
                // After skipping table markers, the caret goes to the end of that edit text and
                // end is ignored.
                endIndex = et.length();
                startIndex = endIndex;
            }

    		et.setSelection(startIndex, endIndex);
    		// The view is made focusable before requestFocus so that the request can take effect.
    		et.setFocusable(true);
    		et.setFocusableInTouchMode(true);
    		et.requestFocus();
    		et.setCursorVisible(true);
            WriterUtils.showCursor(et);
		} catch(Exception e){
            e.printStackTrace();
        }
	}

	/**
	 * Gives a collapsed caret at position; table markers are not skipped because start equals end.
	 */
	public static void setSelection(int position) {
		setSelection(position, position);
	}

    public static JSONObject getDeletedTxtFormat() {
        return deletedTxtFormat;
    }

    public static void setDeletedTxtFormat(JSONObject deletedTxtFormat) {
        ZWSelection.deletedTxtFormat = deletedTxtFormat;
    }

    public static boolean isCopyStyle() {
        return copyStyle;
    }

    public static void setCopyStyle(boolean copyStyle) {
        ZWSelection.copyStyle = copyStyle;
    }

    public static boolean islastOpDelete() {
        return islastOpDelete;
    }

    public static void setIslastOpDelete(boolean islastOpDelete) {
        ZWSelection.islastOpDelete = islastOpDelete;
    }
}
