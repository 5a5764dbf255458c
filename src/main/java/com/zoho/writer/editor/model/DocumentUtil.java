/*
 * Sanitizes editor JSON in place. validateKeys walks an object's keys and recurses into nested
 * objects and arrays. Each non-empty string value is checked against a pattern chosen from its key
 * name by getKeyType, using the compiled patterns in WriterConstants.OP_VALIDATION. Any string
 * that fails the check is overwritten with an empty string, and both entry points return the
 * instance they were given.
 */
package com.zoho.writer.editor.model;

import com.zoho.writer.editor.constant.WriterConstants;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DocumentUtil {

	/**
	 * Only String values are validated: numbers and booleans leave value empty and are skipped,
	 * and nested objects and arrays are excluded by their flags after being cleaned recursively.
	 * An exception outside the nested tries is swallowed by the outer catch and ends the loop, so
	 * later keys stay unchecked.
	 */
	public static JSONObject validateKeys(JSONObject begin){
		if(begin != null){
			Iterator<String> iter = begin.keys();
			try{
				while(iter.hasNext()){
					String key = iter.next();
					Object object = begin.get(key);
					String objectName = object.getClass().getName();
					String value = "";
					boolean isJsonValue = false;
					boolean isJsonArray = false;
					if("java.lang.String".equals(objectName)){
						value = object.toString();
					}else if("org.json.JSONObject".equals(objectName)){
						value = object.toString();
						JSONObject checkJsonValue = null;
						try{
							checkJsonValue = (JSONObject) object;
							// The nested object is cleaned in place; isJsonValue is then set
							// either way, so its serialized text is never checked as a string.
							checkJsonValue = validateKeys(checkJsonValue);
							value = checkJsonValue.toString();
						}catch(Exception e){
							isJsonValue = true;
						}
						isJsonValue = true;
					}else if("org.json.JSONArray".equals(objectName)){
						isJsonArray = true;
						value = object.toString();
						JSONArray checkJson = null;
						try{
							checkJson = (JSONArray) object;
							// Any exception from the cast or the recursive call is swallowed and
							// the array is left as it is.
							checkJson = validateKeys(checkJson);
							value = checkJson.toString();
						}catch(Exception e){
						}
					}
					if(!"".equals(value) && !isJsonValue && !isJsonArray){
						String type = getKeyType(key);
						// Keys typed nocheck (latexexp, latexName, formula) keep their value
						// untouched.
						if(!"nocheck".equals(type)){
							boolean match = false;
							// A url key is judged by the lnktype of the same object, while other
							// type5 keys such as href go through validateAttribute.
							if("type5".equals(type) && "url".equals(key)){
								match=validateAttributeURL(begin, value);
							} else{
								match=validateAttribute(type,value);
							}
							int length = 0;
							if(value!=null){
								length = value.length();
							}

							// a value that fails validation (e.g. an XSS attempt) is replaced by ""
							if(!match){
								String s = "RESULT TYPE ::: " + type + " key:" + key + "ORGINAL VALUE:" + value + " >>> Security INVALID";
								value = "";
								begin.put(key, value);
							}

						}



					}
				}
			}catch(Exception e){
			}
		}
		return begin;
	}
	/**
	 * Each JSONObject element is cleaned and written back at its index; all other element types,
	 * strings included, are put back unchanged without a pattern check. Null elements are skipped,
	 * and the first exception returns at once, leaving later elements unprocessed.
	 */
	public static JSONArray validateKeys(JSONArray jArray){
		if(jArray != null){
			int length = jArray.length();
			for(int i=0;i<length;i++){
				try{
					if(!jArray.isNull(i)){
						Object object = jArray.get(i);

						String objectName = object.getClass().getName();
						if("org.json.JSONObject".equals(objectName)){
							JSONObject checkJsonValue = new JSONObject();
							checkJsonValue = jArray.getJSONObject(i);
							checkJsonValue = validateKeys(checkJsonValue);
							jArray.put(i, checkJsonValue);
						}else if("java.lang.Integer".equals(objectName)){
							jArray.put(i, object);
						}else if("java.lang.Float".equals(objectName)){
							jArray.put(i, object);
						}else if("java.lang.Double".equals(objectName)){
							jArray.put(i, object);
						}else if("java.lang.Boolean".equals(objectName)){
							jArray.put(i, object);
						}else{
							String s = "Need to add object type " + objectName;
							jArray.put(i, object);
						}
					}
				}catch(Exception e){
					return jArray;
				}
			}
		}
		return jArray;
	}
	/**
	 * Wrapping the key in pipes makes indexOf match whole list entries, e.g. ts becomes |ts|,
	 * which misses |ts_null| and lands in the jsonkey list. Lists are tried in order and the first
	 * hit wins, so tps resolves to type2, not jsonArray. Keys in no list get cleartext.
	 */
	private static String getKeyType(String keys){
		StringBuilder sb = new StringBuilder();
		sb.append('|').append(keys).append('|');
		String key = sb.toString();
		String result = "cleartext";
		if("|type|fw|fs|fv|va|cls|bid|ts_null|al|dir|bside|bs|ps_null|leader|align|id|hd|ps_type|ws|al|bs|lvl|hd|ps_type|ws|al|txtal|rspan|cspan|lnktype|target|hideruler|smarttoolbar|or|splang|un|view|cc|autolink|toc|pref|fmt|pgrst|st|stnum|wm_an|wm_type|uname|cType|sid|st|uid|parentId|ftype|ps|inspl|theme|startsWith|sp|lg".indexOf(key)>=0) {
			result = "type1";
		}else if("|size|cs|ls|sa|sb|ml|mr|ht|fb|bw|ti|ri|pl|pr|flip|point|wid|ht|wid_un|ht_un|zoom|cp|mb|mt|ds_size|colsp|ph|pw|wm_size|op|i_bw|tps|".indexOf(key)>=0) {
			result = "type2";
		}else if("|ff|td|ds_ff|wm_ff|ls_ff|".indexOf(key)>=0) {
			result = "type3";
		}else if("|fgc|bgc|bc|fc|wm_fgc|color|z_tbl_bgc|z_tr_bgc|z_td_bgc|col|ts_td_color|z_td_fgc|fillColor|fill_Color|h_bc|strk_color1|strk_color|ts_bc|i_chr|v_bc|i_bc|".indexOf(key)>=0) {
			result = "type4";
		}else if("|url|tooltip|name|href|i_name|weburl|zwurl|".indexOf(key)>=0) {
			result = "type5";
		}else if("|src|wm_url|wm_ourl|wm_purl|bgimg|".indexOf(key)>=0) {
			result = "type6";
		}else if("|bt|br|bb|bl|".indexOf(key)>=0) {
			result = "type8";
		}else if("|mailid|".indexOf(key)>=0) {
			result = "type9";
		}else if("|ts|".indexOf(key)>=0) {
			result = "jsonkey";
		}else if("|latexexp|latexName|formula|".indexOf(key)>=0) {
			result = "nocheck";
		}else if("|tps|shapeDataClient|tc|".indexOf(key)>=0) {
			result = "jsonArray";
		}else if("|wm_text|userId|mm_fld|alt".indexOf(key)>=0) {
			result = "cleartext";
		}
		return result;
	}
	/**
	 * lnktype 1 uses the TYPE5_URLS pattern, 4 TYPE5_URL, 3 the email pattern and 2 the cleartext
	 * pattern. Without an lnktype key, or with any other number, the result is false and the
	 * caller blanks the url.
	 */
	private static boolean validateAttributeURL(JSONObject url,String urlvalue) {
		boolean result=false;
		if(url.has("lnktype")){
			// Stays 1 when lnktype cannot be read as an int, so such values are checked as lnktype
			// 1.
			int lnktype = 1;
			try{
				lnktype = url.getInt("lnktype");
			}catch(JSONException jex){
			}
			if(lnktype == 1) {
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_URLS.matcher(urlvalue).matches();
			}else if(lnktype == 4) {
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_URL.matcher(urlvalue).matches();
			}else if(lnktype == 3) {
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_EMAIL.matcher(urlvalue).matches();
			}else if(lnktype == 2) {
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE_CLEARTEXT.matcher(urlvalue).matches();
			}

		}
		return result;
	}

	/**
	 * Requires the whole value to match. Null input or an exception gives false, which makes the
	 * caller blank the value. Types with no branch here, such as cleartext, jsonkey and jsonArray,
	 * use the cleartext pattern.
	 */
	private static boolean validateAttribute(String attributeName, String value) {
		boolean result=false;
		if(value==null) {
			return result;
		}
		try{
			if("type1".equals(attributeName)){
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE1.matcher(value).matches();
			}else if("type2".equals(attributeName)){
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE2.matcher(value).matches();
			}else if("type3".equals(attributeName)){
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE3.matcher(value).matches();
			}else if("type4".equals(attributeName)){
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE4.matcher(value).matches();
			}else if("type5".equals(attributeName)){
				// A type5 value passes if it matches the URL, email or cleartext pattern, tried in
				// that order.
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_URL.matcher(value).matches();
				if(! result) {
					result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE5_EMAIL.matcher(value).matches();
					if(! result) {
						result = WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE_CLEARTEXT.matcher(value).matches();
					}
				}
			}else if("type6".equals(attributeName)){
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE6.matcher(value).matches();
			}else if("type8".equals(attributeName)){
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE8.matcher(value).matches();
			}else if("type9".equals(attributeName)){
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE9.matcher(value).matches();
			}else{
				result=WriterConstants.OP_VALIDATION.COMPILED_PATTERN_TYPE_CLEARTEXT.matcher(value).matches();
			}
		}catch(Exception e){
		}
		return result;
	}
}
