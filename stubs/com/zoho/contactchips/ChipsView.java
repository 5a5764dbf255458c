// Stand-in for the contact chips view library (com.zoho.contactchips), written from the kit's callers: chips followed by the text
// field the user types into, wrapping onto new rows (a ChipGroup); picking a suggestion adds its chip, and listeners hear of
// added, removed and selected chips.
package com.zoho.contactchips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class ChipsView extends ChipGroup {

    public enum ChipRemoveStyle { DEFAULT, CUSTOM }

    public interface ChipsViewListener {
        void onChipAdded(Object object);

        void onChipRemoved(Object object);

        void onChipSelected(Object object);

        void onChipViewClicked();
    }

    /** The field typed into; it stays the last child, after the chips. */
    public final AutoCompleteTextView autoComplete;
    /** CUSTOM: the chip's own view removes it (through removeItem); DEFAULT: a click on a chip removes it. */
    public ChipRemoveStyle chipRemoveStyle = ChipRemoveStyle.DEFAULT;

    private final List<ChipWrapper> chips = new ArrayList<>();
    private final List<ChipsViewListener> listeners = new ArrayList<>();
    private ChipsAdapter adapter;

    public ChipsView(Context context) {
        this(context, null);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoComplete = new AutoCompleteTextView(context);
        autoComplete.setThreshold(1);
        // empty after a chip, it keeps a width to type in; where the row has no room for it, it wraps onto a new row
        autoComplete.setMinEms(6);
        autoComplete.setOnItemClickListener((parent, view, position, id) -> {
            Object picked = adapter.getItem(position);
            View chipView = adapter.getViewForChipItem(this, picked, position);
            if (chipView != null) {
                ChipWrapper chip = new ChipWrapper();
                chip.setView(chipView);
                chip.setObject(picked);
                onDropDownSelected(chip);
            }
        });
        addView(autoComplete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ChipsAdapter adapter) {
        this.adapter = adapter;
        autoComplete.setAdapter(adapter);
    }

    public void addChipsViewListener(ChipsViewListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setHint(CharSequence hint) {
        autoComplete.setHint(hint);
    }

    /** Adds the chip before the text field and clears what was typed. */
    public void onDropDownSelected(ChipWrapper chip) {
        chips.add(chip);
        View view = chip.getView();
        view.setOnClickListener(v -> {
            if (chipRemoveStyle == ChipRemoveStyle.DEFAULT) {
                removeItem(chips.indexOf(chip));
            } else {
                for (ChipsViewListener l : listeners) l.onChipSelected(chip.getObject());
            }
        });
        addView(view, indexOfChild(autoComplete));
        autoComplete.setText("");
        for (ChipsViewListener l : new ArrayList<>(listeners)) l.onChipAdded(chip.getObject());
    }

    /** The objects of the chips, in the order they were added. */
    public List<Object> getAllObjects() {
        List<Object> objects = new ArrayList<>();
        for (ChipWrapper chip : chips) objects.add(chip.getObject());
        return objects;
    }

    public void removeItem(int index) {
        if (index < 0 || index >= chips.size()) return;
        ChipWrapper chip = chips.remove(index);
        removeView(chip.getView());
        for (ChipsViewListener l : new ArrayList<>(listeners)) l.onChipRemoved(chip.getObject());
    }
}
