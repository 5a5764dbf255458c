/*
 * Converts CSS-like color strings into Android ARGB ints, and formats ints back into text.
 * getColorFromString accepts hex, rgb(), rgba(), theme references starting with "zw", and rgb with
 * reordered channels such as "bgr(...)". It keeps every resolved string in a static cache. getRGB
 * and getRGBA produce rgb() and rgba() text from an int.
 */
package com.zoho.writer.editor.utils;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class ColorUtils {

    /**
     * Shared by all callers and never cleared. Keys are the exact input strings, so "rgb(1,2,3)"
     * and "rgb(1, 2, 3)" are cached separately.
     */
    private static HashMap<String, Integer> colorHash = new HashMap<>();

    /**
     * color must not be null. Malformed hex or number text throws from Color.parseColor or
     * Integer.parseInt instead of falling back to defaultColor.
     */
    public static int getColorFromString(JSONObject themeObject, String color, int defaultColor){

        // transparent / none will always be transparent regardless of the defaultColor.
        if(color.equals("transparent") || color.equals("none")) return Color.TRANSPARENT;

        int colorValue = -2; // -1 means white which is valid color.
        // Strings starting with "zw" skip the cache lookup and are resolved against the given
        // theme on every call, though the result is still stored.
        if (color.startsWith("zw") || !colorHash.containsKey(color)) {
            // An empty string matches no format, so the call returns defaultColor and nothing is
            // cached.
            if (!"".equals(color)) {
                if (color.startsWith("#")) {
                    // Hex
                    colorValue = Color.parseColor(color);
                } else if (color.startsWith("rgba")) {
                    // rgba has to be tested before rgb because every rgba string also starts with
                    // "rgb". For example, "rgba(255, 0, 0, 0.5)" gives alpha round(0.5 * 255) =
                    // 128.
                    String[] colorValues = color.substring(5, color.length() - 1).trim().split(",");
                    int r = Integer.parseInt(colorValues[0].trim());
                    int g = Integer.parseInt(colorValues[1].trim());
                    int b = Integer.parseInt(colorValues[2].trim());
                    int a = Math.round(Float.parseFloat(colorValues[3].trim()) * 255);
                    colorValue = Color.argb(a, r, g, b);
                } else if(color.startsWith("rgb")) {
                    String[] colorValues = color.substring(4, color.length() - 1).trim().split(",");
                    int r = Integer.parseInt(colorValues[0].trim());
                    int g = Integer.parseInt(colorValues[1].trim());
                    int b = Integer.parseInt(colorValues[2].trim());
                    colorValue = Color.rgb(r, g, b);
                } else if(color.startsWith("zw") && themeObject != null){
                    // zw_xxxx *...  / ...
                    String[] values = color.subSequence(2, color.length()).toString().split("[\\*]|[\\/]");
                    // Only the text before the first * or / is used as the theme key, and it keeps
                    // everything after "zw", so "zw_accent*2" looks up "_accent". The theme value
                    // must itself be in rgb(...) form.
                    String zwColor = themeObject.optJSONObject("theme").optJSONObject("color").optString(values[0]);
                    String colorValues[] = zwColor.substring(4, zwColor.length() - 1).trim().split(",");
                    int r = Integer.parseInt(colorValues[0].trim());
                    int g = Integer.parseInt(colorValues[1].trim());
                    int b = Integer.parseInt(colorValues[2].trim());
                    colorValue = Color.rgb(r, g, b);
                }
                 else if(isRgbPatternColor(color)){

                    // The first three letters give the channel order. "bgr(10, 20, 30)" maps b to
                    // 0, g to 1 and r to 2, which yields r=30, g=20, b=10.
                    HashMap<Character, Integer> rgbIndexes = getRgbPatternIndexes(color.toLowerCase().substring(0,3));
                    String lowerColor = color.toLowerCase();

                    String[] rgbColors = lowerColor.substring(4, lowerColor.length() - 1).trim().split(",");

                    int rIndex = rgbIndexes.get('r');
                    int gIndex = rgbIndexes.get('g');
                    int bIndex = rgbIndexes.get('b');
                    int r = Integer.parseInt(rgbColors[rIndex].trim());
                    int g = Integer.parseInt(rgbColors[gIndex].trim());
                    int b = Integer.parseInt(rgbColors[bIndex].trim());
                    colorValue = Color.rgb(r, g, b);
                 }
            }
            // Only resolved colors are cached, so a string that matches no format is parsed again
            // on every call.
            if (colorValue != -2) {
                colorHash.put(color, colorValue);
            }
        } else {
            // Return cached color.
            return colorHash.get(color);
        }
        return colorValue != -2 ? colorValue : defaultColor;
    }

    /**
     * There is no theme here, so "zw" references cannot resolve, and they and any unrecognised
     * format fall back to black.
     */
    public static int getColorFromString(String color){
        return getColorFromString(null, color, Color.BLACK);
    }

    public static boolean isRgbPatternColor(String color){

        // Plain "rgb" is left out because it is handled earlier; these are the five other channel
        // orders.
        String[] matchers = {"rbg","gbr","grb","brg","bgr"};

        for(int i = 0; i < matchers.length; i++)
            if(color.startsWith(matchers[i]))
                return true;
        return false;
    }

    public static HashMap<Character, Integer> getRgbPatternIndexes(String colorPattern){

        HashMap<Character, Integer> rgbPatternIndexes = new HashMap<>();
        rgbPatternIndexes.put(colorPattern.charAt(0), 0);
        rgbPatternIndexes.put(colorPattern.charAt(1), 1);
        rgbPatternIndexes.put(colorPattern.charAt(2), 2);

        return rgbPatternIndexes;
    }

    public static String getRGBA(int color){
        // Alpha is written with one decimal, so 128 becomes "0.5". String.format uses Locale.US,
        // so the decimal separator is always a dot.
        return "rgba(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ", " + String.format(Locale.US, "%.01f", Color.alpha(color)/255.0f) + ")";
    }

    /**
     * For example, 0xFF336699 gives "rgb(51, 102, 153)"; the alpha channel is dropped.
     */
    public static String getRGB(int color){
        return "rgb(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ")";
    }
}
