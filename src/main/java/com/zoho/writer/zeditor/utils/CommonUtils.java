/*
 * Static helpers for the JSON style objects the editor works with: typed key lookups, shallow and
 * deep copies, structural comparison, merging, string escaping, conversion to Java collections,
 * and updating a style's "tc" (track change) list. cloneJsonObject and cloneJsonArray recurse into
 * each other for nested values, and so do compareJSONObject and compareJSONArray. updateTCStyles
 * edits its first argument in place. It removes array entries either through removeFromJsonArray,
 * which builds a new array that must be stored back, or through removeJSONFromJSONArray, which
 * edits the array itself and picks its method by Android API level. Most methods declare throws
 * Exception and let org.json errors propagate to the caller.
 */
package com.zoho.writer.zeditor.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public static JSONArray getJSONKeyNames(JSONObject jsonObject) {
        // Returns null rather than an empty array when the object has no keys, unlike
        // getStyleKeyNames.
        JSONArray keys = jsonObject.names();
        return keys;
    }

    public static String getKeyValueAsString(JSONObject jsonObject, String key) {
        // A missing key yields "" instead of throwing.
        String value = jsonObject.optString(key, "");
        return value;
    }

    public static JSONArray getKeyValueAsArray(JSONObject jsonObject, String key) {
        JSONArray value = jsonObject.optJSONArray(key);
        return value;
    }

    public static JSONObject getKeyValueAsJSONObj(JSONObject jsonObject, String key) {
        JSONObject value = jsonObject.optJSONObject(key);
        return value;
    }

    public static double getKeyValueAsDouble(JSONObject jsonObject, String key) {
        // A missing or non-numeric value yields NaN. The int and long variants below yield 0 in
        // the same case.
        double value = jsonObject.optDouble(key);
        return value;
    }

    public static int getKeyValueAsInt(JSONObject jsonObject, String key) {
        int value = jsonObject.optInt(key);
        return value;
    }

    public static long getKeyValueAsLong(JSONObject jsonObject, String key) {
        long value = jsonObject.optLong(key);
        return value;
    }

    public static long doubleToLong(Double value) {
        // The fraction is truncated toward zero, so 2.9 gives 2 and -2.9 gives -2. A null argument
        // throws NullPointerException on unboxing.
        long result = value.longValue();
        return result;
    }

    public static boolean isStyleEmpty(JSONObject style) {

        // Both null and {} count as empty.
        return style == null || style.length() == 0;
    }

    /*
    * for cloning JSONObject
    * */
    public static JSONObject cloneJsonObject(JSONObject jsonObject) throws Exception {

        JSONObject json = new JSONObject();
        // Copies each value as follows. If its class has a public clone() method, the result of
        // calling it is stored. Classes without one, which include JSONObject, JSONArray, String
        // and the boxed numbers, reach the catch block. There nested objects and arrays are copied
        // recursively and all other values are stored as the same instance.
        Iterator<String> iterator = jsonObject.keys();

        while ((iterator.hasNext())) {
            String key = iterator.next();
            Object value1 = jsonObject.get(key);
            Class value = value1.getClass();
            try {
                json.put(key, ((jsonObject.get(key)).getClass().getMethod("clone").invoke(jsonObject.get(key))));
            } catch (NoSuchMethodException e) {
                if ("org.json.JSONObject".equals(value.getName())) {
                    json.put(key, cloneJsonObject((JSONObject) value1));
                } else if ("org.json.JSONArray".equals(value.getName())) {
                    json.put(key, cloneJsonArray((JSONArray) value1));
                } else {
                    json.put(key, value1);
                }
            }
        }
        return json;
    }

    public static JSONObject cloneJson(JSONObject jsonObject) throws Exception {
        // Makes a deep copy by serializing the object and parsing the text again, so no value
        // instance is shared with the source.
        JSONObject clonenedJson = new JSONObject(jsonObject.toString());
        return clonenedJson;
    }

    public static JSONArray cloneJsonArray(JSONArray jsonArray) throws Exception {

        JSONArray clonedJsonArray = new JSONArray();
        // Follows the same clone-or-recurse rule as cloneJsonObject, element by element, keeping
        // the index order.
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            Object value1 = jsonArray.get(i);
            Class value = value1.getClass();
            try {
                clonedJsonArray.put(((jsonArray.get(i)).getClass().getMethod("clone").invoke(jsonArray.get(i))));
            } catch (NoSuchMethodException e) {
                if ("org.json.JSONObject".equals(value.getName()))
                    clonedJsonArray.put(cloneJsonObject((JSONObject) value1));
                else if ("org.json.JSONArray".equals(value.getName()))
                    clonedJsonArray.put(cloneJsonArray((JSONArray) value1));
                else
                    clonedJsonArray.put(value1);
            }
        }
        return clonedJsonArray;
    }

    public static JSONArray cloneJsonArrayViaText(JSONArray jsonArray) throws Exception {
        // Makes a deep copy by a text round trip, like cloneJson.
        JSONArray clonedJsonArray = new JSONArray(jsonArray.toString());
        return clonedJsonArray;
    }
    /*
    *
    * Postcondition : No Modification
    * */
    public static JSONObject copyStyle(JSONObject style) throws Exception {
        // This copies only the top-level keys. Nested objects and arrays are shared with the
        // source.
        JSONObject styleCopy = new JSONObject(style, getStyleKeyNamesAsStringArray(style));
        return styleCopy;
    }


    //common util function for styles
    public static JSONArray getStyleKeyNames(JSONObject styles) {
        // Key order follows the object's own iterator. An empty object gives an empty array, never
        // null.
        Iterator<String> keysIterator = styles.keys();
        JSONArray array = new JSONArray();
        while (keysIterator.hasNext()) {
            String s = keysIterator.next();
            array.put(s);
        }
        return array;
    }

    //common util function for styles
    public static String[] getStyleKeyNamesAsStringArray(JSONObject styles) throws Exception {
        // The keys come back in the same order as getStyleKeyNames, which lets copyStyle pass them
        // as the list of names to copy.
        JSONArray array = getStyleKeyNames(styles);
        String[] keys = new String[array.length()];
        int size = array.length();
        for (int i = 0; i < size; i++) {
            keys[i] = array.optString(i);
        }
        return keys;
    }

    //common util function for styles
    public static StringBuilder commonElementsInArray(String arr1[], String arr2[]) {

        int arr1Length = arr1.length;
        int arr2Length = arr2.length;
        // Each match is appended with a leading space, once for every matching pair. For example,
        // {"a","b","a"} and {"a"} give " a a". With no matches the builder stays empty.
        StringBuilder commonElements = new StringBuilder();

        for (int i = 0; i < arr1Length; i++) {
            for (int j = 0; j < arr2Length; j++) {
                if (arr1[i].equals(arr2[j])) {
                    commonElements.append(" ").append(arr1[i]);
                }
            }
        }

        return commonElements;
    }

    public static void mergeStyles(JSONObject destinationStyle, JSONObject sourceStyle) throws Exception {
        // Edits destinationStyle in place. Source keys missing from the destination are added, and
        // keys whose values are equal are removed, except "type". For example, dest {type:"x",
        // bold:true} with src {type:"x", bold:true, size:10} becomes {type:"x", size:10}.
        Iterator<String> iterator = sourceStyle.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!destinationStyle.has(key)) {
                destinationStyle.put(key, sourceStyle.opt(key));
            } else {
                // Values are compared with equals, which for nested JSONObject or JSONArray values
                // means the same instance.
                if (!"type".equals(key) && !CommonUtils.isStyleEmpty(destinationStyle) && ((destinationStyle.opt(key)).equals(sourceStyle.opt(key)))) {
                    destinationStyle.remove(key);
                }
            }
        }
    }

    public static JSONObject mergeObjs(JSONArray arrayOfObjs) throws Exception {
        // Later objects overwrite earlier ones key by key, except that two JSONObject values under
        // the same key are merged recursively. For example, [{a:{x:1}}, {a:{y:2}, b:3}] gives
        // {a:{x:1, y:2}, b:3}. If the earlier value under that key is not an object, getJSONObject
        // in the recursive call throws JSONException.
        JSONObject obj = new JSONObject();
        int size = arrayOfObjs.length();
        String key = "";
        Object value;
        for (int i = 0; i < size; i++) {
            JSONObject jsonObjectAtIndex = arrayOfObjs.getJSONObject(i);
            Iterator<String> iterator = jsonObjectAtIndex.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObjectAtIndex.get(key);

                if (value instanceof JSONObject && obj.has(key)) {
                    JSONArray arrays = new JSONArray();
                    arrays.put(obj.get(key)).put(value);
                    value = mergeObjs(arrays);
                    obj.put(key, value);
                } else {
                    obj.put(key, value);
                }
            }
        }
        return obj;
    }

    public static boolean compareJSONObject(JSONObject jsonObject1, JSONObject jsonObject2) throws Exception {

        // Different sizes return false at once. Otherwise every key of each object must exist in
        // the other with a value of exactly the same class. Nested objects and arrays are compared
        // recursively and other values with equals, so Integer 1 and Long 1 are unequal.
        int sizeOfJsonObject1 = jsonObject1.length();
        int sizeOfJsonObject2 = jsonObject2.length();
        Class keyClass = null;

        if (sizeOfJsonObject1 != sizeOfJsonObject2) {
            return false;
        } else {
            String key = "";
            JSONObject json1 = null;
            JSONArray jsonArray1 = null;
            JSONArray jsonArray2 = null;
            JSONObject json2 = null;
            Iterator<String> iterator = jsonObject1.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                if (jsonObject2.has(key)) {

                    keyClass = jsonObject1.opt(key).getClass();
                    if (keyClass.equals(jsonObject2.opt(key).getClass())) {

                        if ("org.json.JSONObject".equals(keyClass.getName())) {
                            json1 = (JSONObject) jsonObject1.opt(key);
                            json2 = (JSONObject) jsonObject2.opt(key);
                            if (!compareJSONObject(json1, json2)) {
                                return false;
                            }
                        } else if ("org.json.JSONArray".equals(keyClass.getName())) {
                            jsonArray1 = (JSONArray) jsonObject1.opt(key);
                            jsonArray2 = (JSONArray) jsonObject2.opt(key);
                            if (!compareJSONArray(jsonArray1, jsonArray2)) {
                                return false;
                            }
                        } else {
                            if (!(jsonObject1.opt(key).equals(jsonObject2.opt(key)))) {
                                return false;
                            }
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            // Runs the same per-key check again starting from the second object's keys.
            Iterator<String> iterator1 = jsonObject2.keys();
            while (iterator1.hasNext()) {
                key = iterator1.next();
                if ((!jsonObject1.has(key)))
                    return false;
                else {
                    keyClass = jsonObject1.opt(key).getClass();
                    if (keyClass.equals(jsonObject2.opt(key).getClass())) {
                        if ("org.json.JSONObject".equals(keyClass.getName())) {
                            json1 = (JSONObject) jsonObject1.opt(key);
                            json2 = (JSONObject) jsonObject2.opt(key);
                            if (!compareJSONObject(json1, json2)) {
                                return false;
                            }
                        } else if ("org.json.JSONArray".equals(keyClass.getName())) {
                            jsonArray1 = (JSONArray) jsonObject1.opt(key);
                            jsonArray2 = (JSONArray) jsonObject2.opt(key);
                            if (!compareJSONArray(jsonArray1, jsonArray2)) {
                                return false;
                            }
                        } else {
                            if (!(jsonObject1.opt(key).equals(jsonObject2.opt(key)))) {
                                return false;
                            }
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean compareJSONArray(JSONArray jsonArray1, JSONArray jsonArray2) throws Exception {
        // The comparison depends on order: elements are matched by index, so [1,2] and [2,1] are
        // unequal. Element classes must match exactly, as in compareJSONObject.
        int sizeOfArray1 = jsonArray1.length();
        int sizeOfArray2 = jsonArray2.length();

        if (sizeOfArray1 != sizeOfArray2) {
            return false;
        } else {
            Class jsonObjClass = null;
            JSONObject json1 = null;
            JSONObject json2 = null;
            JSONArray nestedArray1 = null;
            JSONArray nestedArray2 = null;
            for (int i = 0; i < sizeOfArray1; i++) {

                jsonObjClass = jsonArray1.opt(i).getClass();
                if (jsonObjClass.equals(jsonArray2.opt(i).getClass())) {
                    if ("org.json.JSONObject".equals(jsonObjClass.getName())) {
                        json1 = (JSONObject) jsonArray1.opt(i);
                        json2 = (JSONObject) jsonArray2.opt(i);
                        if (!compareJSONObject(json1, json2))
                            return false;
                    } else if ("org.json.JSONArray".equals(jsonObjClass.getName())) {
                        nestedArray1 = (JSONArray) jsonArray1.opt(i);
                        nestedArray2 = (JSONArray) jsonArray2.opt(i);
                        if (!compareJSONArray(nestedArray1, nestedArray2))
                            return false;
                    } else {
                        if (!jsonArray1.opt(i).equals(jsonArray2.opt(i)))
                            return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public static JSONObject updateJSONObj(JSONObject jsonObject, JSONObject changeSet) throws Exception {
        // Overwrites top-level keys of jsonObject in place and returns the same instance. Nested
        // objects are replaced whole, not merged.
        Iterator<String> iterator = changeSet.keys();
        String key = "";
        while (iterator.hasNext()) {
            key = iterator.next();
            jsonObject.put(key, changeSet.opt(key));
        }
        return jsonObject;
    }

    public static String escapeStr(String str) {
        if (str == null || str.length() == 0)
            return str;

        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. For example, a'b/c becomes a\'b\/c.
        return str.replace("\\", "\\\\").replace("'", "\\'").replace("/", "\\/");
    }

    public static String escapeJava(String str) {
        // Only newline, carriage return, both quote characters and backslash are escaped. Tabs and
        // other control characters are copied unchanged. An empty string returns "" because
        // current() is already DONE.
        StringBuilder escapedJava = new StringBuilder();
        StringCharacterIterator iterator = new StringCharacterIterator(str);
        char character = iterator.current();

        while (character != iterator.DONE) {

            switch (character) {
                case '\n':
                    escapedJava.append("\\n");
                    break;

                case '\r':
                    escapedJava.append("\\r");
                    break;

                case '\"':
                    escapedJava.append("\\\"");
                    break;

                case '\'':
                    escapedJava.append("\\'");
                    break;

                case '\\':
                    escapedJava.append("\\\\");
                    break;

                default:
                    escapedJava.append(character);
                    break;
            }

            character = iterator.next();
        }
        return escapedJava.toString();
    }

    public static LinkedHashMap<String, Object> jsonToLinkedHashMap(JSONObject json) throws JSONException {

        // Recursively turns objects into LinkedHashMaps, which keep the iteration order of the
        // keys, and arrays into Lists. JSONObject.NULL values are stored as that object, not as a
        // Java null.
        LinkedHashMap<String, Object> retMap = new LinkedHashMap<>();

        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToLinkedHashMap((JSONObject) value);
            }
            retMap.put(key, value);
        }
        return retMap;

    }

    public static List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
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

    public static boolean styleObjEmptyCheck(JSONObject styleObj) {
        // Depends on toString printing an empty object as "{}". Unlike isStyleEmpty, a null
        // argument throws NullPointerException.
        return "{}".equals(styleObj.toString());
    }

    public static JSONArray removeFromJsonArray(JSONArray styleArray, int index) throws Exception {
        // Returns a new array and leaves the input unchanged. An index that is negative or not
        // below the length removes nothing, so the result is a full copy.
        JSONArray newArray = new JSONArray();
        int size = styleArray.length();
        for (int i = 0; i < size; i++) {
            if (i != index) {
                newArray.put(styleArray.opt(i));
            }
        }
        return newArray;
    }

    public static void updateTCStyles(JSONObject ffTcStyle, JSONObject tcStyle) throws Exception {

        // Both styles must hold a "tc" array. Each new entry either cancels existing entries (when
        // its task is "remove") or updates or appends one. "tc" is dropped from ffTcStyle once it
        // becomes empty.
        JSONArray newStyles = (JSONArray) (tcStyle.opt("tc"));
        JSONArray existingStyles = ffTcStyle.optJSONArray("tc");

        int newStylesSize = newStyles.length();

        for (int i = 0; i < newStylesSize; i++) {
            JSONObject newStyleObj = newStyles.optJSONObject(i);
            String task = newStyleObj.optString("task");
            // A remove task deletes existing entries with the same action. For "ins" and "del" the
            // zuid must also match. For "ffValueUpdate" every entry with that action is deleted.
            if (newStyleObj.has("task") && "remove".equals(task)) {
                int existingStyleSize = existingStyles.length();
                for (int j = 0; j < existingStyleSize; j++) {
                    JSONObject existingStyleObj = existingStyles.optJSONObject(j);
                    String action = newStyleObj.optString("action");
                    if (action.equals(existingStyleObj.optString("action"))) {
                        if (action.equals("ins") || action.equals("del")) {
                            String newTcUid = newStyleObj.optString("zuid");
                            String existingUid = existingStyleObj.optString("zuid");
                            if (newTcUid.equals(existingUid)) {
                                // removeFromJsonArray returns a new array, so it is stored back
                                // under "tc". Decrementing j and the size keeps the scan on the
                                // element that shifted into slot j.
                                existingStyles = CommonUtils.removeFromJsonArray(existingStyles, j);
                                ffTcStyle.put("tc", existingStyles);
                                existingStyleSize--;
                                j--;
                            }
                        } else if (action.equals("ffValueUpdate")) {
                            existingStyles = CommonUtils.removeFromJsonArray(existingStyles, j);
                            ffTcStyle.put("tc", existingStyles);
                            existingStyleSize--;
                            j--;
                        }
                    }
                }
                // existingStyleSize has been decremented once per deletion, so 0 here means
                // nothing is left.
                if (existingStyleSize == 0) {
                    ffTcStyle.remove("tc");
                }
            } else {
                int existingStyleSize = existingStyles.length();
                boolean isTCFound = false;
                for (int j = 0; j < existingStyleSize; j++) {
                    JSONObject existingStyleObj = existingStyles.optJSONObject(j);
                    String action = newStyleObj.optString("action");
                    if (action.equals(existingStyleObj.optString("action"))) {
                        if (action.equals("ins") || action.equals("del")) {
                            // For an existing "ins" or "del" entry, a non-remove update only
                            // replaces the author zuid and the time.
                            existingStyleObj.put("zuid", newStyleObj.optString("zuid"));
                            existingStyleObj.put("time", newStyleObj.optString("time"));
                        } else if (action.equals("ffValueUpdate")) {
                            JSONArray detailsArray = newStyleObj.getJSONArray("details");
                            JSONArray detailsArrayFromFfStyle = existingStyleObj.optJSONArray("details");
                            int size = detailsArrayFromFfStyle.length();
                            JSONObject detailsObjectAtIndexZero = null;
                            // On each pass the head of the new details is compared with existing
                            // detail k. When their ids match and the head's task is "remove", both
                            // are deleted. For example, existing ids [A, B] with new [{id:A,
                            // task:remove}] leave existing [B] and new [].
                            for (int k = 0; k < size; k++) {
                                if (null != detailsArray && detailsArray.length() != 0) {
                                    detailsObjectAtIndexZero = detailsArray.getJSONObject(0);
                                }
                                if (null != detailsObjectAtIndexZero) {
                                    if ((detailsArrayFromFfStyle.getJSONObject(k).optString("id")).equals(detailsObjectAtIndexZero.optString("id"))) {
                                        if (detailsObjectAtIndexZero.optString("task").equals("remove")) {
                                            removeJSONFromJSONArray(k, detailsArrayFromFfStyle);
                                            removeJSONFromJSONArray(0, detailsArray);
                                            k--;
                                            size--;
                                        }
                                    }
                                }
                            }
                            if (detailsArray != null&& detailsArray.length()>0) {
                                int detailsArraySize = detailsArray.length();
                                for (int c = 0; c < detailsArraySize; c++) {

                                    // New details that remain, including any without task
                                    // "remove", are appended to the end of the existing entry's
                                    // details.
                                    detailsArrayFromFfStyle.put(detailsArrayFromFfStyle.length(), detailsArray.get(c));
                                }
                            }
                            if (detailsArrayFromFfStyle.length() == 0) {
                                // Unlike the remove branch, this edits existingStyles in place, so
                                // ffTcStyle still refers to the same array.
                                removeJSONFromJSONArray(j, existingStyles);
                                j--;
                                existingStyleSize--;
                            }
                        }
                        // This is set for any existing entry with the same action, even one that
                        // neither branch above changed.
                        isTCFound = true;
                    }
                }
                if (isTCFound == false) {
                    // no existing entry for this action, append the new one
                    existingStyles.put(newStyleObj);
                    // This re-store is needed because an earlier remove task may have taken "tc"
                    // out of ffTcStyle.
                    ffTcStyle.put("tc", existingStyles);
                }
                if (existingStyles.length() == 0) {
                    ffTcStyle.remove("tc");
                }
            }
        }
    }

    // below KitKat JSONArray has no remove(), so the backing list is edited through reflection
    private static void removeJSONFromJSONArray(int remove_pos, JSONArray jsonArray) throws Exception {
        // JSONArray.remove is available only from KitKat (API 19) on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            jsonArray.remove(remove_pos);
        } else {
            // On this path negative or out-of-range positions return without change.
            if (remove_pos < 0) {
                return;
            }

            // Reads the platform JSONArray's private "values" list. NoSuchFieldException
            // propagates if no such field exists.
            Field valuesField = JSONArray.class.getDeclaredField("values");
            valuesField.setAccessible(true);
            List listToModify = (List) valuesField.get(jsonArray);

            if (remove_pos >= listToModify.size()) {
                return;
            }
            listToModify.remove(remove_pos);
        }
    }
}
