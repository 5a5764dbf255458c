/*
 * Sanitizes a JSON tree of document attributes in place. validateKeys walks objects and arrays
 * recursively, and each non-empty string value under an object key is checked against a regex
 * chosen by the key's category, unless the key is in the no-check list; a value that fails is set
 * to "". getKeyType finds a key's category in fixed pipe-delimited lists. validateAttribute, or
 * validateAttributeURL for a type5 "url" key, then picks the compiled pattern from
 * WriterConstants.OP_VALIDATION. The two validateKeys overloads call each other, so objects nested
 * in arrays and in objects are reached, and the instances passed in are modified and returned.
 */
package com.zoho.writer.zeditor.utils;

import com.zoho.writer.editor.constant.WriterConstants;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DocumentUtil {

    /**
     * Returns the same object it was given, after blanking invalid string values; null is returned
     * unchanged. Values other than String, JSONObject and JSONArray, such as numbers, booleans and
     * JSONObject.NULL, leave valueStr empty and are skipped.
     */
    public static JSONObject validateKeys(JSONObject json_Obj){
        if (null != json_Obj) {
            Iterator<String> keys = json_Obj.keys();
            // One try wraps the whole loop, so an exception on any key stops the walk, and the
            // keys after it at this level are not checked.
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = json_Obj.get(key);
                    String valueType = value.getClass().getName();
                    String valueStr = "";
                    boolean isJSONObject = false;
                    boolean isJSONArray = false;
                    if ("java.lang.String".equals(valueType)) {
                        valueStr = value.toString();
                    } else if ("org.json.JSONObject".equals(valueType)) {
                        valueStr = value.toString();
                        isJSONObject = true;
                        try {
                            JSONObject jsonObjects = (JSONObject) value;
                            // The recursion edits the nested object itself, so blanked values
                            // reach the parent without a put; valueStr here only marks the entry
                            // as non-empty.
                            valueStr = validateKeys(jsonObjects).toString();
                        } catch (Exception e) {

                        }
                    } else if ("org.json.JSONArray".equals(valueType)) {
                        valueStr = value.toString();
                        isJSONArray = true;
                        try{
                            JSONArray modifyJSONArray = (JSONArray) value;
                            valueStr = validateKeys(modifyJSONArray).toString();
                        } catch (Exception e){

                        }
                    }
                    // Empty strings need no check, and nested objects and arrays were already
                    // handled by recursion, so only plain non-empty strings reach the pattern
                    // test.
                    if(!"".equals(valueStr)) {
                        if (!isJSONObject && !isJSONArray) {
                            String type = getKeyType(key);
                            if (!"nocheck".equals(type)) {
                                boolean validFlag = false;
                                // A type5 key named "url" is judged by its sibling "lnktype"
                                // instead of the general type5 rule; other type5 keys such as
                                // "href" take the general path.
                                if("type5".equals(type) && "url".equals(key)){
                                    validFlag = validateAttributeURL(json_Obj, valueStr);
                                } else {
                                    validFlag = validateAttribute(type, valueStr);
                                }
                                int len = 0;
                                if(valueStr != null) {
                                    len = valueStr.length();
                                }
                                if (!validFlag) {
                                    // A failing value is replaced by an empty string rather than
                                    // removed, so the key stays present.
                                    json_Obj.put(key, "");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e){

            }
        }
        return json_Obj;
    }
    /**
     * Visits each non-null element. JSONObject elements are validated in place and stored back at
     * the same index, while every other element, including strings and nested arrays, is written
     * back unchanged. An exception ends the loop, leaving later elements untouched.
     */
    public static JSONArray validateKeys(JSONArray jsonArray){
        if(jsonArray == null){
            return jsonArray;
        }
        int jsonLen = jsonArray.length();
        try {
            for(int i=0; i<jsonLen; i++){
                if(! jsonArray.isNull(i)){
                    Object value = jsonArray.get(i);
                    String valueType = value.getClass().getName();
                    if("org.json.JSONObject".equals(valueType)){
                        JSONObject modifyJSONObject = new JSONObject();
                        modifyJSONObject = validateKeys(jsonArray.getJSONObject(i));
                        jsonArray.put(i, modifyJSONObject);
                    } else if ("java.lang.Integer".equals(valueType) || "java.lang.Float".equals(valueType)
                            || "java.lang.Boolean".equals(valueType) || "java.lang.Double".equals(valueType)){
                        jsonArray.put(i, value);
                    } else{
                        jsonArray.put(i, value);
                    }
                }
            }
        } catch (Exception e){

        }
        return jsonArray;
    }

    /**
     * Using Zoho-Docs keys and getting its types
     * @param key - Zoho Docs keys
     * @return - key types: type1,type2,type3,type4,type5,type6,type8,type9,jsonkey,nocheck,jsonArray,cleartext
     */
    private static String getKeyType(String key){
        // A key found in no list keeps this "cleartext" type.
        String type = "cleartext";
        // Wrapping the key in pipes makes indexOf match only whole list entries: "fs" becomes
        // "|fs|" and is found in the type1 list, while "f" becomes "|f|" and matches nothing.
        // Lists are tried in order and the first hit wins, so "tps", present in both the type2 and
        // jsonArray lists, is type2.
        String valueStr = "|"+key+"|";
        if("|type|fw|fs|fv|va|cls|bid|ts_null|al|dir|bside|bs|ps_null|leader|align|id|hd|ps_type|ws|al|bs|lvl|hd|ps_type|ws|al|txtal|rspan|cspan|lnktype|target|hideruler|smarttoolbar|or|splang|un|view|cc|autolink|toc|pref|fmt|pgrst|st|stnum|wm_an|wm_type|uname|cType|sid|st|uid|parentId|ftype|ps|inspl|theme|startsWith|sp|lg|".indexOf(valueStr)>=0){
            type = "type1";
        }else if("|size|cs|ls|sa|sb|ml|mr|ht|fb|bw|ti|ri|pl|pr|flip|point|wid|ht|wid_un|ht_un|zoom|cp|mb|mt|ds_size|colsp|ph|pw|wm_size|op|i_bw|tps|".indexOf(valueStr)>=0){
            type = "type2";
        }else if("|ff|td|ds_ff|wm_ff|ls_ff|".indexOf(valueStr)>=0){
            type = "type3";
        }else if("|fgc|bgc|bc|fc|wm_fgc|color|z_tbl_bgc|z_tr_bgc|z_td_bgc|col|ts_td_color|z_td_fgc|fillColor|fill_Color|h_bc|strk_color1|strk_color|ts_bc|i_chr|v_bc|i_bc|".indexOf(valueStr)>=0){
            type = "type4";
        }else if("|url|tooltip|name|href|i_name|weburl|zwurl|".indexOf(valueStr)>=0){
            type = "type5";
        }else if("|src|wm_url|wm_ourl|wm_purl|bgimg|".indexOf(valueStr)>=0){
            type = "type6";
        }else if("|bt|br|bb|bl|".indexOf(valueStr)>=0){
            type = "type8";
        }
        else if("|mailid|".indexOf(valueStr)>=0){
            type = "type9";
        }
        else if("|ts|".indexOf(valueStr)>=0){
            type = "jsonkey";
        }else if("|latexexp|latexName|formula|".indexOf(valueStr)>=0){
            // Keys typed "nocheck" skip validation entirely in validateKeys.
            type = "nocheck";
        }else if("|tps|shapeDataClient|tc|".indexOf(valueStr)>=0){
            type = "jsonArray";
        }else if("|wm_text|userId|mm_fld|alt".indexOf(valueStr)>=0){
            type = "cleartext";
        }
        return type;
    }

    /**
     * Chooses the pattern by the integer "lnktype" in the same object: 1 uses
     * COMPILED_PATTERN_TYPE5_URLS, 4 COMPILED_PATTERN_TYPE5_URL, 3 the email pattern and 2 the
     * cleartext pattern. Without an "lnktype" key, or with any other number, the result is false
     * and the url is blanked. An "lnktype" that is present but not an int leaves the default of 1.
     */
    private static boolean validateAttributeURL(JSONObject json_Obj, String checkValue){
        boolean flag = false;
        int lnktype = 1;
        if(json_Obj.has("lnktype")){
            try {
                lnktype = json_Obj.getInt("lnktype");
            }catch (JSONException e){
            }
            if(lnktype == 1){
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_URLS.matcher(checkValue).matches();
            }else if(lnktype == 4){
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_URL.matcher(checkValue).matches();
            }else if(lnktype == 3){
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_EMAIL.matcher(checkValue).matches();
            }else if(lnktype == 2){
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE_CLEARTEXT.matcher(checkValue).matches();
            }
        }
        return flag;
    }

    /**
     * Requires a full match of the category's compiled pattern. type5 accepts a value that fully
     * matches a URL, an email or cleartext, tried in that order. Categories without their own
     * branch, such as "cleartext", "jsonkey" or "jsonArray", use the cleartext pattern. A null
     * value or an exception while matching yields false.
     */
    private static boolean validateAttribute(String type, String checkValue){
        boolean flag = false;
        if(checkValue == null) return flag;
        try {
            if ("type1".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE1.matcher(checkValue).matches();
            } else if ("type2".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE2.matcher(checkValue).matches();
            } else if ("type3".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE3.matcher(checkValue).matches();
            } else if ("type4".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE4.matcher(checkValue).matches();
            } else if ("type5".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_URL.matcher(checkValue).matches();
                if (!flag)
                    flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_EMAIL.matcher(checkValue).matches();
                if (!flag)
                    flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE_CLEARTEXT.matcher(checkValue).matches();
            } else if ("type6".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE6.matcher(checkValue).matches();
            } else if ("type8".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE8.matcher(checkValue).matches();
            } else if ("type9".equals(type)) {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE9.matcher(checkValue).matches();
            } else {
                flag = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE_CLEARTEXT.matcher(checkValue).matches();
            }
        } catch (Exception e) {

        }
        return flag;
    }
}
