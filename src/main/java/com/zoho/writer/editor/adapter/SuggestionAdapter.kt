/*
 * An ArrayAdapter of contact suggestions whose rows are filled only through its SuggestionFilter.
 * Filtering reads the current value of the personal contacts stream and keeps contacts whose email
 * or name contains the typed text. It also schedules a delayed search through the manager, and
 * each new request cancels the one still pending. publishResults replaces the rows only when there
 * are matches. getView draws each contact with a profile image loaded by Picasso, or with a fixed
 * placeholder for temporary contacts.
 */
package com.zoho.writer.editor.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.model.Contact
import com.zoho.writer.zeditor.utils.BitmapUtil
import com.zoho.writer.editor.view.CircularImageView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.json.JSONObject

/**
 * This [ArrayAdapter] has filterable personal contacts and emails.
 */
class SuggestionAdapter(context: Context, editorComponent: EditorComponent) : ArrayAdapter<Contact>(context, 0, ArrayList()), Filterable {

    /**
     * This and the other two injected fields are filled by editorComponent.inject in init.
     */
    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var personalContactsManager: PersonalContactsManager

    @Inject
    lateinit var picasso: Picasso

    /**
     * Cached in each row view's tag, so recycled rows skip the findViewById lookups.
     */
    private class ContactViewHolder {
        internal var imageView: CircularImageView? = null
        internal var name: TextView? = null
        internal var email: TextView? = null
    }

    val compositeDisposable = CompositeDisposable()
    private val filter: SuggestionFilter

    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter, so delayed
     * searches run on that thread.
     */
    val handler = Handler()

    /**
     * The most recently scheduled search, kept so the next request can cancel it before it runs.
     */
    var runnable: Runnable? = null

    /**
     * Injection must finish before getView or filtering runs, because both read the lateinit
     * fields.
     */
    init {
        editorComponent.inject(this)
        filter = SuggestionFilter()
    }

    fun getUserName(position: Int): String = getItem(position)!!.name

    fun getEmailId(position: Int): String = getItem(position)!!.emailID

    fun getUserColor(position: Int): String = getItem(position)!!.userColor

    fun getZuId(position: Int): String = getItem(position)!!.zuID

    /**
     * True selects getView's placeholder branch, which skips the network image load.
     */
    fun isDummyContact(position: Int) = getItem(position)!!.isTemporary

    override fun getFilter(): SuggestionFilter {
        return filter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var viewHolder: ContactViewHolder? = null
        val view: View
        if (convertView == null) {
            viewHolder = ContactViewHolder()
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.comments_suggestion_new, parent, false)
            viewHolder.imageView = view.findViewById(R.id.contact_icon)
            viewHolder.name = view.findViewById(R.id.contact_name)
            viewHolder.email = view.findViewById(R.id.contact_email)
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ContactViewHolder
            view = convertView
        }
        // A temporary contact cancels any Picasso request still bound to this recycled image view,
        // so a late load for an earlier contact cannot replace the placeholder.
        if (!isDummyContact(position)) {
            val imageURL = networkAPI.getEditorURLApi().getProfileImageURL(getZuId(position))
            picasso.load(imageURL).placeholder(R.drawable.ic_user).into(viewHolder.imageView)
            viewHolder.imageView!!.setBorderColor(getUserColor(position))
        } else {
            picasso.cancelRequest(viewHolder.imageView!!)
            viewHolder.imageView!!
                .setImageBitmap(BitmapUtil.getBitmapFromDrawable(context.resources.getDrawable(R.drawable.ic_user)))
            viewHolder.imageView!!.setBorderColor("#FFFFFF")
        }
        viewHolder.name!!.text = getUserName(position)
        viewHolder.email!!.text = getEmailId(position)


        return view
    }

    /**
     * Custom filter is used for this [ArrayAdapter]
     */
    inner class SuggestionFilter : Filter() {

        /**
         * Turns a chosen contact into JSON text with name, email and zuid keys, which the Filter
         * reports as the string for that result.
         */
        override fun convertResultToString(resultValue: Any): CharSequence {
            val contact = resultValue as Contact
            val data = JSONObject()
            data.put("name", contact.name)
            data.put("email", contact.emailID)
            data.put("zuid", contact.zuID)
            return data.toString()
        }


        /**
         * Matching is a case-insensitive substring test on email or name. A null constraint returns
         * zero results.
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            // A null constraint leaves the count at zero, so publishResults keeps the rows already
            // shown.
            val result = Filter.FilterResults()
            if (constraint != null) {
                val text = constraint.toString()
                val filterContacts = ArrayList<Contact>()
                val contactsList = personalContactsManager.contactsStream.value
                // With an empty snapshot, no local match is possible and only the delayed search
                // is scheduled.
                if (contactsList!!.isNotEmpty()) {

                    for (contact in contactsList) {
                        if (contact.getEmailID().contains(text, ignoreCase = true) || contact.getName().contains(text, ignoreCase = true)) {
                            filterContacts.add(contact)

                            continue
                        }
                        // Runs for every contact that does not match. Because each call cancels
                        // the pending runnable, a burst of calls ends in one search, 1000 ms after
                        // the last call.
                        searchContact(text)
                    }
                } else {
                    searchContact(text)

                }
                result.values = filterContacts
                result.count = filterContacts.size
            }
            return result
        }

        /**
         * Cancels the previous runnable first, so typing "ab" then "abc" within a second searches
         * only for "abc".
         */
        private fun searchContact(text: String) {
            if (runnable != null) {
                handler.removeCallbacks(runnable!!)
            }
            runnable = Runnable {
                personalContactsManager.searchContact(text)
            }
            handler.postDelayed(runnable!!, 1000L)
        }


        /**
         * A result with zero matches leaves the earlier suggestions in place; otherwise clear and
         * addAll replace them in full.
         */
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults) {
            if (results.count > 0) {
                clear()
                @Suppress("UNCHECKED_CAST")
                addAll(results.values as List<Contact>)

            }
        }
    }


}
