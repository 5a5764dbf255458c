package com.zoho.writer.zeditor.utils;

import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.constant.WriterConstants;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * This class contains some of the reusable methods that are used by doc to get the different indexes as integers
 */

public class DocUtil {

    /*
     * Returns the next list id, one above the highest numeric key in the list format
     */
    public static int getListId(Doc doc)throws Exception {
        JSONObject listFormat=doc.getDefaults().optJSONObject("listFormat");
        int listId=0;
        if(listFormat!=null){
            Iterator<String> it = listFormat.keys();
            while (it.hasNext()){
                String key=it.next();
                if(!"type".equals(key) && !"bulletStyles".equals(key)){
                    int currentId = Integer.parseInt(key);
                    if(currentId>listId){
                        listId=currentId;
                    }
                }
            }
        }
        return listId+1;
    }

    public static ArrayList<Integer[]> getParas(Doc doc, int startIndex, int endIndex) {
        ArrayList<Integer[]> paras = new ArrayList<Integer[]>();
        int i = getParaStart(doc, startIndex);
        endIndex = getParaEnd(doc, endIndex);
        while (i <= endIndex) {
            paras.add(new Integer[]{i, getParaEnd(doc, i)});
            i = getParaEnd(doc, i) + 1;
        }

        return paras;
    }
    public static JSONObject getBodyFormat(Doc doc) throws Exception {
        return doc.getDefaults();
    }
    public static int getSectionStart(Doc doc,int index) {
        int l,sectionStart;
        l=0;
        try {
            StringBuilder data = EditorUtil.getContentString(doc);
            sectionStart = data.lastIndexOf(""+ WriterConstants.UNICODE.SECTION_START.getCode(), index-1);
            if(sectionStart>=0){
                l=sectionStart;
            }
        } catch(Exception e) {
            Logger.INSTANCE.printLog(e);
        }
        return l;
    }
    public static int getSectionElementIdx(Doc doc,String sid) {
        int i,j;
        j=-1;
        int length = getDocumentLength(doc);
        for(i=0;i<length;i++){
            try {
                j = EditorUtil.getContentString(doc).indexOf(""+ WriterConstants.UNICODE.SECTION_START.getCode(), i);
                if(j==-1){return -1;}
                JSONObject format = doc.getFormatArray().get(j);
                if(format!=null && sid.equals(format.optString("sid"))) {
                    return j;
                }
                i=j;
            }catch(Exception e){
                Logger.INSTANCE.printLog(e);
            }

        }
        return -1;
    }
    public static int getFloatElement(Doc doc,String st,String sid) {
        int i,j;
        j=-1;
        int length = getDocumentLength(doc);
        for(i=0;i<length;i++){
            try {
                j = EditorUtil.getContentString(doc).indexOf(""+ WriterConstants.UNICODE.SECTION_START.getCode(), i);
                JSONObject format = doc.getFormatArray().get(j);
                if(format!=null && st.equals(format.optString("st")) && sid.equals(format.optString("sid"))) {
                    return j;
                }
                if(j!=-1){i=j;}else{return -1;}
            }catch(Exception e){
                Logger.INSTANCE.printLog(e);
                break;
            }

        }
        return -1;
    }
    public static int getFloatElementIdx(Doc doc,String id) {
        int i,j;
        j=-1;
        int length = getDocumentLength(doc);
        for(i=0;i<length;i++){
            try {
                j = EditorUtil.getContentString(doc).indexOf(""+ WriterConstants.UNICODE.FIELD_START.getCode(), i);
                JSONObject format = doc.getFormatArray().get(j);
                if(format!=null && id.equals(format.optString("id"))) {
                    return j;
                }
                if(j!=-1){i=j;}else{return -1;}
            }catch(Exception e){
                Logger.INSTANCE.printLog(e);
                break;
            }

        }
        return -1;
    }
    public static int getSectionEnd(Doc doc,int index) {
        int sectionEnd;
        StringBuilder data=null;
        try {
            data = EditorUtil.getContentString(doc);
        }catch(Exception e){
            Logger.INSTANCE.printLog(e);
        }
        sectionEnd = data.indexOf(""+ WriterConstants.UNICODE.SECTION_START.getCode(), index);
        if(sectionEnd<0){
            sectionEnd=getDocumentLength(doc);
        }
        return sectionEnd;
    }

