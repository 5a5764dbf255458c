/*
 * Finds structural boundaries in the open document by scanning its content string for marker
 * characters from WriterConstants.UNICODE: paragraphs, sections, tables, rows and field ranges.
 * Every method reads the one document held by WriterObjectsHolder, through EditorUtil or
 * getDefaults, so all offsets are indices into that shared content string. The format list from
 * EditorUtil.getStyles is read with the same offset as the character it describes. Section bounds
 * limit the table, row and range scans, getParas supplies the paragraph spans that
 * getSelectedParasFormats reads, and getRangeObject finishes through getRangeEnd.
 */
package com.zoho.writer.editor.utils;

import android.util.Log;

import com.zoho.writer.editor.constant.WriterConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DocUtil {


    /**
     * Returns one more than the largest numeric key of the default "listFormat" object, skipping
     * the "type" key: keys "type", "1" and "4" give 5, and a missing or empty listFormat gives 1.
     * Any other key that is not an integer makes parseInt throw NumberFormatException to the
     * caller.
     */
    public static int getListId() throws Exception {

        JSONObject listFormat;
        int id = 0;
        listFormat = DocUtil.getDefaults().optJSONObject("listFormat");
        if (listFormat != null) {
            Iterator<String> it = listFormat.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!"type".equals(key)) {
                    if (Integer.parseInt(key) > id) {
                        id = Integer.parseInt(key);
                    }
                }
            }
        }
        return ++id;
    }

    /**
     * Each entry is an Integer[2] of {start, end}, and each end becomes the next start, so the
     * spans are contiguous. The list is empty when the first paragraph start is not below the last
     * paragraph end.
     */
    public static ArrayList getParas(int start, int end) {
        ArrayList paraList = new ArrayList();
        int paraStart = DocUtil.getParaStart(start);
        int paraEnd = DocUtil.getParaEnd(end);
        int nextParaEnd = 0;
        while (paraStart < paraEnd) {
            Integer[] paraArray = new Integer[2];
            nextParaEnd = DocUtil.getParaEnd(paraStart);
            paraArray[0] = paraStart;
            paraArray[1] = nextParaEnd;
            paraList.add(paraArray);
            paraStart = nextParaEnd;
        }
        return paraList;
    }    // getParas


    public static JSONObject getBodyFormat() throws Exception {
        return DocUtil.getDefaults();
    }

    /**
     * Both getListId and getBodyFormat read the document defaults through this method.
     */
    private static JSONObject getDefaults() {

        return WriterObjectsHolder.getInstance().getDoc().getDefaults();
    }


    public static int getSectionStart(int offset) {
        int idx = 0;
        try {
            // lastIndexOf searches backward from offset - 1, so a section marker at offset itself
            // is not counted. No marker, a non-positive offset or a failed read all give 0.
            idx = EditorUtil.getContentString().lastIndexOf(WriterConstants.UNICODE.SECTION_START.getCode() + "", (offset - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (idx < 0) {
            idx = 0;
        }

        return idx;
    }

    public static int getSectionEnd(int offset) {
        int eidx;
        StringBuilder content = null;
        try {
            content = EditorUtil.getContentString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike getSectionStart this search includes offset itself. With no later section marker,
        // the section runs to the document length.
        eidx = content.indexOf(WriterConstants.UNICODE.SECTION_START.getCode() + "", offset);

        if (eidx < 0) {
            eidx = getDocumentLength();
        }

        return eidx;
    }


    public static JSONObject getCurrentWordObj() {

        int curPos;
        JSONObject word = new JSONObject();
        curPos = WriterIndexUtils.getCursorStart();
        try {
            // These cursor bounds are the fallback. They stay in place if the word search below
            // throws.
            word.put("start", curPos);
            word.put("end", WriterIndexUtils.getCursorEnd());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            StringBuilder contentString = EditorUtil.getContentString();
            // The word begins one past the previous space or newline and ends at the next one
            // searched from there. If the delimiters sit at 2 and 5, the word object is start 3,
            // end 5.
            int prvSpPos = WriterIndexUtils.findPreviousIndexOf(" |\n", (curPos - 1), contentString);
            int nxtSpPos = WriterIndexUtils.findNextIndexOf(" |\n", (prvSpPos + 1), contentString);
            word.put("start", (prvSpPos + 1));
            word.put("end", nxtSpPos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return word;
    }


    public static int getCurrentParaStart() {

        int curCursorIndex = WriterIndexUtils.getModelSelStartOfCurrentEditText();
        return DocUtil.getParaStart(curCursorIndex);
    }

    public static int getCurrentParaEnd() {

        int curCursorIndex = WriterIndexUtils.getModelSelStartOfCurrentEditText();
        return DocUtil.getParaEnd(curCursorIndex);
    }

    public static int getParaStart(int index) {
        StringBuilder contentString = EditorUtil.getContentString();

        // A paragraph can also be opened by a table cell or by the end of a table, so the backward
        // search accepts any of the three markers. Only the paragraph marker is used by
        // getParaEnd.
        return WriterIndexUtils.findPreviousIndexOf(WriterConstants.UNICODE.PARA.getCode() + "|" + WriterConstants.UNICODE.CELL.getCode() + "|" + WriterConstants.UNICODE.TABLEEND.getCode(), index, contentString);
    }


    public static int getParaEnd(int index) {
        StringBuilder contentString = EditorUtil.getContentString();
        return WriterIndexUtils.findNextIndexOf("" + WriterConstants.UNICODE.PARA.getCode(), index, contentString);
    }

    public static int getTableStart(int index) throws Exception {
        StringBuilder content = null;
        try {
            content = EditorUtil.getContentString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int secStart = DocUtil.getSectionStart(index);
        char chr = content.charAt(index);
        // An index already on a table marker is its own table start.
        if (chr == WriterConstants.UNICODE.TABLE.getCode()) {
            return index;
        }
        int i = index - 1;
        // The scan stops above the section start. If no marker is found it returns the section
        // start, or index - 1 when that is already at or before it.
        while (i > secStart) {
            char chr1 = content.charAt(i);
            if (chr1 == WriterConstants.UNICODE.TABLEEND.getCode()) {
                // skip over the nested table
                i = WriterIndexUtils.findPreviousIndexOf(WriterConstants.UNICODE.TABLE.getCode() + "", i, content);
            } else if (chr1 == WriterConstants.UNICODE.TABLE.getCode()) {
                // A table marker reached without an unmatched table end is the enclosing table's
                // start.
                index = i;
                return index;
            }
            i--;
        }
        return i;
    }


    public static int getTableEnd(int index) {
        int tableStart = 0;
        int secEnd = DocUtil.getSectionEnd(index);
        StringBuilder content=null;
        try {
            content = EditorUtil.getContentString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int i = index;
        // tableStart counts nested tables opened after index. The marker at index is the table
        // itself, so the i > index test keeps it out of the count.
        while (i >= 0 && i < secEnd) {
            char code = content.charAt(i);
            if (i > index && code == WriterConstants.UNICODE.TABLE.getCode()) {
                tableStart++;
            } else if (code == WriterConstants.UNICODE.TABLEEND.getCode()) {
                if (tableStart > 0) {
                    tableStart--;
                } else if (tableStart == 0) {
                    // Returns one past the matching table end. For example, T at 10, T at 12, E at
                    // 15 and E at 20 gives a count of 1 at 12, 0 at 15, and returns 21.
                    i++;
                    return i;
                }
            }
            i++;
        }
        // Without a match the scan ends at the section end, or at index when index is outside the
        // range.
        return i;
    }


    
    public static int getRowStart(int index) {
        int tableStart = 0;
        int secStart = DocUtil.getSectionStart(index);
        int i = index;
        // Walking backward, each table end before index opens a nested table that must be closed
        // by its table marker. Row markers inside it are ignored until then.
        while (i > secStart) {
            char code = WriterIndexUtils.getCharAt(i);
            if (i < index && code == WriterConstants.UNICODE.TABLEEND.getCode()) {
                tableStart++;
            } else if (i < index && code == WriterConstants.UNICODE.ROW.getCode() && tableStart == 0) {
                return i;
            } else if (code == WriterConstants.UNICODE.TABLE.getCode() && tableStart > 0) {
                tableStart--;
            }
            i--;
        }
        // Falls back to index itself when no row marker at nesting level 0 lies between the
        // section start and index.
        return index;
    }


    public static int getRowEnd(int index) {
        int tableStart = 0;
        int secEnd = DocUtil.getSectionEnd(index);
        int i = index;
        // Unlike getTableEnd, this returns the index of the closing marker itself, not one past
        // it. The closing marker is a row marker or the table end, and a row marker at index
        // itself counts.
        while (i >= 0 && i < secEnd) {
            char code = WriterIndexUtils.getCharAt(i);
             if (i > index && code == WriterConstants.UNICODE.TABLE.getCode()) {
                 tableStart++;
            } else if (code == WriterConstants.UNICODE.TABLEEND.getCode()) {
                 if (tableStart > 0) {
                    tableStart--;
                } else if (tableStart == 0) {
                    return i;
                }
            } else if (code == WriterConstants.UNICODE.ROW.getCode() && tableStart == 0) {
                return i;
            }
            i++;
        }

        return index;
    }


    /*
     * GET DOCUMENT LENGTH
     * @return documentlength
     */
    public static int getDocumentLength() {
        // A failed content read reports a length of 0.
        int idx = 0;
        try {
            idx = EditorUtil.getContentString().length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idx;
    }


    public static JSONObject getRangeObject(int index, String rangeType) {
        JSONObject rangeObj = new JSONObject();
        try {
            StringBuilder content = EditorUtil.getContentString();
            // Walks backward from one field-start marker to the next until one has the wanted
            // type, or any type when rangeType is null. The object is reset at each field start,
            // so it is empty when nothing matches.
            while (index >= 0) {
                char ch = content.charAt(index);
                if (ch == WriterConstants.UNICODE.FIELD_START.getCode()) {
                    rangeObj = new JSONObject();
                    String type = WriterIndexUtils.getFormatAt(index).optString("type", null);
                    if (rangeType == null || rangeType.equals(type)) {
                        rangeObj.put("rangeStart", index);
                        rangeObj.put("type", type);
                        rangeObj.put("rangeEnd", getRangeEnd(index));
                        break;
                    }
                }
                int searchIdx = WriterIndexUtils.findPreviousIndexOf(WriterConstants.UNICODE.FIELD_START.getCode() + "", index, null);
                // If the search does not move below the current index, the loop ends with index -1
                // so it cannot repeat.
                if (index <= searchIdx) {
                    index = -1;
                } else {
                    index = WriterIndexUtils.findPreviousIndexOf(WriterConstants.UNICODE.FIELD_START.getCode() + "", index, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rangeObj;
    }
    
    public static int getRangeStart(int index) {
        StringBuilder content = null;
        List styles = null;
        try {
            content = EditorUtil.getContentString();
            styles = EditorUtil.getStyles();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject format = (JSONObject) styles.get(index);
        // An empty or missing format means the offset is not inside a field, so the offset is its
        // own start.
        if (format == null || format.length() == 0) {
            return index;
        }
        int sectionStart = DocUtil.getSectionStart(index);
        try {
            String id = format.getString("id");
            // The loop stops at the field-start marker whose format carries the same "id". A
            // format without "id" throws JSONException, which is printed, and the current index is
            // returned.
            while (!(content.charAt(index) == WriterConstants.UNICODE.FIELD_START.getCode() && format.getString("id").equals(id))) {
                index = WriterIndexUtils.findPreviousIndexOf(WriterConstants.UNICODE.FIELD_START.getCode() + "", index - 1, content);
                // When the search reaches or passes the section start, or finds nothing, the loop
                // breaks and that position is returned. It can be -1.
                if (index <= sectionStart || index < 0) {
                    break;
                }
                format = (JSONObject) styles.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    public static int getRangeEnd(int index) {
        StringBuilder content = null;
        List styles = null;
        try {
            content = EditorUtil.getContentString();
            styles = EditorUtil.getStyles();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject format = (JSONObject) styles.get(index);
        if (format == null || format.length() == 0) {
            return index;
        }
        int sectionEnd = DocUtil.getSectionEnd(index);
        try {
            String id = format.getString("id");
            // This mirrors getRangeStart, searching forward for the field-end marker with the
            // matching "id". It stops at or past the section end, or at a negative result.
            while (!(content.charAt(index) == WriterConstants.UNICODE.FIELD_END.getCode() && format.getString("id").equals(id))) {
                index = WriterIndexUtils.findNextIndexOf(WriterConstants.UNICODE.FIELD_END.getCode() + "", index, content);
                if (index >= sectionEnd || index < 0) {
                    break;
                }
                format = (JSONObject) styles.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return index;
    }


    public static JSONObject getSelectedParasFormats(int start, int end) {

        // Keys are paragraph-end offsets as strings, and values are the formats stored at those
        // paragraph markers.
        JSONObject formats = new JSONObject();

        try {
            if (start != end) {
                ArrayList paras = DocUtil.getParas(start, end);
                int size = paras.size();
                for (int i = 0; i < size; i++) {
                    Integer[] para = (Integer[]) paras.get(i);
                    int paraEnd = para[1];
                    formats.put(paraEnd + "", WriterIndexUtils.getFormatAt(paraEnd));
                }
            } else {

                // A collapsed selection reports only the paragraph that contains start.
                int paraEnd = getParaEnd(start);
                formats.put(paraEnd + "", WriterIndexUtils.getFormatAt(paraEnd));
            }
        } catch (Exception ex) {
            // A failure here is logged, and the formats gathered so far are still returned.
            Log.e("EXCEPTION", "In get Selected Para Formats" + ex);
        }

        return formats;

    }

}
