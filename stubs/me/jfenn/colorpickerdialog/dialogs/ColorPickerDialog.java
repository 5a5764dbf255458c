// Stand-in for the colorpickerdialog library (me.jfenn.colorpickerdialog), which no registry here
// serves: a small working colour picker with the members the editor calls.
package me.jfenn.colorpickerdialog.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;
import me.jfenn.colorpickerdialog.views.picker.PickerView;
import me.jfenn.colorpickerdialog.views.picker.PresetPickerView;

/**
 * Dialog that shows the chosen pickers (presets by default) above a preview of the colour. OK hands
 * the colour to the listener; cancel hands nothing.
 */
public class ColorPickerDialog extends DialogFragment {

    private int color = Color.BLACK;
    private boolean alphaEnabled = true;
    private int[] presets = new int[0];
    private final List<Class<? extends PickerView>> pickers = new ArrayList<>();
    private OnColorPickedListener<ColorPickerDialog> listener;

    public ColorPickerDialog withAlphaEnabled(boolean enabled) {
        alphaEnabled = enabled;
        return this;
    }

    public ColorPickerDialog withColor(int color) {
        this.color = color;
        return this;
    }

    public ColorPickerDialog withPresets(int... presets) {
        this.presets = presets;
        return this;
    }

    @SafeVarargs
    public final ColorPickerDialog withPickers(Class<? extends PickerView>... pickers) {
        this.pickers.clear();
        for (Class<? extends PickerView> picker : pickers) {
            this.pickers.add(picker);
        }
        return this;
    }

    public ColorPickerDialog withListener(@Nullable OnColorPickedListener<ColorPickerDialog> listener) {
        this.listener = listener;
        return this;
    }

    public int getColor() {
        return color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(requireContext());
        preview.setBackgroundColor(color);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (40 * getResources().getDisplayMetrics().density)));
        List<PickerView> views = new ArrayList<>();
        List<Class<? extends PickerView>> shown = new ArrayList<>(pickers);
        if (shown.isEmpty()) {
            shown.add(PresetPickerView.class);
        }
        for (Class<? extends PickerView> type : shown) {
            PickerView view;
            try {
                view = type.getConstructor(android.content.Context.class).newInstance(requireContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("picker without a Context constructor: " + type, e);
            }
            views.add(view);
            content.addView(view);
        }
        for (PickerView view : views) {
            view.setColor(color, presets);
            view.setColorListener(picked -> {
                color = alphaEnabled ? picked : (picked | 0xFF000000);
                preview.setBackgroundColor(color);
                for (PickerView other : views) {
                    if (other != view) {
                        other.setColor(color, presets);
                    }
                }
            });
        }
        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onColorPicked(this, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