    // Finds the word around the given index, bounded by spaces or new lines
    public static JSONObject getCurrentWordObj(int start, int end, Doc doc){
        JSONObject currentWord=new JSONObject();
        try{
            currentWord.put("start",start);
            currentWord.put("end",end);
        }catch(JSONException e){
            Logger.INSTANCE.printLog(e);
        }
        try{
            StringBuilder contentString = EditorUtil.getContentString(doc);
            // With no separator before it, the word starts after the section start at 0.
            int wordStart=Math.max(0, WriterIndexUtils.INSTANCE.findPreviousIndexOf(" |\n",start-1,contentString));
            int wordEnd=WriterIndexUtils.INSTANCE.findNextIndexOf(" |\n",wordStart+1,contentString, true);
            currentWord.put("start",wordStart+1);
            currentWord.put("end",wordEnd);
        }catch(Exception e){
            Logger.INSTANCE.printLog(e);
        }
        return currentWord;
    }
    public static JSONObject getCurrentWordObj(EditText editText, int touchedIndex){
        Editable text = editText.getText();
        Matcher matcher = WriterConstants.DOC_PAT.COMPILED_WORD.matcher(text);
        JSONObject currentWord = null;
        int start,end;
        while(matcher.find()){
            start=matcher.start();
            end=matcher.end();
            if(start<=touchedIndex && touchedIndex<=end){
                try{
                    currentWord=new JSONObject();
                    currentWord.put("start",start);
                    currentWord.put("end",end);
                }catch(JSONException e){
                    Logger.INSTANCE.printLog(e);
                }
                break;
            }
        }
        return currentWord;
    }
    public static int getParaStart(Doc doc,int index) {
        StringBuilder contentString = EditorUtil.getContentString(doc);
        return WriterIndexUtils.INSTANCE.findPreviousIndexOf(WriterConstants.REGEX_PATTERN.PARA_START,index-1, contentString)+1;
    }

    public static int getParaEnd(Doc doc,int index) {
        StringBuilder contentString = EditorUtil.getContentString(doc);
        return WriterIndexUtils.INSTANCE.findNextIndexOf(""+WriterConstants.UNICODE.PARA.getCode(), index, contentString, true);
    }

    public static int getTableStart(Doc doc, int position) {
        StringBuilder data=null;
        try {
            data=EditorUtil.getContentString(doc);
        }catch(Exception e){Logger.INSTANCE.printLog(e);}
        char cellStart = WriterConstants.UNICODE.TABLE.getCode(), cellEnd = WriterConstants.UNICODE.TABLEEND.getCode();
        char content;
        int tableStart = -1;
        int j,sectionStart;
        sectionStart=getSectionStart(doc,position);
        if (data.charAt(position) == cellStart) {
            return position;
        }
        for (j = position - 1; j > sectionStart; j--) {
            content = data.charAt(j);
            if (content == cellEnd) {
                j = WriterIndexUtils.INSTANCE.findPreviousIndexOf(""+cellStart,j,data);
            } else if (content == cellStart) {
                return j;
            }
        }
        return tableStart;

    }

