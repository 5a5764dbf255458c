package com.zoho.writer.editor.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One operation of a DocOpBuffer: a retain ("r"), an insert ("is"), a delete ("ds"), a style
 * annotation boundary ("as" with "start" styles or "end" style names) or a lock ("lk" with
 * "range" and "data"). The new editor UI uses it as com.zoho.writer.zeditor.utils.DocOp.
 */
public class DocOp {

	private static final int NONE = 0, RETAIN = 1, INSERT = 2, DELETE = 3, ANNOTATION = 4, LOCK = 5;

	private int type = NONE;
	private int retain;
	private String characters;
	private String deleteChars;
	private boolean priorityDelete;
	private JSONObject beginStyles;
	private JSONArray endStyles;
	private int lockRange;
	private int originalLockRange;
	private JSONObject lockData;

	public DocOp() {
	}

	/** Reads one op from its JSON form, e.g. {"r":3}, {'is':'ab'}, {"as":{"start":{...}}}. */
	public DocOp(String op) throws JSONException {
		JSONObject jo = new JSONObject(op);
		if (jo.has("r")) {
			skipChars(jo.getInt("r"));
		} else if (jo.has("is")) {
			newCharacters(jo.getString("is"));
		} else if (jo.has("ds")) {
			deleteCharacters(jo.getString("ds"));
		} else if (jo.has("as")) {
			JSONObject as = jo.getJSONObject("as");
			changeStyles(as.optJSONArray("end"), as.optJSONObject("start"));
		} else if (jo.has("lk")) {
			JSONObject lk = jo.getJSONObject("lk");
			setLock(lk.optInt("range"), lk.optJSONObject("data"));
		}
	}

	public static DocOp clone(DocOp op) throws JSONException {
		DocOp copy = new DocOp();
		copy.type = op.type;
		copy.retain = op.retain;
		copy.characters = op.characters;
		copy.deleteChars = op.deleteChars;
		copy.priorityDelete = op.priorityDelete;
		copy.beginStyles = op.beginStyles == null ? null : new JSONObject(op.beginStyles.toString());
		copy.endStyles = op.endStyles == null ? null : new JSONArray(op.endStyles.toString());
		copy.lockRange = op.lockRange;
		copy.originalLockRange = op.originalLockRange;
		copy.lockData = op.lockData == null ? null : new JSONObject(op.lockData.toString());
		return copy;
	}

	public void skipChars(int count) {
		type = RETAIN;
		retain = count;
	}

	public void newCharacters(String chars) {
		type = INSERT;
		characters = chars;
	}

	public void deleteCharacters(String chars) {
		type = DELETE;
		deleteChars = chars;
	}

	/** Ends the named styles and/or starts the given ones at this position. */
	public void changeStyles(JSONArray end, JSONObject start) {
		type = ANNOTATION;
		endStyles = end;
		beginStyles = start;
	}

	public void setLock(int range, JSONObject data) {
		type = LOCK;
		lockRange = range;
		originalLockRange = range;
		lockData = data;
	}

	public boolean isRetain() {
		return type == RETAIN;
	}

	public boolean isInsert() {
		return type == INSERT;
	}

	public boolean isDelete() {
		return type == DELETE;
	}

	public boolean isAnnotation() {
		return type == ANNOTATION;
	}

	public boolean isStyle() {
		return isAnnotation();
	}

	public boolean isAnnotationStart() {
		return type == ANNOTATION && beginStyles != null;
	}

	public boolean isAnnotationEnd() {
		return type == ANNOTATION && endStyles != null;
	}

	public boolean isLock() {
		return type == LOCK;
	}

	/** A lock op whose data has state "unlock". */
	public boolean isUnlocked() {
		return type == LOCK && lockData != null && "unlock".equals(lockData.optString("state"));
	}

	public boolean isPriorityDelete() {
		return type == DELETE && priorityDelete;
	}

	public void setPriorityDelete(boolean priorityDelete) {
		this.priorityDelete = priorityDelete;
	}

	/**
	 * The length of document text the op spans; an annotation boundary counts 1, as compose and
	 * transform take it in their annotation branches (only an empty op is 0 and passes through).
	 */
	public int length() {
		switch (type) {
			case ANNOTATION:
				return 1;
			case RETAIN:
				return retain;
			case INSERT:
				return getCharacterLength();
			case DELETE:
				return getDeleteCharsLength();
			case LOCK:
				return lockRange;
			default:
				return 0;
		}
	}

	/** The count of a retain op; -1 for any other op. */
	public int getRetain() {
		return type == RETAIN ? retain : -1;
	}

	public String getCharacter() {
		return characters;
	}

	public int getCharacterLength() {
		return characters == null ? 0 : characters.length();
	}

	public String getDeleteChars() {
		return deleteChars;
	}

	public void setDeleteChars(String deleteChars) {
		this.deleteChars = deleteChars;
	}

	public int getDeleteCharsLength() {
		return deleteChars == null ? 0 : deleteChars.length();
	}

	public JSONObject getBeginStyles() {
		return beginStyles;
	}

	public JSONArray getEndStyles() {
		return endStyles;
	}

	public int getEndStylesLength() {
		return endStyles == null ? 0 : endStyles.length();
	}

	public int getLockRange() {
		return lockRange;
	}

	public void setLockRange(int lockRange) {
		this.lockRange = lockRange;
	}

	public int getOriginalLockRange() {
		return originalLockRange;
	}

	public JSONObject getLockData() {
		return lockData;
	}

	/** The op's JSON form, as the constructor reads it; a DocOpBuffer's toString is then the ops' JSON array. */
	@Override
	public String toString() {
		JSONObject jo = new JSONObject();
		try {
			switch (type) {
				case RETAIN:
					jo.put("r", retain);
					break;
				case INSERT:
					jo.put("is", characters);
					break;
				case DELETE:
					jo.put("ds", deleteChars);
					break;
				case ANNOTATION:
					jo.put("as", new JSONObject().putOpt("start", beginStyles).putOpt("end", endStyles));
					break;
				case LOCK:
					jo.put("lk", new JSONObject().put("range", lockRange).putOpt("data", lockData));
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
}
