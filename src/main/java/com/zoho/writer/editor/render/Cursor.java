/*
 * Maps document model offsets onto the focused editor view and shifts cursor ranges through an
 * operation. setCursorAtModelIndex subtracts the current EditText's absolute start to get a local
 * selection. getCursorTransform wraps a range as an operation, transforms it against another
 * operation, and returns the cursor of the second result. If that fails, it returns the unchanged
 * range.
 */
package com.zoho.writer.editor.render;

import android.widget.EditText;

import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;
import com.zoho.writer.editor.model.DocOpUtil;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

/**
 * To maintain WriterText cursor position
 */
public class Cursor {

    /**
     * For example, a view starting at absolute 100 with length 20 turns start 105, end 110 into
     * local 5..10, while start 95 gives -5 and changes nothing.
     */
    public static void setCursorAtModelIndex(int start, int end) {

        Logger.d("setCursorAtModelIndex", "start " + start + " end " + end);

        EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();

        // Without a current EditText the call does nothing.
        if (editText != null) {
            int etStart = WriterIndexUtils.absIndexForView(editText);
            int etSelectionStart, etSelectionEnd;

            etSelectionStart = start - etStart;
            etSelectionEnd = end - etStart;

            // Ranges starting before this view or ending beyond its length are ignored.
            if (etSelectionStart >= 0 && etSelectionEnd >= 0 && etSelectionStart <= editText.length()
                    && etSelectionEnd <= editText.length()) {

                Logger.d("setCursorAtModelIndex", "etSelectionStart " + etSelectionStart + " etSelectionEnd " + etSelectionEnd);

                editText.setSelection(etSelectionStart, etSelectionEnd);

            }
        }
    }

    public static int[] getCursorTransform(int start, int end, DocOpBuffer opToTransform){

        DocOpBuffer newLocation = null;

        try {
            // Wraps start..end as an operation so it can be transformed like any other op.
            DocOpBuffer collabmcop = DocOpUtil.getMcOpForIndex(start, end);
            newLocation = (DocOpBuffer) DocOpBuilder.transform(opToTransform, collabmcop, opToTransform.getZuid())
                    .get(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If building or transforming throws, newLocation stays null and the caller gets back
        // {start, end} unchanged.
        if (newLocation == null) {
            return new int[]{start, end};
        }
        return newLocation.getCursorPos();
    }

}
