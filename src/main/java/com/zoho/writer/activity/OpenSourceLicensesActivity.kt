/*
 * Shows the app's open source licence text on a screen with a recoloured up arrow and title.
 * onCreate sets the layout and action bar, then reads the bundled asset open_source_license.txt as
 * UTF-8 in a GlobalScope coroutine and puts it in the license_text view. Both the up button and
 * the back key leave the screen, but only the back key path runs the exit animation.
 */
package com.zoho.writer.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zoho.writer.R
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.utils.AndroidUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okio.buffer
import okio.source

class OpenSourceLicensesActivity : WriterBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.open_source_license)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)               // show back button
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // up indicator of actionbar
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.vector_arrow)
        // The arrow and the title text below are both tinted with the colour int -1.
        AndroidUtils.changeVectorDrawableColor(drawable!!, -1)
        supportActionBar!!.setHomeAsUpIndicator(drawable)

        val title = SpannableString(resources.getString(R.string.ui_license))
        title.setSpan(ForegroundColorSpan(-1), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        if (supportActionBar != null) {
            supportActionBar!!.title = title
        }

        GlobalScope.async {
            val licences_text = assets.open("open_source_license.txt")
            val text_value = licences_text.source().buffer().readUtf8()
            findViewById<TextView>(R.id.license_text)!!.text = text_value
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            // Calls WriterBaseActivity's onBackPressed directly, so the override below and its
            // exit animation are skipped for the up button.
            super@OpenSourceLicensesActivity.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AndroidUtils.overrideExitAnimation(this)
    }
}
