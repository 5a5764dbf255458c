/*
 * Connects the editor's V8 proofing engine to the native side in both directions. Engine events
 * come in through the JavaCallback handlers that getProofingEvents binds to event names, and init
 * subscribes them each time the engine reports status 3. Those handlers turn V8 arrays into
 * ProofingModel entries in proofingDataMap, keyed by para id, and signal collectors through
 * updateProofingNodeStream; rect data lives apart in proofingRectMap. User actions such as apply,
 * ignore and the toggles go the other way through v8Manager, and settings events re-read engine
 * state into proofingSettingsStream. resetLocalProofingCache empties all of the shared maps and
 * flows together.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.LanguageManager
import com.zoho.writer.editor.ProofingDataMap
import com.zoho.writer.editor.ProofingSettingsModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.SpellConfigurationModel
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ProofingAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.LanguageModel
import com.zoho.writer.editor.model.ProofingModel
import com.zoho.writer.editor.model.ProofingRectModel
import com.zoho.writer.editor.model.SnackbarData
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds every dependency as a public property; the engine calls run through v8Manager.viewManager,
 * and the other dependencies cover UI messages, auth and the language list.
 */
internal class ProofingAPIImpl(
    val coreData: CoreData,
    val v8Manager: EditorV8ManagerAPI,
    val resourceAPI: ResourceAPI,
    val appSettingsAPI: AppSettingsAPI,
    val authenticatorAPI: EditorAuthenticatorAPI,
    val networkAPI: EditorNetworkAPI,
    val languageManager: LanguageManager
) : ProofingAPI {
    /**
     * The IGNORE_* keys name both the fields of the engine's spell configuration object and the
     * keys accepted by setSpellConfiguration, the USER_* keys are the JSON keys sent by
     * applySettingAsUserDefault, and the LANGUAGE_* values are what downloadSupportedLanguageList
     * emits on languageDownloadStatus.
     */
    companion object {
        const val GRAMMAR_ERROR_NODE = "GRAMMAR"
        const val GRAMMAR_NODE_DELETE_ACTION = "delete"
        const val GRAMMAR_DESCRIPTION_ICON = "%icon%"
        const val SPELL_CHECK = "spellcheck"
        const val GRAMMAR_CHECK = "grammar"
        const val IGNORE_UPPER_CASE = "ignoreuppercase"
        const val IGNORE_NUMBERED = "ignorenumbered"
        const val IGNORE_MIXED_CASE = "ignoremixedcase"
        const val USER_SPELL_SETTING = "sp"
        const val USER_GRAMMAR_SETTING = "grammar"
        const val USER_SP_IGNORE_UPPER_CASE = "sp_ignoreuppercase"
        const val USER_SP_IGNORE_NUMBERED = "sp_ignorenumbered"
        const val USER_SP_IGNORE_MIXED_CASE = "sp_ignoremixedcase"
        const val DOCUMENT_LANGUAGE_KEY = "language"
        const val LANGUAGE_LOADING_STARTED = 1
        const val LANGUAGE_DOWNLOAD_FAILED = 2
        const val LANGUAGE_LOADING_ENDED = 3
    }

    // storing all proofing data except rect data
    override var proofingDataMap: ProofingDataMap = ProofingDataMap()

    // storing only proofing node rect data
    override val proofingRectMap: ConcurrentHashMap<String, ArrayList<ProofingRectModel>> = ConcurrentHashMap()

    // list of visible para ids
    override val visibleParaIds: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())

    // store list of para id that has been requested fetch proofing data
    override val proofingRequestBuffer = mutableMapOf<String, Boolean>()

    // notify when proofing is supported and unsupported for current document
    override var proofingSupportStatus: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    // all supported languages, where key = language code (en, en-GB, en-CA, etc)
    override val supportedLanguages = mutableMapOf<String, LanguageModel>()

    // notify every time when proofing data updated
    override val updateProofingNodeStream: MutableSharedFlow<String> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Filled from getProofingEvents only when empty, so each later status-3 event re-registers the
     * same V8Function objects; onUnload empties it, and the next status 3 then builds fresh ones.
     */
    override val proofingCallBackMap: MutableMap<String, V8Function> = mutableMapOf()

    /**
     * Has no dispatcher, so launched work runs on Dispatchers.Default, and SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    private val proofingViewScope = CoroutineScope(SupervisorJob())

    // notify when language list download is finished.
    // 1 - download started, 2 - failed, 3 - success
    override val languageDownloadStatus: MutableSharedFlow<Int> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // notify when proofing settings are updated
    override val proofingSettingsStream: MutableStateFlow<ProofingSettingsModel> =
        MutableStateFlow(ProofingSettingsModel())

    /**
     * Carries no payload and only signals that proofingRectMap changed; with one buffered slot and
     * DROP_OLDEST, tryEmit never fails, but a signal sent while nobody collects is lost.
     */
    override val proofingRectUpdateStream: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The raw list string from languageManager goes to the engine through submitTask rather than
     * being called on the coroutine that fetched it.
     */
    private fun setSupportedLanguage(languages: String) {
        v8Manager.submitTask {
            v8Manager.viewManager.setSupportedLanguages(languages)
        }
    }

    /**
     * Builds a new V8Function for every engine event name, each bound to the current runtime; the
     * init block calls it only when proofingCallBackMap is empty.
     */
    internal fun getProofingEvents(): Map<String, V8Function> {
        val runtime = v8Manager.runtime
        return mapOf(
            "Proofing/spell/NodesAdded" to V8Function(runtime, addSpellNodeEvent),
            "Proofing/grammar/NodesAdded" to V8Function(runtime, addGrammarNodeEvent),
            "Proofing/spell/NodesRemoved" to V8Function(runtime, removeSpellNodeEvent),
            "Proofing/grammar/NodesRemoved" to V8Function(runtime, removeGrammarNodeEvent),
            "Proofing/spell/NodesRangeUpdated" to V8Function(runtime, updateSpellNodeEvent),
            "Proofing/grammar/NodesRangeUpdated" to V8Function(runtime, updateGrammarNodeEvent),
            "Proofing/proofreader/Para/Success" to V8Function(runtime, proofingSuccessStatus),
            "Proofing/proofreader/Para/Failed" to V8Function(runtime, proofingFailedStatus),
            "MobileProofingManager/ProofingStarted" to V8Function(runtime, proofingSupportedStatus),
            "MobileProofingManager/ProofingStopped" to V8Function(runtime, proofingStopStatus),
            "Document/LanguageChanged" to V8Function(runtime, languageChanged),
            "Document/SpellCheck/Toggled" to V8Function(runtime, spellCheckToggled),
            "Document/Grammar/Toggled" to V8Function(runtime, grammarCheckToggled),
            "Document/SpellCheck/ToggleFailed" to V8Function(runtime, spellCheckToggledFailed),
            "Document/Grammar/ToggleFailed" to V8Function(runtime, grammarCheckToggledFailed),
            "Document/ProofingConfigurations/Updated" to V8Function(runtime, proofingSettingsUpdated),
            "Document/ProofingConfigurations/UpdateFailed" to V8Function(runtime, proofingSettingsUpdatedFailed),
            "Proofing/ReportSuggestion/Success" to V8Function(runtime, reportSuggestionSuccess),
            "Proofing/ReportSuggestion/Failed" to V8Function(runtime, reportSuggestionFailed),
            "Proofing/PersonalDictionary/WordAdded" to V8Function(runtime, addDictionarySuccess),
            "Proofing/PersonalDictionary/WordAddFailed" to V8Function(runtime, addDictionaryFailed),
            "Document/UserProofingSettings/Updated" to V8Function(runtime, userSettingsUpdateSuccess),
            "Document/UserProofingSettings/Failed" to V8Function(runtime, userSettingsUpdateFailed),
            "Document/LanguageInitialized" to V8Function(runtime, languageInitiatedEvent),
            "System/NetworkUp" to V8Function(runtime, reInitProofing)
        )
    }

    /**
     * Reads the node array from argument 0 and the para id from argument 2, and builds one
     * ProofingModel per node keyed by its id; every V8 object is released with closeV8Ref once
     * read so native handles are not held.
     */
    private val addSpellNodeEvent = JavaCallback { _, p ->
        val proofingData = p.getArray(0)
        val id: String = p.getString(2)
        val all = mutableMapOf<String, ProofingModel>()
        for (i in 0 until proofingData.length()) {
            val proofingInfo = proofingData.getObject(i)
            val range = proofingInfo.getString("paraId")
            val start = proofingInfo.getInteger("start")
            val end = proofingInfo.getInteger("end")
            val nodeType = proofingInfo.getString("type")
            val suggestions = proofingInfo.getArray("suggestions")
            val spellId = proofingInfo.getString("id")
            val action = proofingInfo.getString("action")
            val text = proofingInfo.getString("text")
            // The suggestions array is a separate handle, so it can still be read after its parent
            // object is released.
            proofingInfo.closeV8Ref()
            val suggestionList = arrayListOf<String>()
            for (j in 0 until suggestions.length()) {
                // Each suggestion must be a JS string; any other element type fails this cast.
                suggestionList.add(suggestions[j] as String)
            }
            suggestions.closeV8Ref()
            val proofingModel = ProofingModel(start, end, range, spellId, suggestionList, nodeType, action, text)
            all[spellId] = proofingModel
        }
        proofingData.closeV8Ref()

        // The existing entries are added after the incoming ones, so on a duplicate id the stored
        // node wins: existing {a: old} plus incoming {a: new, b} gives {a: old, b}.
        val existingData = proofingDataMap.peek(id)
        if (!existingData.isNullOrEmpty()) {
            all.putAll(existingData)
        }
        proofingDataMap.addProofingNode(id, all)
        // The data is stored before the para id is emitted, so collectors that react to it find
        // the new nodes.
        updateProofingNodeRect(id)
        return@JavaCallback ""
    }

    /**
     * Works like the spell handler but also reads classification, and an undefined suggestions
     * value yields an empty list instead of being iterated.
     */
    private val addGrammarNodeEvent = JavaCallback { _, p ->
        val proofingData = p.getArray(0)
        val id: String = p.getString(2)
        val all = mutableMapOf<String, ProofingModel>()
        for (i in 0 until proofingData.length()) {
            val proofingInfo = proofingData.getObject(i)
            val range = proofingInfo.getString("paraId")
            val start = proofingInfo.getInteger("start")
            val end = proofingInfo.getInteger("end")
            val nodeType = proofingInfo.getString("type")
            val suggestions = proofingInfo.getArray("suggestions")
            val classification = proofingInfo.getString("classification")
            val spellId = proofingInfo.getString("id")
            val action = proofingInfo.getString("action")
            val text = proofingInfo.getString("text")
            proofingInfo.closeV8Ref()
            val suggestionList = arrayListOf<String>()
            if (!suggestions.isUndefined) {
                for (j in 0 until suggestions.length()) {
                    suggestionList.add(suggestions[j] as String)
                }
            }
            suggestions.closeV8Ref()
            val proofingModel = ProofingModel(start, end, range, spellId, suggestionList, nodeType, action, text, classification)
            all[spellId] = proofingModel
        }
        proofingData.closeV8Ref()

        val existingData = proofingDataMap.peek(id)
        if (!existingData.isNullOrEmpty()) {
            all.putAll(existingData)
        }
        proofingDataMap.addProofingNode(id, all)
        updateProofingNodeRect(id)
        return@JavaCallback ""
    }

    /**
     * Only announces the para id; rect work happens in collectors. With one slot and DROP_OLDEST,
     * a collector that falls behind keeps only the newest pending id, so emitting p1 then p2
     * before it resumes delivers p2.
     */
    override fun updateProofingNodeRect(nodeId: String) {
        updateProofingNodeStream.tryEmit(nodeId)
    }

    /**
     * Each node is removed under the paraId carried in its own object, and the para entry for
     * argument 2 is dropped only when it exists and is now empty; a null peek leaves the map as it
     * is.
     */
    private val removeSpellNodeEvent = JavaCallback { _, p ->
        val proofingData = p.getArray(0)
        val id: String = p.getString(2)
        for (i in 0 until proofingData.length()) {
            val proofingInfo = proofingData.getObject(i)
            val range = proofingInfo.getString("paraId")
            val spellId = proofingInfo.getString("id")
            proofingInfo.closeV8Ref()
            proofingDataMap.removeNode(range, spellId)
        }
        val proofingNode = proofingDataMap.peek(id)
        if (proofingNode != null && proofingNode.isEmpty()) {
            proofingDataMap.remove(id)
        }

        proofingData.closeV8Ref()
        // Drops the whole rect list of the para, not just the removed nodes, so its rects must be
        // rebuilt from the remaining data.
        removeProofingRectByParaId(id)
        return@JavaCallback ""
    }

    /**
     * Same steps as removeSpellNodeEvent for grammar nodes.
     */
    private val removeGrammarNodeEvent = JavaCallback { _, p ->
        val proofingData = p.getArray(0)
        val id: String = p.getString(2)
        for (i in 0 until proofingData.length()) {
            val proofingInfo = proofingData.getObject(i)
            val range = proofingInfo.getString("paraId")
            val spellId = proofingInfo.getString("id")
            proofingInfo.closeV8Ref()
            proofingDataMap.removeNode(range, spellId)
        }
        val proofingNode = proofingDataMap.peek(id)
        if (proofingNode != null && proofingNode.isEmpty()) {
            proofingDataMap.remove(id)
        }

        proofingData.closeV8Ref()
        removeProofingRectByParaId(id)
        return@JavaCallback ""
    }

    /**
     * Range updates carry the para id at argument 1, not 2 as in the add and remove events, and
     * each node replaces the entry with the same id through updateNode instead of merging.
     */
    private val updateSpellNodeEvent = JavaCallback { _, p ->
        val proofingData = p.getArray(0)
        val id: String = p.getString(1)
        for (i in 0 until proofingData.length()) {
            val proofingInfo = proofingData.getObject(i)
            val range = proofingInfo.getString("paraId")
            val start = proofingInfo.getInteger("start")
            val end = proofingInfo.getInteger("end")
            val nodeType = proofingInfo.getString("type")
            val suggestions = proofingInfo.getArray("suggestions")
            val spellId = proofingInfo.getString("id")
            val action = proofingInfo.getString("action")
            val text = proofingInfo.getString("text")
            proofingInfo.closeV8Ref()
            val suggestionList = arrayListOf<String>()
            if (!suggestions.isUndefined) {
                for (j in 0 until suggestions.length()) {
                    suggestionList.add(suggestions[j] as String)
                }
            }
            suggestions.closeV8Ref()
            val proofingModel = ProofingModel(start, end, range, spellId, suggestionList, nodeType, action, text)
            proofingDataMap.updateNode(id, spellId, proofingModel)
        }
        proofingData.closeV8Ref()
        updateProofingNodeRect(id)
        return@JavaCallback ""
    }

    /**
     * Grammar version of the range update, which also keeps classification.
     */
    private val updateGrammarNodeEvent = JavaCallback { _, p ->
        val proofingData = p.getArray(0)
        val id: String = p.getString(1)
        for (i in 0 until proofingData.length()) {
            val proofingInfo = proofingData.getObject(i)
            val range = proofingInfo.getString("paraId")
            val start = proofingInfo.getInteger("start")
            val end = proofingInfo.getInteger("end")
            val nodeType = proofingInfo.getString("type")
            val classification = proofingInfo.getString("classification")
            val suggestions = proofingInfo.getArray("suggestions")
            val spellId = proofingInfo.getString("id")
            val action = proofingInfo.getString("action")
            val text = proofingInfo.getString("text")
            proofingInfo.closeV8Ref()
            val suggestionList = arrayListOf<String>()
            if (!suggestions.isUndefined) {
                for (j in 0 until suggestions.length()) {
                    suggestionList.add(suggestions[j] as String)
                }
            }
            suggestions.closeV8Ref()
            val proofingModel = ProofingModel(start, end, range, spellId, suggestionList, nodeType, action, text, classification)
            proofingDataMap.updateNode(id, spellId, proofingModel)
        }
        proofingData.closeV8Ref()
        updateProofingNodeRect(id)
        return@JavaCallback ""
    }

    /**
     * Cached data is dropped, and the engine told to forget the para, only if the para is known;
     * the request buffer entry is cleared either way, so the request counts as finished on success
     * or failure.
     */
    private val proofingFailedStatus = JavaCallback { _, p ->
        val id: String = p.getString(0)
        if (proofingDataMap.hasPara(id)) {
            proofingDataMap.remove(id)
            v8Manager.viewManager.removeProofingParaById(id)
        }
        proofingRequestBuffer.remove(id)
        return@JavaCallback ""
    }

    /**
     * Adds an empty entry for a para that had no nodes, so hasPara reports it as proofed even when
     * no errors were found.
     */
    private val proofingSuccessStatus = JavaCallback { _, p ->
        val id: String = p.getString(0)
        if (!proofingDataMap.hasPara(id)) {
            proofingDataMap.addProofingNode(id)
        }
        proofingRequestBuffer.remove(id)
        return@JavaCallback ""
    }

    /**
     * Support is switched on only for documents whose doc info has isDirectWDDocument; the cache
     * is reset before true is emitted, so listeners never see data left from an earlier session.
     */
    private val proofingSupportedStatus = JavaCallback { _, _ ->
        if (coreData.getDocInfo().isDirectWDDocument) {
            resetLocalProofingCache()
            proofingSupportStatus.tryEmit(value = true)
        }
        return@JavaCallback ""
    }

    /**
     * Stop always clears the cache and reports no support, whatever the document type.
     */
    private val proofingStopStatus = JavaCallback { _, _ ->
        resetLocalProofingCache()
        proofingSupportStatus.tryEmit(value = false)
        return@JavaCallback ""
    }

    /**
     * Settings events, whether success or failure, carry no data that is used here; each re-reads
     * the engine state, so a failed toggle replaces the value that toggleSpellCheck or
     * toggleGrammarCheck set locally beforehand.
     */
    private val languageChanged = JavaCallback { _, _ ->
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    private val spellCheckToggled = JavaCallback { _, _ ->
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    private val grammarCheckToggled = JavaCallback { _, _ ->
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    private val spellCheckToggledFailed = JavaCallback { _, _ ->
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    private val grammarCheckToggledFailed = JavaCallback { _, _ ->
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    private val proofingSettingsUpdated = JavaCallback { _, _ ->
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    private val proofingSettingsUpdatedFailed = JavaCallback { _, _ ->
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    /**
     * Success shows a snackbar, while reportSuggestionFailed below does nothing.
     */
    private val reportSuggestionSuccess = JavaCallback { _, _ ->
        coreData.uiStreams.snackbarStream.tryEmit(
            SnackbarData(resourceAPI.getString(R.string.proofing_reporting_success_msg))
        )
        return@JavaCallback ""
    }

    private val reportSuggestionFailed = JavaCallback { _, _ ->
        return@JavaCallback ""
    }

    /**
     * Success shows a snackbar, while addDictionaryFailed below does nothing.
     */
    private val addDictionarySuccess = JavaCallback { _, _ ->
        coreData.uiStreams.snackbarStream.tryEmit(
            SnackbarData(resourceAPI.getString(R.string.added_to_dictionary_success_msg))
        )
        return@JavaCallback ""
    }

    private val addDictionaryFailed = JavaCallback { _, _ ->
        return@JavaCallback ""
    }

    /**
     * Both outcomes of a user-settings update show a short toast.
     */
    private val userSettingsUpdateSuccess = JavaCallback { _, _ ->
        coreData.uiStreams.toastStream.tryEmit(
            ToastData(
                resourceAPI.getString(R.string.user_settings_updated_success_msg),
                ToastData.Duration.SHORT
            )
        )
        return@JavaCallback ""
    }

    private val userSettingsUpdateFailed = JavaCallback { _, _ ->
        coreData.uiStreams.toastStream.tryEmit(
            ToastData(
                resourceAPI.getString(R.string.user_settings_updated_failed_msg),
                ToastData.Duration.SHORT
            )
        )
        return@JavaCallback ""
    }

    /**
     * Fills supportedLanguages from the engine's list, where a repeated code overwrites the
     * earlier entry, then starts writer proofing and publishes the settings, in that order.
     */
    private val languageInitiatedEvent = JavaCallback { _, _ ->
        val supportedLanguageDetails = v8Manager.viewManager.getSupportedLanguage()
        for (i in 0 until supportedLanguageDetails.length()) {
            val languageDetail = supportedLanguageDetails.getObject(i)
            val languageCode = languageDetail.getString("code")
            val nativeCountryName = languageDetail.getString("countryNameInNativeLang")
            val nativeLangName = languageDetail.getString("nativeLangName")
            val countryName = languageDetail.getString("countryName")
            val langName = languageDetail.getString("name")
            languageDetail.closeV8Ref()
            val languageModel = LanguageModel(
                languageCode, nativeCountryName, nativeLangName, countryName, langName
            )
            supportedLanguages[languageCode] = languageModel
        }
        supportedLanguageDetails.closeV8Ref()
        v8Manager.viewManager.initWriterProofing()
        updateProofingSettingsStream()
        return@JavaCallback ""
    }

    /**
     * On network recovery proofing is restarted only when it is not yet running and the user is
     * authorized, and this path also calls initProofingAdapter, which languageInitiatedEvent does
     * not.
     */
    private val reInitProofing = JavaCallback { _, _ ->
        if (!isProofingInitiated() && authenticatorAPI.isAuthorizedUser) {
            v8Manager.viewManager.initWriterProofing()
            v8Manager.viewManager.initProofingAdapter()
        }
        return@JavaCallback ""
    }

    /**
     * Unsubscribing before subscribing keeps a repeated status 3 from registering the same
     * function twice; the language download runs on its own scope, apart from this collector.
     */
    init {
        // (re)subscribe proofing events whenever the engine reports status 3
        v8Manager.launchInV8Scope(Dispatchers.Unconfined) {
            v8Manager.v8EngineStatus.filter {
                it.status == 3
            }.collect {
                if (proofingCallBackMap.isEmpty()) {
                    proofingCallBackMap.putAll(getProofingEvents())
                }
                proofingCallBackMap.entries.forEach {
                    v8Manager.unsubscribeEvent(it.key, it.value)
                    v8Manager.subscribeEvent(it.key, it.value)
                }
            }
        }
        proofingViewScope.launch {
            downloadSupportedLanguageList()
        }
    }

    /**
     * Success needs both a non-empty list and a loaded engine; if the engine is not loaded yet,
     * the fetched list is discarded and 2 is emitted. With replay 0, statuses sent before anyone
     * collects are lost.
     */
    override suspend fun downloadSupportedLanguageList() {
        languageDownloadStatus.tryEmit(LANGUAGE_LOADING_STARTED)
        val languageLists = languageManager.fetchLanguageList()
        if (!languageLists.isNullOrEmpty() && v8Manager.isV8EngineLoaded()) {
            setSupportedLanguage(languageLists)
            languageDownloadStatus.tryEmit(LANGUAGE_LOADING_ENDED)
        } else {
            languageDownloadStatus.tryEmit(LANGUAGE_DOWNLOAD_FAILED)
        }
    }

    /**
     * Returns the first rect whose inclusive start..end range holds both ends of the selection: a
     * rect 5..9 matches selection 6..9 but not 4..6. Lists of all paras are searched, and
     * ConcurrentHashMap order is unspecified, so which of several overlapping matches is returned
     * is not fixed.
     */
    override fun getProofingNodeBySelection(selection: TextSelection): ProofingRectModel? {
        proofingRectMap.entries.forEach { entry ->
            entry.value.forEach { model ->
                if (model.start <= selection.start && selection.start <= model.end) {
                    if (model.start <= selection.end && selection.end <= model.end) {
                        return model
                    }
                }
            }
        }
        return null
    }

    /**
     * Called on viewManager directly, not through submitTask like the apply and ignore actions.
     */
    override fun addParaForProofing(nodeId: String) {
        v8Manager.viewManager.addParaForProofing(nodeId)
    }

    /**
     * The node is identified by para id, node id and type; the chosen text goes to the engine as a
     * queued task.
     */
    override fun applyProofingSuggestion(proofingModel: ProofingModel, suggestionTxt: String) {
        v8Manager.submitTask {
            v8Manager.viewManager.applySuggestions(
                proofingModel.paraId,
                proofingModel.proofingNodeId,
                suggestionTxt,
                proofingModel.type
            )
        }
    }

    /**
     * Uses the same three-part identification as applyProofingSuggestion.
     */
    override fun ignoreSuggestion(proofingModel: ProofingModel) {
        v8Manager.submitTask {
            v8Manager.viewManager.ignoreSuggestion(
                proofingModel.paraId,
                proofingModel.proofingNodeId,
                proofingModel.type
            )
        }
    }

    /**
     * Does nothing until the engine reports proofing as initiated.
     */
    override fun resetProofingData() {
        if (isProofingInitiated()) {
            v8Manager.viewManager.resetProofingData()
        }
    }

    /**
     * The code is wrapped as {"language": code}; proofingSettingsStream is not updated here but by
     * the languageChanged callback when the engine reports the change.
     */
    override fun setDocumentLanguage(language: String) {
        v8Manager.submitTask {
            val jsonObject = JSONObject()
            jsonObject.put(DOCUMENT_LANGUAGE_KEY, language)
            v8Manager.viewManager.setDocumentLanguage(jsonObject)
        }
    }

    /**
     * The new value is published locally at once, but spellToggle receives no value and flips the
     * engine's own state, so the Toggled or ToggleFailed callback then publishes whatever state
     * the engine actually ended in.
     */
    override fun toggleSpellCheck(isEnable: Boolean) {
        proofingSettingsStream.tryEmit(
            proofingSettingsStream.value.copy(
                isSpellCheckEnabled = isEnable
            )
        )
        v8Manager.submitTask {
            v8Manager.viewManager.spellToggle()
        }
    }

    /**
     * Same optimistic update and engine flip as toggleSpellCheck, for grammar.
     */
    override fun toggleGrammarCheck(isEnable: Boolean) {
        proofingSettingsStream.tryEmit(
            proofingSettingsStream.value.copy(
                isGrammarCheckEnabled = isEnable
            )
        )
        v8Manager.submitTask {
            v8Manager.viewManager.grammarToggle()
        }
    }

    /**
     * Only the three known keys change the local model, and IGNORE_NUMBERED maps to
     * ignoreContainsNumber; any other key leaves the stream unchanged but is still forwarded to
     * the engine.
     */
    override fun setSpellConfiguration(key: String, value: Boolean) {
        when (key) {
            IGNORE_UPPER_CASE -> {
                proofingSettingsStream.tryEmit(
                    proofingSettingsStream.value.copy(
                        spellConfiguration = proofingSettingsStream.value.spellConfiguration.copy(
                            ignoreUpperCase = value
                        )
                    )
                )
            }
            IGNORE_NUMBERED -> {
                proofingSettingsStream.tryEmit(
                    proofingSettingsStream.value.copy(
                        spellConfiguration = proofingSettingsStream.value.spellConfiguration.copy(
                            ignoreContainsNumber = value
                        )
                    )
                )
            }
            IGNORE_MIXED_CASE -> {
                proofingSettingsStream.tryEmit(
                    proofingSettingsStream.value.copy(
                        spellConfiguration = proofingSettingsStream.value.spellConfiguration.copy(
                            ignoreMixedCase = value
                        )
                    )
                )
            }
        }
        v8Manager.submitTask {
            v8Manager.viewManager.setSpellConfiguration(key, value)
        }
    }

    /**
     * Read from the engine on every access; a key missing from the config object counts as false,
     * and the object is released before the model is built.
     */
    override val spellConfiguration: SpellConfigurationModel get() {
        val configValue = v8Manager.viewManager.getSpellConfiguration()
        val ignoreUpperCase = if (configValue.getKeys().contains(IGNORE_UPPER_CASE)) configValue.getBoolean(IGNORE_UPPER_CASE) else false
        val ignoreMixedCase = if (configValue.getKeys().contains(IGNORE_MIXED_CASE)) configValue.getBoolean(IGNORE_MIXED_CASE) else false
        val ignoreNumbered = if (configValue.getKeys().contains(IGNORE_NUMBERED)) configValue.getBoolean(IGNORE_NUMBERED) else false
        configValue.closeV8Ref()
        return SpellConfigurationModel(ignoreUpperCase, ignoreMixedCase, ignoreNumbered)
    }

    /**
     * The outcome arrives through the ReportSuggestion success or failure callback.
     */
    override fun reportSuggestion(paraId: String, nodeId: String, type: String) {
        v8Manager.viewManager.reportSuggestion(paraId, nodeId, type)
    }

    /**
     * The outcome arrives through the PersonalDictionary WordAdded or WordAddFailed callback.
     */
    override fun addToDictionary(paraId: String, nodeId: String, type: String) {
        v8Manager.viewManager.addToDictionary(paraId, nodeId, type)
    }

    /**
     * Returns the engine's pair unchanged.
     */
    override fun getGrammarErrorMessage(
        language: String,
        nodeType: String,
        errorType: String
    ): Pair<String, String> {
        return v8Manager.viewManager.getGrammarErrorDetails(language, nodeType, errorType)
    }

    /**
     * clearProofingRect goes first and emits a rect update; supportedLanguages and the registered
     * callbacks are kept.
     */
    override fun resetLocalProofingCache() {
        clearProofingRect()
        visibleParaIds.tryEmit(value = setOf())
        proofingRequestBuffer.clear()
        proofingDataMap.removeAllNodes()
    }

    override fun isProofingInitiated(): Boolean {
        return v8Manager.viewManager.isProofingInitiated()
    }

    /**
     * Takes a snapshot of the engine's current settings, not of proofingSettingsStream, and sends
     * them as {"sp", "grammar"} plus the three sp_ignore* flags, with missing config keys sent as
     * false; the result appears as a toast from the UserProofingSettings callbacks.
     */
    override fun applySettingAsUserDefault() {
        v8Manager.submitTask {
            val language = v8Manager.viewManager.getSelectedLanguageCode()
            val isSpellEnabled = v8Manager.viewManager.isSpellEnabled()
            val isGrammarEnabled = v8Manager.viewManager.isGrammarEnabled()
            val spellConfig = v8Manager.viewManager.getSpellConfiguration()
            val spellIgnoreUpper = if (spellConfig.getKeys().contains(IGNORE_UPPER_CASE)) spellConfig.getBoolean(IGNORE_UPPER_CASE) else false
            val spellIgnoreMixed = if (spellConfig.getKeys().contains(IGNORE_MIXED_CASE)) spellConfig.getBoolean(IGNORE_MIXED_CASE) else false
            val spellIgnoreNumbered = if (spellConfig.getKeys().contains(IGNORE_NUMBERED)) spellConfig.getBoolean(IGNORE_NUMBERED) else false
            spellConfig.closeV8Ref()

            val generalSettings = JSONObject()
            generalSettings.put(USER_SPELL_SETTING, isSpellEnabled)
            generalSettings.put(USER_GRAMMAR_SETTING, isGrammarEnabled)

            val spellConfigSettings = JSONObject()
            spellConfigSettings.put(USER_SP_IGNORE_UPPER_CASE, spellIgnoreUpper)
            spellConfigSettings.put(USER_SP_IGNORE_MIXED_CASE, spellIgnoreMixed)
            spellConfigSettings.put(USER_SP_IGNORE_NUMBERED, spellIgnoreNumbered)

            v8Manager.viewManager.updateUserLevelSettings(language, generalSettings, spellConfigSettings)
        }
    }

    /**
     * Emits only when the para actually had rects, so removing an unknown id sends no redraw
     * signal.
     */
    override fun removeProofingRectByParaId(nodeId: String) {
        if (proofingRectMap.containsKey(nodeId)) {
            proofingRectMap.remove(nodeId)
            proofingRectUpdateStream.tryEmit(Unit)
        }
    }

    /**
     * Replaces the language, enablement, support and spell configuration fields with fresh engine
     * values, and reading spellConfiguration makes one more engine call; all other model fields
     * keep their current values.
     */
    private fun updateProofingSettingsStream() {
        val selectedLanguageCode = v8Manager.viewManager.getSelectedLanguageCode()
        val selectedLanguage = v8Manager.viewManager.getSelectedLanguage(selectedLanguageCode)
        val isSpellEnabled = v8Manager.viewManager.isSpellEnabled()
        val isGrammarEnabled = v8Manager.viewManager.isGrammarEnabled()
        val isSpellSupported = v8Manager.viewManager.isSpellSupportedLanguage(selectedLanguageCode)
        val isGrammarSupported = v8Manager.viewManager.isGrammarSupportedLanguage(selectedLanguageCode)

        proofingSettingsStream.tryEmit(
            proofingSettingsStream.value.copy(
                languageCodeAndName = Pair(selectedLanguageCode, selectedLanguage),
                isSpellCheckEnabled = isSpellEnabled,
                isGrammarCheckEnabled = isGrammarEnabled,
                spellConfiguration = spellConfiguration,
                isSpellCheckSupported = isSpellSupported,
                isGrammarCheckSupported = isGrammarSupported
            )
        )
    }

    /**
     * Emits even when the map was already empty.
     */
    override fun clearProofingRect() {
        proofingRectMap.clear()
        proofingRectUpdateStream.tryEmit(Unit)
    }

    /**
     * Only empties the map; the next status-3 event rebuilds it with new V8Function objects from
     * getProofingEvents.
     */
    override fun onUnload() {
        proofingCallBackMap.clear()
    }
}
