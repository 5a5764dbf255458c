/*
 * A full-screen loading dialog that shows a Lottie animation on a transparent, title-less window,
 * with an optional bold message below it. The companion object holds one shared instance.
 * getProgressbar reuses that instance unless it is null or its activity has been destroyed, then
 * reapplies immersive flags and records the cancellable choice. show applies that choice just
 * before display, and dismiss clears the shared reference so the next request builds a new dialog.
 * The message is read only while the view is built, so a reused instance keeps the message it was
 * created with.
 */
package com.zoho.work.drive.kit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.zoho.work.drive.testlibrary.R

class CustomProgressbar : Dialog {

    /**
     * Read only in show(), so a value set through getProgressbar takes effect at the next show
     * call.
     */
    private var mCancellable: Boolean = false

    /**
     * Fixed at construction. getProgressbarInView adds the label only when this is non-null.
     */
    private var mMessage: String? = null

    constructor(context: Context) : super(context) {
        // Assigned before createProgressBar because building the content view reads it.
        mMessage = null
        createProgressBar(context)
    }

    constructor(context: Context, message: String) : super(context) {
        mMessage = message
        createProgressBar(context)
    }

    /**
     * Inflates the loader layout only to take its animation view. That view becomes a square of
     * the wd_dp_80 dimension, centred in a wrap-content RelativeLayout, with the message label
     * stacked under it when one exists.
     */
    private fun getProgressbarInView(context: Context): View {
        val progressbar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_custom_loader, null);
        // The !! throws if the inflated layout has no view with this id.
        val animationView = view.findViewById<LottieAnimationView>(R.id.item_custom_loader_animation_view)!!

        val size = context.resources.getDimensionPixelSize(R.dimen.wd_dp_80)

        val transparent: Int = context.resources.getColor(android.R.color.transparent)
        val params = RelativeLayout.LayoutParams(size, size)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        animationView.visibility = View.VISIBLE
        animationView.setBackgroundColor(transparent)
        animationView.layoutParams = params

        val unitView = RelativeLayout(context)
        unitView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        unitView.setBackgroundColor(transparent)
        unitView.gravity = Gravity.CENTER

        unitView.addView(animationView)
        unitView.bringToFront()

        if (mMessage != null) {
            val textParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

            val messageLbl = TextView(context)
            messageLbl.text = mMessage
            messageLbl.typeface = Typeface.DEFAULT_BOLD
            messageLbl.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.holo_blue_dark
                )
            )

            // Places the label beneath the animation by its id, with the wd_dp_20 dimension as the
            // top gap.
            textParams.addRule(RelativeLayout.BELOW, animationView.id)

            val margin = context.resources.getDimensionPixelSize(R.dimen.wd_dp_20)
            textParams.setMargins(0, margin, 0, 0)

            messageLbl.layoutParams = textParams

            unitView.addView(messageLbl)
        }
        return unitView
    }

    private fun createProgressBar(context: Context) {
        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getProgressbarInView(context))

        val window = window
        // Set after the content so the window wraps the view; the transparent background leaves
        // only the animation and label visible.
        window!!.setLayout(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawableResource(android.R.color.transparent)

        // Touches outside never dismiss the dialog, even when cancellable; only the back key
        // follows mCancellable.
        setCanceledOnTouchOutside(false)
    }

    @Suppress(
        "DEPRECATION", "unused"
    )
    /**
     * Builds an indeterminate large ProgressBar instead of the animation. With no message it
     * returns the bare bar; otherwise it centres the bar in a RelativeLayout with the label below
     * it, using a raw 20-pixel margin plus 20-pixel padding.
     */
    private fun getAppProgressbar(context: Context): View {
        val progressbar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)
        progressbar.id = R.id.progress_circular
        progressbar.isIndeterminate = true

        if (mMessage == null) {
            return progressbar
        }

        val unitView = RelativeLayout(context)
        unitView.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

        val progressParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressbar.layoutParams = progressParams

        unitView.addView(progressbar)

        val messageLbl = TextView(context)
        messageLbl.text = mMessage
        messageLbl.typeface = Typeface.DEFAULT_BOLD
        messageLbl.setTextColor(ContextCompat.getColor(context, R.color.wd_color_colorAccent))

        val textParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        textParams.addRule(RelativeLayout.BELOW, progressbar.id)
        textParams.setMargins(0, 20, 0, 0)
        messageLbl.setPadding(0, 20, 0, 0)

        messageLbl.layoutParams = textParams

        unitView.addView(messageLbl)
        return unitView
    }

    override fun show() {
        setCancelable(mCancellable)
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the shared reference makes the next getProgressbar call construct a fresh
        // dialog instead of reusing this one.
        progressbar = null
    }

    companion object {

        /**
         * Only the companion's factories and dismiss change this.
         */
        var progressbar: CustomProgressbar? = null
            private set

        // Immersive full-screen flags applied to the dialog's decor view
        private const val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        // True when the held dialog belongs to a screen that has been destroyed.
        private fun isStale(dialog: CustomProgressbar): Boolean {
            // Unwraps the ContextWrapper chain until an Activity appears; for example, a theme
            // wrapper around an activity is unwrapped once. A chain with no Activity returns
            // false, so the dialog is reused.
            var ctx: Context? = dialog.context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) return ctx.isDestroyed
                ctx = ctx.baseContext
            }
            return false
        }

        fun getProgressbar(context: Context, cancellable: Boolean): CustomProgressbar {
            // For example, after a rotation destroys the old activity, the held dialog is stale
            // and a new one is built on the given context.
            if (progressbar == null || isStale(progressbar!!))
                progressbar = CustomProgressbar(context)
            // Reapplied on every call, including when the instance is reused.
            progressbar!!.window!!.decorView.systemUiVisibility = flags
            progressbar!!.mCancellable = cancellable
            return progressbar as CustomProgressbar
        }

        fun getProgressbar(context: Context, cancellable: Boolean, message: String): CustomProgressbar {
            if (progressbar == null || isStale(progressbar!!))
                // The message is used only when a new dialog is built here; a reused dialog keeps
                // its original text.
                progressbar = CustomProgressbar(context, message)
            progressbar!!.window!!.decorView.systemUiVisibility = flags
            progressbar!!.mCancellable = cancellable
            return progressbar as CustomProgressbar
        }
    }
}
