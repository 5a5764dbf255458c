/*
 * EditText that applies a font loaded from the app's assets, with the asset path read from the
 * TypefaceTextView styleable in its XML attributes. Only the constructors that take attributes
 * apply a font.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.collection.LruCache;

import com.zoho.writer.R;

public class IntroEditText extends EditText {

    private LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);
    private boolean mFocused = false;
    private boolean mTouched = false;

    public IntroEditText(Context context) {
        super(context);
    }

    public IntroEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public IntroEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        // Index 0 is the styleable's first attribute. When that attribute is absent, the string is
        // null and the default typeface is kept.
        String customFont = array.getString(0);
        setCustomFont(context, customFont);
        array.recycle();
    }

    /**
     * Loads the asset the first time a path is seen and reuses the cached typeface after that. It
     * returns true whether or not a font was applied.
     */
    public boolean setCustomFont(Context context, String asset) {
        if (asset != null) {
            Typeface tf = sTypefaceCache.get(asset);
            if (tf == null) {
                tf = Typeface.createFromAsset(context.getAssets(), asset);
                sTypefaceCache.put(asset, tf);
            }
            setTypeface(tf);
        }
        return true;
    }
}
