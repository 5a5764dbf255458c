/*
 * Looks up generated Android resource ids by name through reflection instead of compile-time R
 * references. Each getter builds a binary class name from the context's package name, so package
 * a.b and getLayout give a.b.R$layout, then reads the named static field and returns its value.
 * Any failure, such as a missing class or field or a value of the wrong type, is printed and turns
 * into -1, or into null for getStyleable.
 */
package com.zoho.writer.utils;

import android.content.Context;

import java.lang.reflect.Field;

public final class RUtils {

    /**
     * Throwing here stops even reflective instantiation; only the static members are used.
     */
    private RUtils() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * These pieces are concatenated into names for Class.forName, which expects the binary form
     * with "$" between an outer class and its nested class, hence JOIN.
     */
    public static final String R = "R";
    public static final String POINT = ".";
    public static final String ANIM = "anim";
    public static final String COLOR = "color";
    public static final String DRAWABLE = "drawable";
    public static final String ID = "id";
    public static final String LAYOUT = "layout";
    public static final String STRING = "string";
    public static final String STYLE = "style";
    public static final String STYLEABLE = "styleable";
    public static final String DIMEN = "dimen";
    public static final String MENU = "menu";
    public static final String ATTR = "attr";
    public static final String RAW = "raw";
    public static final String JOIN = "$";

    public static int getAnim(Context context, String anim) {
        // -1 marks not found, so callers should check for it before passing the id to resource
        // APIs.
        int resourceId = -1;
        try {
            // Relies on getPackageName() naming the package that holds R; if they differ,
            // ClassNotFoundException is caught and -1 returned.
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + ANIM);
            Field field = desiredClass.getDeclaredField(anim);
            // get(null) works because R fields are static; the cast unboxes the Integer, and a
            // value of another type throws ClassCastException, caught below.
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Same lookup as getAnim, in the attr class; the remaining int getters differ only in which
     * nested class they read.
     */
    public static int getAttr(Context context,String attr){
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + ATTR);
            Field field = desiredClass.getDeclaredField(attr);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static int getColor(Context context, String color) {
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + COLOR);
            Field field = desiredClass.getDeclaredField(color);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Returns the dimen resource id, not a pixel size; the size still has to be resolved through
     * Resources.
     */
    public static int getDimen(Context context,String dimen) {
        int resourceId = -1 ;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + DIMEN);
            Field field = desiredClass.getDeclaredField(dimen);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static int getDrawable(Context context, String drawable) {
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + DRAWABLE);
            Field field = desiredClass.getDeclaredField(drawable);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static int getId(Context context, String id) {
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + ID);
            Field field = desiredClass.getDeclaredField(id);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static int getLayout(Context context, String layout) {
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + LAYOUT);
            Field field = desiredClass.getDeclaredField(layout);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static int getMenu(Context context,String menu){
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + MENU);
            Field field = desiredClass.getDeclaredField(menu);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static int getRaw(Context context,String raw){
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + RAW);
            Field field = desiredClass.getDeclaredField(raw);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Yields the string resource id; the text itself must still be fetched through the context.
     */
    public static int getString(Context context, String string) {
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN
                    + STRING);
            Field field = desiredClass.getDeclaredField(string);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * The name is the style's field name as generated in R, so a dotted style name appears with
     * underscores.
     */
    public static int getStyle(Context context, String name) {
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN
                    + STYLE);
            Field field = desiredClass.getDeclaredField(name);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Returns the array of attribute ids declared for a styleable, for use with
     * obtainStyledAttributes; null rather than -1 signals failure, so callers must null-check.
     */
    public static int[] getStyleable(Context context, String name) {
        int[] resourceId = null;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN
                    + STYLEABLE);
            Field field = desiredClass.getDeclaredField(name);
            resourceId = (int[]) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Reads the field named styleable, underscore, attribute; for styleable MyView and attribute
     * color that is R$styleable.MyView_color, which holds the attribute's index within the
     * getStyleable array, not a resource id.
     */
    public static int getStyleableAttribute(Context context, String styleable,String attribute){
        int resourceId = -1;
        try {
            Class<?> desiredClass = Class.forName(context.getPackageName() + POINT + R + JOIN + STYLEABLE);
            Field field = desiredClass.getDeclaredField(styleable + "_" + attribute);
            resourceId = (int) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }
}
