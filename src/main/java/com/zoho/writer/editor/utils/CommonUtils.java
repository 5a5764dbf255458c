package com.zoho.writer.editor.utils;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains helper methods that will perform the tasks using JSON data.
 * <p>
 * (eg) Clone, Merge & compare of JSONObject and JSONArray etc.,
 */
public class CommonUtils {

    /**
     * This will return the keyset of the JSONObject.
     *
     * @param jsobObj JSONObject.
     * @return JSONArray.
     * @throws Exception
     */
    public static JSONArray getJSONKeyNames(JSONObject jsobObj) throws Exception {
        // names() gives null, not an empty array, for an object with no keys.
        return jsobObj.names();
    }
    /**
     * This will return the JSONValue of the given string.
     *
     * @param jobj JSONObject.
     * @return String.
     * @throws Exception
     */
    public static String getKeyValueAsString(JSONObject jobj, String key) throws Exception {
        // A missing key gives the empty string; a non-string value comes back as its string form.
        return jobj.optString(key, "");
    }

    public static JSONArray getKeyValueAsArray(JSONObject jobj, String key) throws Exception {
        return jobj.optJSONArray(key);
    }
    public static JSONObject getKeyValueAsJSONObj(JSONObject jobj, String key) throws Exception {
        return jobj.optJSONObject(key);
    }
    /**
     * optDouble gives NaN for a missing or non-numeric key, while optInt and optLong below give 0.
     */
    public static double getKeyValueAsDouble(JSONObject jobj, String key) throws Exception {
        return jobj.optDouble(key);
    }
    public static int getKeyValueAsInt(JSONObject jobj, String key) throws Exception {
        return jobj.optInt(key);
    }
    public static long getKeyValueAsLong(JSONObject jobj, String key) throws Exception {
        return jobj.optLong(key);
    }
    /**
     * This will return the long value of the given double.
     *
     * @param number Double.
     * @return long.
     * @throws Exception
     */
    public static long doubleToLong(Double number) throws Exception {
        // longValue truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        long result = number.longValue();
        return result;
    }
    public static boolean isStyleEmpty(JSONObject jsonObj) throws Exception  {
        // A null object counts as empty here.
        return jsonObj == null || jsonObj.length() == 0;
    }

