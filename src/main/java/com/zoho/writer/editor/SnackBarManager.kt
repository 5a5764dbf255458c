/*
 * Builds Material snackbars whose stock content is replaced by an inflated custom layout, keeps a
 * reference to the latest one, and dismisses it on back presses or window touches. Every show path
 * follows the same order: create the snackbar, clear the stock layout, add the custom view, apply
 * the optional bottom padding, call show, then set isSnackbarShown. dismiss clears the reference,
 * the flag and the internal callback reference, so later back or touch calls return false until a
 * new snackbar is made. The rectangle recorded when the full makeSnackBar variant appears is what
 * getViewBounds reports for touch handling.
 */
package com.zoho.writer.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zoho.writer.editor.delegates.SnackbarActionCallback
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.navigation.WindowTouchReceiver

/**
 * bottomPadding is in pixels; when nonzero it becomes the snackbar view's bottom padding, and zero
 * leaves that padding at the 0 set during layout setup.
 */
class SnackBarManager(internal var activity: Activity, private val rootView: ViewGroup, private val bottomPadding : Int = 0) :
    BackNavigationReceiver, WindowTouchReceiver {

    /**
     * Each make call overwrites this reference without dismissing the snackbar it held before.
     */
    var snackbar: Snackbar? = null
        private set

    /**
     * Changes only in the make methods and in dismiss, so it stays true after a LENGTH_LONG
     * snackbar times out on its own.
     */
    var isSnackbarShown: Boolean = false
        private set

    /**
     * Created by the full makeSnackBar; it records the bounds when the snackbar appears and
     * forwards events to the caller's callback.
     */
    var visibilityCallbackInternal: Snackbar.Callback? = null

    /**
     * Empty until a snackbar built by the full makeSnackBar is first shown, and it keeps its last
     * value after dismissal.
     */
    var snackbarViewBounds: Rect = Rect()

    fun makeSnackBar(
        message: String,
        actionText: String,
        actionCallback: SnackbarActionCallback,
        visibilityCallback : Snackbar.Callback? = null
    ) {
        // Resolves to the five-argument overload with infinite set to true, so this snackbar stays
        // up until it is dismissed.
        makeSnackBar(message, true, actionText, actionCallback, visibilityCallback = visibilityCallback)
    }

    fun makeSnackBar(
        message: String,
        infinite: Boolean,
        actionText: String?,
        actionCallback: SnackbarActionCallback? = null,
        visibilityCallback : Snackbar.Callback? = null) {
        // A null dismiss text and isDarkMode false mean that only the click action can become
        // visible.
        makeSnackBar(message, infinite, null, actionText, false, actionCallback = actionCallback, visibilityCallback = visibilityCallback)
    }

    fun makeSnackBarTop(
        message: String,
        infinite: Boolean,
        actionText: String?,
        actionCallback: SnackbarActionCallback,
        visibilityCallback : Snackbar.Callback? = null
    ) {
        // The action text becomes the click action, and the top placement uses the status bar
        // margin and the fade animation.
        makeSnackBar(message, infinite, null, actionText, isShownTop = true, actionCallback = actionCallback, visibilityCallback = visibilityCallback)
    }

    /**
     * The lint check is suppressed for the use of the library-restricted Snackbar.SnackbarLayout
     * type below.
     */
    @SuppressLint("RestrictedApi")
    fun makeSnackBar(
        message: String,
        infinite: Boolean,
        actionDismissText: String?,
        actionClickText: String?,
        isDarkMode : Boolean = false,
        isShownTop : Boolean = false,
        actionCallback: SnackbarActionCallback?,
        visibilityCallback : Snackbar.Callback? = null
    ) {
        // The chosen duration is also what onHandleTouch checks to decide whether an outside touch
        // dismisses the snackbar.
        snackbar = Snackbar.make(rootView, message, if (infinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        val inflater = LayoutInflater.from(activity)

        // Inflating with no parent drops the layout's own root params, so the LinearLayout params
        // below give it full width and content height.
        val customView = inflater.inflate(R.layout.custom_snackbar_layout, null)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val snackbarLayout = snackbar!!.view as Snackbar.SnackbarLayout
        // Removing the stock children and padding leaves the custom view as the only content of
        // the snackbar.
        snackbarLayout.removeAllViews()
        snackbarLayout.setPadding(0, 0, 0, 0)

        val text = customView.findViewById<TextView>(R.id.snackbar_text)!!
        text.maxLines = 2
        text.text = message

        if(isShownTop) {
            // This cast needs the parent that Snackbar chose to give its view FrameLayout params;
            // any other params type throws ClassCastException.
            val params = snackbar!!.view.layoutParams as FrameLayout.LayoutParams
            // The top margin equals the status bar height, so the snackbar sits just below the
            // status bar.
            params.topMargin = getStatusBarHeight()
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

            snackbar!!.view.layoutParams = params

            snackbar!!.view
            snackbar!!.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
            text.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        snackbarLayout.addView(customView, layoutParams)

        val actionDismiss = customView.findViewById<TextView>(R.id.action_dismiss)!!
        actionDismiss.setOnClickListener {
            // The dismiss button closes the snackbar through dismiss(), which clears the held
            // state, and actionCallback is not notified.
            dismiss()
        }

        val actionClick = customView.findViewById<TextView>(R.id.action_click)!!
        // A click only reaches the callback and does not dismiss the snackbar.
        actionClick.setOnClickListener { actionCallback?.onActionClick(it) }

        val actionLayout = customView.findViewById<LinearLayout>(R.id.snackbar_action_view)!!
        val margin = 14
        // 14 dp converted to pixels; at density 2.0 this gives 28 px.
        val padding = getPaddingInPx(margin)
        // With no action texts the action row is hidden and the message gets equal padding on all
        // four sides.
        if(actionClickText == null && actionDismissText == null) {
            actionLayout.visibility = View.GONE
            text.setPadding(padding, padding, padding, padding)
        } else {
            actionLayout.visibility = View.VISIBLE

            // With isDarkMode true neither button is made visible or given text here, so each
            // keeps its visibility from the layout.
            if(actionClickText != null && !isDarkMode) {
                actionClick.visibility = View.VISIBLE
                actionClick.text = actionClickText
            }

            if(actionDismissText != null && !isDarkMode) {
                actionDismiss.visibility = View.VISIBLE
                actionDismiss.text = actionDismissText
            }

            if(actionDismissText != null || actionClickText != null) {
                // When an action row is present, the bottom padding shrinks to 5 dp so the message
                // sits close to the row.
                text.setPadding(padding, padding, padding, getPaddingInPx(5))
            } else {
                text.setPadding(padding, padding, padding, padding)
            }
        }

        visibilityCallbackInternal = object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                snackbar?.apply {
                    // The view is measured and its global visible rectangle copied into
                    // snackbarViewBounds, the same Rect that getViewBounds returns.
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    view.getGlobalVisibleRect(snackbarViewBounds)
                }
                visibilityCallback?.onShown(sb)
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                visibilityCallback?.onDismissed(transientBottomBar, event)
                // Removing itself after forwarding means this callback handles only one dismissal.
                transientBottomBar?.removeCallback(this)
            }
        }

        snackbar!!.addCallback(visibilityCallbackInternal!!)

        // Top snackbars are positioned by their margin, so they skip bottomPadding.
        if(!isShownTop && bottomPadding != 0) {
            snackbar!!.view.setPadding(0, 0, 0, bottomPadding)
            snackbar!!.view.requestLayout()
        }

        snackbar!!.show()
        isSnackbarShown = true
    }

    /**
     * Uses the caller's root view and the simpler layout and attaches no visibility callback, so
     * snackbarViewBounds is not updated for this snackbar.
     */
    fun makeSnackBarOwnRootView(rootView : ViewGroup, message : String, infinite: Boolean, actionDismissText: String?, isDarkMode : Boolean = false) {
        snackbar = Snackbar.make(rootView, message, if (infinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        val inflater = LayoutInflater.from(activity)

        val customView = inflater.inflate(R.layout.simple_custom_snackbar_layout, null)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )


        val snackbarLayout = snackbar!!.view as Snackbar.SnackbarLayout
        snackbarLayout.removeAllViews()
        snackbarLayout.setPadding(0, 0, 0, 0)

        snackbarLayout.addView(customView, layoutParams)

        val actionDismiss = customView.findViewById<TextView>(R.id.action_dismiss)!!
        actionDismiss.setOnClickListener {
            dismiss()
        }

        // With a null text the dismiss button is hidden, and with dark mode on a non-null text
        // leaves it at its layout visibility.
        if(actionDismissText == null) {
            actionDismiss.visibility = View.GONE
        }

        val text = customView.findViewById<TextView>(R.id.snackbar_text)!!
        text.maxLines = 2
        text.text = message

        if(actionDismissText != null && !isDarkMode) {
            actionDismiss.visibility = View.VISIBLE
            actionDismiss.text = actionDismissText
        }

        if(bottomPadding != 0) {
            snackbar!!.view.setPadding(0, 0, 0, bottomPadding)
            snackbar!!.view.requestLayout()
        }

        snackbar!!.show()
        isSnackbarShown = true
    }

    /**
     * Multiplies dp by the display density and truncates; 5 dp at density 2.625 gives 13.125, so
     * 13 px.
     */
    fun getPaddingInPx(value : Int): Int {
        val distanceInDp = value
        val scale = rootView.resources.displayMetrics.density
        val distanceInPx = (distanceInDp * scale)
        return distanceInPx.toInt()
    }

    /**
     * Returns true when a held snackbar was still shown or queued, and false otherwise. Clearing the state makes a
     * repeat call return false.
     */
    fun dismiss(): Boolean {
        if (snackbar != null) {
            // This is read before dismiss() so that the result reflects the snackbar's state
            // before this call.
            val wasShown = snackbar!!.isShownOrQueued
            snackbar!!.dismiss()
            isSnackbarShown = false
            if (visibilityCallbackInternal != null) {
                // Only this reference is dropped; the callback stays attached to the snackbar
                // until its own onDismissed removes it.
                visibilityCallbackInternal = null
            }
            snackbar = null
            return wasShown
        }
        return false
    }

    override fun onHandleBack(): Boolean {
        // The back event is consumed only when a held snackbar was still shown or queued.
        return this.dismiss()
    }

    override fun onHandleTouch(ev: MotionEvent): Boolean {
        // An indefinite snackbar is not dismissed by outside touches
        return if(snackbar == null || snackbar?.duration != Snackbar.LENGTH_INDEFINITE) {
            // With no held snackbar, dismiss returns false, so the touch is not consumed.
            this.dismiss()
        } else false
    }

    override fun getViewBounds(): Rect {
        // The shared Rect instance is returned, so callers see later updates, and any change a
        // caller makes is seen here too.
        return snackbarViewBounds
    }

    private fun getStatusBarHeight() : Int {
        // On API 30 and above the status bar inset comes from the root window insets, or 0 when
        // there are none; below that it falls back to the system dimen resource, or 0 if that is
        // missing.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.decorView.rootWindowInsets?.getInsets(WindowInsets.Type.statusBars())?.top ?: 0
        } else {
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                activity.resources.getDimensionPixelSize(resourceId)
            } else 0
        }
    }

}
