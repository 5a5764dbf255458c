/*
 * Text view used as the label of a contact chip. It restyles itself on selection and toggles the
 * cursor of the owning ContactsCompletionView, which links itself in through
 * setContactsCompletionView when it builds the chip.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.writer.R;

public class ContactTokenTextView extends AppCompatTextView {

    ContactsCompletionView editText = null;

    public ContactTokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setContactsCompletionView(ContactsCompletionView editText) {
        this.editText = editText;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int paddingLeft = (int) getResources().getDimension(R.dimen.contact_chip_padding);
        // Selected chips get white text, drop the right padding and hide the editor's cursor;
        // deselecting restores black text, the right padding and the cursor. With no linked
        // editor, only the styling changes.
        if (selected) {
            this.setTextColor(Color.WHITE);
            setPadding(paddingLeft, 0, 0, 0);
            if (editText != null)
                editText.setCursorVisible(false);
        } else {
            int textRightPadding = (int) getResources().getDimension(R.dimen.chip_text_right_padding);
            this.setTextColor(Color.BLACK);
            setPadding(paddingLeft, 0, textRightPadding, 0);
            if (editText != null)
                editText.setCursorVisible(true);
        }
    }
}