    /**
     * This will return the cloned JSONObject.
     *
     * @param obj JSONObject.
     * @return JSONObject.
     * @throws Exception
     */
    public static JSONObject cloneJsonObject(JSONObject obj) throws Exception {
        JSONObject newJSONObject = new JSONObject();
        Iterator<?> it = obj.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object val = obj.get(key);
            Class classType = val.getClass();
            try {
                // getMethod finds only public methods. JSONObject, JSONArray, String and the boxed
                // numbers have no public clone(), so for them this throws NoSuchMethodException
                // and the catch below does the copying.
                newJSONObject.put(key, obj.get(key).getClass().getMethod("clone").invoke(obj.get(key)));

            } catch (NoSuchMethodException e) {
                // Matching is by exact class name, so a subclass of JSONObject or JSONArray is
                // stored by reference instead of being copied.
                if ("org.json.JSONObject".equals(classType.getName())) {
                    newJSONObject.put(key, cloneJsonObject((JSONObject) val));
                } else if ("org.json.JSONArray".equals(classType.getName())) {
                    newJSONObject.put(key, cloneJsonArray((JSONArray) val));
                } else {
                    // Other values are shared by reference; strings, boxed numbers and booleans
                    // are immutable.
                    newJSONObject.put(key, val);
                }
            }
        }
        return newJSONObject;
    }

    /**
     * This will return the cloned JSONArray.
     *
     * @param obj JSONArray.
     * @return JSONArray.
     * @throws Exception
     */
    public static JSONArray cloneJsonArray(JSONArray obj) throws Exception {
        JSONArray newJSONArray = new JSONArray();
        int len = obj.length();
        for (int index = 0; index < len; index++) {
            Object val = obj.get(index);
            Class classType = val.getClass();
            try {
                newJSONArray.put(obj.get(index).getClass().getMethod("clone").invoke(obj.get(index)));

            } catch (NoSuchMethodException e) {
                if ("org.json.JSONObject".equals(classType.getName())) {
                    newJSONArray.put(cloneJsonObject((JSONObject) val));
                } else if ("org.json.JSONArray".equals(classType.getName())) {
                    newJSONArray.put(cloneJsonArray((JSONArray) val));
                } else {
                    // As in cloneJsonObject, every other value is shared by reference; strings,
                    // boxed numbers and booleans are immutable.
                    newJSONArray.put(val);
                }
            }
        }
        return newJSONArray;
    }


    /**
     * This will return the copy of the JSONObject.
     *
     * @param jobj JSONObject.
     * @return JSONObject.
     * @throws Exception
     */
    public static JSONObject copyStyle(JSONObject jobj) throws Exception {
        // Only top-level entries are copied; nested JSONObject and JSONArray values are shared
        // with jobj.
        JSONObject jsonObj = new JSONObject(jobj, getStyleKeyNamesAsStringArray(jobj));
        return jsonObj;
    }

    /**
     * This will return the array of keys names of JSONObject.
     *
     * @param jsobObj JSONObject.
     * @return JSONArray.
     */
    public static JSONArray getStyleKeyNames(JSONObject jsobObj) {
        // Unlike names(), this gives an empty array for an object with no keys.
        Iterator<?> it = jsobObj.keys();
        JSONArray ja = new JSONArray();
        while (it.hasNext()) {
            String key = (String) it.next();
            ja.put(key);
        }
        return ja;
    }

    /**
     * This will return the java array of the string from the JSONarray.
     *
     * @param jsobObj JSONObject.
     * @return String Array.
     * @throws Exception
     */
    public static String[] getStyleKeyNamesAsStringArray(JSONObject jsobObj) throws Exception {
        JSONArray ja = getStyleKeyNames(jsobObj);
        String[] names = new String[ja.length()];
        int len = ja.length();
        for (int i = 0; i < len; i++) {
            names[i] = ja.optString(i);
        }
        return names;
    }

    /**
     * This will return the common elements of the two arrays, each preceded by a space.
     *
     * @param oldCls String[].
     * @param newCls String[].
     * @return StringBuilder.
     */
    public static StringBuilder commonElementsInArray(String[] oldCls, String[] newCls) {
        // Each matching pair appends once, so duplicates repeat: {"a","a"} with {"a"} gives " a
        // a", and {"x","y"} with {"y","z"} gives " y".
        int oldLen = oldCls.length;
        int newLen = newCls.length;
        StringBuilder commonCls = new StringBuilder();

        for (int i = 0; i < oldLen; i++) {
            for (int j = 0; j < newLen; j++) {
                if (oldCls[i].equals(newCls[j])) {
                    commonCls.append(" ").append(oldCls[i]);
                }
            }
        }
        return commonCls;
    }

    /**
     * This will merge the source json object ('oldStyle') into destination json Object ('newStyle').
     * Keys missing in the destination are copied; keys (other than "type") holding the same value
     * in both are removed from the destination.
     *
     * @param newStyle JSONObject.
     * @param oldStyle JSONObject.
     */
    public static void mergeStyles(JSONObject newStyle, JSONObject oldStyle) throws Exception  {
        // Only newStyle is changed, and the loop walks oldStyle's keys, so removing keys from
        // newStyle does not disturb this iterator.
        Iterator<String> keys = oldStyle.keys();
        while (keys.hasNext()) {
            String keyName = keys.next();
            if (!newStyle.has(keyName)) {
                newStyle.put(keyName, oldStyle.opt(keyName));
            } else if (!"type".equals(keyName) && !isStyleEmpty(newStyle) && newStyle.opt(keyName).equals(oldStyle.opt(keyName))) {
                newStyle.remove(keyName);
            }
        }
    }

    /**
     * This will compare the two JSONObject.
     *
     * @param obj1 JSONObject.
     * @param obj2 JSONObject.
     * @return boolean.
     */
    public static boolean compareJSONObject(JSONObject obj1, JSONObject obj2) throws Exception {
        boolean result = false;
        // Different key counts give false without looking at any value.
        if (obj1.length() == obj2.length()) {

            Iterator<?> it = obj1.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (!obj2.has(key)) {
                    return result;
                } else {
                    Object val1 = obj1.opt(key);
                    Class classType1 = val1.getClass();
                    Object val2 = obj2.opt(key);
                    Class classType2 = val2.getClass();
                    // Values must have exactly the same class, so Integer 1 and Long 1, or 1 and
                    // 1.0, count as different.
                    if (classType1.equals(classType2)) {
                        if ("org.json.JSONObject".equals(classType1.getName())) {
                            if (!compareJSONObject((JSONObject) val1, (JSONObject) val2)) {
                                return result;
                            }
                        } else if ("org.json.JSONArray".equals(classType1.getName())) {
                            if (!compareJSONArray((JSONArray) val1, (JSONArray) val2)) {
                                return result;
                            }
                        } else {
                            if (!val1.equals(val2)) {
                                return result;
                            }
                        }
                    } else {
                        return result;
                    }
                }
            }

            // The same checks run from obj2's side, so both objects must hold the same key set.
            it = obj2.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (!obj1.has(key)) {
                    return result;
                } else {
                    Object val1 = obj1.opt(key);
                    Class classType1 = val1.getClass();
                    Object val2 = obj2.opt(key);
                    Class classType2 = val2.getClass();
                    if (classType1.equals(classType2)) {
                        if ("org.json.JSONObject".equals(classType1.getName())) {
                            if (!compareJSONObject((JSONObject) val1, (JSONObject) val2)) {
                                return result;
                            }
                        } else if ("org.json.JSONArray".equals(classType1.getName())) {
                            if (!compareJSONArray((JSONArray) val1, (JSONArray) val2)) {
                                return result;
                            }
                        } else {
                            if (!val1.equals(val2)) {
                                return result;
                            }
                        }
                    } else {
                        return result;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * This will compare the two array.
     *
     * @param obj1 JSONArray.
     * @param obj2 JSONArray.
     * @return boolean.
     */
    public static boolean compareJSONArray(JSONArray obj1, JSONArray obj2) throws Exception {
        boolean result = false;
        // Elements are compared position by position, so the same elements in another order are
        // unequal.
        if (obj1.length() == obj2.length()) {
            int len = obj1.length();
            for (int i = 0; i < len; i++) {
                Object val1 = obj1.opt(i);
                Class classType1 = val1.getClass();
                Object val2 = obj2.opt(i);
                Class classType2 = val2.getClass();
                if (classType1.equals(classType2)) {
                    if ("org.json.JSONObject".equals(classType1.getName())) {
                        if (!compareJSONObject((JSONObject) val1, (JSONObject) val2)) {
                            return result;
                        }
                    } else if ("org.json.JSONArray".equals(classType1.getName())) {
                        if (!compareJSONArray((JSONArray) val1, (JSONArray) val2)) {
                            return result;
                        }
                    } else {
                        if (!val1.equals(val2)) {
                            return result;
                        }
                    }
                } else {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * This will merge the source JSONObject into the destination JSONObject.
     *
     * @param newStyle JSONObject.
     * @param oldStyle JSONObject.
     * @return JSONObject.
     */
    public static JSONObject updateJSONObj(JSONObject newStyle, JSONObject oldStyle) throws Exception {
        Iterator<String> keys = oldStyle.keys();
        while (keys.hasNext()) {
            String keyName = keys.next();
            // Keys newStyle already has are overwritten. The copy is shallow, so nested values are
            // shared, and newStyle itself is changed and returned.
            newStyle.put(keyName, oldStyle.opt(keyName));

        }
        return newStyle;
    }

    /**
     * This will escape the string subsequently.
     *
     * @param value String.
     * @return String.
     */
    public static String escapeStr(String value) {
        // Null and empty strings are returned unchanged.
        if (value != null && value.length() != 0) {
            // Backslashes go first; done later, the backslashes added for quotes and slashes would
            // be doubled. Example: a'b/c becomes a\'b\/c.
            value = value.replace("\\", "\\\\");
            value = value.replace("'", "\\'");
            value = value.replace("/", "\\/");
        }
        return value;
    }

    /**
     * Only newline, carriage return, double quote, single quote and backslash are escaped; tabs
     * and other control characters are copied as they are.
     */
    public static String escapeJava(String str) {
        StringBuilder result = new StringBuilder();
        StringCharacterIterator iterator = new StringCharacterIterator(str);
        for (char character = iterator.current(); character != CharacterIterator.DONE; character = iterator.next()) {
            if (character == '\n') {
                result.append("\\n");
            } else if (character == '\r') {
                result.append("\\r");
            } else if (character == '\"') {
                result.append("\\\"");
            } else if (character == '\'') {
                result.append("\\'");
            } else if (character == '\\') {
                result.append("\\\\");
            } else {
                result.append(character);
            }
        }

        return result.toString();
    }

    /**
     * Nested JSONArray values become Lists and nested JSONObject values become maps. The
     * LinkedHashMap keeps the order in which keys() returned them, and JSONObject.NULL is kept as
     * that object rather than Java null.
     */
    public static LinkedHashMap<String, Object> jsonToLinkedHashMap(JSONObject object) throws JSONException {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToLinkedHashMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToLinkedHashMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static boolean styleObjEmptyCheck(JSONObject jsonObj) {
        // True only for an object with no keys.
        return "{}".equals(jsonObj.toString());
    }
}
