/*
 * Button that draws its text with the bundled writer_mobile font, so glyphs from that font can
 * serve as icons; each constructor calls init to apply it.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;

import com.zoho.writer.R;

public class ButtonAwesome extends Button {

    private CharSequence mText;
    private float mTextSize = 120;
    private String name = "Button_Awesome";
    /**
     * Keyed by name. Because it is an instance field, each button starts with an empty cache, so
     * the font is looked up once per button.
     */
    private LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);

    public ButtonAwesome(Context context) {
        super(context);
        init();
    }

    public ButtonAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonAwesome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
