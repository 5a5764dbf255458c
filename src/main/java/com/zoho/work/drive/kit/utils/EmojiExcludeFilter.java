/*
 * Input filter that rejects a whole typed or pasted chunk when any of its characters is a UTF-16
 * surrogate or an other-symbol character.
 */
package com.zoho.work.drive.kit.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiExcludeFilter implements InputFilter
{
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend)
    {
        for (int index = start; index < end; index++) {

            int type = Character.getType(charSequence.charAt(index));

            // Returning empty text drops the entire inserted range start..end, not just the
            // matching character; returning null keeps the input unchanged.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
