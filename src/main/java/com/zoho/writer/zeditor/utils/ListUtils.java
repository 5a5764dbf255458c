/*
 * Builds editor operations that put paragraphs into lists, change list types and indent or outdent
 * list and plain paragraphs, and renders the numbers shown for numbered list items. initList first
 * asks getListTypeOperation to sort the selection into one of six cases (0 to 5) from the list
 * data of its first and last paragraphs, then doListOperation or createList emits the matching
 * operations. Every operation is a string fragment pushed onto the shared static stack op:
 * paragraph attributes through generateParaAttr and list definitions through setBodyFormat.
 * getListOp then parses and drains the whole stack into one DocOpBuffer. List definitions are read
 * from the body format's "listFormat" map, where each entry is either a bare type number or a JSON
 * object of nine levels, possibly referring to an abstract list. updateNumberedLists separately
 * renumbers the NumberedListSpans across a series of edit texts.
 */
package com.zoho.writer.zeditor.utils;

import android.content.Context;
import android.text.Editable;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.EditText;

import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.zeditor.span.NumberedListSpan;
import com.zoho.writer.zeditor.view.WriterEditText;
import com.zoho.writer.zutils.general.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUtils {

    /**
     * Fragments waiting to be sent, shared by every call and every document. Each entry holds one
     * or more comma-separated JSON objects. Methods that push several fragments record the size
     * first and cut the stack back to it with setSize on failure, so a half-built change is never
     * sent. getListOp empties the stack.
     */
    public static Stack<String> op = new Stack<>();
    /**
     * Maps a list id to a map of level to new type. Entries are written when a collapsed selection
     * changes a level's type in place (case 4 of doListOperation). The map is cleared at the end
     * of each updateNumberedLists pass.
     */
    private static SparseArray<SparseIntArray> modifiedListIds = new SparseArray<>();

    /**
     * Codes stored in a list level's "type" field. Only 0 to 4 are rendered by getListNumber. The
     * codes 6 and up are bullets and other kinds, which render as an empty number.
     */
    public static final int LIST_TYPE_DECIMAL = 0;
    public static final int LIST_TYPE_UPPER_ROMAN = 1;
    public static final int LIST_TYPE_LOWER_ROMAN = 2;
    public static final int LIST_TYPE_UPPER_APLHA = 3;
    public static final int LIST_TYPE_LOWER_ALPHA = 4;
    public static final int LIST_TYPE_DISC = 6;
    public static final int LIST_TYPE_CHECKLIST = 256;
    public static final int LIST_TYPE_CIRCLE = 7;
    public static final int LIST_TYPE_BOX = 8;
    public static final int LIST_TYPE_SYMBOL = 10;
    public static final int LIST_TYPE_IMAGE = 11;
    public static final int LIST_TYPE_NONE = 255;

    /**
     * Returns the marker text without punctuation: 3 gives "3" for decimal, "C"/"c" for
     * upper/lower alpha and "III"/"iii" for upper/lower Roman. Any other type gives "". For the
     * Roman types, num must be at least 1, or numberToRoman throws.
     */
    public static String getListNumber(int type, int num) {
        if (type == 0) {
            return "" + num;
        } else if (type == ListUtils.LIST_TYPE_UPPER_APLHA || type == ListUtils.LIST_TYPE_LOWER_ALPHA) {
            String alphaNo = ListUtils.numberToAlpha(num);
            if (type != ListUtils.LIST_TYPE_UPPER_APLHA) {
                alphaNo = alphaNo.toLowerCase();
            }
            return alphaNo;
        } else if (type == ListUtils.LIST_TYPE_UPPER_ROMAN || type == ListUtils.LIST_TYPE_LOWER_ROMAN) {
            String romanNo = ListUtils.numberToRoman(num);
            if (type != ListUtils.LIST_TYPE_UPPER_ROMAN) {
                romanNo = romanNo.toLowerCase();
            }
            return romanNo;
        }
        return "";
    }

    /**
     * Bijective base-26 conversion in which A=1 and Z=26, with no zero digit. For example, 28
     * gives remainder 2 ("B") with 1 left over, which gives "A", so the result is "AB". Zero or
     * negative input returns an empty string.
     */
    public static String numberToAlpha(int number) {
        String alphabet = "";
        int rem = 0;

        while (number > 0) {
            rem = number % 26;
            number = number / 26;
            // A remainder of 0 stands for Z. Borrowing one from the quotient keeps 26 as "Z"
            // rather than "A@", and 52 as "AZ".
            if (rem == 0) {
                rem = 26;
                number--;
            }
            alphabet = (char) (rem + 'A' - 1) + alphabet;
        }

        return alphabet;
    }

    /**
     * Greedy Roman conversion that walks Numeral from its largest weight down. For example, 14
     * takes X, leaving 4, which matches IV exactly, so the result is "XIV". There is no upper
     * limit, so 4000 gives "MMMM".
     */
    public static String numberToRoman(int number) {
        if (number <= 0) {
            throw new IllegalArgumentException();
        }

        StringBuilder builder = new StringBuilder();

        // values() returns the constants in declaration order, which is ascending weight, so the
        // loop runs backwards to try M first.
        Numeral[] values = Numeral.values();
        for (int i = values.length - 1; i >= 0; i--) {
            while (number >= values[i].weigth) {
                builder.append(values[i]);
                number -= values[i].weigth;
            }
        }

        return builder.toString();
    }

    /**
     * Builds a nine-level list definition, "level0" to "level8", each starting at 1. Level 0 has
     * the given type and each deeper level takes getNextListType of the one above. Decimal gives
     * 0, 4, 2, 0, 4, 2 and so on, and disc gives 6, 7, 8, 6 and so on. This is also how a bare
     * type number in listFormat is expanded when read.
     */
    public static JSONObject getListLevels(int type) {
        JSONObject result = new JSONObject();
        int btype = type;
        try {
            for (int i = 0; i <= 8; i++) {
                JSONObject levelMap = new JSONObject();
                if (i == 0) {
                    btype = type;
                } else {
                    btype = getNextListType(btype);
                }

                levelMap.put("type", btype);
                levelMap.put("startsWith", 1);
                result.put("level" + i, levelMap);
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", "Get List Levels" + e);
        }
        return result;
    }

    /**
     * Pushes a body-format operation that stores a new list under the id from DocUtil.getListId.
     * It stores only the bare type number, which readers later expand to nine default levels.
     */
    public static void createListFormat(Doc doc,JSONObject listLevels, int type) {
        int listId;
        try {
            listId = DocUtil.getListId(doc);
            setBodyFormat(listId,type,null);
        } catch (Exception e) {
            Log.e("EXCEPTION", "Create List Format" + e);
        }

    }

    /**
     * Sorts the selection into a case for doListOperation. It returns 1 when only one end is in a
     * list and that level's type differs from clickedType, and 2 when it matches. It returns 3
     * when both ends are in the same list of the clicked type, 4 when they are in the same list of
     * another type, and 5 when they are in different lists. It returns 0 when neither end is in a
     * list, and also when anything fails, including an empty selection.
     */
    public static int getListTypeOperation(Doc doc, int clickedType, int start, int end) {
        try {
            JSONObject paraInfos = DocUtil.getSelectedParasFormats(doc, start, end);
            Iterator<String> keys = paraInfos.keys();
            // Keys are paragraph positions as strings. This loop finds the smallest (poss) and
            // largest (pose) position, whatever order the keys come in.
            int poss = -1, pose = -1;
            while (keys.hasNext()) {
                int key = Integer.parseInt(keys.next());
                if (poss == -1) {
                    poss = key;
                    pose = poss;
                }
                if (poss > key) {
                    poss = key;
                }
                if (pose < key) {
                    pose = key;
                }
            }
            JSONObject posMap = paraInfos.getJSONObject("" + poss);
            JSONObject posListMap = new JSONObject();
            JSONObject poseMap = paraInfos.getJSONObject("" + pose);
            JSONObject poseListMap = new JSONObject();
            if (posMap.has("ls_data")) {
                posListMap = (JSONObject) posMap.get("ls_data");
            }

            if (poseMap.has("ls_data")) {
                poseListMap = (JSONObject) poseMap.get("ls_data");
            }
            // emptyPos checks the last paragraph's list data and emptyPose checks the first's. The
            // branches below pair them in that crossed way.
            Boolean emptyPos = CommonUtils.styleObjEmptyCheck(poseListMap);
            Boolean emptyPose = CommonUtils.styleObjEmptyCheck(posListMap);
            JSONObject listObjMap;

            // one empty and other in list
            if (((emptyPos && !emptyPose) || (!emptyPos && emptyPose))) {
                // When the last paragraph is not in a list, the type is read from the first
                // paragraph's list and level; otherwise it is read from the last's.
                if(emptyPos)
                    listObjMap = getListObj(doc,posListMap.getInt("id")).getJSONObject("level"+posListMap.getInt("l"));
                else
                    listObjMap = getListObj(doc,poseListMap.getInt("id")).getJSONObject("level"+poseListMap.getInt("l"));
                if (listObjMap.getInt("type") == clickedType) {
                    return 2;
                }
                return 1;
            }

            // both in list
            if (!emptyPos && !emptyPose) {
                // Only the first paragraph's level type is compared here. The last paragraph may
                // sit at another level of the same list.
                if (posListMap.getInt("id") == poseListMap.getInt("id")) {

                    listObjMap = getListObj(doc,posListMap.getInt("id")).getJSONObject("level"+posListMap.getInt("l"));
                    if(listObjMap.getInt("type") == clickedType)
                        //same list and same type.
                        return 3;
                    else
                        //level exists but type no matching.
                        return 4;
                }
                return 5;
            }
        } catch (Exception e) {
            Log.e("EXCEPTION:", "Get List Type Operation" + e);
        }
        // Also reached when both ends report empty list data, so the caller then creates a
        // brand-new list.
        return 0;

    }

    /**
     * Emits paragraph operations for the case chosen by getListTypeOperation. paraListMap carries
     * the new list data built in initList and is changed here as the cases pick a target list. It
     * relies on the keys of the selected paragraph map arriving in ascending position order,
     * because each later paragraph's retain is counted from the one before.
     */
    private static void doListOperation(Doc doc, int listOpType, int start, int end, JSONObject paraListMap, int clickedType) {
        // offsets are relative to the end of the previous paragraph
        int plevel = 0;
        // Stack size at entry. The catch block cuts the stack back to it so that no partial set of
        // paragraph operations survives a failure.
        int opSize = op.size();
        try {
            String lineOp = "";
            JSONObject paraMaps = DocUtil.getSelectedParasFormats(doc, start, end);

            Iterator<String> keys = paraMaps.keys();
            int poss = -1, pose = -1;
            while (keys.hasNext()) {
                int key = Integer.parseInt(keys.next());
                if (poss == -1) {
                    poss = key;
                    pose = poss;
                }
                if (poss > key) {
                    poss = key;
                }
                if (pose < key) {
                    pose = key;
                }
            }

            JSONObject posMap = paraMaps.getJSONObject("" + poss);
            JSONObject posListMap = new JSONObject();
            JSONObject poseMap = paraMaps.getJSONObject("" + pose);
            JSONObject poseListMap = new JSONObject();
            if (posMap.has("ls_data")) {
                posListMap = (JSONObject) posMap.get("ls_data");
            }

            if (poseMap.has("ls_data")) {
                poseListMap = (JSONObject) poseMap.get("ls_data");
            }

            switch (listOpType) {
                /**
                 * one end in a list of another type
                 */
                case 1:
                    // Case 1 first retypes the listed end's level to the clicked type. It then
                    // falls into case 2, so that the selection joins that list.
                    JSONObject posData = !CommonUtils.styleObjEmptyCheck(posListMap) ? posListMap : poseListMap;
                    updateLevelType(doc, posData.getInt("id"), posData.getInt("l"), clickedType);
                    paraListMap.put("ls_data", posData);
                    // falls through: the list now has the clicked type, so the paragraphs join it as in case 2
                /**
                 * one end in a list of the clicked type
                 */
                case 2:
                    // The target is the list data of whichever end is in a list. This is the same
                    // object as that end's map, so setting "l" below changes it too.
                    if (CommonUtils.styleObjEmptyCheck(posListMap)) {
                        paraListMap.put("ls_data", poseListMap);
                    } else {
                        paraListMap.put("ls_data", posListMap);
                    }
                    JSONObject paraList = paraListMap.getJSONObject("ls_data");
                    int level = 0;
                    paraList.put("l", level);
                    Iterator<String> keyIt = paraMaps.keys();
                    int firstpos = 0;
                    while (keyIt.hasNext()) {
                        String key = keyIt.next();
                        JSONObject paraLSMap = paraMaps.getJSONObject(key);
                        JSONObject paraListTempMap = paraLSMap.has("ls_data") ? paraLSMap.getJSONObject("ls_data") : new JSONObject();
                        // Converts absolute positions into retains. With keys 3, 5 and 6, the
                        // retains are 3, then 5−3−1=1, then 6−5−1=0, because each operation
                        // already retains one paragraph past its start.
                        int jump = Integer.parseInt(key);
                        if (firstpos == 0) {
                            firstpos = jump;
                        } else {
                            jump = jump - firstpos - 1;
                        }
                        // There are three outcomes. A plain paragraph joins the target list at
                        // level 0 and gets new margins. A paragraph from another list gets the
                        // target list data but keeps its margins (noUpdate true). A paragraph
                        // already in the target list keeps its own level and margins.
                        if (CommonUtils.styleObjEmptyCheck(paraListTempMap)) {
                            lineOp = generateParaAttr(jump, getUpdatedListData(paraList, paraLSMap,null,false));
                        } else if (paraListTempMap.getInt("id") != paraList.getInt("id")) {
                            lineOp = generateParaAttr(jump, getUpdatedListData(paraList, paraLSMap, null, true));
                        } else {
                            lineOp = generateParaAttr(jump, getUpdatedListData(paraListTempMap, paraLSMap, null, true));
                        }
                        // An empty string means generateParaAttr failed, so nothing is pushed for
                        // that paragraph.
                        if (!lineOp.equals(""))
                            op.push(lineOp);
                        firstpos = Integer.parseInt(key);
                    }
                    break;
                /**
                 * both ends in the same list of the clicked type
                 */
                case 3:
                    // The flag becomes true if any selected paragraph is outside a list or in a
                    // different list than the first. The selection then gets unified into the
                    // first paragraph's list instead of having the list removed.
                    boolean sameContinuedList = false;
                    int gid = posListMap.getInt("id");
                    keyIt = paraMaps.keys();
                    while (keyIt.hasNext()) {
                        String key = keyIt.next();
                        JSONObject paraLSMap = paraMaps.getJSONObject(key);
                        JSONObject paraLsData = paraLSMap.has("ls_data") ? paraLSMap.getJSONObject("ls_data") : new JSONObject();
                        if (CommonUtils.styleObjEmptyCheck(paraLsData)) {
                            sameContinuedList = true;
                            break;
                        }
                        int id = paraLsData.getInt("id");
                        if (id != gid) {
                            sameContinuedList = true;
                            break;
                        }
                    }
                    if (sameContinuedList) {

                        Iterator<String> keyItr = paraMaps.keys();
                        int jump, firstPos = 0;
                        while (keyItr.hasNext()) {
                            String key = keyItr.next();
                            JSONObject paraLSMap = paraMaps.getJSONObject(key);
                            JSONObject paraListTempMap = paraLSMap.has("ls_data") ? paraLSMap.getJSONObject("ls_data") : new JSONObject();
                            jump = Integer.parseInt(key);
                            if (firstPos == 0) {
                                firstPos = jump;
                            } else {
                                jump = jump - firstPos - 1;
                            }
                            // When unifying, plain paragraphs take the first paragraph's list
                            // data, and listed ones keep their level but take its id. Both get
                            // margins recomputed for their level.
                            if (CommonUtils.styleObjEmptyCheck(paraListTempMap)) {
                                paraListMap.put("ls_data", posListMap);
                                lineOp = generateParaAttr(jump, getUpdatedListData(posListMap, paraLSMap,null,false));
                            } else {
                                paraListTempMap.put("id", posListMap.get("id"));
                                paraListMap.put("ls_data", paraListTempMap);
                                lineOp = generateParaAttr(jump, getUpdatedListData(paraListTempMap, paraLSMap,null,false));
                            }

                            op.push(lineOp);
                            firstPos = Integer.parseInt(key);
                        }
                        break;
                    }
                    // Every selected paragraph is already in this list, so clicking the same type
                    // again turns the list off. Level −1 makes getUpdatedListData move the margin
                    // left by 0.5in, floored at 0, and set a zero text indent.
                    posListMap.put("l", -1);
                    keyIt = paraMaps.keys();
                    while (keyIt.hasNext()) {
                        String key = keyIt.next();
                        JSONObject paraLSMap = paraMaps.getJSONObject(key);

                        int jump = Integer.parseInt(key);
                        // plevel holds the previous paragraph's position and gives the same
                        // relative retain as the firstpos counter in the other cases.
                        lineOp = generateParaAttr(plevel == 0 ? jump : (jump - plevel) - 1, getUpdatedListData(posListMap, paraLSMap,null,false));
                        op.push(lineOp);
                        plevel = jump;
                    }
                    break;
                /**
                 * both ends in the same list of another type
                 */
                case 4:
                    // With a collapsed selection, the whole list level is retyped in place rather
                    // than splitting the paragraph off. The change is also recorded in
                    // modifiedListIds.
                    if (start == end) {

                        gid = posListMap.getInt("id");
                        level = posListMap.getInt("l");
                        updateLevelType(doc, gid, level, clickedType);
                        SparseIntArray levelMap = new SparseIntArray();
                        levelMap.put(level, clickedType);
                        // This replaces any earlier level map stored for the same list id, so only
                        // the latest retyped level is kept per list.
                        modifiedListIds.put(gid, levelMap);
                        break;
                    }
                    // For a real range, a new list definition of the clicked type is pushed, and
                    // the selected paragraphs are moved to the id held in paraListMap's ls_data.
                    createListFormat(doc, paraListMap, clickedType);
                    keyIt = paraMaps.keys();
                    while (keyIt.hasNext()) {
                        String key = keyIt.next();
                        JSONObject paraLSMap = paraMaps.getJSONObject(key);
                        // Plain paragraphs take paraListMap's ls_data, which is level 0 as built
                        // in initList. Listed paragraphs keep their level and only have their id
                        // replaced.
                        JSONObject paraLsData = paraLSMap.has("ls_data") ? paraLSMap.getJSONObject("ls_data") : new JSONObject();
                        if (CommonUtils.styleObjEmptyCheck(paraLsData)) {
                            paraLsData = paraListMap.getJSONObject("ls_data");
                        } else {
                            paraLsData.put("id", paraListMap.getJSONObject("ls_data").getInt("id"));
                        }
                        int jump = Integer.parseInt(key);
                        lineOp = generateParaAttr(plevel == 0 ? jump : (jump - plevel) - 1, getUpdatedListData(paraLsData, paraLSMap,null,false));
                        op.push(lineOp);
                        plevel = jump;
                    }
                    break;

                /**
                 * ends in different lists
                 */
                case 5:
                    // An id of 0 means no selected paragraph sits in a list level of the clicked
                    // type. The search below stops at the first one that does.
                    int id = 0;

                    keyIt = paraMaps.keys();
                    while (keyIt.hasNext()) {
                        String key = keyIt.next();
                        JSONObject paraLSMap = paraMaps.getJSONObject(key);
                        JSONObject paraLsData = new JSONObject();
                        try {
                            paraLsData = paraLSMap.getJSONObject("ls_data");
                        } catch (Exception e) {
                            Log.d("", "EXCEPTION OCCURED" + e);
                        }

                        // Paragraphs without list data are skipped here. The inner catch above
                        // turns a missing "ls_data" into an empty object.
                        if (CommonUtils.styleObjEmptyCheck(paraLsData)) {
                            continue;
                        }
                        int id1 = paraLsData.getInt("id");
                        JSONObject levelObj = getListObj(doc,id1).getJSONObject("level"+paraLsData.getInt("l"));
                        if(levelObj.getInt("type") == clickedType){
                            id = paraLsData.getInt("id");
                            break;
                        }
                    }
                    // When a matching list is found, every selected paragraph joins it. Plain
                    // paragraphs get new margins, while listed paragraphs keep their level and
                    // margins (noUpdate true).
                    if (id != 0) {

                        Iterator<String> keyItr = paraMaps.keys();
                        int jump, firstPos = 0;
                        while (keyItr.hasNext()) {
                            String key = keyItr.next();
                            JSONObject paraLSMap = paraMaps.getJSONObject(key);
                            JSONObject paraListTempMap = paraLSMap.has("ls_data") ? paraLSMap.getJSONObject("ls_data") : new JSONObject();
                            int currListType = 0;
                            if(!CommonUtils.styleObjEmptyCheck(paraListTempMap)) {
                                int objId = paraListTempMap.getInt("id");
                                int objLvl = paraListTempMap.getInt("l");
                                currListType = getListType(doc,objId,objLvl);
                            }
                            jump = Integer.parseInt(key);
                            if (firstPos == 0) {
                                firstPos = jump;
                            } else {
                                jump = jump - firstPos - 1;
                            }
                            if (CommonUtils.styleObjEmptyCheck(paraListTempMap)) {
                                paraList = paraListMap.getJSONObject("ls_data");
                                paraList.put("id",id);
                                lineOp = generateParaAttr(jump, getUpdatedListData(paraList, paraLSMap,null,false));
                            }else if(currListType != clickedType || posListMap.getInt("id") != paraListTempMap.getInt("id")) {
                                paraListTempMap.put("id",id);
                                lineOp = generateParaAttr(jump, getUpdatedListData(paraListTempMap, paraLSMap,null,true));
                            } else {
                                lineOp = generateParaAttr(jump, getUpdatedListData(paraListTempMap, paraLSMap, null, true));
                            }
                            op.push(lineOp);
                            firstPos = Integer.parseInt(key);
                        }
                        break;
                    }else{
                        // No selected list has the clicked type, so a fresh list is created for
                        // the whole selection.
                        createList(doc,paraListMap,paraMaps,clickedType);
                    }
                    break;

                default:
                    // Case 0 (no list at either end) and any unknown case create a new list.
                    createList(doc,paraListMap,paraMaps,clickedType);
                    break;

            }
        } catch (Exception e) {
            // This undoes only what was pushed by this call. Fragments already on the stack from
            // earlier calls are kept.
            op.setSize(opSize);
            Logger.INSTANCE.printLog(e);
        }
    }

    public static void sendParaAttr(int strat,JSONObject operation){
        op.push(generateParaAttr(strat,operation));
    }

    /**
     * Serialises one paragraph change as four fragments. They retain strat paragraphs, open the
     * attributes in operation, retain 1 paragraph, then close those attribute keys. It adds
     * "type":"paragraph" to the caller's object itself. It returns "" on a JSON error.
     */
    public static String generateParaAttr(int strat,JSONObject operation){
        try {
            operation.put("type", "paragraph");
            JSONArray jsonKeys = CommonUtils.getStyleKeyNames(operation);
            // There are no surrounding brackets. getListOp wraps all stack entries into one array,
            // so these four objects become four separate array elements.
            String paraOps = "{'r':" + strat + "},{'as':{'start':" + operation + "}},{'r':1},{'as':{'end':" + jsonKeys + "}}";
            return paraOps;
        }catch(JSONException e){
            Logger.INSTANCE.printLog(e);
        }
        return "";
    }

    /**
     * Pushes a new list definition of clickedType, then puts every paragraph of paraIterator into
     * the list held in listProps' ls_data at level 0. On failure the stack is cut back to its size
     * at entry.
     */
    public static void createList(Doc doc, JSONObject listProps, JSONObject paraIterator, int clickedType){
        int opSize = op.size();
        try {
            createListFormat(doc, listProps, clickedType);
            Iterator<String> keyIt1 = paraIterator.keys();
            int last = -1;
            for (; keyIt1.hasNext(); ) {
                boolean isListPara = false;
                String key = keyIt1.next();
                JSONObject paraLSMap = paraIterator.getJSONObject(key);
                int current = Integer.parseInt(key);
                // last starts at −1 so that the first key is used as an absolute retain, even when
                // it is 0. Later keys give key − previous key − 1.
                if (last != -1) {
                    current = (current - last) - 1;
                }
                String lineOp = "";
                if(isListParagraph(paraLSMap)) {
                    isListPara = true;
                }
                // A paragraph that is already a list item gets its own ls_data changed in place to
                // the new id and level 0. It is wrapped in a copy of listProps, so its margins are
                // not recomputed.
                if (isListPara) {
                    JSONObject listData = paraLSMap.getJSONObject("ls_data");
                    listData.put("id", listProps.getJSONObject("ls_data").getInt("id"));
                    listData.put("l", 0);
                    paraLSMap = CommonUtils.cloneJsonObject(listProps);
                    paraLSMap.put("ls_data", listData);
                    lineOp = generateParaAttr(current, paraLSMap);
                }else{
                    // A plain paragraph gets the new list data plus margins computed for level 0.
                    lineOp = generateParaAttr(current, getUpdatedListData(listProps.getJSONObject("ls_data"), paraLSMap, null, false));
                }
                op.push(lineOp);
                last = Integer.parseInt(key);
            }
        }catch(Exception e) {
            op.setSize(opSize);
            Log.e("EXCEPTION","IN create List" + e);
        }
    }

    /**
     * Returns the resolved level definitions of listId, paired with the abstract list id they came
     * from, or 0 when none is involved. The entry text is parsed as either a bare type number or a
     * JSON object.
     */
    public static Pair<Integer,JSONObject> getListObjWithAbsId(JSONObject bodyConfig,int listId){
        JSONObject absListObj = new JSONObject();
        JSONObject listObj;
        int absId = 0;
        try {
            JSONObject listFormat = bodyConfig.getJSONObject("listFormat");
            // A missing entry throws here and ends in the catch, which returns an empty definition
            // with absId 0.
            String listObjStr = listFormat.getString(""+listId);
            // An entry that is not a JSON object is a bare list type number. It is expanded to
            // nine default levels, and absId stays 0.
            if(!listObjStr.trim().startsWith("{")) {
                int type = Integer.parseInt(listObjStr);
                listObj = getListLevels(type);
            }else {
                listObj = new JSONObject(listObjStr);
                // A list that refers to an abstract list resolves to that abstract entry in the
                // same listFormat. Each key of levelOverride, such as "level2", replaces the whole
                // level object of the same name.
                if (listObj.has("refAbstractNumId")) {
                    String id = listObj.optString("refAbstractNumId");
                    absId = Integer.parseInt(id);
                    absListObj = listFormat.getJSONObject(id);
                    if (listObj.has("levelOverride")) {
                        JSONObject levelOverride = listObj.optJSONObject("levelOverride");
                        Iterator<String> keys = levelOverride.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            absListObj.put(key, levelOverride.optJSONObject(key));
                        }
                    }
                    listObj = absListObj;
                }
            }

        } catch (Exception e) {
            Log.e("Exception::", "Get List Obj" + e);
            // absListObj is empty unless the abstract entry had already been found before the
            // failure, in which case it holds that entry with any overrides applied so far.
            listObj = absListObj;
        }
        return new Pair<>(absId,listObj);
    }

    /**
     * Reads a list's resolved definition from a clone of the document's body format. It returns an
     * empty object if the body format or the entry can't be read.
     */
    public static JSONObject getListObj(Doc doc,int listId) {
        JSONObject listObj = new JSONObject();
        try {
            JSONObject bodyConfig = CommonUtils.cloneJsonObject(DocUtil.getBodyFormat(doc));
            listObj = getListObjWithAbsId(bodyConfig,listId).getSecond();

        } catch (Exception e) {
            Log.e("Exception::", "Get List Obj" + e);
        }
        return listObj;
    }

    /**
     * Computes the new left margin, in inches, as a string such as "1.5in". It returns "0.0in" if
     * parsing fails.
     */
    public static String getMarginLeft(JSONObject listPara, int level, String type) {
        double marLeft = 0;
        try {
            String value = listPara.optString("ml", null);
            double marLeftValue = 0;
            if (value != null) {
                // The last two characters are dropped as the unit, and the number is then used as
                // inches, whatever the unit was.
                value = value.substring(0, value.length() - 2);
                marLeftValue = Double.parseDouble(value);
            }

            // For a list level, the step is +0.5in for a null type or "indent" and −0.5in for any
            // other type. A paragraph with no margin gets step × (level+1), so indenting to level
            // 2 gives 1.5in. A paragraph that has a margin gets margin + step, so "1.0in" indented
            // becomes 1.5in.
            if (level >= 0) {

                double generalIndentValue = 0.5;
                if (type != null && !type.equals("indent"))
                    generalIndentValue = -0.5;

                if (marLeftValue == 0) {
                    marLeft = generalIndentValue * (level + 1);
                } else {
                    marLeft = marLeftValue + generalIndentValue;
                }
            } else {
                // A negative level means the paragraph is leaving the list. It moves 0.5in left
                // and never goes below 0, so "0.25in" becomes "0.0in".
                marLeft = marLeftValue - 0.5;
                if (marLeft < 0)
                    marLeft = 0;

            }

        } catch (Exception e) {
            Log.e("EXCEPTION", "IN GET MARGIN LEFT" + e);
        }

        return (marLeft) + "in";
    }

    private static void updateListData(JSONObject listMap,int i, JSONObject paraAttr, String type, boolean noUpdate) {
        sendParaAttr(i, getUpdatedListData(listMap, paraAttr, type, noUpdate));
    }

    /**
     * Wraps list data as paragraph attributes: "ps_type" is "list" and "ls_data" is listMap. For
     * level 0 or above it adds a margin for that level and a −0.25in hanging indent unless
     * noUpdate is set. For a negative level it always adds the outdented margin and a zero indent.
     * Empty list data adds no margins.
     */
    private static JSONObject getUpdatedListData(JSONObject listMap, JSONObject paraMap, String type, boolean noUpdate) {
        JSONObject listData = new JSONObject();
        try {
            listData.put("ps_type", "list");
            listData.put("ls_data", listMap);
            // If listMap lacks "l", getInt throws. The caught error then leaves only "ps_type" and
            // "ls_data" in the result.
            if (!noUpdate && !CommonUtils.styleObjEmptyCheck(listMap) && listMap.getInt("l") >= 0) {
                listData.put("ml", getMarginLeft(paraMap, listMap.getInt("l"), type));
                listData.put("ti", "-0.25in");
            } else if (!CommonUtils.styleObjEmptyCheck(listMap) && listMap.getInt("l") < 0) {
                listData.put("ml", getMarginLeft(paraMap, listMap.getInt("l"), null));
                listData.put("ti", "0in");
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", "IN update LIST DATA" + e);
        }
        return listData;
    }

    /**
     * Changes one level's type inside a copy of the list's resolved definition and pushes the
     * whole definition as the list's entry. When the list refers to an abstract list, its entry is
     * replaced by the resolved levels.
     */
    private static void updateLevelType(Doc doc,int listId, int levelId, int type) throws Exception {
        JSONObject listObj = CommonUtils.cloneJsonObject(getListObj(doc, listId));
        try {
            // An unreadable list definition produces no operation at all.
            if (CommonUtils.styleObjEmptyCheck(listObj)) {
                return;
            }
            JSONObject levelObj = CommonUtils.cloneJsonObject(listObj.getJSONObject("level" + levelId));
            levelObj.put("type", type);
            listObj.put("level" + levelId, levelObj);
        } catch (Exception e) {
            Log.e("EXCEPTION:","IN UPDATE LEVEL TYPE"+e);
        }
        // This is still reached when the level is missing. The definition is then pushed
        // unchanged, since the exception above only logs.
        setBodyFormat(listId,type,listObj);

    }

    /**
     * Pushes a body-level attribute that sets entry listId of "listFormat" to listObj, or to the
     * bare type number when listObj is null. It uses four fragments, like a paragraph operation,
     * but both retains are 0.
     */
    public static void setBodyFormat(int listId,int type,JSONObject listObj){
        try {
            JSONObject listFormat = new JSONObject();
            listFormat.put("st", "listFormat");
            listFormat.put("" + listId, listObj==null ? type : listObj);
            listFormat.put("type", "body");
            op.push("{'r':0}");
            op.push("{'as':{'start':" + listFormat.toString() + "}}");
            op.push("{'r':0}");
            op.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(listFormat) + "}}");
        }catch(Exception e){
            Log.e("EXCEPTION","In set body Format"+e);
        }
    }


    /**
     * Entry point for a list-type button. It prepares level-0 list data with the id from
     * DocUtil.getListId, classifies the selection and emits the matching operations onto op, ready
     * for getListOp.
     */
    public static void initList(Doc doc, int type, int start, int end) {
        try {
            JSONObject paraListFMT = new JSONObject();
            paraListFMT.put("ps_type", "list");
            JSONObject LSMap = new JSONObject("{\"l\":0,\"id\":" + DocUtil.getListId(doc) + "}");
            paraListFMT.put("ls_data", LSMap);
            int listOptrType = getListTypeOperation(doc, type, start, end);
            doListOperation(doc, listOptrType, start, end, paraListFMT, type);
        } catch (Exception e) {
            Log.e("EXCEPTION", "JUSTIFY", e);
        }
    }


    /**
     * override true outdents and false indents. List paragraphs change level when the whole
     * selection is made of list paragraphs. Plain paragraphs, or every paragraph of a mixed
     * selection, only move their left margin by 0.5in.
     */
    public static void listHandlinginoutandindent(Doc doc,boolean override, boolean notList,
                                                  int start, int end, boolean triggerEnter) {
        int opSize = op.size();
        try {
            JSONObject posAndStyleMap = DocUtil.getSelectedParasFormats(doc, start, end);
            Iterator<String> keys = posAndStyleMap.keys();
            // The scan stops at the first paragraph whose list status differs from the one before.
            // In that case sameParaType stays false and no list level changes at all.
            boolean sameParaType = true;
            boolean firstParaChecked = false;
            boolean isList = false;
            boolean currParaList = false;
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject paraTempMap = posAndStyleMap.getJSONObject(key);
                boolean isFirstPara = true;
                if (firstParaChecked) {
                    isFirstPara = false;
                }
                // compare with the previous paragraph
                if (!isFirstPara && currParaList != isListParagraph(paraTempMap)) {
                    sameParaType = false;
                    break;
                }
                firstParaChecked = true;
                isList = isListParagraph(paraTempMap);
                currParaList = isList;
            }
            keys = posAndStyleMap.keys();
            // The same relative retain as elsewhere: last becomes the previous key plus one, so
            // keys 2 and 4 give retains 2 and 1.
            int current = 0, last = -1;
            while (keys.hasNext()) {
                String key = keys.next();
                if (last != -1) {
                    last++;
                } else {
                    last = 0;
                }
                current = Integer.parseInt(key) - last;
                JSONObject paraTempMap = posAndStyleMap.getJSONObject(key);
                if (override) {
                    if (sameParaType && isListParagraph(paraTempMap)) {
                        JSONObject listObjMap = paraTempMap.getJSONObject("ls_data");
                        JSONObject listMap = CommonUtils.cloneJsonObject(listObjMap);
                        int levelValue = listMap.getInt("l");
                        if (levelValue >= 0) {
                            // These return statements end the whole loop, not just this paragraph.
                            // Fragments already pushed for earlier paragraphs stay on the stack.
                            if (notList && (levelValue == 0)) {
                                return;
                            }
                            if (override && (levelValue == 0) && triggerEnter) {
                                return;
                            }
                            --levelValue;
                            // Without triggerEnter, outdenting leaves the list altogether (level
                            // −1). With it, the paragraph moves up one level, for example from 3
                            // to 2, and gets a margin for the new level.
                            if (!triggerEnter)
                                levelValue = -1;
                            listMap.put("l", levelValue);

                            // List paragraphs already at a negative level fall outside the check
                            // above and produce no operation.
                            updateListData(listMap, current, paraTempMap, "outdent", triggerEnter ? false : true);
                        }
                    } else {
                        // The unit suffix is kept from the existing value and defaults to "in"
                        // when there is no margin. For example, "0.25in" outdented becomes
                        // "0.0in", since the margin never goes below 0.
                        String value = paraTempMap.optString("ml", null);
                        double marLeftValue = 0;
                        String valueF = "in";
                        if (value != null) {
                            valueF = value.substring(value.length() - 2);
                            value = value.substring(0, value.length() - 2);
                            marLeftValue = Double.parseDouble(value);
                        }
                        marLeftValue -= 0.5;
                        if (marLeftValue < 0)
                            marLeftValue = 0;

                        JSONObject styleObj = new JSONObject();
                        styleObj.put("ml", marLeftValue + valueF);
                        sendParaAttr(current,styleObj);
                    }

                } else {  //indent

                    if (sameParaType && isListParagraph(paraTempMap)) {
                        JSONObject listObjMap = paraTempMap.getJSONObject("ls_data");
                        JSONObject listMap = CommonUtils.cloneJsonObject(listObjMap);
                        int levelValue = listMap.getInt("l");
                        // Level 8 is the deepest of the nine defined levels, so indenting there
                        // returns without pushing anything for this or later paragraphs.
                        if (levelValue >= 8)
                            return;
                        ++levelValue;
                        listMap.put("l", levelValue);
                        updateListData(listMap, current, paraTempMap, "indent",false);
                    } else {
                        String value = paraTempMap.optString("ml", null);
                        double marLeftValue = 0;
                        String valueF = "in";
                        if (value != null) {
                            valueF = value.substring(value.length() - 2);
                            value = value.substring(0, value.length() - 2);
                            marLeftValue = Double.parseDouble(value);
                        }
                        marLeftValue += 0.5;
                        // Plain paragraphs are capped at 3 units, so "2.75in" indented becomes
                        // "3.0in".
                        if (marLeftValue > 3)
                            marLeftValue = 3;
                        JSONObject styleObj = new JSONObject();
                        styleObj.put("ml", marLeftValue + valueF);
                        sendParaAttr(current,styleObj);
                    }
                }
                last = Integer.parseInt(key);
            }
        } catch (Exception e) {
            op.setSize(opSize);
            Log.e("EXCEPTION", "LIST OUTDENT INDENT", e);
        }
    }

    /**
     * Returns the type of one level of a list. A bare type number applies to every level. It
     * returns 0 when the entry or level can't be read. An abstract-list reference is not resolved
     * here, so such a list without its own level objects also yields 0.
     */
    public static int getListType(Doc doc,int listId, int level) {
        int listType = 0;
        JSONObject listObj = new JSONObject();
        try {
            JSONObject bodyConfig = CommonUtils.cloneJsonObject(DocUtil.getBodyFormat(doc));
            JSONObject listFormat = bodyConfig.getJSONObject("listFormat");
            String listObjStr = listFormat.getString("" + listId);
            if(!listObjStr.trim().startsWith("{")) {
                listType = Integer.parseInt(listObjStr);
            }else{
                listObj = new JSONObject(listObjStr);
                listObj = listObj.optJSONObject("level"+level);
                listType = listObj.optInt("type");
            }
        } catch (Exception e) {
            Log.e("Exception::", "Get List Obj" + e);
        }
        return listType;
    }

    /**
     * Renumbers every numbered-list span across the given edit texts in order. Counters and the
     * previous list and level carry over from one edit text to the next, so a list split across
     * several of them keeps counting. Each span is replaced by a new one with fresh marker text.
     */
    public static void updateNumberedLists(Context context,boolean enableMode, List<WriterEditText> listOfWriterEditText) {
        SparseArray<SparseIntArray> listRuns = new SparseArray<>();
        int prevlistid = 0, prevLevel = 0;
        for (int me = 0; me < listOfWriterEditText.size(); me++) {
            EditText edt = listOfWriterEditText.get(me);
            final Editable text = edt.getEditableText();
            int textLength = edt.getText().length();
            final NumberedListSpan[] spanList = text.getSpans(0, textLength, NumberedListSpan.class);
            final int spanCount = spanList.length;
            if (spanCount < 1)
                continue;
            // sort the spans by their start position
            for (int i = 1; i < spanCount; i++) {
                int j;
                // Insertion sort by start offset, because getSpans gives no position order and
                // numbering must follow the text.
                final int spanStart = text.getSpanStart(spanList[i]);

                final NumberedListSpan spanToMove = spanList[i];

                for (j = i - 1; j > -1 && text.getSpanStart(spanList[j]) > spanStart; j--) {
                    spanList[j + 1] = spanList[j];
                }

                spanList[j + 1] = spanToMove;
            }
            for (int i = 0; i < spanList.length; i++) {
                NumberedListSpan listSpan = spanList[i];
                int id = listSpan.getId();
                int type = listSpan.getType();
                int level = listSpan.getLevel();
                // Bullet and other kinds of 6 and up are skipped entirely and do not change the
                // previous list or level.
                if (type <= 5) {
                    // Going back up in the same list resets the counters of every deeper level.
                    // For example, moving from level 2 to level 0 deletes the counters for levels
                    // 1 and 2, so the next nested run starts again.
                    if (id == prevlistid && level < prevLevel) {
                        SparseIntArray diff = listRuns.get(id);
                        for (int m = level; m < prevLevel; m++) {
                            diff.delete(m + 1);
                        }

                    }
                    int start = text.getSpanStart(listSpan);
                    int end = text.getSpanEnd(listSpan);
                    int startsWith = listSpan.getStartsWith();
                    text.removeSpan(listSpan);
                    // The first span of a list id, and any level without a counter yet, count from
                    // 0.
                    Integer count = 0;
                    if (listRuns.get(id) == null) {
                        listRuns.put(id, new SparseIntArray());
                    } else {
                        count = listRuns.get(id).get(level);
                    }
                    // For the third item of a lower-alpha level starting at 1, the count is 2, so
                    // the marker is getListNumber(4, 3) + ".", which is "c.".
                    String listText = getListNumber(type, count + startsWith) + ".";
                    NumberedListSpan span = new NumberedListSpan(context, enableMode, type, level, id, listText,startsWith);
                    // The new span covers the same range. Inclusive-exclusive makes text typed at
                    // its start part of the item.
                    text.setSpan(span, start, end, Editable.SPAN_INCLUSIVE_EXCLUSIVE);
                    listRuns.get(id).put(level, count + 1);
                    prevlistid = id;
                    prevLevel = level;
                }

            }

        }

        // Cleared only after every edit text has been renumbered.
        modifiedListIds.clear();
    }

    /**
     * Turns every pending fragment into one array and empties the stack. Stack.toString gives "[a,
     * b, …]" and each entry holds comma-separated objects, so the result is one flat array of all
     * operations. If parsing fails, the buffer gets null, and the stack is cleared all the same.
     */
    public static DocOpBuffer getListOp(){
        JSONArray opJsonArray = null;
        try {
            opJsonArray = new JSONArray(op.toString());
        }catch(JSONException e){
            Logger.INSTANCE.printLog(e);
        }
        op.clear();
        return new DocOpBuffer(opJsonArray);
    }

    /**
     * Roman symbols in ascending weight, including the subtractive pairs such as IV and CM.
     * Because of those pairs, the greedy loop in numberToRoman never writes four of a kind below
     * M.
     */
    enum Numeral {
        I(1),
        IV(4),
        V(5),
        IX(9),
        X(10),
        XL(40),
        L(50),
        XC(90),
        C(100),
        CD(400),
        D(500),
        CM(900),
        M(1000);

        int weigth;

        Numeral(int weigth) {
            this.weigth = weigth;
        }
    }

    /**
     * True only when "ps_type" is exactly "list". A null style, a missing key or any other value
     * counts as a plain paragraph.
     */
    public static boolean isListParagraph(JSONObject actualStyle) {
        try {
            // If the style value is said that it is a list, else visualize it as a normal paragraph
            if (actualStyle != null && actualStyle.has("ps_type")
                    && actualStyle.getString("ps_type").equals("list")) {
                return true;
            }

        } catch (JSONException e) {
            Log.e("ListUtils","isListParagraph",e);
        }
        return false;
    }

    /**
     * Disc and any type other than circle or box use "●", circle uses "○" and box uses "■".
     */
    public static String getBulletText(int listType, JSONObject bulletLevelProp){
        String s = "●";
        switch(listType){
            case LIST_TYPE_DISC:
                s = "●";
                break;
            case LIST_TYPE_CIRCLE:
                s = "○";
                break;
            case LIST_TYPE_BOX:
                s = "■";
                break;
        }
        return s;
    }

    /**
     * Type used by the next nesting level. Decimal goes to lower alpha, then to lower Roman, then
     * back to decimal. Both upper-case types go to lower Roman. Disc goes to circle and then to
     * box, and any other type, including box, goes to disc.
     */
    public static int getNextListType(int listType){

        switch(listType){
            case ListUtils.LIST_TYPE_DECIMAL:
                return LIST_TYPE_LOWER_ALPHA;
            case ListUtils.LIST_TYPE_LOWER_ROMAN:
                return LIST_TYPE_DECIMAL;
            case LIST_TYPE_LOWER_ALPHA:
                return ListUtils.LIST_TYPE_LOWER_ROMAN;
            case LIST_TYPE_UPPER_APLHA:
            case LIST_TYPE_UPPER_ROMAN:
                return ListUtils.LIST_TYPE_LOWER_ROMAN;
            case LIST_TYPE_DISC:
                return LIST_TYPE_CIRCLE;
            case LIST_TYPE_CIRCLE:
                return LIST_TYPE_BOX;
            default:
                return LIST_TYPE_DISC;
        }
    }
}
