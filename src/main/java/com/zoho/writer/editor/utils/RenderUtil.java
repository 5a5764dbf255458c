/*
 * Helpers for rendering the editor: a visibility check, trimming a trailing character, stripping
 * spans from a range of a Spannable, converting between dp and pixels, and scaling font sizes.
 * Both span-removal methods collect spans with getSpans and pass them to one shared loop, which
 * decides which spans to drop.
 */
package com.zoho.writer.editor.utils;

import android.app.Activity;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;

import com.zoho.writer.editor.view.span.ParaSpan;
import com.zoho.writer.editor.view.span.WriterUnderlineSpan;

public class RenderUtil {

    /**
     * Both font-size methods use this factor, so magnifying and restoring a size scale by the same
     * amount.
     */
    private static final double FONT_SIZE_MULTIPLIER = 1.5;

    public static boolean shouldRenderContent(int visibleStatus) {
        // Only a status of exactly 1 counts as visible; every other value, including 0 and
        // negatives, returns false.
        return (visibleStatus == 1);
    }

    // Drops the trailing paragraph character.
    public static String removeExtraPara(String text) {
        // removeRangeChars returns its input unchanged, so this only cuts the last character:
        // "abc" plus a newline gives "abc". An empty string makes subSequence(0, -1) throw.
        CharSequence cs_text = removeRangeChars(text);
        return cs_text.subSequence(0, cs_text.length() - 1).toString();
    }

    public static CharSequence removeRangeChars(CharSequence text) {
        return text;
    }

    public static void removeCharacterSpans(Spannable ssb, int from, int to) throws InstantiationException,
            IllegalAccessException {
        CharacterStyle[] toRemoveSpans = ssb.getSpans(from, to,
                CharacterStyle.class);
        removeSpansInSpannable(ssb, toRemoveSpans);
    }

    public static void removeParagraphSpans(Spannable ssb, int from, int to) throws InstantiationException, IllegalAccessException {
        // Both lookups here start at from + 1 rather than from, unlike removeCharacterSpans.
        ParaSpan[] toRemoveSpans = ssb.getSpans(from + 1, to , ParaSpan.class);
        removeSpansInSpannable(ssb, toRemoveSpans);

        LeadingMarginSpan[] leadingMarginSpans=ssb.getSpans(from + 1, to, LeadingMarginSpan.class);
        removeSpansInSpannable(ssb, leadingMarginSpans);
    }

    // Plain underline spans are kept; writer underline spans are always removed.
    private static void removeSpansInSpannable(Spannable ssb, Object[] toRemoveSpans) {
        for (int j = 0; j < toRemoveSpans.length; j++) {
            if (!(toRemoveSpans[j] instanceof UnderlineSpan)) {
                ssb.removeSpan(toRemoveSpans[j]);
            }

            if (toRemoveSpans[j] instanceof WriterUnderlineSpan) {
                ssb.removeSpan(toRemoveSpans[j]);
            }
        }
    }

    public static int dpToPx(Activity activity, int dp) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Scales by the physical horizontal dpi over the 160 baseline, not by the logical density
        // that dpToPixel uses: with an xdpi of 320, 10 dp gives 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public static int pxToDp(Activity activity, int px) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    public static int pixelToDp(Activity act, int pixel) {
        return Math.round(pixel / act.getResources().getDisplayMetrics().density);
    }

    public static int dpToPixel(Activity act, int dp) {
        return Math.round(dp * act.getResources().getDisplayMetrics().density);
    }

    // absolute to magnified
    public static int getMagnifiedFontSize(int absSize) {
        return (int) Math.round(absSize * FONT_SIZE_MULTIPLIER);
    }

    // magnified to absolute
    public static int getAbsoluteFontSize(int magSize) {
        // Rounds to the nearest whole size: 18 gives 12, and 17 gives 11 because 11.33 rounds
        // down.
        return (int) Math.round(magSize / FONT_SIZE_MULTIPLIER);
    }

}
