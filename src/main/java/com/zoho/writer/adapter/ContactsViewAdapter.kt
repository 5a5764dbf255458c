/*
 * Filtering runs on the Filter's worker thread. performFiltering lowercases the typed text, starts
 * a server search for it through contactsManager, and matches the manager's current contacts by
 * prefix. publishResults then swaps the matches in on the main thread and redraws the dropdown.
 * The search isn't awaited, so the matches come only from contacts already held.
 */
package com.zoho.writer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.zoho.writer.zeditor.comments.model.Contact
import com.zoho.writer.zeditor.model.PersonalContactsManager

/**
 * The share screen's address suggestions: the user's personal contacts whose name or address
 * starts with what is typed. Each typed text is also searched on the server, whose answers join the
 * contacts for the next filtering.
 */
class ContactsViewAdapter(private val context: Context, private val contactsManager: PersonalContactsManager) :
    BaseAdapter(), Filterable {

    /**
     * Starts empty, so nothing is suggested until the first filtering publishes.
     */
    private var contacts: List<Contact> = emptyList()

    override fun getCount(): Int = contacts.size

    override fun getItem(position: Int): Contact = contacts[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val contact = getItem(position)
        view.findViewById<TextView>(android.R.id.text1).text = contact.name
        view.findViewById<TextView>(android.R.id.text2).text = contact.emailID
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint counts as empty text. Empty text matches every contact with a
            // non-null name or address, since any string starts with "".
            val typed = constraint?.toString()?.lowercase() ?: ""
            if (typed.isNotEmpty()) {
                contactsManager.searchContact(typed)
            }
            // A contact matches when either field, lowercased, starts with the typed text. Typing
            // "Jo" matches the name "John" or any address beginning with "jo".
            val matches = contactsManager.contactsStream.value!!
                .filter { it.name?.lowercase()?.startsWith(typed) == true || it.emailID?.lowercase()?.startsWith(typed) == true }
            val results = FilterResults()
            results.values = matches
            results.count = matches.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // This replaces the list rather than merging into it, so rows from an earlier
            // filtering don't linger.
            contacts = results.values as List<Contact>
            notifyDataSetChanged()
        }
    }
}
