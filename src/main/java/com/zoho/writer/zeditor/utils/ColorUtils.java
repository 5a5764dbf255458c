/*
 * Converts CSS-like color strings into Android ARGB ints, and formats ints back into rgb/rgba
 * text. getColorFromString recognises the keywords "transparent" and "none", '#' hex, rgba(...),
 * rgb(...), and "zw" references that are looked up in the document's theme color defaults.
 * Successful parses are stored in a static map shared by all callers. "zw" strings are never
 * served from that map, because their value depends on the document.
 */
package com.zoho.writer.zeditor.utils;

import android.graphics.Color;

import com.zoho.writer.zeditor.model.Doc;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

public class ColorUtils {
    /**
     * Maps an input string to its parsed color. Entries are added and never removed, and a lookup
     * is skipped only for strings starting with "zw".
     */
    private static HashMap<String,Integer> colorHash=new HashMap<>();
    public static int getColorFromString(Doc doc, String color,int defaultColor) {
        if(color.equals("transparent") || color.equals("none")) {
            return Color.TRANSPARENT;
        }
        // -2 marks a color that could not be parsed
        int color_val = -2;
        if(!color.startsWith("zw") && colorHash.containsKey(color)) {
            return colorHash.get(color);
        }
        if (!"".equals(color)) {
            if (color.startsWith("#")) {
                color_val = Color.parseColor(color);
            } else if (color.startsWith("rgba")) {
                // substring(5, length-1) strips "rgba(" and the closing ")". For example,
                // "rgba(255, 0, 0, 0.5)" gives r=255, g=0, b=0, a=0.5, and the alpha becomes
                // Math.round(127.5)=128.
                String[] colors = color.substring(5, color.length() - 1).trim().split(",");
                int r = Integer.parseInt(colors[0].trim()), g = Integer.parseInt(colors[1].trim()), b = Integer.parseInt(colors[2].trim());
                float a = Float.parseFloat(colors[3].trim());
                color_val = Color.argb(Math.round(a * 255), r, g, b);
            } else if (color.startsWith("rgb")) {
                String[] colors = color.substring(4, color.length() - 1).trim().split(",");
                int r = Integer.parseInt(colors[0].trim()), g = Integer.parseInt(colors[1].trim()), b = Integer.parseInt(colors[2].trim());
                color_val = Color.rgb(r, g, b);
            } else if(color.startsWith("zw") && doc != null) {
                // theme color reference, resolved from the document defaults
                String[] colors = color.subSequence(2,color.length()).toString().split("[\\*]|[\\/]");
                // Only the first piece of the text after "zw", split on '*' or '/', is used as the
                // key into theme.color. The value found there must look like "rgb(r, g, b)", since
                // four leading characters and the last one are cut off before parsing.
                JSONObject colorSet = doc.getDefaults().optJSONObject("theme").optJSONObject("color");
                String themeColor = colorSet.optString(colors[0]);
                colors = themeColor.substring(4, themeColor.length() - 1).trim().split(",");
                int r = Integer.parseInt(colors[0].trim()), g = Integer.parseInt(colors[1].trim()), b = Integer.parseInt(colors[2].trim());
                color_val = Color.rgb(r, g, b);
            }
            // Only parsed results are cached. An empty string, or a "zw" string with a null doc,
            // matches no branch and returns defaultColor on every call.
            if(color_val!=-2) {
                colorHash.put(color,color_val);
            }
        }
        return color_val != -2 ? color_val : defaultColor;
    }
    /**
     * Passes no document, so "zw" references are not resolved and fall back to black.
     */
    public static int getColorFromString(String color) {
        return getColorFromString(null,color,Color.BLACK);
    }
    public static String getRGBA(int color) {
        // Alpha is printed with one decimal in the US locale so the separator is always '.'. For
        // example, alpha 128 gives 128/255≈0.502, printed as "0.5".
        String rgba = "rgba(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ", " + String.format(Locale.US, "%.01f",(Color.alpha(color)/255.0f)) + ")";
        return rgba;
    }

    public static String getRGB(int color) {
        String rgb = "rgb(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ")";
        return rgb;
    }
}
