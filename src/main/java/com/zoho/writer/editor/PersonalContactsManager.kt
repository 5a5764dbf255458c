/*
 * Contacts flow into one shared HashSet held by contactsStream. The initial fetch and each search
 * both wrap a private network request in a Single through fetchPersonalContacts, and their results
 * are merged through addContacts, which de-duplicates by email. Every subscription goes into
 * compositeDisposable, so onClose cancels pending requests. Logging out empties the stream and
 * re-arms the initial fetch for the next sign-in.
 */
package com.zoho.writer.editor

import com.blankj.utilcode.util.NetworkUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.editor.exceptions.ParseException
import com.zoho.writer.editor.model.Contact
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeoutException

/**
 * The signed-in user's contacts, fetched once at start and on sign-in, and added to by searches;
 * mentions in comments are completed from them.
 */
class PersonalContactsManager(private val authenticatorAPI: AuthenticatorAPI, private val privateNetworkAPI: PrivateNetworkAPI) {

    /**
     * The stream starts with an empty set. addContacts changes that same set in place and then
     * emits it again, so subscribers get the same instance with more members.
     */
    val contactsStream = BehaviorRelay.createDefault<HashSet<Contact>>(HashSet())
    /**
     * This is set only when the first fetch succeeds. A failed fetch leaves it false, so the next
     * onLogIn tries again.
     */
    private var initialFetchDone = false
    private val compositeDisposable = CompositeDisposable()
    /**
     * These are names whose search has already succeeded. A name goes in only after its result
     * arrives, so a failed search can be repeated.
     */
    private val searchQueue = ArrayList<String>()

    /**
     * A manager built while no user is signed in fetches nothing until onLogIn is called.
     */
    init {
        fetchContacts()
    }

    fun onLogIn() {
        this.fetchContacts()
    }

    fun onLogOut() {
        // initialFetchDone is reset here, so a later onLogIn fetches again.
        initialFetchDone = false
        // Subscribers get a new empty set, and later merges fill that one instead.
        contactsStream.accept(HashSet())
    }


    private fun fetchContacts() {

        if (!authenticatorAPI.isUserSignedIn) {
            return
        }

        if(initialFetchDone) {
            return
        }

        // Errors are only printed and initialFetchDone stays false.
        compositeDisposable.add(this.fetchPersonalContacts(null).subscribe({
            initialFetchDone = true
            addContacts(it) }, { it.printStackTrace() }))

    }

    // Contacts whose email is already in the stream are skipped to avoid duplicates
    private fun addContacts(contacts: HashSet<Contact>) {
        // Contacts are matched by emailID alone. For example, with {a} stored and {a, b} arriving,
        // only b is added and the stream emits once. If every contact is already stored, nothing
        // is emitted.
        var hasGotNewContacts = false
        contacts.forEach {
            // This cannot be null, because the relay was created with a default value and is only
            // ever given sets.
            val existingContacts = contactsStream.value!!
            var isNew = true
            existingContacts.forEach { it1 ->
                if (it.emailID == it1.emailID)
                    isNew = false
            }
            if(isNew) {
                existingContacts.add(it)
                hasGotNewContacts = true
            }
        }
        if(hasGotNewContacts)
            contactsStream.accept(contactsStream.value!!)
    }


    private fun fetchPersonalContacts(searchQuery: String?): Single<HashSet<Contact>> {

        // The request starts when the Single is subscribed to, and the Single settles once: with
        // the parsed set or with an error.
        return Single.create(SingleOnSubscribe<HashSet<Contact>>() { resultEmitter ->

            if (authenticatorAPI.isUserSignedIn && NetworkUtils.isConnected()) {
                // The request asks for at most 100 contacts from offset 0. The query is null for
                // the initial fetch and the typed name for a search.
                privateNetworkAPI.getUserContacts(100, 0, searchQuery, object : AsyncTaskListener {
                    override fun onSuccess(result: Any, extras: Any?) {
                        try {
                            val contactsList = JSONObject(result.toString()).getJSONArray("contacts")
                            val contacts = HashSet<Contact>()
                            for (i in 0 until contactsList.length()) {
                                val currentContact = contactsList.get(i) as JSONObject
                                val displayname = currentContact.optString("display_name")
                                val emailId = currentContact.optString("email")
                                val userId = currentContact.optString("user_id")
                                // Every contact built here gets the same colour string and false
                                // as its last argument.
                                val contact = Contact(userId, emailId, displayname, "#00FF00", false)
                                contacts.add(contact)
                            }
                            resultEmitter.onSuccess(contacts)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            resultEmitter.onError(ParseException())
                        }

                    }

                    override fun onError(error: ErrorObject, extras: Any?) {
                        // Only a TIMEOUT reason becomes a TimeoutException; every other reason is
                        // reported as the same general error.
                        if (error.reason == "TIMEOUT") {
                            resultEmitter.onError(TimeoutException())
                        } else {
                            resultEmitter.onError(UnknownError())
                        }
                    }
                })
            } else {
                // When the user is signed out or offline, the Single fails at once without sending
                // a request.
                resultEmitter.onError(UnknownError())
            }
        })
    }

    fun searchContact(name: String){

        // A name that has already been searched successfully is not searched again.
        if(searchQueue.contains(name))
            return

        // This subscription is added to compositeDisposable, so onClose cancels it.
        compositeDisposable.add(this.fetchPersonalContacts(name).subscribe({
            searchQueue.add(name)
            addContacts(it) }, { it.printStackTrace() }))

    }


    /**
     * Adding to a disposed CompositeDisposable disposes the new subscription immediately, so
     * searches or logins after onClose have no lasting effect.
     */
    fun onClose() {
        compositeDisposable.dispose()
    }
}
