/*
 * Loads the raw languages resource as text and caches it in languageResult. The constructor starts
 * a first fetch in its own coroutine scope, and fetchLanguageList returns the cached text.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.delegates.ResourceAPI
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class LanguageManager(val resourceAPI: ResourceAPI)
{
    private val languageFetchMutex = Mutex()
    var languageResult: String? = null

    init {
        CoroutineScope(Job()).launch { fetchLanguageList() }
    }

    suspend fun fetchLanguageList(): String {
        // The mutex makes callers wait their turn, so a caller that arrives during the first read
        // gets the cached text afterwards. A null or empty result is read again.
        languageFetchMutex.lock();

        try
        {
            if(languageResult.isNullOrEmpty()) {
                val inputStream: InputStream =
                    resourceAPI.openRawResource(R.raw.languages)
                languageResult =
                    inputStream.bufferedReader().use { it.readText() }
            }
            return languageResult!!
        }
        finally
        {
            languageFetchMutex.unlock()
        }
    }
}
