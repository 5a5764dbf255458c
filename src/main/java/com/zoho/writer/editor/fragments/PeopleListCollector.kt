/*
 * Renders a properties fragment's people list in a horizontal RecyclerView each time a list is
 * emitted, with a heading that carries the count. The first emission creates a PeopleAdapter.
 * Later emissions reuse that adapter, pass it the new list through updateList and refresh every
 * row. The edit button depends on list size. The whole people section is shown only when sharing
 * is allowed, the captured DocInfo is online, isWDDocument is false and the list is not empty.
 */
package com.zoho.writer.editor.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.PeopleAdapter
import com.zoho.writer.editor.model.People
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.PrivateURLApi

import kotlinx.coroutines.flow.FlowCollector

class PeopleListCollector(
    private val fragment: PropertiesFragment,
    private val docInfo: DocInfo
) : FlowCollector<ArrayList<People>> {
    override suspend fun emit(list: ArrayList<People>) {

        val people = fragment.mInflatedView.findViewById<RecyclerView>(R.id.docInfo_people)
        // A new layout manager is set on every emission, including when the existing adapter is
        // reused.
        people.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
        val peopleAdapter = people.adapter
        if (peopleAdapter == null) {
            people.adapter =
                PeopleAdapter(fragment.context, list, fragment.networkAPI.editorURLApi as PrivateURLApi,
                    fragment.picasso)
        } else {
            (peopleAdapter as PeopleAdapter).updateList(list)
            // After the list swap, notifyDataSetChanged makes every visible row rebind rather than
            // animating individual changes.
            peopleAdapter.notifyDataSetChanged()
        }
        val headingView = fragment.mInflatedView.findViewById<TextView>(R.id.docInfo_peopleHeading)
        val editPeopleButton = fragment.mInflatedView.findViewById<LinearLayout>(R.id.people_edit)
        // The count is wrapped in parentheses before it goes into the format string; three people,
        // for example, give "(3)".
        headingView.text = String.format(
            fragment.getString(R.string.ui_people_in_this_document_count),
            "(" + list.size + ")"
        )
        // Hidden for exactly one person and shown again when a later emission has more.
        if (list.size == 1) {
            editPeopleButton.visibility = View.GONE
        } else {
            editPeopleButton.visibility = View.VISIBLE
        }
        val docInfoPeopleWrapper = fragment.mInflatedView
            .findViewById<LinearLayout>(R.id.doc_info_People_wrapper)

        // The DocInfo is fixed at construction, so between emissions only the list and the live
        // settings and fragment flag can change this result. An empty list hides the section and
        // heading even when sharing is allowed, although the edit button was set visible above.
        if (fragment.appSettingsAPI.canShareDocument() && !docInfo.isDocumentOffline && !fragment.isWDDocument && list.isNotEmpty()) {
            docInfoPeopleWrapper.visibility = View.VISIBLE
            headingView.visibility = View.VISIBLE
        } else {
            docInfoPeopleWrapper.visibility = View.GONE
            headingView.visibility = View.GONE
        }
    }
}
