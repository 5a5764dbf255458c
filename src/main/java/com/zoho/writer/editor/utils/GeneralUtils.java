package com.zoho.writer.editor.utils;

import android.util.Log;

import com.zoho.writer.editor.constant.WriterConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralUtils {

	private static final String TAG = "GeneralUtils";

	/**
	 * This method will return true or false if paragraph contains list
	 * paragraphStyles
	 * 
	 * @param paragraphStyles
	 *            JSONObject of paragraph style
	 * @return true/false
	 */
	public static boolean isListParagraph(JSONObject paragraphStyles) {
		try {
			// A null style, or one without "ps_type", is not a list paragraph.
			if (paragraphStyles != null && paragraphStyles.has("ps_type")) {
				if (paragraphStyles.getString("ps_type").equals("list")) {
					return true;
				}
			}
		} catch (JSONException ex) {
			Log.e(TAG, "isListParagraph", ex);
		}
		return false;
	}

	/**
	 * This method will return true or false if the character should be handled
	 * in custom manner
	 * 
	 * @param character
	 *            character which should be verified
	 * @param position
	 *            position of character
	 * @param hasInserted
	 *            If the insertion happened at position
	 * 
	 * @return true/false
	 */
	public static boolean isCharToBeHandled(String character, int position,
			boolean hasInserted) {
		// For an insertion the format is read at position itself; otherwise it is read at the end
		// of the paragraph holding position.
		if (character.equals(WriterConstants.UNICODE.PARA.getCode() + "")
				&& isListParagraph(WriterIndexUtils
						.getFormatAt(hasInserted ? position : DocUtil
								.getParaEnd(position)))) {
			if (hasInserted) {
				// only handled when the inserted paragraph follows another paragraph end
				if (WriterIndexUtils.getCharAt(position - 1) != WriterConstants.UNICODE.PARA.getCode()) {
					return false;
				}
				// List handling then runs from the preceding paragraph end; true means ListUtils
				// has taken the character over.
				position = position - 1;
			}
			ListUtils.listHandlinginoutandindent(true, false, position,
					position, false);
			return true;

		}
		return false;
	}
}
