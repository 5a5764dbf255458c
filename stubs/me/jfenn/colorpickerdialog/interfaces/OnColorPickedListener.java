// Stand-in for the colorpickerdialog library (me.jfenn.colorpickerdialog), which no registry here
// serves: a small working colour picker with the members the editor calls.
package me.jfenn.colorpickerdialog.interfaces;

import androidx.annotation.Nullable;

/**
 * Told the colour the user picked; the picker is the dialog it was picked in.
 */
public interface OnColorPickedListener<T> {
    void onColorPicked(@Nullable T picker, int color);
}
