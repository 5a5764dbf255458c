/*
 * A TextView that draws its text in R.font.writer_mobile; both constructors call init, which loads
 * the font through ResourcesCompat once and caches it under a fixed key.
 */
package com.zoho.writer.editor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.core.content.res.ResourcesCompat;

import com.zoho.writer.editor.R;

public class TextAwesome extends TextView {

    private String name = "Text_Awesome";
    /**
     * The cache is per instance, not static, so each new view loads the font on its first init.
     */
    private LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);

    public TextAwesome(Context context) {
        super(context);
        init();
    }

    public TextAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        Typeface tf = sTypefaceCache.get(name);
        if (tf == null) {
            tf = ResourcesCompat.getFont(getContext(), R.font.writer_mobile);
            sTypefaceCache.put(name, tf);
        }
        setTypeface(tf);
    }
}
