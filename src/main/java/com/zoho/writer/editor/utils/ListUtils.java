/*
 * Builds list formatting for the editor: it turns list counters into decimal, Roman or alphabetic
 * labels, derives a type for each list level, and converts list toggles and indent or outdent
 * commands into operation strings. initList and listHandlinginoutandindent read the selected
 * paragraphs' formats from DocUtil, choose a case, and push strings onto the shared op stack
 * through generateParaAttr and setBodyFormat. sendListOp then parses the whole stack as one JSON
 * array, applies it through DocumentManager and empties it. When a level's type changes in place,
 * updateNumberedLists rewrites the ListSpan counters in every EditText from the static
 * modified-list maps and then clears those maps.
 */
package com.zoho.writer.editor.utils;

import android.text.Editable;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

import com.zoho.writer.editor.DocumentManager;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.op.StyleOp;
import com.zoho.writer.editor.view.span.ListSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUtils {
	public static final int LIST_TYPE_DECIMAL = 0;
	public static final int LIST_TYPE_UPPER_ROMAN = 1;
	public static final int LIST_TYPE_LOWER_ROMAN = 2;
	public static final int LIST_TYPE_UPPER_APLHA = 3;
	public static final int LIST_TYPE_LOWER_ALPHA = 4;
	public static final int LIST_TYPE_DISC = 6;
	public static final int LIST_TYPE_CIRCLE = 7;
	public static final int LIST_TYPE_BOX = 8;
	public static final int LIST_TYPE_NONE = 255;
	/**
	 * Shared buffer of operation fragments. Every builder pushes onto it, and sendListOp joins it
	 * into one array and clears it, so nothing should be pushed between a build and its send that
	 * is not meant to go out with it.
	 */
	public static Stack<String> op = new Stack<String>();
	/**
	 * Set only by case 4 of doListOperation. initList reads it to decide whether to renumber, and
	 * it also switches updateNumberedLists into the mode that touches only the recorded lists.
	 */
	private static boolean isBodyFormatChanged = false;
	
	/**
	 * Despite the name, this maps a list id to the new type of its changed level. It is filled
	 * together with modifiedListLevels and cleared at the end of updateNumberedLists.
	 */
	private static HashMap<Integer,Integer> modifiedListIds=new HashMap<Integer, Integer>();
	/**
	 * Maps a list id to the level whose type was changed. Only one level per id is remembered, so
	 * a later change to the same list replaces it.
	 */
	private static HashMap<Integer,Integer> modifiedListLevels=new HashMap<Integer, Integer>();

	/**
	 * Constants are declared in ascending weight, including the subtractive pairs. numberToRoman
	 * depends on this order because it walks the values from last to first.
	 */
	enum Numeral {

		I(1), IV(4), V(5), IX(9), X(10), XL(40), L(50), XC(90), C(100), CD(400), D(500), CM(
				900), M(1000);
		int weigth;

		Numeral(int weigth) {
			this.weigth = weigth;
		}
	}

	/**
	 * Bijective base-26 conversion with no zero digit: a remainder of 0 becomes 'Z' and borrows
	 * one from the quotient. For example, 28 gives remainder 2 ('B') and quotient 1 ('A'), so the
	 * result is "AB"; 26 gives "Z". Inputs of 0 or less skip the loop and return an empty string.
	 */
	public static String numberToAlpha(int n) {
		int DEFAULT_VALUE = 26;
		String str = "";
		char val;

		while (n > 0) {
			int tmp = n % DEFAULT_VALUE;
			n = n / DEFAULT_VALUE;
			if (tmp == 0) {
				tmp = 26;
				n--;
			}
			// Adding 64 maps 1..26 onto the ASCII letters 'A'..'Z'.
			val = (char) (tmp + 64);
			str = val + str;

		}
		return str;
	}

	/**
	 * Greedy conversion from the largest weight down. For example, 1994 becomes M, CM, XC, IV,
	 * which gives "MCMXCIV". There is no upper bound, so large numbers repeat M.
	 */
	public static String numberToRoman(int number) {
		if (number <= 0) {
			throw new IllegalArgumentException();
		}

		StringBuilder buf = new StringBuilder();
		Numeral[] values = Numeral.values();

		for (int i = values.length - 1; i >= 0; i--) {
			while (number >= values[i].weigth) {
				buf.append(values[i]);
				number -= values[i].weigth;
			}
		}
		return buf.toString();
	}

	/**
	 * Formats counter val for the given list type. Lower-case variants reuse the upper-case
	 * conversion and lowercase it. Bullet types and unknown types yield an empty string. Roman
	 * types throw for val of 0 or less.
	 */
	public static String getListNumber(int type, int val) {
		String num = "";
		switch (type) {
		case LIST_TYPE_DECIMAL:
			num += val;
			break;
		case LIST_TYPE_UPPER_ROMAN:
		case LIST_TYPE_LOWER_ROMAN:
			num = numberToRoman(val);
			if (type != LIST_TYPE_UPPER_ROMAN) {
				num = num.toLowerCase();
			}
			break;
		case LIST_TYPE_UPPER_APLHA:
		case LIST_TYPE_LOWER_ALPHA:
			num = numberToAlpha(val);
			if (type != LIST_TYPE_UPPER_APLHA) {
				num = num.toLowerCase();
			}
			break;
		case LIST_TYPE_NONE:
			num = "";
			break;
		default:
			num = "";
			break;
		}
		return num;
	}

	/**
	 * The type used one level deeper. Numbered types cycle decimal, then lower alpha, then lower
	 * roman, then back to decimal, and both upper-case types go to lower roman. Bullets cycle
	 * disc, circle, box. Anything else, including LIST_TYPE_NONE, maps to disc.
	 */
	public static int getNextListType(int listType) {
		int nextLT = 0;
		switch (listType) {
		case LIST_TYPE_DECIMAL:
			nextLT = LIST_TYPE_LOWER_ALPHA;
			break;
		case LIST_TYPE_LOWER_ROMAN:
			nextLT = LIST_TYPE_DECIMAL;
			break;
		case LIST_TYPE_UPPER_ROMAN:
		case LIST_TYPE_UPPER_APLHA:
		case LIST_TYPE_LOWER_ALPHA:
			nextLT = LIST_TYPE_LOWER_ROMAN;
			break;
		case LIST_TYPE_DISC:
			nextLT = LIST_TYPE_CIRCLE;
			break;
		case LIST_TYPE_CIRCLE:
			nextLT = LIST_TYPE_BOX;
			break;
		case LIST_TYPE_BOX:
			nextLT = LIST_TYPE_DISC;
			break;
		default:
			nextLT = LIST_TYPE_DISC;
			break;
		}
		return nextLT;
	}

	/**
	 * Expands a single type into a nine-level list object, level0 to level8, each starting at 1.
	 * Every level takes getNextListType of the level above it. For example, decimal gives types 0,
	 * 4, 2, 0, 4, 2, and so on.
	 */
	public static JSONObject getListLevels(int listType) {
		JSONObject obj = new JSONObject();
		int type = listType;
		for (int i = 0; i <= 8; i++) {
			try {
				JSONObject levelInfo = new JSONObject();
				if (i != 0) {
					type = getNextListType(type);
				}
				levelInfo.put("type", type);
				levelInfo.put("startsWith", 1);
				obj.put("level" + i, levelInfo);
			} catch (Exception ex) {
				Log.e("EXCEPTION", "Get List Levels"+ex);
				break;
			}
		}
		return obj;
	}
	
	/**
	 * Pushes a body-format op that registers the id from DocUtil.getListId() with the plain list
	 * type. getListObj later expands that plain number through getListLevels.
	 */
	public static void createListFormat(JSONObject format, int listType) {
		try {	
			setBodyFormat(DocUtil.getListId(), listType, null);
		} catch (Exception ex) {
			Log.e("EXCEPTION", "Create List Format"+ex);
		}
	}

	/**
	 * Classifies the selection for doListOperation. Keys of the paragraph map are paragraph end
	 * offsets, and only the lowest and highest are compared. It returns 1 or 2 when exactly one
	 * end is in a list, with 2 meaning that level already has listType. It returns 3 or 4 for both
	 * ends in the same list, with 3 for a matching type, and 5 for ends in different lists. It
	 * returns 0 when neither end is in a list or on any exception.
	 */
	public static int getListTypeOperation(int listType, int start, int end) {
		int opParam = 0;
		try {
			JSONObject stParaFmt;
			JSONObject endParaFmt;
			JSONObject stLsData;
			JSONObject endLsData;

			Boolean isEndLsDataEmpty;
			Boolean isStLsDataEmpty;
			JSONObject paraFmts = DocUtil.getSelectedParasFormats(start, end);
			Iterator<String> keys = paraFmts.keys();
			int stNo = -1;
			int endNo = -1;

			// Finds the smallest and largest offsets, which mark the first and last selected
			// paragraphs. If the map is empty, both stay -1 and the lookup of "-1" below throws,
			// so the method returns 0.
			while (keys.hasNext()) {
				String keyName = (String) keys.next();
				int keyVal = Integer.parseInt(keyName);
				if (stNo == -1) {
					stNo = keyVal;
					endNo = stNo;
				}
				if (stNo > keyVal) {
					stNo = keyVal;
				}
				if (endNo < keyVal) {
					endNo = keyVal;
				}
			}

			stParaFmt = paraFmts.getJSONObject("" + stNo);
			endParaFmt = paraFmts.getJSONObject("" + endNo);
			stLsData = new JSONObject();
			endLsData = new JSONObject();
			if (stParaFmt.has("ls_data"))
				stLsData = (JSONObject) stParaFmt.get("ls_data");
			if (endParaFmt.has("ls_data"))
				endLsData = (JSONObject) endParaFmt.get("ls_data");

			isEndLsDataEmpty = CommonUtils.styleObjEmptyCheck(endLsData);
			isStLsDataEmpty = CommonUtils.styleObjEmptyCheck(stLsData);
			JSONObject liFmt;
			int l;
			// True when exactly one of the two ends carries list data.
			if ((isEndLsDataEmpty && !isStLsDataEmpty)
					|| (!isEndLsDataEmpty && isStLsDataEmpty)) {
				if (isEndLsDataEmpty) {
					liFmt = getListObj(stLsData.getInt("id"));
				} else {
					liFmt = getListObj(endLsData.getInt("id"));
				}

				if (isEndLsDataEmpty) {
					l = stLsData.getInt("l");
				} else {
					l = endLsData.getInt("l");
				}

				if (liFmt.getJSONObject("level" + l).getInt("type") == listType) {
					opParam = 2;
				} else {
					opParam = 1;
				}
			} else if (!isEndLsDataEmpty && !isStLsDataEmpty) {
				if (stLsData.getInt("id") == endLsData.getInt("id")) {
					liFmt = getListObj(stLsData.getInt("id"));
					l = stLsData.getInt("l");

					if (liFmt.getJSONObject("level" + l).getInt("type") == listType) {
						opParam = 3;
					} else {
						opParam = 4;
					}
				} else {
					opParam = 5;
				}
			}
		} catch (Exception ex) {
			Log.e("EXCEPTION:", "Get List Type Operation"+ex);
		}
		return opParam;

	}

	/**
	 * Emits the ops for the case chosen by getListTypeOperation, and case 0 goes to createList.
	 * Each paragraph op is offset relative to the previous emitted paragraph. On any exception the
	 * op stack is cleared, so a half-built operation is never sent.
	 */
	private static void doListOperation(int type, int start, int end,
			JSONObject format, int listType) {
		try {
			JSONObject stParaFmt;
			JSONObject endParaFmt;
			JSONObject stLsData;
			JSONObject endLsData;
			
				
			JSONObject paraFmts = DocUtil.getSelectedParasFormats(start, end);
			Iterator<String> keys = paraFmts.keys();
			int stNo = -1;
			int endNo = -1;

			while (keys.hasNext()) {
				String keyName = (String) keys.next();
				int keyVal = Integer.parseInt(keyName);
				if (stNo == -1) {
					stNo = keyVal;
					endNo = stNo;
				}
				if (stNo > keyVal) {
					stNo = keyVal;
				}
				if (endNo < keyVal) {
					endNo = keyVal;
				}
			}

			stParaFmt = paraFmts.getJSONObject("" + stNo);
			endParaFmt = paraFmts.getJSONObject("" + endNo);
			stLsData = new JSONObject();
			endLsData = new JSONObject();
			// Paragraphs without list data keep an empty object, which styleObjEmptyCheck treats
			// as "not in a list".
			if (stParaFmt.has("ls_data"))
				stLsData = (JSONObject) stParaFmt.get("ls_data");
			if (endParaFmt.has("ls_data"))
				endLsData = (JSONObject) endParaFmt.get("ls_data");

			int prevParaEnd = 0;
			String opString="";
			switch (type) {
			case 1:
				// change the type of the list's level in the Body Format
				JSONObject ls_data = new JSONObject();
				if (CommonUtils.styleObjEmptyCheck(stLsData)) {
					ls_data = endLsData;
				} else {
					ls_data = stLsData;
				}
				int listId = ls_data.getInt("id");
				int listLevel = ls_data.getInt("l");
				updateLevelType(listId, listLevel, listType);
				format.put("ls_data", ls_data);
				// falls through: the list now has the clicked type, so the paragraphs join it as in case 2
			case 2:
				if (type == 2) {
					if (CommonUtils.styleObjEmptyCheck(stLsData)) {
						format.put("ls_data", endLsData);
					} else {  
						format.put("ls_data", stLsData);
					}
				}

				// Forces level 0. This edits the same object that came from the start or end
				// paragraph, so later reads of stLsData or endLsData see the change.
				ls_data = format.getJSONObject("ls_data");
				ls_data.put("l", 0);

				Iterator<String> key = paraFmts.keys();
				while (key.hasNext()) {
					String keyName = (String) key.next();
					JSONObject paraFmt = paraFmts.getJSONObject(keyName);
					JSONObject currLsData = paraFmt.has("ls_data") ? paraFmt.getJSONObject("ls_data") : new JSONObject();
					int paraEnd = Integer.parseInt(keyName);
					// The first emitted paragraph uses its absolute end offset, and each later one
					// uses the gap after the previous end. The 1 subtracted matches the {'r':1}
					// that generateParaAttr appends. For example, with ends 10, 25 (skipped) and
					// 40, r is 10 and then 29. prevParaEnd moves only when an op is pushed.
					int r = (prevParaEnd == 0) ? paraEnd : (paraEnd
							- prevParaEnd - 1);

					if (CommonUtils.styleObjEmptyCheck(currLsData)) {
						// Paragraphs outside any list receive margins for level 0. Paragraphs in
						// another list are passed dontIndent true, so their margins stay
						// unchanged.
						opString=generateParaAttr(r,getUpdatedListData(ls_data, paraFmt, null, false));
					} else if (currLsData.getInt("id") != ls_data.getInt("id")) {
						opString=generateParaAttr(r,getUpdatedListData(ls_data, paraFmt, null, true));
					} else {
						continue;
					}
					prevParaEnd = paraEnd;
					op.push(opString);
				}
				break;
			case 3:
				// join the paragraphs into the starting list, or remove the list when all already belong to it
				int id = stLsData.getInt("id");
				boolean makeList = false;

				key = paraFmts.keys();
				while (key.hasNext()) {
					String keyName = (String) key.next();
					JSONObject paraFmt = paraFmts.getJSONObject(keyName);

					JSONObject lsData = paraFmt.has("ls_data") ? paraFmt.getJSONObject("ls_data") : new JSONObject();
					// A single paragraph outside the list, or in another list, is enough to turn
					// the toggle into a join instead of a removal.
					if (CommonUtils.styleObjEmptyCheck(lsData)
							|| lsData.getInt("id") != id) {
						makeList = true;
						break;
					}
				}

				if (makeList) {
					key = paraFmts.keys();
					while (key.hasNext()) {
						String keyName = (String) key.next();
						JSONObject paraFmt = paraFmts.getJSONObject(keyName);

						JSONObject lsData = paraFmt.has("ls_data") ? paraFmt.getJSONObject("ls_data") : new JSONObject();
						int paraEnd = Integer.parseInt(keyName);
						int r = (prevParaEnd == 0) ? paraEnd : (paraEnd
								- prevParaEnd - 1);

						if (CommonUtils.styleObjEmptyCheck(lsData)) {
							format.put("ls_data", stLsData);
							opString=generateParaAttr(r,getUpdatedListData(stLsData, paraFmt, null, false));
						} else if (lsData.getInt("id") != id) {
							// The paragraph keeps its own level but takes the start paragraph's
							// list id.
							lsData.put("id", stLsData.get("id"));
							format.put("ls_data", lsData);
							opString=generateParaAttr(r,getUpdatedListData(lsData, paraFmt, null, false));
						} else {
							continue;
						}
						prevParaEnd = paraEnd;
						op.push(opString);
					}
				} else {
					// A level of -1 makes getUpdatedListData reduce the margin and zero the
					// first-line indent instead of laying out a list item.
					stLsData.put("l", -1);
					key = paraFmts.keys();
					while (key.hasNext()) {
						String keyName = (String) key.next();
						JSONObject paraFmt = paraFmts.getJSONObject(keyName);
						int paraEnd = Integer.parseInt(keyName);
						int r = (prevParaEnd == 0) ? paraEnd : (paraEnd
								- prevParaEnd - 1);
						prevParaEnd = paraEnd;
						opString=generateParaAttr(r,getUpdatedListData(stLsData, paraFmt, null, false));
						op.push(opString);
					}

				}

				break;
			case 4:
				// With a collapsed cursor, the whole level's type changes in the body format and
				// is recorded so initList renumbers the affected spans. With a range selected, the
				// paragraphs move into a freshly registered list. The check uses WriterIndexUtils'
				// cursor, not start and end.
				if (WriterIndexUtils.getCursorStart() == WriterIndexUtils
						.getCursorEnd()) {
					listId = stLsData.getInt("id");
					listLevel = stLsData.getInt("l");
					updateLevelType(listId, listLevel, listType);
					isBodyFormatChanged = true;
					modifiedListIds.put(listId, listType);
					modifiedListLevels.put(listId, listLevel);
				} else {
					createListFormat(format, listType);
					key = paraFmts.keys();
					while (key.hasNext()) {
						String keyName = (String) key.next();
						JSONObject paraFmt = paraFmts.getJSONObject(keyName);
						JSONObject lsData = paraFmt.has("ls_data") ? paraFmt.getJSONObject("ls_data") : new JSONObject();
						if (CommonUtils.styleObjEmptyCheck(lsData)) {
							// Uses format's own ls_data, which holds level 0 and the id set by
							// initList, for paragraphs that are not yet in a list.
							lsData = format.getJSONObject("ls_data");
						} else {
							lsData.put("id", format.getJSONObject("ls_data")
									.getInt("id"));
						}
						int paraEnd = Integer.parseInt(keyName);
						int r = (prevParaEnd == 0) ? paraEnd : (paraEnd
								- prevParaEnd - 1);
						prevParaEnd = paraEnd;
						opString=generateParaAttr(r,getUpdatedListData(lsData, paraFmt, null, false));
						op.push(opString);
					}

				}
				break;
			case 5:
				// Holds the id of the first listed paragraph whose level already has listType. A
				// value of 0 means none was found, and that sends the selection to createList.
				int st = 0;
				key = paraFmts.keys();
				JSONObject liFmt = null;
				while (key.hasNext()) {
					String keyName = (String) key.next();
					JSONObject paraFmt = paraFmts.getJSONObject(keyName);
					JSONObject lsData = new JSONObject();
					try{
						lsData = paraFmt.getJSONObject("ls_data");
					} 
					catch(Exception ex){
						Log.d("", "EXCEPTION OCCURED"+ex);
					}

					if (CommonUtils.styleObjEmptyCheck(lsData)){
						continue;
					}

					liFmt = getListObj(lsData.getInt("id"));
					JSONObject levelObj = liFmt.getJSONObject("level"+lsData.getInt("l"));
					String typeOfList = levelObj.getString("type");

					// The stored type is read back as text, so the comparison is made on its
					// string form.
					if (typeOfList.equals(String.valueOf(listType))){
						st = lsData.getInt("id");
						break;
					}
				}

				if (st != 0) {
					key = paraFmts.keys();
					while (key.hasNext()) {
						String keyName = (String) key.next();
						JSONObject paraFmt = paraFmts.getJSONObject(keyName);
						JSONObject lsData = paraFmt.has("ls_data") ? paraFmt.getJSONObject("ls_data") : new JSONObject();
						int lsType = 0;
						if (!CommonUtils.styleObjEmptyCheck(lsData)) {
							listId = lsData.getInt("id");
							listLevel = lsData.getInt("l");
							lsType = getListType(listId, listLevel);
						}
						int paraEnd = Integer.parseInt(keyName);
						int r = (prevParaEnd == 0) ? paraEnd : (paraEnd
								- prevParaEnd - 1);
						if (CommonUtils.styleObjEmptyCheck(lsData)) {
							lsData = format.getJSONObject("ls_data");
							// This writes into format's own ls_data object, so every empty
							// paragraph after this one shares the same object with id st.
							lsData.put("id", st);
							opString=generateParaAttr(r,getUpdatedListData(lsData, paraFmt, null, false));
						} else if ((lsType != listType)
								|| (stLsData.getInt("id") != lsData.getInt("id"))) {
							lsData.put("id", st);
							opString=generateParaAttr(r,getUpdatedListData(lsData, paraFmt, null, true));
						} else {
							continue;
						}
						prevParaEnd = paraEnd;
						op.push(opString);
					}
				} else {
					createList(format, paraFmts, listType);
				}
				break;
			default:
				// need to create for new List with all other exisiting List
				// value assigned
				createList(format, paraFmts, listType);
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			op.clear();
		}
	}

	
	
	/**
	 * Wraps generateParaAttr and pushes the result immediately.
	 */
	public static void sendParaAttr(int paraEnd,JSONObject fmt){
		op.push(generateParaAttr(paraEnd,fmt));
	}
	/**
	 * Produces four comma-separated fragments: a count of paraEnd, a start attribute holding fmt,
	 * a count of 1, and an end attribute listing fmt's style keys. fmt is modified in place by
	 * adding type "paragraph". If building fails, an empty string is returned.
	 */
	public static String generateParaAttr(int paraEnd,JSONObject fmt) {
		String opStr = "";
		try {
			fmt.put("type", "paragraph");
			JSONArray styleKeyNames = CommonUtils.getStyleKeyNames(fmt);
			opStr = "{'r':" + paraEnd + "},{'as':{'start':" + fmt + "}}"
					+ ",{'r':1},{'as':{'end':" + styleKeyNames + "}}";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return opStr;
	}

	/**
	 * Registers a new list and moves every given paragraph into it at level 0. Paragraphs already
	 * in a list keep their other ls_data fields and receive no margin change. Paragraphs outside
	 * any list get margins computed through getUpdatedListData.
	 */
	public static void createList(JSONObject format, JSONObject paras,
			int listType) {
		try {
			JSONObject paraFmt;

			// create List Format
			createListFormat(format, listType);
			Iterator<String> keys = paras.keys();
			int prevParaEnd = 0;
			JSONObject ls_data ;
			while (keys.hasNext()) {
				String keyName = (String) keys.next();
				paraFmt = paras.getJSONObject(keyName);
				int paraEnd = Integer.parseInt(keyName);
				int r = (prevParaEnd == 0) ? paraEnd : (paraEnd - prevParaEnd - 1);
				prevParaEnd = paraEnd;
				String opString;
				if (GeneralUtils.isListParagraph(paraFmt)) {
					JSONObject lsData = paraFmt.getJSONObject("ls_data");
					lsData.put("id",format.getJSONObject("ls_data").getInt("id"));
					lsData.put("l", 0);
					// A clone is used so each paragraph gets its own ls_data, and the shared
					// format object is left unchanged.
					ls_data = CommonUtils.cloneJsonObject(format);
					ls_data.put("ls_data", lsData);
					opString=generateParaAttr(r,ls_data);
				} else {
					opString=generateParaAttr(r,getUpdatedListData(format.getJSONObject("ls_data"),paraFmt,null,false));
				}
				op.push(opString);
			}
		} catch (Exception ex) {
			Log.e("EXCEPTION","IN create List"+ex);
			op.clear();
		}
	}

	/**
	 * Reads the list's entry from a clone of the body format's listFormat map. The entry is either
	 * a serialized object or a bare type number, and a bare number is expanded to nine levels. A
	 * missing id or any failure yields an empty object.
	 */
	public static JSONObject getListObj(int id) {
		JSONObject listFmt = new JSONObject();
		try {
			JSONObject wholeListFmt = CommonUtils.cloneJsonObject(DocUtil.getBodyFormat()).getJSONObject("listFormat");
			String tmpListFmt = wholeListFmt.getString("" + id);
			if (tmpListFmt.trim().startsWith("{")) {
				listFmt = new JSONObject(tmpListFmt);
			} else {
				listFmt = getListLevels(Integer.parseInt(tmpListFmt));
			}
		} catch (Exception ex) {
			Log.e("Exception::", "Get List Obj"+ ex);
		}
		return listFmt;
	}

	/**
	 * Returns a new left margin in inches. The last two characters of the existing "ml" are
	 * treated as the unit and stripped. For l of 0 or more, the margin grows by 0.5, or shrinks by
	 * 0.5 when indentType is non-null and not "indent". With no existing margin it becomes (l + 1)
	 * times that step, so l 1 with "indent" gives "1.0in". For a negative l, 0.5 is removed with a
	 * floor of 0, so "1.5in" becomes "1.0in".
	 */
	public static String getMarginLeft(JSONObject paraFmt, int l,String indentType) {
		double constant = 0.5;
		double ml = 0.0;
		try {
			String mlStr = paraFmt.optString("ml", null);
			if (mlStr != null) {
				String unit = mlStr.substring(mlStr.length() - 2);
				ml = Double.parseDouble(mlStr.substring(0, mlStr.length() - 2));
			}
			if (l >= 0) {
				if(indentType != null && !indentType.equals("indent")){
					
					constant = -0.5;
				}
				if (ml != 0.0) {
					ml += constant;
				} else {
					ml = (l + 1) * constant;
				}
			} else {
				ml -= 0.5;
				if (ml < 0)
					ml = 0.0;
			}
		} catch (Exception ex) {
			Log.e("EXCEPTION", "IN GET MARGIN LEFT"+ex);
		}
		return ml + "in";
	}

	private static void updateListData(JSONObject ls_data, int paraStart,
			JSONObject paraFmt,String indentType,boolean dontIndent) {
		JSONObject format=getUpdatedListData(ls_data,paraFmt,indentType,dontIndent);
		sendParaAttr(paraStart, format);
	}

	/**
	 * Builds a list paragraph format around ls_data, which is stored without copying. Levels of 0
	 * or more get a recomputed margin and a hanging indent of -0.25in unless dontIndent is set.
	 * Negative levels always get a reduced margin and a zero first-line indent.
	 */
	private static JSONObject getUpdatedListData(JSONObject ls_data,
			JSONObject paraFmt,String indentType,boolean dontIndent) {
		JSONObject format = new JSONObject();
		try {
			format.put("ps_type", "list");
			format.put("ls_data", ls_data);
			if (!dontIndent && !CommonUtils.styleObjEmptyCheck(ls_data)
					&& ls_data.getInt("l") >= 0) {
				format.put("ml",getMarginLeft(paraFmt, ls_data.getInt("l"),indentType));
				format.put("ti", "-0.25in");
			}
			else if (!CommonUtils.styleObjEmptyCheck(ls_data)
					&& ls_data.getInt("l") < 0) {
				format.put("ml",getMarginLeft(paraFmt, ls_data.getInt("l"),null));
				format.put("ti", "0in");
			}
		} catch (Exception ex) {
			Log.e("EXCEPTION","IN update LIST DATA"+ex);
		}
		return format;
	}

	/**
	 * Changes one level's type on a clone of the list object and pushes the whole object as the
	 * list's new body-format entry. When no list object is found, it returns before pushing
	 * anything.
	 */
	private static void updateLevelType(int id, int l, int t) throws Exception {
		JSONObject level;
		JSONObject listObj = CommonUtils.cloneJsonObject(getListObj(id));
		try {
			if (CommonUtils.styleObjEmptyCheck(listObj))
				return;
			level = CommonUtils.cloneJsonObject(listObj.getJSONObject("level"+l));
			listObj.put("level" + l, level.put("type", t));
		} catch (Exception ex) {
			Log.e("EXCEPTION:", "IN UPDATE LEVEL TYPE"+ ex);
		}
		setBodyFormat(id, t, listObj);
	}

	/**
	 * Pushes a body-level listFormat attribute for id, with both counts zero. When object is null,
	 * the bare listType is stored instead, which is the form getListObj expands with
	 * getListLevels.
	 */
	public static void setBodyFormat(int id, int listType, JSONObject object) {
		Object value = object;
		JSONObject bodyFor;
		try {
			bodyFor = new JSONObject();
			bodyFor.put("st", "listFormat");
			bodyFor.put("" + id, object == null ? listType : value);
			bodyFor.put("type", "body");
			op.push("{'r':0}");
			op.push("{'as':{'start':"+bodyFor.toString()+"}}");
			op.push("{'r':0}");
			op.push("{'as':{'end':"+CommonUtils.getJSONKeyNames(bodyFor)+"}}");
		} catch (Exception ex) {
			Log.e("EXCEPTION", "In set body Format"+ex);
		}

	}

	/**
	 * Entry point for a list command: cmdval is the requested list type. It classifies the
	 * selection, builds its ops, sends them and, only if case 4 changed a level type in place,
	 * renumbers the spans and resets the flag.
	 */
	public static void initList(int cmdval, int start, int end) {
		int listType = cmdval;
		try {
			JSONObject format = new JSONObject();
			format.put("ps_type", "list");
			format.put("ls_data", new JSONObject("{\"l\":0,\"id\":"+DocUtil.getListId()+"}"));
			int opType = getListTypeOperation(listType, start, end);
			doListOperation(opType, start, end, format, listType);
			sendListOp();
			if(isBodyFormatChanged){
				updateNumberedLists();
				isBodyFormatChanged=false;
			}
		} catch (Exception ex) {
			Log.e("EXCEPTION", "JUSTIFY",ex);
		}

	}


	/**
	 * The first pass checks whether the selected paragraphs are all list paragraphs or all plain
	 * ones. Mixed selections handle outdent as a plain 1-inch margin decrease and ignore indent.
	 * Ops are sent after each paragraph, so an early return leaves earlier paragraphs already
	 * changed.
	 */
	public static void listHandlinginoutandindent(boolean isOutdent,
			boolean isIndent,int start,int end,boolean dontIndent) {
		try {
			JSONObject paraFmt, ls_data;
			int l;
			boolean isFilled = false;
			boolean isList = false;
			boolean isSameType = true;
			JSONObject paraFmts = DocUtil.getSelectedParasFormats(start, end);
			Iterator<String> keys = paraFmts.keys();
			while (keys.hasNext()) {
				String keyName = (String) keys.next();
				paraFmt = paraFmts.getJSONObject(keyName);
				if (isFilled
						&& (isList != GeneralUtils.isListParagraph(paraFmt))) {
					isSameType = false;
					break;
				} else if (!isFilled) {
					isFilled = true;
				}
				isList = GeneralUtils.isListParagraph(paraFmt);
			}
			keys = paraFmts.keys();
			while (keys.hasNext()) {
				String keyName = (String) keys.next();
				paraFmt = paraFmts.getJSONObject(keyName);
				if (isOutdent) {
					if (isSameType && GeneralUtils.isListParagraph(paraFmt)) {
						ls_data = CommonUtils.cloneJsonObject(paraFmt
								.getJSONObject("ls_data"));
						l = ls_data.getInt("l");
						if (l >= 0) {
							if(isIndent && l == 0){
								return ;
							}
							
							// in outdent if(l="0" && dontIndent = "true") then
							// return
							if(isOutdent && l == 0 && dontIndent){
								return;
							}
							// When dontIndent is false, the paragraph leaves the list at level -1,
							// and dontIndent true is passed so only the negative-level margin
							// branch runs. When dontIndent is true, the level just drops by one
							// and the margin shrinks by 0.5.
							l--;
							if(!dontIndent){
								l = -1;
							}
							ls_data.put("l", l);
							updateListData(ls_data,
									Integer.parseInt(keyName), paraFmt,"outdent",!dontIndent);
						}
					} else {
						String mlStr = paraFmt.optString("ml", null);
						double ml = 0.0;
						String unit = "in";
						if (mlStr != null) {
							unit = mlStr.substring(mlStr.length() - 2);
							ml = Double.parseDouble(mlStr.substring(0,
									mlStr.length() - 2));
						}
						// Decreases the margin by a whole inch, keeping the parsed unit ("in" by
						// default) and never going below 0.
						if((ml - 1.0) < 0)
							ml = 0.0;
						else 
							ml = ml - 1.0;
						JSONObject fmt = new JSONObject();
						fmt.put("ml", ml + unit);
						sendParaAttr(Integer.parseInt(keyName), fmt);
					}
				} else {
					if (isSameType && GeneralUtils.isListParagraph(paraFmt)) {
						ls_data = CommonUtils.cloneJsonObject(paraFmt
								.getJSONObject("ls_data"));
						l = ls_data.getInt("l");
						// Level 8 is the deepest, matching the nine levels built by getListLevels.
						// Indenting at that depth stops processing of the remaining paragraphs.
						if (l < 8) {
							l++;
						} else {
							return;
						}
						ls_data.put("l", l);
						updateListData(ls_data, Integer.parseInt(keyName),
								paraFmt, "indent",false);
					}
				}
				if (op.size() != 0) {
					sendListOp();
				}
			}

		} catch (Exception ex) {
			Log.e("EXCEPTION", "LIST OUTDENT INDENT",ex);
		}
	}

	/**
	 * Looks up the type stored for one level of the list object returned by getListObj.
	 */
	public static int getListType(int id, int level) {
		String tmpLsFormat = getListObj(id).toString();
		int listType = 0;
		JSONObject lsData;
		try {
			if (tmpLsFormat.length() != 1) {
				lsData = new JSONObject(tmpLsFormat);
				listType = lsData.optJSONObject("level" + level).optInt("type");
			}

			else {
				listType = Integer.parseInt(tmpLsFormat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listType;
	}

	/**
	 * Renumbers ListSpans across all EditTexts, keeping one counter per list id and level in
	 * lastModified that carries over between EditTexts. After a body-format change, only spans of
	 * recorded lists are rewritten, and those at the recorded level take the new type. Otherwise
	 * only spans whose type is 5 or less, the numbered types, are processed. For id 3 with levels
	 * 0, 1, 1, 0, 1, the numbers come out as 1, 1, 2, 2, 1.
	 */
	public static void updateNumberedLists() {

		ArrayList<EditText> myEditTextList = WriterObjectsHolder
				.getAllEditText();
		HashMap<Integer, HashMap<Integer, Integer>> lastModified = new HashMap<Integer, HashMap<Integer, Integer>>();
		for (int i = 0; i < myEditTextList.size(); i++) {
			EditText et = (EditText) myEditTextList.get(i);
			Editable editable = et.getEditableText();
			ListSpan[] spans = editable.getSpans(0, et.getText().length(),
					ListSpan.class);
			int prevId = 0;
			int prevLevel = 0;
			for (int j = 0; j < spans.length; j++) {
				ListSpan span = spans[j];
				int id = span.getId();
				int type = span.getType();
				if(isBodyFormatChanged){
					if(modifiedListIds.containsKey(id)){
						if(span.getLevel() == modifiedListLevels.get(id))
							type = modifiedListIds.get(id);
					}else{
						continue;
					}
				}else{
					if(type > 5){
						continue;
					}
				}
				int level = span.getLevel();
				if (id == prevId) {
					if (level < prevLevel) {
						// restart numbering of the deeper levels that were left
						for (int k = level; k < prevLevel; k++) {
							// The map for this id is always present here, because the previous
							// span with the same id created it.
							lastModified.get(id).remove(k + 1);
						}
					}
				}
				prevId = id;
				prevLevel = level;
				Integer lastUpdatedNumber = 0;
				if (lastModified.get(id) == null) {
					lastModified.put(id, new HashMap<Integer, Integer>());
				} else {
					lastUpdatedNumber = lastModified.get(id).get(level);
				}
				if (lastUpdatedNumber == null) {
					lastUpdatedNumber = 0;
				}
				int start = editable.getSpanStart(span);
				int end = editable.getSpanEnd(span);
				// Spans are replaced rather than edited: the old one is removed and a new one is
				// set over the same range with the next counter.
				editable.removeSpan(span);

				editable
						.setSpan(new ListSpan(50, type, level,
								id, lastUpdatedNumber + 1), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				lastModified.get(id).put(level, lastUpdatedNumber + 1);

			}
		}
		modifiedListIds.clear();
		modifiedListLevels.clear();
	}
	
	/**
	 * Stack.toString yields "[a, b, ...]", so the comma-joined fragments, including the several
	 * inside each paragraph op, become one JSON array. Parsing accepts the single-quoted keys. The
	 * stack is cleared after the ops are applied.
	 */
	public static void sendListOp() {
		JSONArray clientMsg = null;
		try {
			clientMsg = new JSONArray(op.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
		DocumentManager.getInstance().applyStyleOp(clientOps, false, false, new StyleOp());
		op.clear();
	}

}
