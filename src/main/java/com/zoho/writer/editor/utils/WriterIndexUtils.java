package com.zoho.writer.editor.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.zoho.writer.editor.constant.WriterConstants;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.zeditor.view.TableCellElement;
import com.zoho.writer.zeditor.view.TableElement;
import com.zoho.writer.zeditor.view.TableEndElement;
import com.zoho.writer.zeditor.view.TableRowElement;
import com.zoho.writer.zeditor.view.WriterEditText;
import com.zoho.writer.zeditor.model.Doc;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class WriterIndexUtils {

    // Model offset of the body, header or footer layout containing the view.
    public static int getAbsoluteOffset(View child) {
        View vg = null;
        WriterObjectsHolder wob = WriterObjectsHolder.getInstance();
        for (vg = child; (vg != wob.getBody_layout() && vg != wob.getHeader_layout() && vg != wob.getFooter_layout()); vg = (ViewGroup) vg.getParent());

        return (vg == wob.getBody_layout() ? 1 : vg == wob.getHeader_layout() ? getLengthOfViewGroup(wob.getBody_layout()) + 2 : vg == wob.getFooter_layout() ? getLengthOfViewGroup(wob.getBody_layout()) + getLengthOfViewGroup(wob.getHeader_layout()) + 3 : -1);
    }

    public static int getLengthOfViewGroup(ViewGroup vg) {
        int len = 0;
        View ele = null;
        for (View view : getAllChildren(vg)) {
            ele = view;
            len = len + getCountIncrement(ele);
        }
        return len;
    }

    public static int absIndexForView(View view) {
        int absIndex = 0;
        List<ViewGroup> fullEditor = new ArrayList<ViewGroup>();

        WriterObjectsHolder wob = WriterObjectsHolder.getInstance();
        fullEditor.add(wob.getBody_layout());
        fullEditor.add(wob.getHeader_layout());
        fullEditor.add(wob.getFooter_layout());

        for (int i = 0; i < fullEditor.size(); i++) {
            for (View child : getAllChildren(fullEditor.get(i))) {
                if (child == view) {
                    return absIndex + i + 1;
                }

                absIndex += getCountIncrement(child);
            }
        }
        return -1;
    }

    public static View getEditTextFromModelIndex(int startIdx) {
        int currentLength = 0;
        View child = null;
        List<ViewGroup> fullEditor = new ArrayList<ViewGroup>();

        WriterObjectsHolder wob = WriterObjectsHolder.getInstance();
        fullEditor.add(wob.getBody_layout());
        fullEditor.add(wob.getHeader_layout());
        fullEditor.add(wob.getFooter_layout());

        for (int i = 0; i < fullEditor.size(); i++) {
            for (View v : getAllChildren(fullEditor.get(i))) {
                child = v;
                currentLength += getCountIncrement(child);
                if (currentLength >= startIdx) {
                    return child;
                }
            }
        }
        return child;
    }

    // Text views count their adjusted length, table structure views count one, others nothing.
    public static int getCountIncrement(View child) {
        int i = 0;
        if (child instanceof WriterEditText) {
            i =  ((WriterEditText) child).getAdjustedLength();
        } else if (child instanceof TableElement || child instanceof TableRowElement
                || child instanceof TableCellElement || child instanceof TableEndElement) {
            i = 1;
        }
        return i;
    }

    private static ArrayList<View> getAllViews(View v) {
        int ii = 0;
        ArrayList<View> r = null;
        if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0) {
            r = new ArrayList<View>();
            r.add(v);
            return r;
        }
        r = new ArrayList<View>();
        r.add(v);
        ii = ((ViewGroup) v).getChildCount();
        for (int i = 0; i < ii; i++)
            r.addAll(getAllViews(((ViewGroup) v).getChildAt(i)));
        return r;

    }

    private static ArrayList<View> getAllChildren(View v) {
        ArrayList<View> r = getAllViews(v);
        r.remove(v);
        return r;
    }

    public static int getModelSelStartOfCurrentEditText() {
        WriterEditText et = WriterObjectsHolder.getInstance().getCurrentEditText();
        return et.getAdjustedSelectionStart() + absIndexForView(et);
    }

    public static int getModelIndexFromEdittextIndex(int start) {
        WriterEditText et = WriterObjectsHolder.getInstance().getCurrentEditText();
        return absIndexForView(et) + start;
    }

    public static int getModelSelEndOfCurrentEditText() {
        WriterEditText et = WriterObjectsHolder.getInstance().getCurrentEditText();

        return et.getAdjustedSelectionEnd() + absIndexForView(et);
    }

    public static int getModelStartOfEdittext(WriterEditText et) {
        return absIndexForView(et);
    }

    public static JSONObject getParaStyle(int start, Doc doc) throws Exception {

        StringBuilder content = doc.getContentString();
        int paraEnd = WriterStringUtils.findNextIndexInString(
                content, "\n", start, content.length());
        JSONObject jo = CommonUtils.cloneJsonObject(doc.getFormatAt(paraEnd));

        String hType = jo.optString("hd", "0");
        if (Integer.parseInt(hType) > 0) {
            Logger.d("getParaStyle", "update style keys");
        } else {
            JSONObject stObj = getTextStyle(start - 1, doc);
            if (stObj.length() != 0) {
                jo.put("ts", stObj);
            }
        }

        return jo;
    }

    public static JSONObject getTextStyle(int index, Doc doc) throws Exception {

        JSONObject retForm = new JSONObject();

        for (int i = index; i >= 0; i--) {
            JSONObject format = doc.getFormatAt(i);

            if (format == null)
                continue;
            String type = format.optString("type");
            if ("section".equals(type)) {
                break;
            }
            else if ("paragraph".equals(type)) {
                // If para contains style attr ...
                if (format.has("ts")) {
                    retForm = CommonUtils.cloneJsonObject(format
                            .optJSONObject("ts"));
                    retForm.put("type", "text");
                    break;
                }
                else if ("hd".equals(type)) {
                    retForm.put("type", "text");
                    break;
                } else {
                    retForm.put("type", "text");
                    break;
                }
            } else if ("text".equals(type) && !"tab".equals(format.optString("st"))
                    && !"endnote".equals(format.optString("cls")) && !"footnote".equals(format.optString("cls"))) {
                retForm = CommonUtils.cloneJsonObject(format);
                String cls = retForm.optString("cls");
                if (cls.indexOf("link") != -1 || cls.indexOf("comment") != -1) {
                    if (doc.getCharAt(index) == '\u000f') {
                        retForm.remove("cls");
                    }
                } else if (cls.indexOf("auto") != -1 || cls.indexOf("mergeField") != -1) {
                    retForm.remove("cls");
                }
                retForm.remove("mm_fld");
                retForm.remove("sp");
                break;
            }
        }
        return retForm;
    }

    public static JSONObject getFormatAt(int index) {
        JSONObject fmt = null;
        try {
            fmt = WriterObjectsHolder.getInstance().getDoc().getFormatAt(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fmt;

    }

    public static Character getCharAt(int index) {
        Character indexChar = null;
        try {
            indexChar = WriterObjectsHolder.getInstance().getDoc().getCharAt(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indexChar;
    }

    public static boolean isTextStyle(String text) {
        String str = "text";
        if (str.indexOf(text.toLowerCase()) != -1)
            return true;

        return false;
    }

    public static String getTypeAt(int index) {
        JSONObject format;
        format = getFormatAt(index);
        String type = "text";
        if(format != null) {
            type = format.optString("type", "text");
        }
        return (type);
    }

    public static JSONObject getComputedStyle(int index) throws Exception {
        // find type at
        String type = getTypeAt(index);
        for (; index >= 0; index--) {
            // skip back over empty formats
            while ((getFormatAt(index) == null || CommonUtils.isStyleEmpty(getFormatAt(index))) && index > 0) {
                index--;
            }
            if (type.equals(getTypeAt(index))) {
                break;
            }
        }
        return ((index >= 0) ? getFormatAt(index) : null);
    }


    public static int findPreviousIndexOf(String matchString, int matchStart, StringBuilder str) {
        Pattern pattern = Pattern.compile(matchString);
        Matcher matcher = null;
        try {
            matcher = pattern.matcher(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int lastInd = 0;
        int lastIndex = 0;
        while(matcher.find()) {

            lastIndex = matcher.start();

            if (lastIndex > matchStart){
                break;
            }
            lastInd = lastIndex;
        }
        return lastInd;
    }

    public static int findNextIndexOf(String matchString, int matchStart, StringBuilder str) {
        Pattern pattern = Pattern.compile(matchString);
        Matcher matcher = null;
        try {
            matcher = pattern.matcher(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int lastInd = 0;
        int lastIndex = 0;
        while(matcher.find()) {

            lastIndex = matcher.start();

            if (lastIndex > matchStart){
                lastInd = lastIndex;
                break;
            }
            lastInd = lastIndex;
        }
        return lastInd > matchStart ? lastInd : -1;
    }

    public static int getParaStart(StringBuilder content, int start) {
        String matchString =  WriterConstants.UNICODE.TABLEEND.getCode() + "|" + WriterConstants.UNICODE.CELL.getCode() + "|" + WriterConstants.UNICODE.SECTION_START.getCode() ;
        int ind = findPreviousIndexOf(matchString, start, content);
        return (ind == -1 || ind == start) ? start : ind + 1;

    }

    public static int getParaEnd(StringBuilder content, int start) {
        String matchString =  WriterConstants.UNICODE.TABLE.getCode() + "|" + WriterConstants.UNICODE.CELL.getCode() + "|" + WriterConstants.UNICODE.SECTION_START.getCode();
        int ind = findNextIndexOf(matchString, start, content);

        return (ind == -1 || ind == start) ? start : ind + 1;

    }

    public static int getCursorStart() {
        return getModelSelStartOfCurrentEditText();
    }

    public static int getCursorEnd() {
        return getModelSelEndOfCurrentEditText();
    }

    public static int getParaStart(int index) {
        StringBuilder content_Str_Builder = EditorUtil.getContentString();
        return getParaStart(content_Str_Builder, index);
    }

    public static int getParaEnd(int index) {
        StringBuilder content_Str_Builder = EditorUtil.getContentString();
        return getParaEnd(content_Str_Builder, index);
    }

    public static ArrayList<EditText> getAllEditText(ViewGroup v) {
        ArrayList<EditText> EditTextList = new ArrayList<EditText>();
        for (int i = 0; i < v.getChildCount(); i++) {
            View view = v.getChildAt(i);
            if (view instanceof EditText)
                EditTextList.add((EditText) view);
            else if (view instanceof ScrollView) {
                TableElement tableElement = (TableElement) ((ScrollView) view)
                        .getChildAt(0);
                for (int row = 0; row < tableElement.getChildCount(); row++) {
                    View rowView = tableElement.getChildAt(row);
                    if (!(rowView instanceof TableEndElement)) {
                        TableRowElement rowElement = (TableRowElement) rowView;

                        for (int cell = 0; cell < rowElement.getChildCount(); cell++) {
                            ViewGroup cellElement = (ViewGroup) rowElement
                                    .getChildAt(cell);

                            EditTextList.addAll((getAllEditText(cellElement)));
                        }
                    }
                }
            }
        }

        return EditTextList;
    }

}
