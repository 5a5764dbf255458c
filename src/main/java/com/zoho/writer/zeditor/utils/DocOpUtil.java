/*
 * Static helpers that read and edit the per-character style array of a Doc, where each content
 * position may carry a JSON style object. The lookups walk backward or forward from an index with
 * getFormatAt and getCharAt, stopping at section styles or marker characters, to find the style or
 * index that applies there. updateStylesKeys merges a change object into one existing style
 * object, and setStyle and setStylesInRange feed it objects from getFormatAt without writing them
 * back afterward. mergeAdjacentStyles nulls repeated identical text styles around an index. The
 * table helpers scan raw content for the end of a table, row or cell while skipping nested tables,
 * and getMcOpForIndex builds a DocOpBuffer that marks a selection with a cursor style.
 */
package com.zoho.writer.zeditor.utils;

import com.zoho.writer.editor.model.DocOp;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.utils.WriterStringUtils;
import com.zoho.writer.zeditor.model.ApplyToEventsAPI;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.editor.constant.WriterConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocOpUtil
{
    /**
     * Every member is static; the private constructor keeps the class from being instantiated.
     */
    private DocOpUtil()
    {
    }

    /**
     * String.matches needs the whole string to match, so the key alternation is wrapped in .* on
     * both sides; the result is true when any part of cToChk matches UNICODE_KEYS.
     */
    public static boolean isBoundaryChar(String cToChk) throws Exception
    {
        return cToChk.matches(".*(" + WriterConstants.REGEX_PATTERN.UNICODE_KEYS + ").*");
    }

    /**
     * Finds the text style to carry forward at sIndex by walking back toward the start of the
     * current section. Position 0 has nothing before it and gets an empty object.
     */
    public static JSONObject getTextStyle(Doc doc, int sIndex) throws Exception
    {
        if(sIndex == 0)
        {
            return new JSONObject();
        }
        JSONObject textStyle = null, currentStyle = null;
        // The walk includes position 0 and stops early at the first section style.
        for(int index = sIndex; index >= 0; index--)
        {
            currentStyle = doc.getFormatAt(index);
            if(currentStyle != null && "section".equalsIgnoreCase(currentStyle.optString("type")))
            {
                break;
            }
            if(currentStyle != null && "paragraph".equals(currentStyle.optString("type")))
            {
                // A paragraph with hd set on itself or on the paragraph style before it yields a
                // bare {"type":"text"}, so no character formatting is carried across it.
                if(currentStyle.has("hd"))
                {
                    return new JSONObject().put("type", "text");
                }

                // getStyle searches back from the position before this paragraph. When it finds
                // nothing it returns its seeded {"type":"paragraph"}, which has no hd.
                JSONObject paraStyle = getStyle(doc, index - 1, "paragraph");
                if(paraStyle.has("hd"))
                {
                    return new JSONObject().put("type", "text");
                }
            }
            // Only a plain text style counts; tab runs and footnote or endnote references are
            // passed over, and the walk moves on to earlier positions.
            if(currentStyle != null && "text".equalsIgnoreCase(currentStyle.optString("type")) && !"tab".equals(currentStyle.optString("st")) && !"endnote".equals(currentStyle.optString("cls")) && !"footnote".equals(currentStyle.optString("cls")))
            {
                textStyle = CommonUtils.copyStyle(currentStyle);
                String cls = textStyle.optString("cls");
                // The class list is dropped unless it contains link or comment. For example,
                // "x-foo" is removed, while "link" or "ui-comment-indication" keeps the whole cls
                // string.
                if(!cls.isEmpty() && cls.indexOf("link") == -1 && cls.indexOf("comment") == -1)
                {
                    textStyle.remove("cls");
                }         
                return textStyle;

            }
        }
        return new JSONObject();
    }

    /**
     * Walks back from sIndex to position 1 and returns a copy of the first style of styleType that
     * is not a tab run. If none is found it returns a new object holding only the type, so the
     * result always carries the requested type.
     */
    public static JSONObject getStyle(Doc doc, int sIndex, String styleType) throws Exception
    {
        JSONObject style = new JSONObject();
        style.put("type", styleType);
        // Position 0 is never examined, because the loop needs index > 0.
        for(int index = sIndex; index > 0; index--)
        {
            JSONObject tempStyle = new JSONObject();
            // When sIndex is at or past the format array length, every step sees an empty object
            // and only the character checks run, so the default style is returned.
            if(sIndex < doc.getFormatArrayLength())
            {
                tempStyle = doc.getFormatAt(index);
            }
            char currentChar = doc.getCharAt(index);
            if(tempStyle != null && !CommonUtils.isStyleEmpty(tempStyle))
            {
                String type = tempStyle.optString("type");
                // A section style, or a text style on a paragraph marker, bounds the search so
                // that a style from an earlier paragraph or section is not picked up.
                if("section".equals(type) || ("text".equals(type) && currentChar == WriterConstants.UNICODE.PARA.getCode()))
                {
                    break;
                }
                if(styleType.equals(type) && !"tab".equals(tempStyle.optString("st")))
                {
                    style = CommonUtils.copyStyle(tempStyle);

                    return style;
                }
            }
        }
        return style;
    }

    /**
     * Returns the nearest position of a styleType style between index and a key marker. The "prev"
     * direction returns 0 when none is found, "next" returns the section end minus one, and any
     * other direction returns -1.
     */
    public static int getStyleIndex(Doc doc, int index, String styleType, String direction) throws Exception
    {
        if(direction.equals("prev"))
        {

            StringBuilder contentStr = doc.getContentString();
            int length = contentStr.length();
            // The cut includes the character at index. For example, index 10 with a length of 50
            // gives substring(0, 11); an index past the end is clamped to the length.
            int lastPoint = (index < length) ? (index + 1) : length;
            String prevContent = contentStr.substring(0, lastPoint);
            int prevPoint = DocOpUtil.findPrevIndexOf(prevContent);
            JSONObject tempStyle = null;
            // The scan stops just above the marker found by findPrevIndexOf. When none is found,
            // prevPoint is -1 and the scan reaches position 0.
            for(int i = index; i > prevPoint; i--)
            {
                tempStyle = new JSONObject();
                if(i < doc.getFormatArrayLength())
                {
                    tempStyle = doc.getFormatAt(i);
                }
                if(tempStyle != null && !CommonUtils.isStyleEmpty(tempStyle) && tempStyle.optString("type").equals(styleType))
                {
                    return i;
                }
            }
            return 0;
        }
        else if(direction.equals("next"))
        {

            StringBuilder contentStr = doc.getContentString();
            int length = contentStr.length();
            // An index at or past the end gives an empty tail, so no marker is found.
            int lastPoint = (index >= length) ? length : index;
            String nextContent = contentStr.substring(lastPoint, length);
            int nextRel = findNextIndexOf(nextContent);
            // findNextIndexOf works on the tail, so its result is shifted back to an absolute
            // index. For example, index 10 with a marker 5 characters in gives nextPoint 15, and
            // positions 10 to 14 are scanned. With no marker, nextPoint is -1 and the loop does
            // not run.
            int nextPoint = nextRel < 0 ? -1 : lastPoint + nextRel;
            for(int i = index; i < nextPoint; i++)
            {
                JSONObject tempStyle = doc.getFormatAt(i);
                if(tempStyle != null && !CommonUtils.isStyleEmpty(tempStyle) && tempStyle.optString("type").equals(styleType))
                {
                    return i;
                }
            }
            return (doc.getSectionEnd(index) - 1); // If style not present in the section or paragraph return the end of the section.

        }
        return -1;
    }

    /**
     * Returns where capture group 1 of the first PREV_INDEX_UNICODE_KEYS match starts, or -1 when
     * nothing matches. m.start(1) is also -1 if that group took no part in the match.
     */
    public static int findPrevIndexOf(String cToChk)
    {
        Matcher m = WriterConstants.COMPILED_REGEX_PATTERN.PREV_INDEX_UNICODE_KEYS.matcher(cToChk);
        boolean found = m.find();
        if(found)
        {
            return m.start(1);
        }
        return -1;
    }

    /*
     * same as doc.indexOf, but uses regex which allows special chars.
     */
    public static int findNextIndexOf(String cToChk)
    {
        Matcher m = WriterConstants.COMPILED_REGEX_PATTERN.UNICODE_KEYS.matcher(cToChk);
        boolean found = m.find();
        if(found)
        {
            return m.start();
        }
        return -1;
    }

    /**
     * Merges the change object doStyles into objStyle in place, key by key. The type and st of
     * doStyles choose how each key is applied. Empty values and textFormat delete keys, and the
     * ps_null and ts_null flags first clear old keys. applyPressed is not read.
     */
    public static void updateStylesKeys(JSONObject objStyle, JSONObject doStyles, boolean applyPressed, ApplyToEventsAPI applyToEventsAPI) throws Exception
    {
        JSONObject objectStyle;
        if(objStyle == null)
        {
            objectStyle = new JSONObject();
        }
        else
        {
            objectStyle = objStyle;
        }

        // Keys to delete are collected here and removed after each loop, because deleting from
        // objectStyle while iterating its keys() would disturb the iterator.
        JSONArray removeStyle = new JSONArray();

        //ps_null / ts_null clear the existing paragraph / text styles, except the keys skipped below.
        if((doStyles.has("ps_null")) && (objectStyle.optString("type").equals("paragraph")))
        {
            Iterator<String> result = objectStyle.keys();
            while(result.hasNext())
            {
                String styleKey = result.next();
                // Kept through a clear: type, id, cls, fieldinfo, url, target, lnktype, tooltip
                // and tc, plus st only when it is "tab". For example, {type, id, al, st:"tab"}
                // keeps everything but al.
                if("type".equals(styleKey) || "id".equals(styleKey) || "cls".equals(styleKey) || "fieldinfo".equals(styleKey)
                   || ("st".equals(styleKey) && "tab".equals(objectStyle.optString("st"))) || "url".equals(styleKey) || "target".equals(styleKey) || "lnktype".equals(styleKey) || "tooltip".equals(styleKey) || "tc".equals(styleKey))
                {
                    continue;
                }

                removeStyle.put(styleKey);
            }

            int length = removeStyle.length();
            for(int index = 0; index < length; index++)
            {
                objectStyle.remove(removeStyle.getString(index));
            }

            // This reset is needed. Without it, a key cleared here and then set again from
            // doStyles would be deleted once more by the final removal loop.
            removeStyle = new JSONArray();
        }
        else if((doStyles.has("ts_null")) && (objectStyle.optString("type").equals("text")))
        {
            Iterator<String> result = objectStyle.keys();
            while(result.hasNext())
            {
                String styleKey = result.next();
                if("type".equals(styleKey) || "id".equals(styleKey) || "cls".equals(styleKey) || "fieldinfo".equals(styleKey)
                   || ("st".equals(styleKey) && "tab".equals(objectStyle.optString("st"))) || "url".equals(styleKey) || "target".equals(styleKey) || "lnktype".equals(styleKey) || "tooltip".equals(styleKey) || "tc".equals(styleKey))
                {
                    continue;
                }
                removeStyle.put(styleKey);
            }
            int length = removeStyle.length();
            for(int index = 0; index < length; index++)
            {
                objectStyle.remove(removeStyle.getString(index));
            }

            removeStyle = new JSONArray();
        }
        Iterator<String> result = doStyles.keys();

        String type = doStyles.optString("type");

        String stAtt = doStyles.optString("st");

        // Each key of doStyles goes to the first branch whose condition fits, in the order written
        // below.
        while(result.hasNext())
        {
            String styleKey = result.next();
            Object props = doStyles.opt(styleKey);
            // The clear flags were acted on above and are never copied into the style.
            if("ps_null".equals(styleKey))
            {
                continue;
            }
            if("ts_null".equals(styleKey))
            {
                continue;
            }
            // An empty value or textFormat schedules that key for deletion at the end. ls_data and
            // ps_type are excluded so that an empty list value reaches the paragraph branch, which
            // removes both keys together.
            if(!"ls_data".equals(styleKey) && !"ps_type".equals(styleKey) && ("textFormat".equals(styleKey) || props.equals("")))
            {
                removeStyle.put(styleKey);
            }

            else if(("text".equals(type) && !("link".equals(stAtt))))
            {
                if("td".equals(styleKey))
                {
                    String property = objectStyle.optString(styleKey);

                    // Decoration values combine only for underline with line-through, always in
                    // the order "underline line-through". For example, existing "line-through"
                    // plus incoming "underline" gives "underline line-through"; any other pair is
                    // replaced by the incoming value.
                    if(property.isEmpty() || "none".equals(property))
                    {
                        objectStyle.put(styleKey, props);
                    }
                    else if("underline".equals(property) && "line-through".equals(props))
                    {
                        objectStyle.put(styleKey, property + " " + props);
                    }
                    else if("underline".equals(props) && "line-through".equals(property))
                    {
                        objectStyle.put(styleKey, props + " " + property);
                    }
                    else
                    {
                        objectStyle.put(styleKey, props);
                    }
                }
                else if("cls".equals(styleKey))
                {
                    // unlink, uncomment and unresolve are commands, not class names, and act only
                    // when a cls is present. replaceAll strips every occurrence of each substring
                    // and leaves the spaces, so "link ui-comment-resolved" with unresolve becomes
                    // "link ".
                    if("unlink".equals(props) || "uncomment".equals(props) || "unresolve".equals(props))
                    {
                        String clsValue = objectStyle.optString("cls");
                        if(!clsValue.equals(""))
                        {
                            if("unlink".equals(props))
                            {
                                // Unlinking also drops the link attributes, so no url, target,
                                // type or tooltip remains without its class.
                                clsValue = clsValue.replaceAll("link", "");
                                objectStyle.remove("url");
                                objectStyle.remove("lnktype");
                                objectStyle.remove("target");
                                objectStyle.remove("tooltip");

                            }
                            else if("uncomment".equals(props))
                            {
                                clsValue = clsValue.replaceAll("ui-comment-indication", "").replaceAll("ui-comment-resolved", "");
                            }
                            else if("unresolve".equals(props))
                            {
                                clsValue = clsValue.replaceAll("ui-comment-resolved", "");
                            }
                            objectStyle.put(styleKey, clsValue);

                        }
                    }
                    else
                    {
                        if(objectStyle.has(styleKey) && !props.toString().isEmpty())
                        {
                            // Adding a comment indication clears any resolved marker already in
                            // the class list.
                            if(props.toString().indexOf("ui-comment-indication") != -1)
                            {
                                objectStyle.put(styleKey, objectStyle.optString(styleKey).replaceAll("ui-comment-resolved", ""));
                            }
                            String array1 = objectStyle.optString(styleKey);
                            String[] array = array1 != null ? array1.split(" ") : new String[50];
                            // When commonElementsInArray returns an empty result, the incoming
                            // classes are appended after a space; otherwise the incoming value
                            // replaces the whole cls. For example, an empty result with existing
                            // "link" and incoming "x" gives "link x".
                            StringBuilder resultArray = CommonUtils.commonElementsInArray(array, props.toString().split(" "));
                            if(resultArray.length() == 0)
                            {
                                objectStyle.put(styleKey, (objectStyle.optString(styleKey) + " " + props));
                            }
                            else
                            {
                                objectStyle.put(styleKey, props);
                            }

                        }
                        else if((!objectStyle.has(styleKey) && !props.toString().isEmpty()) || (objectStyle.has(styleKey) && props.toString().isEmpty()))
                        {
                            objectStyle.put(styleKey, props);
                        }
                    }
                }
                else if("tc".equals(styleKey) && objectStyle.has("tc"))
                {
                    CommonUtils.updateTCStyles(objectStyle, doStyles);
                }
                else if(!"ts_null".equals(styleKey))
                {
                    objectStyle.put(styleKey, props);
                }
            }
            else if("paragraph".equals(type) && ("ps_type".equals(styleKey) || "ls_data".equals(styleKey)))
            {
                if(props.toString().isEmpty() || "".equals(props))
                {
                    objectStyle.remove("ls_data");
                    objectStyle.remove("ps_type");
                }
                else if(doStyles.has("ls_data") && doStyles.optJSONObject("ls_data").optInt("l") >= 0)
                {
                    if(doStyles.optJSONObject("ls_data").has("t"))
                    {
                        // This deletes "t" from the caller's doStyles, not only from the stored
                        // copy.
                        doStyles.optJSONObject("ls_data").remove("t");

                    }
                    if("ls_data".equals(styleKey))
                    {
                        // Parsing the string form stores a new object, so objectStyle does not
                        // share the nested ls_data with doStyles.
                        objectStyle.put(styleKey, new JSONObject(props.toString()));
                    }
                    else if("ps_type".equals(styleKey))
                    {
                        objectStyle.put(styleKey, props);
                    }
                }
                else
                {
                    objectStyle.remove("ls_data");
                    objectStyle.remove("ps_type");
                }
            }
            else if("paragraph".equals(type) && "ts".equals(styleKey))
            {
                JSONObject chkStyle = doStyles.optJSONObject("ts");
                if(chkStyle == null)
                {
                    chkStyle = new JSONObject();
                }
                if(!objectStyle.has("ts"))
                {
                    objectStyle.put("ts", new JSONObject());
                }
                if(CommonUtils.isStyleEmpty(chkStyle))
                {
                    objectStyle.put("ts", chkStyle);
                }
                else
                {
                    updateStylesKeys(objectStyle.optJSONObject("ts"), chkStyle, true, applyToEventsAPI);
                }
            }
            else if("tc".equals(styleKey) && objectStyle.has("tc") && isTcSupportedType(type))
            {
                CommonUtils.updateTCStyles(objectStyle, doStyles);
            }
            else if("image".equals(type) && "rotation".equals(styleKey) && Double.valueOf(props.toString()) == 0)
            {
                objectStyle.remove("rotation");
            }
            else if("st".equals(styleKey) && "listFormat".equals(props) && "body".equals(type))
            {
                // A body listFormat change copies every key of doStyles except st and type onto
                // the style in one pass.
                Iterator<String> st_result = doStyles.keys();
                while(st_result.hasNext())
                {
                    String stKey = st_result.next();
                    if("st".equals(stKey) || "type".equals(stKey))
                    {
                        continue;
                    }
                    if(doStyles.optJSONObject(stKey) != null)
                    {
                        objectStyle.put(stKey, doStyles.optJSONObject(stKey));
                    }
                    else
                    {
                        objectStyle.put(stKey, doStyles.opt(stKey));
                    }

                }
            }
            else if(styleKey.equals("tc_isEnabled"))
            {
                objectStyle.put(styleKey, props);
                // Only the string "true" resets the collaborator list, because props.equals
                // compares with a String. The callback runs whether tracking is switched on or
                // off.
                if(objectStyle.has("tc_collab_list") && props.equals("true"))
                {
                    objectStyle.put("tc_collab_list", new JSONArray());
                }
                applyToEventsAPI.onTcChanged();
            }
            else if(styleKey.equals("tc_on_by_collab"))
            {
                JSONArray collabArray = new JSONArray();
                if(objectStyle.has("tc_collab_list"))
                {
                    // The cast needs tc_collab_list to hold a JSONArray. The id is appended
                    // without a duplicate check, so repeated calls can list the same collaborator
                    // twice.
                    collabArray = (JSONArray) objectStyle.get("tc_collab_list");
                }
                collabArray.put(doStyles.getString("tc_on_by_collab"));
                objectStyle.put("tc_collab_list", collabArray);
                applyToEventsAPI.onTcChanged();
            }
            else if(styleKey.equals("tc_off_by_collab") && objectStyle.has("tc_collab_list"))
            {
                JSONArray collabArray = (JSONArray) objectStyle.get("tc_collab_list");
                // Only the index of the first entry equal to the id is looked up and removed.
                objectStyle.put("tc_collab_list", CommonUtils.removeFromJsonArray(collabArray, getIndexFromJsonArray(collabArray, doStyles.getString("tc_off_by_collab"))));
                applyToEventsAPI.onTcChanged();
            }
            else if(!("id".equals(styleKey)) && !("level".equals(styleKey)) && !("st".equals(styleKey)))
            {
                objectStyle.put(styleKey, props);
            }
        }

        // The deferred deletions run last, so they win over any value put earlier in this call.
        int length = removeStyle.length();
        for(int index = 0; index < length; index++)
        {
            objectStyle.remove(removeStyle.getString(index));
        }
    }

    /**
     * Linear search that uses equals, so the types must match as well as the values. Returns the
     * first matching index, or -1 for a null array, a null value or no match.
     */
    public static int getIndexFromJsonArray(JSONArray jsonArray, Object obj) throws Exception
    {
        if(jsonArray == null || obj == null)
        {
            return -1;
        }

        int size = jsonArray.length();
        for(int i = 0; i < size; i++)
        {
            if(obj.equals(jsonArray.get(i)))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Type names are matched exactly and case-sensitively against 19 names; null returns false.
     * "text" is not among them, because text track changes are handled in updateStylesKeys' text
     * branch.
     */
    public static boolean isTcSupportedType(String currentType) throws Exception
    {
        String[] supportedTypes = new String[]
        {
            "table", "row", "cell", "tableend", "toc", "tocend", "comment", "link", "autofield", "mergeField", "bookmark", "image", "paragraph", "hr", "iframe", "footnote", "endnote", "section", "fillablefield"
        };
        ArrayList list = new ArrayList();
        list.addAll(Arrays.asList(supportedTypes));
        return list.contains(currentType);
    }

    /**
     * Nulls repeated identical text styles on both sides of index, so that only the first style of
     * each run stays set. Each direction checks at most 99 positions, stops at a marker character,
     * and stops at the first text style that differs.
     */
    public static void mergeAdjacentStyles(Doc doc, int index) throws Exception
    {
        int backCount = 0, forwardCount = 0;
        try
        {
            JSONObject prevStyle = new JSONObject();
            JSONObject tempStyle = new JSONObject();
            int prevIndex = 0;
            // Backward pass. prevIndex is the previously seen text position, the one nearer to
            // index, and it is nulled when the style before it matches. For example, equal text
            // styles at 7, 6 and 5 with a marker at 4 null positions 7 and 6, and position 5 keeps
            // the style.
            for(int i = index; i > 0; i--)
            {
                // Past the end of the format array, tempStyle keeps its value from the previous
                // step.
                if(i < doc.getFormatArrayLength())
                {
                    tempStyle = doc.getFormatAt(i);
                }
                // The counter is incremented before the check, so the 100th step breaks before it
                // is examined.
                if((++backCount) == 100)
                {
                    break;
                }
                char currentChar = doc.getCharAt(i);
                // This checks whether the character occurs in the text of the UNICODE_KEYS pattern
                // string; it does not run a regex match.
                if(WriterConstants.REGEX_PATTERN.UNICODE_KEYS.indexOf(String.valueOf(currentChar)) != -1)
                {
                    break;
                }
                if(tempStyle != null && tempStyle.optString("type").equals("text"))
                {
                    if(!CommonUtils.isStyleEmpty(prevStyle))
                    {
                        if(prevStyle.has("tc") && tempStyle.has("tc"))
                        {
                            // Removing timestamp attr in tc, so that tc entries differing only in time compare equal.
                            prevStyle = CommonUtils.cloneJsonObject(prevStyle);
                            tempStyle = CommonUtils.cloneJsonObject(tempStyle);
                            deleteTimeStampInTCStyle(prevStyle.optJSONArray("tc"));
                            deleteTimeStampInTCStyle(tempStyle.optJSONArray("tc"));
                        }
                        if(CommonUtils.compareJSONObject(prevStyle, tempStyle))
                        {
                            doc.setFormatAt(prevIndex, null);
                        }
                        else
                        {
                            break;
                        }
                    }
                    prevStyle = tempStyle;
                    prevIndex = i;
                }
            }

            // Forward pass. prevStyle stays at the first text style from index on, and each later
            // equal style is nulled. For example, styles A at 5, A at 6 and B at 7 null position 6
            // and stop at 7.
            int sectionEnd = doc.getSectionEnd(index);
            prevStyle = new JSONObject();
            tempStyle = new JSONObject();
            for(int i = index; i < sectionEnd; i++)
            {
                if(i < doc.getFormatArrayLength())
                {
                    tempStyle = doc.getFormatAt(i);
                }
                if((++forwardCount) == 100)
                {
                    break;
                }
                char currentChar = doc.getCharAt(i);
                if(WriterConstants.REGEX_PATTERN.UNICODE_KEYS.indexOf(String.valueOf(currentChar)) != -1)
                {
                    break;
                }
                if(tempStyle != null && tempStyle.optString("type").equals("text"))
                {
                    if(!CommonUtils.isStyleEmpty(prevStyle))
                    {
                        if(prevStyle.has("tc") && tempStyle.has("tc"))
                        {
                            // Removing timestamp attr in tc, so that tc entries differing only in time compare equal.
                            prevStyle = CommonUtils.cloneJsonObject(prevStyle);
                            tempStyle = CommonUtils.cloneJsonObject(tempStyle);
                            deleteTimeStampInTCStyle(prevStyle.optJSONArray("tc"));
                            deleteTimeStampInTCStyle(tempStyle.optJSONArray("tc"));
                        }
                        if(CommonUtils.compareJSONObject(prevStyle, tempStyle))
                        {
                            doc.setFormatAt(i, null);
                        }
                        else
                        {
                            break;
                        }
                    }
                    else
                    {
                        prevStyle = tempStyle;
                    }
                }
            }
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    /**
     * Removes the time stamp from every tc entry, so that styles differing only in it compare equal.
     */
    public static void deleteTimeStampInTCStyle(JSONArray tcData) throws Exception
    {
        // sIndex holds the entry count here. Each element must be a JSON object; a non-object
        // element gives null from optJSONObject and the remove call throws.
        int sIndex = tcData.length();
        for(int i = 0; i < sIndex; i++)
        {
            tcData.optJSONObject(i).remove("time");
        }
    }

    /**
     * Single-character overload that returns the absolute index of unicode at or after fromIndex,
     * or -1 when it does not occur, including when fromIndex is past the end.
     */
    public static int findNextIndexOf(StringBuilder cToChk, char unicode, int fromIndex)
    {
        return cToChk.indexOf(String.valueOf(unicode), fromIndex);
    }

    /**
     * An index outside the content is ignored. A non-empty style is merged into the stored one; an
     * empty or null style only makes sure the position carries at least {"type":"text"}.
     */
    public static void setStyle(Doc doc, JSONObject style, int index, ApplyToEventsAPI applyToEventsAPI) throws Exception
    {

        if(index < 0 || index >= doc.getContentStringLength())
        {
            return;
        }
        JSONObject actualStyle = doc.getFormatAt(index);
        if(style != null && !CommonUtils.isStyleEmpty(style))
        {
            // The new object is stored before the merge fills it, so the merge writes into the
            // same object that was handed to setFormatAt.
            if(actualStyle == null)
            {
                actualStyle = new JSONObject();
                doc.setFormatAt(index, actualStyle);
            }
            updateStylesKeys(actualStyle, style, true, applyToEventsAPI);
        }
        else if(actualStyle == null)
        {
            doc.setFormatAt(index, new JSONObject().put("type", "text"));
        }
        else if(CommonUtils.isStyleEmpty(actualStyle))
        {
            actualStyle.put("type", "text");
        }
    }

    /**
     * Applies one style change to positions sIndex up to eIndex - 1, converting it to fit what
     * each position holds. A text change on a paragraph goes into its nested ts, a text change on
     * an image is retyped to image, and a paragraph change is applied once per paragraph before
     * the loop skips to the next marker.
     */
    public static void setStylesInRange(Doc doc, int sIndex, int eIndex, JSONObject style, ApplyToEventsAPI applyToEventsAPI) throws Exception
    {
        JSONObject currentStyle;
        String type = style.optString("type");
        if(sIndex < doc.getFormatArrayLength())
        {
            currentStyle = doc.getFormatAt(sIndex);
            // An unstyled start position is first given a bare style of the change's type. For
            // types with a marker character in GETKEY_FOR, this only happens when that marker is
            // the character at sIndex.
            if(currentStyle == null || CommonUtils.isStyleEmpty(currentStyle))
            {
                try
                {
                    String fieldName = WriterConstants.UNICODE.GETKEY_FOR.get(type);
                    if(fieldName == null)
                    {
                        setStyle(doc, new JSONObject().put("type", type), sIndex, applyToEventsAPI);
                    }
                    else
                    {
                        char currentChar1 = doc.getCharAt(sIndex);
                        char initChar1 = WriterConstants.UNICODE.valueOf(fieldName).getCode();
                        if(currentChar1 == initChar1)
                        {
                            setStyle(doc, new JSONObject().put("type", type), sIndex, applyToEventsAPI);
                        }
                    }
                }
                catch(Exception ex)
                {
                }
            }
        }

        int i = sIndex;
        int formatArrLen = doc.getFormatArrayLength();
        for(; i < eIndex && sIndex < formatArrLen; i++)
        {
            currentStyle = doc.getFormatAt(i);
            char currentChar = doc.getCharAt(i);
            if((currentStyle != null) && (!CommonUtils.isStyleEmpty(currentStyle)) && ("text".equals(currentStyle.optString("type"))) && (type != null) && (type.equals(currentStyle.optString("type"))))
            {
                updateStylesKeys(currentStyle, style, true, applyToEventsAPI);
            }
            else if((currentStyle != null) && (!CommonUtils.isStyleEmpty(currentStyle)) && (currentStyle.optString("type").equals("paragraph")) && (style.optString("type").equals("text")))
            {
                JSONObject paraStyle = new JSONObject();
                JSONObject textStyle = new JSONObject();
                textStyle = CommonUtils.cloneJsonObject(style);
                paraStyle.put("type", "paragraph");
                // A text clear becomes a paragraph clear plus a nested text change. For example,
                // {type:text, b:true, ts_null:true} becomes {type:paragraph, ps_null:true,
                // ts:{type:text, b:true}}.
                if(textStyle.has("ts_null"))
                {
                    paraStyle.put("ps_null", true);
                    textStyle.remove("ts_null");
                }
                paraStyle.put("ts", textStyle);
                updateStylesKeys(currentStyle, paraStyle, true, applyToEventsAPI);
            }
            else if((currentStyle != null) && (!CommonUtils.isStyleEmpty(currentStyle)) && (currentStyle.optString("type").equals("image")) && (style.optString("type").equals("text")))
            {
                JSONObject imgStyle = CommonUtils.copyStyle(style);
                imgStyle.put("type", "image");
                updateStylesKeys(currentStyle, imgStyle, true, applyToEventsAPI);
            }

            else if(((currentStyle != null) && (!CommonUtils.isStyleEmpty(currentStyle)) && ("paragraph".equals(currentStyle.optString("type"))) && (type != null) && (type.equals(currentStyle.optString("type"))))
                    || (currentChar == WriterConstants.UNICODE.PARA.getCode() && ("paragraph".equals(style.optString("type")))))
            {
                updateStylesKeys(currentStyle, style, true, applyToEventsAPI);

                int tempPointer = i + 1;
                StringBuilder contentStr = doc.getContentString();
                // The jump lands just before the next paragraph marker, so the loop's i++ visits
                // that marker next. For example, i = 3 with the next marker at 20 sets i to 19.
                // With no later marker the search gives -1, endAfterPara is -2, and i jumps to the
                // section end.
                int endAfterPara = findNextIndexOf(contentStr, WriterConstants.UNICODE.PARA.getCode(), tempPointer) - 1;
                if(endAfterPara >= 0)
                {
                    i = endAfterPara;
                }
                else
                {
                    i = doc.getSectionEnd(sIndex);
                }
            }

            // Ends the loop if a jump moved i below sIndex, which happens when
            // getSectionEnd(sIndex) returns a smaller value.
            if(i < sIndex)
            {
                break;
            }
        }

    }

    /**
     * With no extra characters, only table start and table end markers stop the scan, so the
     * result is the end marker that closes the table at this nesting level, or -1.
     */
    public static int getTableEnd(int sIndex, int len, String docVal)
    {
        return getEnd(sIndex, "", len, docVal);
    }

    public static int getRowEnd(int sIndex, int len, String docVal)
    {
        // Adding the row marker as a regex alternative makes the scan also stop at the next row of
        // the same table.
        return getEnd(sIndex, "|" + WriterConstants.UNICODE.ROW.getCode(), len, docVal);
    }

    public static int getCellEnd(int sIndex, int len, String docVal)
    {
        return getEnd(sIndex, "|" + WriterConstants.UNICODE.ROW.getCode() + "|" + WriterConstants.UNICODE.CELL.getCode(), len, docVal);
    }

    /**
     * Returns the index of the first TABLEEND or contSeq marker at the current nesting level from
     * sIndex, skipping whole nested tables, or -1. len bounds the scan separately from docVal's
     * length. A negative search result is treated as no marker.
     */
    public static int getEnd(int sIndex, String contSeq, int len, String docVal)
    {
        Pattern seq = Pattern.compile("" + WriterConstants.UNICODE.TABLE.getCode() + "|" + WriterConstants.UNICODE.TABLEEND.getCode() + contSeq);
        int position = WriterStringUtils.findNextIndexOf(seq, docVal.substring(sIndex, docVal.length()));
        if(position >= 0)
        {
            position += sIndex;
        }
        // A marker found at position 0 does not enter the loop, so the result is -1.
        while(position > 0 && position < len)
        {
            char curChar = docVal.charAt(position);
            if(curChar == WriterConstants.UNICODE.TABLE.getCode())
            {
                // Skip over the nested table
                int newpos = getTableEnd(position + 1, len, docVal);
                // When the nested table has no end, the scan resumes one past its start marker.
                position = newpos >= 0 ? newpos + 1 : position + 1;
            }
            else if(curChar == WriterConstants.UNICODE.TABLEEND.getCode() || contSeq.contains(String.valueOf(curChar)))
            {
                return position;
            }
            // The search is relative to the substring, so its result is added to position.
            int next = WriterStringUtils.findNextIndexOf(seq, docVal.substring(position, docVal.length()));
            if(next < 0)
            {
                break;
            }
            position += next;
        }
        return -1;
    }

    /**
     * Builds a buffer that marks the selection [sIndex, eIndex) by giving it a cursor-type style.
     */
    public static DocOpBuffer getMcOpForIndex(int sIndex, int eIndex) throws Exception
    {
        JSONObject sel = new JSONObject();
        sel.put("si", sIndex);
        sel.put("ei", eIndex);
        return toMCOp(sel);
    }

    /**
     * Four ops in order: skip si characters, start a cursor style, skip ei - si characters, then
     * remove the type attribute to end it. For example, si 4 and ei 9 give skip 4, style, skip 5,
     * unstyle.
     */
    private static DocOpBuffer toMCOp(JSONObject obj) throws Exception
    {
        DocOpBuffer mcops = new DocOpBuffer();
        DocOp op = new DocOp();
        int si, ei;
        si = obj.optInt("si");
        op.skipChars(si);
        mcops.add(op);
        // org.json accepts the unquoted key and single quotes in this literal and parses it as
        // {"type":"cursor"}.
        JSONObject oAtt = new JSONObject("{type:\'cursor\'}");
        op = new DocOp();
        op.changeStyles(null, oAtt);
        mcops.add(op);
        ei = obj.optInt("ei");
        op = new DocOp();
        op.skipChars(ei - si);
        mcops.add(op);
        JSONArray remAtt = new JSONArray("['type']");
        op = new DocOp();
        op.changeStyles(remAtt, null);
        mcops.add(op);
        return mcops;
    }
}
