/*
 * Android helpers for the editor's screens, each a stateless call on the activity, context, view
 * or drawable it is handed. Keyboard calls go through the system InputMethodManager. Menu and
 * popup calls change items in place, partly by reflection. Background, time, transition and dark
 * mode values come from the theme, the resources or PrettyTime at the moment of the call.
 */
package com.zoho.writer.editor.utils

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import com.zoho.writer.editor.R
import java.util.Date
import org.ocpsoft.prettytime.PrettyTime

object AndroidUtils {

    /**
     * Hides through the window token of the decor view's root, so it works whichever view holds
     * focus, and returns what hideSoftInputFromWindow reports.
     */
    fun hideSoftKeyboard(activity: Activity): Boolean {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        return inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.rootView.windowToken, 0)
    }

    /**
     * Focus is requested first because the keyboard is shown for a view that takes input.
     * SHOW_IMPLICIT marks the request as implicit rather than forced.
     */
    fun showSoftKeyboard(context: Context, view: View?) {
        view?.requestFocus()
        val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Clears the view's focus before hiding the keyboard through the activity's window token.
     */
    fun hideSoftKeyboard(activity: Activity, view: View) {
        view.clearFocus()
        hideSoftKeyboard(activity)
    }

    /**
     * mutate() keeps the filter off other drawables that share the same constant state. SRC_ATOP
     * paints the colour only over the drawable's opaque pixels, so the icon keeps its shape.
     */
    fun changeVectorDrawableColor(drawable: Drawable, color: Int) {
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        val wrapDrawable = drawable.mutate()
        wrapDrawable.colorFilter = colorFilter
    }

    /**
     * The span covers the whole title. If getFont gives null, CustomTypefaceSpan leaves the
     * typeface as it is, and only the title's type changes to a spannable.
     */
    fun applyFontToMenuItem(activity: Activity, menuItem: MenuItem) {
        val spannableString = SpannableString(menuItem.title)
        val font = ResourcesCompat.getFont(activity, R.font.roboto_regular)
        spannableString.setSpan(CustomTypefaceSpan(font), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        menuItem.title = spannableString
    }

    /**
     * Reaches the menu's private mPopup field by reflection and calls setForceShowIcon(true) on
     * its helper, so item icons are drawn. If the field or method is not there, or any call
     * throws, the trace is printed and the menu keeps its default look.
     */
    fun setForceShowIcon(popupMenu: PopupMenu) {
        try {
            val popupFields = popupMenu.javaClass.declaredFields
            for (field in popupFields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popupMenu)
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        }
        catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * From Lollipop on, this gives the theme's borderless selectable background, and on older
     * versions the bounded one. Null when the theme resolves no drawable.
     */
    fun getBorderlessRippleBackgroundDrawable(context: Context): Drawable? {
        val attr: IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
        }
        else {
            intArrayOf(android.R.attr.selectableItemBackground)
        }
        // Only index 0 is read, and the TypedArray is recycled right after so the pooled array is
        // returned.
        val typedArray = context.theme.obtainStyledAttributes(attr)
        val drawable = typedArray.getDrawable(0)
        typedArray.recycle()
        return drawable
    }

    /**
     * Always the bounded selectable background of the theme, whatever the API level.
     */
    fun getBorderedRippleBackgroundDrawable(context: Context): Drawable? {
        val attr = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = context.theme.obtainStyledAttributes(attr)
        val drawable = typedArray.getDrawable(0)
        typedArray.recycle()
        return drawable
    }

    /**
     * time is in milliseconds since the epoch, as Date takes it. A null time throws from the !!
     * before any formatting.
     */
    fun getRelativeTime(time: Long?): String {
        return PrettyTime().format(Date(time!!))
    }

    /** The same for a time the engine hands over as text. */
    fun getRelativeTime(time: String): String = getRelativeTime(time.toLong())

    /**
     * The new screen slides in from the right while the old one leaves to the left. It must follow
     * startActivity for the transition to apply.
     */
    fun overrideEnterAnimation(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The reverse of the enter animation, for use after finish: the incoming screen comes from the
     * left and the closing one leaves to the right.
     */
    fun overrideExitAnimation(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Read from a boolean resource, so the answer follows whichever resource set the current
     * configuration selects.
     */
    fun isInDarkMode(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.isInDarkMode)
    }

}
