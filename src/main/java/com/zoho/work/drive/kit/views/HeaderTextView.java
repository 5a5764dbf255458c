/*
 * Header text view whose size, colour and Roboto weight come from XML attributes, with fixed
 * defaults when it is built without attributes. The constructor reads these values and then
 * applies the typeface, the size in sp and the colour, in that order.
 */
package com.zoho.work.drive.kit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

public class HeaderTextView extends AppCompatTextView {

    private int fontSize;
    private int fontColor;
    private int fontTypeFace;

    public HeaderTextView(Context context) {
        // Chains through the two-argument constructor with null attributes, which selects the
        // defaults used when there are no attributes.
        this(context, null);
    }

    public HeaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderTextView);
            try {
                // Defaults from XML are 13sp, black and face 0, while views built without
                // attributes get 20sp and black.
                fontSize = a.getInteger(R.styleable.HeaderTextView_header_text_size, 13);
                fontColor = a.getColor(R.styleable.HeaderTextView_header_text_color, getResources().getColor(R.color.wd_color_black));
                fontTypeFace = a.getInteger(R.styleable.HeaderTextView_header_text_font_type_face, 0);
            } catch (Exception e) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(),
                        "-----Check CustomTextView Exception:" + e.toString());
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        } else {
            fontSize = 20;
            fontColor = getResources().getColor(R.color.wd_color_black);
        }

        setFontTypeFace(context, fontTypeFace);
        // The size is in sp, so 13 follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        setTextColor(fontColor);

    }

    /**
     * Maps face codes 1 to 4 to the light, medium, regular and bold names from string resources,
     * and any other code, including the default 0, to medium. The name is loaded from assets as
     * font/<name>.ttf, and createFromAsset throws if that file is absent.
     */
    private void setFontTypeFace(Context context, int fontTypeFace) {
        int fontFaceIntValue;

        switch (fontTypeFace) {
            case 1:
                fontFaceIntValue = R.string.roboto_light;
                break;
            case 2:
                fontFaceIntValue = R.string.roboto_medium;
                break;
            case 3:
                fontFaceIntValue = R.string.roboto_regular;
                break;
            case 4:
                fontFaceIntValue = R.string.roboto_bold;
                break;
            default:
                fontFaceIntValue = R.string.roboto_medium;
        }

        String fontName = getResources().getString(fontFaceIntValue);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/"
                + fontName + ".ttf");
        setTypeface(typeface);
    }
}
