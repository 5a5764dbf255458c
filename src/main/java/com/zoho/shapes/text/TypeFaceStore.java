/*
 * Keeps each loaded Typeface in a static map under its font name; adding the same name again
 * replaces it, and unknown names return null.
 */
package com.zoho.shapes.text;

import android.graphics.Typeface;
import android.util.ArrayMap;

public class TypeFaceStore {

    private static ArrayMap<String, Typeface> typefaces = new ArrayMap<>();

    public static Typeface getTypeFace(String fontName) {
        return typefaces.get(fontName);
    }

    public static void addTypeFace(String fontName, Typeface typeface) {
        typefaces.put(fontName, typeface);
    }
}