    public static int getTableEnd(Doc doc, int position) {
        int sectionEnd,g,index,root;
        sectionEnd=getSectionEnd(doc,position);
        StringBuilder data=null;
        try {
            data=EditorUtil.getContentString(doc);
        }catch(Exception e){Logger.INSTANCE.printLog(e);}
        char cellStart = WriterConstants.UNICODE.TABLE.getCode(), cellEnd = WriterConstants.UNICODE.TABLEEND.getCode();
        char content;
        index=0;
        for (g = position; g >= 0 && g < sectionEnd; g++) {
            content = data.charAt(g);
            if ((g > position) && content == cellStart) {
                index++;
            } else if (content == cellEnd) {
                if (index > 0) {
                    index--;
                } else if (index == 0) {
                    root = g + 1;
                    return root;
                }
            }
        }


        return -1;
    }

    public static int getRowStart(Doc doc, int pos) {
        int sectionStart,index=0;
        sectionStart=getSectionStart(doc,pos);
        char content;
        for(int i=pos;i>sectionStart;i--){
            content=WriterIndexUtils.INSTANCE.getCharAt(doc,i);
            if(content==WriterConstants.UNICODE.TABLEEND.getCode()){
                index++;
            }else if ((content == WriterConstants.UNICODE.ROW.getCode()) && index == 0) {
                return i;
            }else if ((content == WriterConstants.UNICODE.TABLE.getCode())&&index>0) {
                index--;
            }
        }
        return -1;

    }

    public static List<Integer> getCellIndices(Doc doc, int initPos, int endPos){
        List<Integer> indices = new ArrayList<>();
        char content;
        int index=0;
        for (int i = initPos; i <=endPos ; i++) {
            content = WriterIndexUtils.INSTANCE.getCharAt(doc,i);
            if (content == WriterConstants.UNICODE.TABLE.getCode()) {
                index++;
            } else if (content == WriterConstants.UNICODE.CELL.getCode()&&index == 0) {
                indices.add(i);
            } else if (content == WriterConstants.UNICODE.TABLEEND.getCode()&&index>0) {
                index--;
            }
        }
        return indices;
    }

    public static int getRowEnd(Doc doc, int position) {
        int index,g,sectionEnd;
        sectionEnd=getSectionEnd(doc,position);
        index=0;
        for(g=position;g>=0 && g<sectionEnd;g++){
            char content;
            content=WriterIndexUtils.INSTANCE.getCharAt(doc,g);
            if (content == WriterConstants.UNICODE.TABLE.getCode()) {
                index++;
            } else if (content == WriterConstants.UNICODE.TABLEEND.getCode()) {
                if (index > 0) {
                    index--;
                } else if (index == 0) {
                    return g;
                }
            } else if ((content == WriterConstants.UNICODE.ROW.getCode())&&index==0) {
                return g;
            }
        }
        return -1;
    }

    public static int getDocumentLength(Doc doc){

        int length=0;
        try {
            length=EditorUtil.getContentString(doc).length();
        }catch(Exception e){
            Logger.INSTANCE.printLog(e);
        }
        return length;

    }

    public static JSONObject getRangeObject(Doc doc, int rangeStart, String type){
        int rangeEnd;
        JSONObject rangeObj = new JSONObject();
        int nextRangeStart;
        try{
            StringBuilder latestData = EditorUtil.getContentString(doc);
            while(rangeStart >= 0){
                if(latestData.charAt(rangeStart) == WriterConstants.UNICODE.FIELD_START.getCode()) {
                    rangeObj = new JSONObject();
                    String rangeType = WriterIndexUtils.INSTANCE.getFormatAt(doc, rangeStart).optString("type", null);
                    if(type == null || type.equals(rangeType)) { // requested range only
                        rangeObj.put("rangeStart", rangeStart);
                        rangeObj.put("type", rangeType);
                        rangeEnd = getRangeEnd(doc, rangeStart);
                        rangeObj.put("rangeEnd", rangeEnd);
                        break;
                    }
                }
                nextRangeStart = WriterIndexUtils.INSTANCE.findPreviousIndexOf(""+ WriterConstants.UNICODE.FIELD_START.getCode(),rangeStart, latestData);
                if(rangeStart == nextRangeStart) {
                    rangeStart = rangeStart - 1;
                }else if(nextRangeStart > rangeStart){
                    rangeStart = -1;
                }else{
                    rangeStart = nextRangeStart;
                }
            }
        }catch(Exception e){
            Logger.INSTANCE.printLog(e);
        }
        return rangeObj;
    }

