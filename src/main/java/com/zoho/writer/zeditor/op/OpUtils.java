package com.zoho.writer.zeditor.op;

import android.util.Log;

import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.zeditor.model.FindNode;
import com.zoho.writer.zeditor.utils.CommonUtils;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.zeditor.utils.DocUtil;
import com.zoho.writer.zeditor.utils.EditorUtil;
import com.zoho.writer.zeditor.utils.WriterIndexUtils;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.constant.WriterConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpUtils {

    public static String constructInsertTableOp(Doc docModel, int para_Pos, int row_count, int col_count) {
        float editorwidth = docModel.getPageWidthInPx();
        char tableChar = WriterConstants.UNICODE.TABLE.getCode();
        char rowChar = WriterConstants.UNICODE.ROW.getCode();
        char cellChar = WriterConstants.UNICODE.CELL.getCode();
        char tableEndChar = WriterConstants.UNICODE.TABLEEND.getCode();
        char paraChar = WriterConstants.UNICODE.PARA.getCode();
        Ops<String> tableOp = new Ops<String>();
        Stack<JSONObject> tblcolStyleStack = new Stack<>();
        try {
            JSONObject currParaStyleJson = WriterIndexUtils.INSTANCE.getParaStyle(para_Pos, docModel);
            JSONArray para_keys = CommonUtils.getStyleKeyNames(currParaStyleJson);
            JSONObject new_para_style = CommonUtils.cloneJsonObject(currParaStyleJson);
            JSONObject tbl_start_json = new JSONObject();
            tbl_start_json.put("type", "table");
            tbl_start_json.put("theme", new JSONObject("{\"themeObj\":{\"tblPr\":{\"cell\":{\"borders\":{\"border-top\":{\"type\":\"solid\",\"width\":\"1px\",\"color\":\"rgb(0,0,0)\"},\"border-left\":{\"type\":\"solid\",\"width\":\"1px\",\"color\":\"rgb(0,0,0)\"},\"border-bottom\":{\"type\":\"solid\",\"width\":\"1px\",\"color\":\"rgb(0,0,0)\"},\"border-right\":{\"type\":\"solid\",\"width\":\"1px\",\"color\":\"rgb(0,0,0)\"}}}}},\"themeName\":\"theme1\"}"));
            String defaultCellWidth = docModel.convertPxToGlobalUnit(editorwidth / col_count);
            for (int colIndex = 0; colIndex < col_count; colIndex++) {
                tblcolStyleStack.push(new JSONObject("{wt:"+defaultCellWidth+"}"));
            }
            tbl_start_json.put("wid", docModel.convertPxToGlobalUnit(editorwidth));
            tbl_start_json.put("cols", new JSONArray(tblcolStyleStack));
            JSONArray tbl_start_keys = CommonUtils.getStyleKeyNames(tbl_start_json);
            tableOp.push("{'r':" + para_Pos + "},{'as':{'start':" + tbl_start_json + "}},{'is':'" + tableChar + "'},{'as':{'end':" + tbl_start_keys
                    + "}}");
            JSONObject row_start_json = new JSONObject();
            row_start_json.put("type", "row");
            JSONArray row_start_keys = CommonUtils.getStyleKeyNames(row_start_json);
            JSONObject cell_start_json = new JSONObject();
            cell_start_json.put("type", "cell");
            cell_start_json.put("wid", defaultCellWidth);
            cell_start_json.put("type", "cell");
            JSONArray cell_start_keys = CommonUtils.getStyleKeyNames(cell_start_json);
            for (int i = 0; i < row_count; i++) {
                tableOp.push("{'as':{'start':" + row_start_json + "}},{'is':'" + rowChar + "'},{'as':{'end':" + row_start_keys
                        + "}}");
                for (int j = 0; j < col_count; j++) {
                    tableOp.push("{'as':{'start':" + cell_start_json + "}},{'is':'" + cellChar + "'},{'as':{'end':" + cell_start_keys
                            + "}}");
                    tableOp.push("{'as':{'start':" + new_para_style + "}},{'is':'" + paraChar + "'},{'as':{'end':" + para_keys
                            + "}}");
                }
            }
            tableOp.push("{'is':'" + tableEndChar + "'}");
            Log.v("OPS", tableOp.toString());
        } catch (Exception e) {
            Log.e("Exception", "createTable", e);
        }
        return tableOp.toString();
    }

    public static DocOpBuffer generateParaOp( Doc docModel, int pos, String text, JSONObject currParaStyleJson) throws Exception {
        StringBuilder docTextBuilder = EditorUtil.getContentString(docModel);
        int nextPara = docTextBuilder.indexOf("" + WriterConstants.UNICODE.SECTION_START.getCode(), pos);
        if (nextPara == -1) {
            nextPara = docTextBuilder.length();
        }
        String para_keys = CommonUtils.getStyleKeyNames(currParaStyleJson).toString();
        JSONArray contentArray = new JSONArray("[{'r':" + pos + "},{'as':{'start':" + currParaStyleJson + "}},{'is':'\n'},{'as':{'end':" + para_keys + "}}]");
        return new DocOpBuffer(contentArray);
    }

    public static DocOpBuffer getParaStyleOp( Doc docModel, int start, int end, JSONObject style) throws Exception {
        Ops<String> paraOp = new Ops<>();
        ArrayList<Integer[]> paras = DocUtil.getParas(docModel, start, end);
        style.put("type", "paragraph");
        int totalrettemp = 0;
        for (Integer[] paraitem : paras) {
            int ret = paraitem[1];
            Ops<String> styleOp = null;
            if (totalrettemp == 0) {
                totalrettemp = ret;
                styleOp = getStyleOp(totalrettemp, 1,style);
                paraOp.addAll(styleOp);
            } else {
                int tmpret =  ret - totalrettemp - 1;
                styleOp = getStyleOp(tmpret, 1, style);
                paraOp.addAll(styleOp);
                totalrettemp =  ret;
            }
        }
        return new DocOpBuffer(new JSONArray(paraOp.toString()));
    }

    public static String getHeadingOp(Doc docModel, int start, int end, int hd) {
        Ops<String> styleOple = new Ops<>();
        JSONObject paraStyleJson = new JSONObject();
        JSONObject textStyleJson = new JSONObject();
        try{
            paraStyleJson.put("type", "paragraph");
            paraStyleJson.put("ps_null", true);
            paraStyleJson.put("hd", hd);
            textStyleJson.put("type","text");
            textStyleJson.put("ts_null", true);
            JSONArray para_keys = CommonUtils.getJSONKeyNames(paraStyleJson);
            JSONArray text_keys = CommonUtils.getJSONKeyNames(textStyleJson);
            ArrayList<Integer[]> paras = DocUtil.getParas(docModel, start, end);
            int totalrettemp = 0;
            for (Integer range[] : paras) {
                int paraStart = range[0];
                int paraEnd = range[1];
                if (totalrettemp == 0) {
                    totalrettemp = paraStart;
                    styleOple.push("{'r':" + totalrettemp + "}");
                }

                if(paraStart!=paraEnd){
                    styleOple.push("{'as':{'start':" + textStyleJson + "}}");
                    styleOple.push("{'r':" + (paraEnd - paraStart) + "}");
                    styleOple.push("{'as':{'end':" + text_keys + "}}");
                }

                styleOple.push("{'as':{'start':" + paraStyleJson + "}}");
                styleOple.push("{'r':1}");
                styleOple.push("{'as':{'end':" + para_keys + "}}");

                totalrettemp = paraEnd;
            }
        }catch (Exception e){
            Logger.INSTANCE.d("OpUtils", e.getMessage());
        }
        return styleOple.toString();
    }

    public static String getStyleOp(int pos, int end, String attr, String attrval, boolean isNum) {

        JSONObject styleJson = new JSONObject();
        try {
            styleJson.put("type", "text");
            if (isNum) {
                Float valFloat = Float.parseFloat(attrval);
                styleJson.put(attr, valFloat % 1 == 0 ? Math.round(valFloat) : valFloat);
            } else {
                styleJson.put(attr, attrval);
            }

        } catch (JSONException e) {
            Logger.INSTANCE.d("OpUtils", e.getMessage());
        }
        return getStyleOp(pos, end - pos, styleJson).toString();
    }

    public static Ops<String> getStyleOp(int pos, int end, JSONObject style) {
        Ops<String> styleOple = new Ops<>();
        try {
            JSONArray styleKeys = CommonUtils.getJSONKeyNames(style);
            styleOple.push("{'r':" + pos + "}");
            styleOple.push("{'as':{'start':" + style + "}}");
            styleOple.push("{'r':" + end + "}");
            styleOple.push("{'as':{'end':" + styleKeys + "}}");

        } catch (Exception e) {
            Logger.INSTANCE.d("OpUtils", e.getMessage());
        }
        return styleOple;
    }

    public static JSONArray getTcJSON(String action, long userid) throws Exception {
        JSONArray ja=new JSONArray();
        JSONObject jo=new JSONObject();
		jo.put("time",""+System.currentTimeMillis());
		jo.put("action",action);
		jo.put("zuid",""+userid);
		ja.put(jo);
		return ja;
    }

    private static Ops<String> getDsOp(Doc docModel, int rowstart, int rowend) {
        StringBuilder docstring = EditorUtil.getContentString(docModel);
        Ops<String> delOp = new Ops<String>();
        String ds = CommonUtils.escapeJava(docstring.subSequence(rowstart,rowend).toString());
        delOp.push("{'r':" + rowstart + "}");
        delOp.push("{'ds':'" + ds + "'}");
        return delOp;
    }

    public static String getDeleteRowOp(Doc docModel, int startrow, int endRow) {
        StringBuilder docstring = EditorUtil.getContentString(docModel);
        int startRowStart = DocUtil.getRowStart(docModel, startrow);
        int endRowEnd = DocUtil.getRowEnd(docModel, endRow);
        if (docstring.charAt(endRowEnd) == WriterConstants.UNICODE.TABLEEND.getCode() && docstring.charAt(startRowStart - 1) == WriterConstants.UNICODE.TABLE.getCode()) {
            startRowStart--;
            endRowEnd++;
        }
        Hashtable<String, Hashtable<String, Integer>> allRangeResp = DocUtil.getAllRangeStartAndEnd(docModel, startRowStart, endRowEnd);
        Hashtable<String, Integer> rangeStarts = allRangeResp.get("rangestarts");
        Hashtable<String, Integer> rangeEnds = allRangeResp.get("rangeends");
        String[] keys = rangeStarts.keySet().toArray(new String[rangeStarts.size()]);
        Hashtable<Integer, String> rangeStartEndData = new Hashtable<>();
        for (String key : keys) {
            if (rangeEnds.containsKey(key)) {
                rangeStartEndData.put(rangeStarts.get(key), key);
            }
        }
        Ops<String> delRange = getSectionDeleteOps(docModel, endRowEnd, rangeStartEndData);
        Ops<String> delSectionOp = getDsOp(docModel, startRowStart, endRowEnd);
        if (delRange.size() > 0) {
            delSectionOp.addAll(delRange);
        }
        return delSectionOp.toString();
    }

    public static String getDeleteTableOp(Doc docModel, int start, int end) {
        int tableStart = DocUtil.getTableStart(docModel,start);
        int tableEnd = DocUtil.getTableEnd(docModel,end);

        Hashtable<String, Hashtable<String, Integer>> allRangeResp = DocUtil.getAllRangeStartAndEnd(docModel, tableStart, tableEnd);
        Hashtable<String, Integer> rangeStarts = allRangeResp.get("rangestarts");
        Hashtable<String, Integer> rangeEnds = allRangeResp.get("rangeends");
        String[] keys = rangeStarts.keySet().toArray(new String[rangeStarts.size()]);
        Hashtable<Integer, String> rangeStartEndData = new Hashtable<>();
        for (String key : keys) {
            if (rangeEnds.containsKey(key)) {
                rangeStartEndData.put(rangeStarts.get(key), key);
            }
        }
        Ops<String> delSectionOp = getDsOp(docModel, tableStart, tableEnd);
        Ops<String> delRange = getSectionDeleteOps(docModel, tableEnd, rangeStartEndData);
        if (delRange.size() > 0) {
            delSectionOp.addAll(delRange);
        }
        return delSectionOp.toString();
    }

    public static String  getCheckBoxOp(Doc docModel, int start, int end) {
        Ops<String> checkBoxOple = new Ops<>();
        try{
            JSONObject paraStyleJson = WriterIndexUtils.INSTANCE.getParaFormat(docModel, start);
            JSONObject lsDataJson = paraStyleJson.optJSONObject("ls_data");
            JSONObject textStyle = new JSONObject();
            textStyle.put("type","text");
            if(lsDataJson.optBoolean("isChecked")){
                lsDataJson.put("isChecked",false);
                textStyle.put("td","none");
                textStyle.put("fs","none");
            } else {
                lsDataJson.put("isChecked",true);
                textStyle.put("td","line-through");
                textStyle.put("fs","italic");
            }
            JSONArray text_keys = CommonUtils.getJSONKeyNames(textStyle);
            JSONArray paraStyleKeys = CommonUtils.getJSONKeyNames(paraStyleJson);
            checkBoxOple.push("{'r':"+start+"}");
            checkBoxOple.push("{'as':{'start':" + textStyle + "}}");
            checkBoxOple.push("{'r':" + (end-start) + "}");
            checkBoxOple.push("{'as':{'end':" + text_keys + "}}");
            checkBoxOple.push("{'as':{'start':" + paraStyleJson + "}}");
            checkBoxOple.push("{'r':1}");
            checkBoxOple.push("{'as':{'end':" + paraStyleKeys + "}}");

        }catch(Exception e){
            Logger.INSTANCE.d("OpUtils", e.getMessage());
        }
        return checkBoxOple.toString();
    }

    public static String getReplaceOp(Doc docModel, FindNode findNode, String replaceText) throws Exception {
        return getReplaceOp(docModel,findNode.getNodeStart(), findNode, replaceText).toString();
    }

    public static String getReplaceOp(Doc docModel, List<FindNode> findNodes, String replaceText) throws Exception {
        Ops<String> replaceOp = new Ops<>();
        int prevFindNodeStart = 0;
        int start = -1;
        for (int i = 0; i < findNodes.size(); i++) {
            if (i > 0) {
                prevFindNodeStart = findNodes.get(i - 1).getNodeStart();
            }
            FindNode node = findNodes.get(i);
            int nodeStart = node.getNodeStart();
            if (start != -1) {
                nodeStart = nodeStart - (prevFindNodeStart + node.getText().length());
            }
            start = nodeStart;
            replaceOp.addAll(getReplaceOp(docModel, start, node, replaceText));
        }
        return replaceOp.toString();
    }

    private static Ops<String> getReplaceOp(Doc docModel, int start, FindNode findNode, String replaceText) throws Exception {
        Ops<String> replaceOps = new Ops<>();
        JSONObject styleObj=null;
        styleObj = WriterIndexUtils.INSTANCE.getTextStyle(findNode.getNodeStart(), docModel);
        JSONArray text_keys = CommonUtils.getJSONKeyNames(styleObj);
        replaceOps.push("{'r':" + start + "}");
        replaceOps.push("{'ds':'" + CommonUtils.escapeJava(findNode.getText())+ "'}");
        if (!replaceText.equals("")) {
            String text = CommonUtils.escapeJava(replaceText);
            replaceOps.push("{'as':{'start':" + styleObj + "}}");
            replaceOps.push("{'is':'" + text +"'}");
            replaceOps.push("{'as':{'end':" + text_keys + "}}");
        }
        return replaceOps;
    }

    public static String getImageResizeOp(int start, float width, float height) throws Exception{
        Ops<String> imageOps = new Ops<>();
        imageOps.push("{'r':" + start + "}");
        imageOps.push("{'as':{'start':" + getResizeJSON(width,height) + "}}");
        imageOps.push("{'r':" + 1 + "}");
        JSONArray text_keys = CommonUtils.getJSONKeyNames(getResizeJSON(width,height));
        imageOps.push("{'as':{'end':" + text_keys + "}}");
        return imageOps.toString();
    }

    private static JSONObject getResizeJSON(float wid, float ht) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("wid_un", "px");
        jsonObject.put("ht_un", "px");
        jsonObject.put("wid", wid);
        jsonObject.put("ht", ht);
        jsonObject.put("type", "image");
        return jsonObject;
    }

    public static Ops<String> getSectionDeleteOps(Doc docModel, int end, Hashtable<Integer, String> rangeStartEndData) {
        Ops<String> delRange = new Ops<String>();
        ArrayList<Integer> rangeList = new ArrayList<Integer>(rangeStartEndData.keySet());
        Collections.sort(rangeList);
        for (Integer rangeStart : rangeList) {
            String rangeEnd = rangeStartEndData.get(rangeStart);
            JSONObject document = docModel.getFormatAt(rangeStart);
            if (document != null && (document.optString("type").equals("footnote") || document.optString("type").equals("endnote"))) {
                String floatType = document.optString("type");
                String uuid = rangeEnd;
                int footNoteStartIndex = DocUtil.getFloatElement(docModel, floatType, uuid);
                if (footNoteStartIndex != -1) {

                    int sectionEnd = DocUtil.getSectionEnd(docModel, footNoteStartIndex + 1);
                    StringBuilder docstring = EditorUtil.getContentString(docModel);
                    String ds = CommonUtils.escapeStr(docstring.substring(footNoteStartIndex,sectionEnd));
                    delRange.push("{'r':" + (footNoteStartIndex - end) + "}");
                    delRange.push("{'ds':'" + ds+ "'}");

                    end = sectionEnd;
                }
            }
        }
        return delRange;
    }

    public static String getInsertRowOp(int offset, Doc docModel, boolean dir) {
        try {
            int tableStart = DocUtil.getTableStart(docModel,offset);
            JSONArray colsArray = docModel.getFormatAt(tableStart).optJSONArray("cols");
            int colCount = colsArray != null ? colsArray.length() : 1;
            int rowStart = DocUtil.getRowStart(docModel,offset);
            int rowEnd = DocUtil.getRowEnd(docModel,offset);
            Stack<String> insertStack = new Stack<String>();
            JSONObject rowStartJson = new JSONObject();
            rowStartJson.put("type", "row");
            rowStartJson.put("ht", "auto");
            insertStack.push("{'r':" + (dir ? rowEnd : rowStart) + "}");
            insertStack.push("{'as':{'start':" + rowStartJson+ "}}");
            insertStack.push("{'is':'" + WriterConstants.UNICODE.ROW.getCode() + "'}");
            JSONArray rowStartJsonKeys = CommonUtils.getJSONKeyNames(rowStartJson);
            insertStack.push("{'as':{'end':"
                    + rowStartJsonKeys + "}}");

            List<Integer> paraEnds = DocUtil.getCellIndices(docModel,rowStart, rowEnd);
            for (int i = 0; i < colCount; i++) {
                JSONObject cellStartJson = new JSONObject();
                cellStartJson.put("type", "cell");
                int paraEnd = DocUtil.getParaEnd(docModel,paraEnds.get(i) + 1);
                JSONObject paraStartJson = docModel.getFormatAt(paraEnd);
                insertStack.push("{'as':{'start':" + cellStartJson + "}}");
                insertStack.push("{'is':'"
                        + WriterConstants.UNICODE.CELL.getCode() + "'}");
                insertStack.push("{'as':{'end':"
                        + CommonUtils.getJSONKeyNames(cellStartJson)
                        + "}}");
                insertStack.push("{'as':{'start':"
                        + paraStartJson + "}}");
                insertStack.push("{'is':'" + WriterConstants.UNICODE.PARA.getCode() + "'}");
                insertStack.push("{'as':{'end':"
                        + CommonUtils.getJSONKeyNames(paraStartJson)
                        + "}}");
            }
            return insertStack.toString();
        } catch (JSONException e) {
            Logger.INSTANCE.d("OpUtils", e.getMessage());
            return null;
        }
    }

    public static String getInsertLinkOp(int off, int len, String value) {
        String uniqueID=""+System.currentTimeMillis();
        uniqueID="ohoz"+uniqueID;
        value = CommonUtils.escapeJava(value);
        Stack<String> linkOps=new Stack<String>();
        linkOps.push("{'r':" + off + "}");
        linkOps.push("{'as':{'start':{'type':'link','lnktype':1,'url':'" + value+ "','id':'" + uniqueID + "'}}}");
        linkOps.push("{'is':'\u000e'}");
        linkOps.push("{'as':{'end':['type','lnktype','url','target','tooltip','id']}}");
        linkOps.push("{'as':{'start':{'cls':'link','url':'" + value+ "','lnktype':1,'type':'text','fgc':''}}}");
        if (len > 0) {//ReplacedText
            linkOps.push("{'r':" + len + "}");
        } else {
            linkOps.push("{'is':'" + value+ "'}");
        }
        linkOps.push("{'as':{'end':['cls','url','lnktype','target','tooltip','type','fgc']}}");
        linkOps.push("{'as':{'start':{'id':'" + uniqueID+ "','type':'link'}}}");
        linkOps.push("{'is':'\u000f'}");
        linkOps.push("{'as':{'end':['id','type']}}");
        return linkOps.toString();
    }

    public static String getModifyLinkOp(int off, int len, String value, String uniqueID) {
        value = CommonUtils.escapeJava(value);
        Stack<String> modifyLinkOps=new Stack<String>();
        modifyLinkOps.push("{'r':" + off+ "}");
        modifyLinkOps.push("{'as':{'start':{'type':'link','lnktype':1,'url':'"+value+"','id':'"+uniqueID+"'}}}");
        modifyLinkOps.push("{'r':1}");
        modifyLinkOps.push("{'as':{'end':['type','lnktype','url','target','tooltip','id']}}");
        modifyLinkOps.push("{'as':{'start':{'lnktype':1,'url':'"+value+"','type':'text'}}}");
        modifyLinkOps.push("{'r':"+len+"}");
        modifyLinkOps.push("{'as':{'end':['lnktype','url','target','tooltip','type']}}");
        return modifyLinkOps.toString();
    }

    public static String getRemoveLinkOp(int off, int len) {
        Stack<String> removeLinkOps=new Stack<String>();
        removeLinkOps.push("{'r':" + off+ "}");
        removeLinkOps.push("{'ds':'\u000e'}");
        removeLinkOps.push("{'as':{'start':{'cls':'unlink','fgc':'','td':'','type':'text'}}}");
        removeLinkOps.push("{'r':"+(len-1)+"}");
        removeLinkOps.push("{'as':{'end':['cls','fgc','td','type']}}");
        removeLinkOps.push("{'ds':'\u000f'}");
        return removeLinkOps.toString();
    }
    
    public static String getDeleteOp(Doc docModel, StringBuilder backspaceStr, int start, String srccontent) throws Exception {
        Ops<String> delOp = new Ops<String>();
        int end = srccontent.length() + start;
        StringBuilder delText = new StringBuilder();
        StringBuilder docstring = EditorUtil.getContentString(docModel);
        String ds = docstring.substring(start, end);
        delOp.push("{'r':" + start + "}");
        Hashtable<String, Hashtable<String, Integer>> rangeStartEndData = DocUtil.getAllRangeStartAndEnd(docModel, start, end);
        Hashtable<String, Integer> rangeStarts = rangeStartEndData.get("rangestarts");
        Hashtable<String, Integer> rangeEnds = rangeStartEndData.get("rangeends");
        String[] keys = rangeStarts.keySet().toArray(new String[rangeStarts.size()]);
        Hashtable<Integer, String> rangeStartEndDataMap = new Hashtable<>();
        for (String key : keys) {
            if (rangeEnds.containsKey(key)) {
                rangeStartEndDataMap.put(rangeStarts.get(key), key);
                rangeStarts.remove(key);
                rangeEnds.remove(key);
            }
        }
        ArrayList<Integer> rangeKeyList = new ArrayList<Integer>(rangeStarts.values());
        rangeKeyList.addAll(rangeEnds.values());
        Collections.sort(rangeKeyList);

        int prevPos = start;
        for (int rangeKeyIndex = 0; rangeKeyIndex < rangeKeyList.size(); rangeKeyIndex++) {
           
            int currentPos = rangeKeyList.get(rangeKeyIndex);
            
            delText.append(WriterIndexUtils.INSTANCE.getCharAt(docModel, currentPos));
            
            String currentDs = ds.substring(prevPos - start, currentPos - start);
            
            if(currentDs.length()!=0){
                delOp.push("{'ds':'" + CommonUtils.escapeStr(currentDs) + "'},{'r':1}");
            }else{
                delOp.push("{'r':1}");
            }
            prevPos = (currentPos + 1);
        }
        if (prevPos < end) {
            String subds = ds.substring(prevPos - start, end - start);
            delOp.push("{'ds':'" + CommonUtils.escapeStr(subds) + "'}");
        }

        // when a paragraph break is deleted, reapply the following paragraph's format
        if (srccontent.contains("\n")) {
            try {
                int topllubnt = DocUtil.getParaEnd(docModel,end)-end;
                JSONObject nextParaStyleObj=null;
                nextParaStyleObj = WriterIndexUtils.INSTANCE.getFormatAt(docModel,start == end-1 ? start : DocUtil.getParaEnd(docModel,start));
                if (!nextParaStyleObj.has("tc")) {
                    nextParaStyleObj.put("ps_null", true);
                    nextParaStyleObj.put("ts_null", true);
                    JSONArray kj = CommonUtils.getJSONKeyNames(nextParaStyleObj);
                    if (topllubnt > 0) {
                        delOp.push("{'r':" + topllubnt+ "}");
                    }
                    delOp.push("{'as':{'start':"+nextParaStyleObj+"}}");
                    delOp.push("{'r':1},{'as':{'end':" + kj+ "}}");
                    end += (topllubnt > 0 ? topllubnt : 0) + 1;
                }
            } catch(Exception e) {
                Logger.INSTANCE.d("WriterInputFilter",e.getMessage());
            }
        }

        Ops<String> delRange = getSectionDeleteOps(docModel, end, rangeStartEndDataMap);
        if (delRange.size() > 0) {
            delOp.addAll(delRange);
        }
        if (delText.length() != 0 && backspaceStr != null) {
            backspaceStr.append(delText.toString());
        }
        return delOp.toString();
    }

    public static Ops<String> getOpsForParaInVal(int currentOffset, String text, JSONObject textStyle, JSONObject paraStyle) throws Exception {
        Ops<String> insertOps = new Ops<String>();
        int lineBreakIndex = text.indexOf("\n");
        if(textStyle.length() == 0) {
            textStyle.put("type","text");
        }
        if( paraStyle.length() == 0) {
            paraStyle.put("type","paragraph");
        }
        JSONArray textStyleKeys = CommonUtils.getJSONKeyNames(textStyle);
        JSONArray paraStyleKeys = CommonUtils.getJSONKeyNames(paraStyle);
        insertOps.push("{'r':" + currentOffset + "}");
        int prevPos = 0;
        int currenPos;
        while (lineBreakIndex >= 0) {
            currenPos = lineBreakIndex;
            if(prevPos !=currenPos) {
                insertOps.push("{'as':{'start':" + textStyle + "}}");
                insertOps.push("{'is':'" + CommonUtils.escapeJava(text.substring(prevPos,currenPos)) + "'}");
                insertOps.push("{'as':{'end':" + textStyleKeys+"}}");
            }
            insertOps.push("{'as':{'start':" + paraStyle + "}}");
            insertOps.push("{'is':'\n'}");
            insertOps.push("{'as':{'end':" + paraStyleKeys + "}}");
            prevPos = currenPos+1;
            lineBreakIndex = text.indexOf("\n", prevPos);
        }
        if(prevPos < text.length()) {
            insertOps.push("{'as':{'start':" + textStyle + "}}");
            insertOps.push("{'is':'" + CommonUtils.escapeJava(text.substring(prevPos,text.length())) + "'}");
            insertOps.push("{'as':{'end':" + textStyleKeys+"}}");
        }
        return insertOps;
    }

}
