/*
 * Text view that takes its typeface from the kit's OAuth helper when the kit provides one, and
 * otherwise keeps the default font.
 */
package com.zoho.work.drive.kit.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.module.file.WorkDriveKitOauthHelper;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Skipped in the layout editor's preview, so the kit singleton is not touched there.
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    /**
     * The context-only constructor applies no typeface, so views created in code keep the default
     * font.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {

        WorkDriveKitOauthHelper zwkoAuthHelper =  ZWorkDriveKit.INSTANCE.getZWKOAuthHelper();
        // A missing helper or a null typeface leaves the current font unchanged.
        if (zwkoAuthHelper != null) {
            Typeface typeface = zwkoAuthHelper.getTypeFace();
            if (typeface != null) {
                this.setTypeface(typeface);
            }
        }
    }

}