    public static int getRangeStart(Doc doc, int position){
        int sectionStart,rangeStart;
        List styles=null;
        StringBuilder latestData=null;
        try {
            latestData=EditorUtil.getContentString(doc);
            styles = EditorUtil.getStyles(doc);
        }catch(Exception e){Logger.INSTANCE.printLog(e);}
        JSONObject format = (JSONObject)styles.get(position);
        if(format!=null && format.length()!=0) {
            rangeStart = position;
            sectionStart = getSectionStart(doc, position);
            try {
                String id = format.getString("id");
                while (latestData.charAt(rangeStart) != WriterConstants.UNICODE.FIELD_START.getCode() ||
                        !format.getString("id").equals(id)) {
                    rangeStart = WriterIndexUtils.INSTANCE.findPreviousIndexOf(""+ WriterConstants.UNICODE.FIELD_START.getCode(),rangeStart-1,latestData);
                    if (rangeStart < 0 || rangeStart<=sectionStart) {
                        break;
                    }
                    format = (JSONObject) styles.get(rangeStart);
                }
            } catch (Exception e) {
                Logger.INSTANCE.printLog(e);
            }
        }else{
            rangeStart=position;
        }
        return rangeStart;
    }
    public static int getRangeEnd(Doc doc, int position){
        int rangeEnd,sectionEnd;
        List styles=null;
        StringBuilder latestData=null;
        try {
            latestData=EditorUtil.getContentString(doc);
            styles = EditorUtil.getStyles(doc);
        }catch(Exception e){Logger.INSTANCE.printLog(e);}
        JSONObject format = (JSONObject)styles.get(position);
        if(format!=null && format.length()!=0) {
            rangeEnd = position;
            sectionEnd = getSectionEnd(doc, position);
            try {
                String id = format.getString("id");
                while (latestData.charAt(rangeEnd) != WriterConstants.UNICODE.FIELD_END.getCode() ||
                        !format.getString("id").equals(id)) {
                    rangeEnd = WriterIndexUtils.INSTANCE.findNextIndexOf(""+ WriterConstants.UNICODE.FIELD_END.getCode(),rangeEnd,latestData, false);
                    if (rangeEnd < 0 || rangeEnd>=sectionEnd) {
                        break;
                    }
                    format = (JSONObject) styles.get(rangeEnd);
                }
            } catch (Exception e) {
                Logger.INSTANCE.printLog(e);
            }
        }else{
            rangeEnd=position;
        }
        return rangeEnd;
    }
    public static JSONObject getSelectedParasFormats(Doc doc,int initPos, int finalPos){
        // collects the formats at the end of each selected paragraph, keyed by that index
        JSONObject end=new JSONObject();
        try{
            if(initPos!=finalPos){
                ArrayList<Integer[]> paras = DocUtil.getParas(doc,initPos,finalPos);
                int i,len = paras.size();
                int paraEnd;
                for(i=0;i<len;i++){
                    paraEnd = paras.get(i)[1];
                    end.put(paraEnd+"",WriterIndexUtils.INSTANCE.getFormatAt(doc,paraEnd));
                }
            }else{
                int paraEnd=DocUtil.getParaEnd(doc,initPos);
                end.put(paraEnd+"",WriterIndexUtils.INSTANCE.getFormatAt(doc,paraEnd));
            }
        }catch(Exception e){
            Log.e("EXCEPTION","In get Selected Para Formats"+e);
        }
        return end;
    }
    public static Hashtable<String,Hashtable<String,Integer>> getAllRangeStartAndEnd(Doc doc,int initPos, int finalPos){
        Hashtable<String,Hashtable<String,Integer>> rangeDetails=new Hashtable<String,Hashtable<String,Integer>>();
        Hashtable<String,Integer> rangeStart=new Hashtable<String,Integer>();
        Hashtable<String,Integer> rangeEnd=new Hashtable<String,Integer>();
        rangeDetails.put("rangestarts",rangeStart);
        rangeDetails.put("rangeends",rangeEnd);
        for(int i=initPos;i<finalPos;i++){
            JSONObject format;
            try {
                char content=WriterIndexUtils.INSTANCE.getCharAt(doc,i);
                format = WriterIndexUtils.INSTANCE.getFormatAt(doc,i);
                if(content==WriterConstants.UNICODE.FIELD_START.getCode()){
                    rangeStart.put(format.getString("id"),i);
                }
                if(content==WriterConstants.UNICODE.FIELD_END.getCode()) {
                    rangeEnd.put(format.getString("id"), i);
                }
            }catch(Exception e){
                Logger.INSTANCE.printLog(e);
            }
        }
        return rangeDetails;
    }

