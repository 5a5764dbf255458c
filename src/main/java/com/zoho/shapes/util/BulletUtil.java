/*
 * A static lookup from integer bullet codes to one-character strings, filled once when the class
 * loads. Each string is a single char built from a hex code point, and SparseArray.get returns
 * null for any code without an entry.
 */
package com.zoho.shapes.util;

import android.util.SparseArray;

public class BulletUtil {
    public static SparseArray<String> bulletMap = new SparseArray<>();
    static {
        bulletMap.put(111, Character.toString((char) 0x25cb));
        bulletMap.put(113, Character.toString((char) 0x2751));
        bulletMap.put(118, Character.toString((char) 0x2756));
        bulletMap.put(167, Character.toString((char) 0x25aa));
        bulletMap.put(216, Character.toString((char) 0x27a2));
        bulletMap.put(252, Character.toString((char) 0x2713));
        bulletMap.put(8226, Character.toString((char) 0x2022));
        bulletMap.put(62, Character.toString((char) 0x203a));
    }
}
