/*
 * Supplies contact suggestions for an autocomplete field, showing each contact's picture, name and
 * email. Android's Filter runs performFiltering on a worker thread and then publishResults on the
 * UI thread, which replaces the adapter's items. If the contact list is empty, or a contact fails
 * to match, a delayed remote search is posted through the shared handler and runnable so the
 * contacts stream can gain more entries. A chosen contact becomes a JSON string for the text
 * field. Injection in init must finish before any row is drawn or any filtering runs.
 */
package com.zoho.writer.zeditor.comments.adapter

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
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.model.Contact
import com.zoho.writer.zeditor.dagger.EditorComponent
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.utils.BitmapUtil
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zutils.network.EditorNetworkAPI

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.json.JSONObject

/**
 * The backing list starts empty and the resource id is 0 because getView inflates its own layout.
 */
class SuggestionAdapter(context: Context, editorComponent: EditorComponent) :
    ArrayAdapter<Contact>(context, 0, ArrayList<Contact>()), Filterable {


    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var personalContactsManager: PersonalContactsManager

    @Inject
    lateinit var picasso: Picasso


    private val filter = SuggestionFilter()

    val compositeDisposable = CompositeDisposable()
    /**
     * Built with no looper argument, so posted searches run on the looper of the thread that
     * creates the adapter.
     */
    val handler = Handler()
    /**
     * Holds the pending search so a newer request can cancel it before it runs.
     */
    var runnable: Runnable? = null

    init {
        // Fills the lateinit fields; touching them before this throws.
        editorComponent.inject(this)
    }

    override fun getFilter(): SuggestionFilter {
        return filter
    }

    /**
     * Each getter expects a valid position and a non-null item, or it throws.
     */
    fun getUserName(position: Int): String {
        return getItem(position)!!.name
    }

    fun getEmailId(position: Int): String {
        return getItem(position)!!.emailID
    }

    fun getUserColor(position: Int): String {
        return getItem(position)!!.userColor
    }

    fun getZuId(position: Int): String {
        return getItem(position)!!.zuID
    }

    fun isDummyContact(position: Int): Boolean {
        return getItem(position)!!.isTemporary
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val contactViewHolder: ContactViewHolder
        val view: View
        // A recycled row reuses the holder stored in its tag, so the views are looked up only
        // once.
        if (convertView == null) {
            contactViewHolder = ContactViewHolder()
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.comments_suggestion, parent, false)
            contactViewHolder.imageView = view.findViewById(R.id.contact_icon)
            contactViewHolder.name = view.findViewById(R.id.contact_name)
            contactViewHolder.email = view.findViewById(R.id.contact_email)
            view.tag = contactViewHolder
        } else {
            view = convertView
            contactViewHolder = convertView.tag as ContactViewHolder
        }

        // Temporary contacts have no profile picture to fetch.
        if (!isDummyContact(position)) {
            val profileImageURL = networkAPI.getEditorURLApi().getProfileImageURL(getZuId(position))
            picasso.load(profileImageURL)
                .placeholder(R.drawable.ic_user)
                .into(contactViewHolder.imageView)

            contactViewHolder.imageView!!.setBorderColor(getUserColor(position))
        } else {
            // Cancels any load still pending on a recycled view, so an earlier contact's picture
            // cannot replace the placeholder later.
            picasso.cancelRequest(contactViewHolder.imageView!!)
            contactViewHolder.imageView!!.setImageBitmap(BitmapUtil.getBitmapFromDrawable(context.resources.getDrawable(R.drawable.ic_user)))
            contactViewHolder.imageView!!.setBorderColor("#FFFFFF")

        }


        contactViewHolder.name!!.text = getUserName(position)
        contactViewHolder.email!!.text = getEmailId(position)



        return view
    }

    private inner class ContactViewHolder {
        var imageView: CircularImageView? = null
        var name: TextView? = null
        var email: TextView? = null
    }

    inner class SuggestionFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if (constraint != null) {

                val filterText = constraint.toString()


                val resultList = ArrayList<Contact>()

                // The stream must already hold a list, because a null value throws here.
                val contactList = personalContactsManager.contactsStream.value!!
                if (contactList.isEmpty()) {
                    searchContact(filterText)
                }
                for (contact in contactList)
                    // Matching is a case-insensitive substring test, so "ann" matches "Ann".
                    // Each non-matching contact calls searchContact again, but the debounce
                    // collapses these calls into one search.
                    if (contact.emailID.contains(filterText, ignoreCase = true) || contact.name.contains(filterText, ignoreCase = true)) {
                        resultList.add(contact)
                    } else searchContact(filterText)
                // A null constraint skips this block and returns zero results.
                filterResults.values = resultList
                filterResults.count = resultList.size
            }
            return filterResults
        }


        // Debounces the remote contact search: only the last request within one second runs.
        private fun searchContact(filterText: String?) {

            // Example: calls at 0 ms and 400 ms leave only the second, which runs at 1400 ms.
            if (runnable != null) handler.removeCallbacks(runnable!!)

            runnable = Runnable {
                personalContactsManager.searchContact(filterText!!)
            }
            handler.postDelayed(runnable!!, 1000)
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Zero matches leave the earlier suggestions in place rather than clearing them.
            if (results.count > 0) {
                clear()
                addAll(results.values as List<Contact>)
            }
        }

        /**
         * Gives the field the contact's name, email and zuid as one JSON object string under those
         * three keys.
         */
        override fun convertResultToString(resultValue: Any): CharSequence {
            val contact = resultValue as Contact
            val item = JSONObject()
            item.put("name", contact.name)
            item.put("email", contact.emailID)
            item.put("zuid", contact.zuID)
            return item.toString()
        }
    }
}