    public static JSONArray getCommentIds(Doc doc, int initPos, int finalPos) {
        ArrayList ids = new ArrayList();
        try {
            StringBuilder data = doc.getContentString();
            List formatArray = doc.getFormatArray();
            for (int i = initPos; i <= finalPos; i++) {
                char c = data.charAt(i);
                if (c == '\u000e') {
                    JSONObject f = (JSONObject) formatArray.get(i);
                    String type = f.optString("type"), fid;
                    if ("comment".equals(type)) {
                        fid = f.optString("id");
                        if (!ids.contains(fid)) {
                            ids.add(fid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.INSTANCE.printLog(e);
        }
        JSONArray c = new JSONArray();
        int length = ids.size();
        for (int i = 0; i < length; i++) {
            String s=(String) ids.get(i);
            c.put(s);
        }
        return c;
    }

    public static String getDefaultStyle(Doc doc,String styleId){
        if(styleId.equals("st")){
            return "listFormat";
        }
        JSONObject style = null;
        try{
            style = DocUtil.getBodyFormat(doc).optJSONObject(styleId);
            int listId = Integer.parseInt(styleId);
            if(style == null && listId > -1){
                style = ListUtils.getListObj(doc, listId);
            }
        }catch(Exception e){
            Logger.INSTANCE.printLog(e);
        }
        return style != null ? style.toString() : "";
    }
    public static JSONObject getInheritedHeadingStyle(JSONObject objectAsHeading, Doc doc){
        JSONObject retObj = new JSONObject();
        try{
            retObj = CommonUtils.cloneJsonObject(objectAsHeading);
            JSONObject plainStyles = DocUtil.getBodyFormat(doc).optJSONObject("styles").optJSONObject("para");
            if(retObj.has("info")){
                String prevKey = retObj.optJSONObject("info").optString("basedOn");
                List<String> basedIds = new ArrayList<String>();
                while(!prevKey.equals("")){
                    basedIds.add(prevKey);
                    JSONObject basedObj = CommonUtils.cloneJsonObject(plainStyles.optJSONObject(prevKey));
                    JSONArray mergeArray = new JSONArray();
                    mergeArray.put(basedObj).put(retObj);
                    retObj = CommonUtils.mergeObjs(mergeArray);
                    if(basedObj.has("info")){
                        prevKey = basedObj.optJSONObject("info").optString("basedOn");
                        // stop on cyclic basedOn references between heading formats
                        if(basedIds.contains(prevKey)){
                            prevKey = "";
                        }
                    }else{
                        prevKey = "";
                    }
                }
            }else{
                JSONArray mergeObjs = new JSONArray();
                mergeObjs.put(plainStyles.optJSONObject("h0")).put(retObj);
                retObj = CommonUtils.mergeObjs(mergeObjs);
            }
        }catch(Exception e){
            Logger.INSTANCE.e("DocUtil","", e);
        }
        return retObj;
    }
    public static JSONObject getComputedParaStyle(JSONObject objAsPara, Doc doc){
        try{
            int headLevel = objAsPara.optInt("hd");
            JSONObject bodyHeading = CommonUtils.cloneJsonObject(DocUtil.getBodyFormat(doc).optJSONObject("styles").optJSONObject("para").optJSONObject("h"+headLevel));
            if(headLevel != 0){
                bodyHeading = DocUtil.getInheritedHeadingStyle(bodyHeading, doc);
            }
            JSONObject headTextf = bodyHeading.optJSONObject("textFormat");
            if(headTextf.has("bgc")){
                String bgc = headTextf.getString("bgc");
                if(bgc.equals("transparent") || bgc.equals("none")){
                    headTextf.remove("bgc");
                }
            }
            bodyHeading.remove("textFormat");
            JSONObject headingObj = CommonUtils.mergeObjs(new JSONArray().put(bodyHeading).put(headTextf));
            // merge with outer obj passed
            JSONObject mergedStyle = CommonUtils.mergeObjs(new JSONArray().put(headingObj).put(objAsPara));
            return mergedStyle;
        }catch(Exception e){
            Logger.INSTANCE.e("DocUtil","",e);
        }
        return objAsPara;
    }
    public static JSONObject getComputedParaStyleWithTs(JSONObject objAsPara, Doc doc){
        JSONObject retObj = getComputedParaStyle(objAsPara, doc);
        if(retObj.has("ts")){
            JSONArray merger = new JSONArray().put(retObj).put(retObj.optJSONObject("ts"));
            try {
                retObj = CommonUtils.mergeObjs(merger);
            }catch(Exception e){
                Logger.INSTANCE.printLog(e);
            }
        }
        return retObj;
    }
    public static boolean isInTable(Doc doc, int index){
        int start = DocUtil.getTableStart(doc, index);
        if(start < 0){
            // not in table
            return false;
        }else{
            int end = DocUtil.getTableEnd(doc, index);
            if(index >= start && index <= end){
                return true;
            }
        }
        return false;
    }
    public static int getOuterTableStart(Doc doc, int index){
        int tableStart = getTableStart(doc, index);
        if(tableStart < 0){
            // not in table
            return -1;
        }else{
            tableStart -= 1;
            int outerTableStart = DocUtil.getTableStart(doc, tableStart);
            if(outerTableStart < 0){
                return -1;
            }
            int outerTableEnd = DocUtil.getTableEnd(doc, outerTableStart);
            if(index >= outerTableStart && index <= outerTableEnd){
                return outerTableStart;
            }
        }
        return -1;
    }
    public static float convert(String sz) {
        int value;
        float pxsize = 0;
        if(sz.contains("in")){
            value = (int)DisplayUtils.inchToPx(Float.parseFloat(sz.replace("in","")));
            pxsize = value;
        }else if(sz.contains("mm")){
            value = (int)DisplayUtils.mmToPx(Float.parseFloat(sz.replace("mm","")));
            pxsize = value;
        }
        return pxsize;
    }
    public static int getColumns(Doc doc, int index) {
        StringBuilder dat = doc.getContentString();
        int st = index+1,ed,noOfCols = 0;
        ed = DocUtil.getRowEnd(doc, st+1);
        char pos;
        for (int p = st; p < ed; p++) {
            pos = dat.charAt(p);
            if (pos == WriterConstants.UNICODE.TABLE.getCode()) {
                // In cell and in nested table
                p = DocUtil.getTableEnd(doc, p);
            } else if (pos == WriterConstants.UNICODE.CELL.getCode()) {
                // In cell and not in nested table
                noOfCols += 1;
            }
        }
        if(noOfCols!=0){
            return noOfCols;
        }else{
            return 1;
        }
    }
    public static String mergeStyles(JSONObject object, JSONObject typeObj) {
        return "";
    }
}
