/*
 * Converts a string map to and from JSON object text for a database column; null passes through as
 * null in both directions.
 */
package com.zoho.work.drive.kit.db.converter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a string map (the organization's logo urls) as a JSON object text column.
 */
public class HashMapConverter {
    public static String mapToString(Map<String, String> map) {
        return map == null ? null : new JSONObject(map).toString();
    }

    public static Map<String, String> stringToMap(String json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            com.zoho.work.drive.kit.utils.PrintLogUtils.getInstance().printLog(3, "HashMapConverter", "-----Check HashMapConverter stringToMap Exception:" + e);
        }
        return map;
    }
}
