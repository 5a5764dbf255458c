/*
 * Declares the proofing contract: flows that publish settings, node updates, rectangle refreshes
 * and language-download status, shared maps of rectangles, data, pending requests and script
 * callbacks, and commands to toggle checks and act on suggestions. Consumers collect the flows
 * while the commands change the state behind them.
 */
package com.zoho.writer.editor.delegates

import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.ProofingDataMap
import com.zoho.writer.editor.ProofingSettingsModel
import com.zoho.writer.editor.SpellConfigurationModel
import com.zoho.writer.editor.model.LanguageModel
import com.zoho.writer.editor.model.ProofingModel
import com.zoho.writer.editor.model.ProofingRectModel
import com.zoho.writer.editor.model.TextSelection
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface ProofingAPI {

    /**
     * A StateFlow always holds a value, so a new collector receives the current settings at once
     * instead of waiting for the next change.
     */
    val proofingSettingsStream: MutableStateFlow<ProofingSettingsModel>
    val updateProofingNodeStream: MutableSharedFlow<String>
    val proofingRectUpdateStream: MutableSharedFlow<Unit>
    val languageDownloadStatus: MutableSharedFlow<Int>
    /**
     * ConcurrentHashMap lets several threads read and replace entries without an outer lock.
     */
    val proofingRectMap: ConcurrentHashMap<String, ArrayList<ProofingRectModel>>
    val proofingDataMap: ProofingDataMap
    /**
     * Declared var, so the flow object itself can be replaced, and collectors still attached to a
     * replaced instance see none of the new one's values.
     */
    var proofingSupportStatus: MutableStateFlow<Boolean>
    val visibleParaIds: MutableStateFlow<Set<String>>
    val supportedLanguages: Map<String, LanguageModel>
    val proofingRequestBuffer: MutableMap<String, Boolean>
    val spellConfiguration: SpellConfigurationModel
    /**
     * Each value is a J2V8 V8Function, a handle to a JavaScript function in a V8 runtime, looked
     * up by String key.
     */
    val proofingCallBackMap: Map<String, V8Function>
    fun onUnload()
    fun removeProofingRectByParaId(paraId: String)
    fun resetLocalProofingCache()
    fun setSpellConfiguration(key: String, value: Boolean)
    fun resetProofingData()
    fun isProofingInitiated(): Boolean
    fun ignoreSuggestion(proofingModel: ProofingModel)
    fun addToDictionary(paraId: String, nodeId: String, type: String)
    fun reportSuggestion(paraId: String, nodeId: String, type: String)
    fun addParaForProofing(nodeId: String)
    fun applyProofingSuggestion(proofingModel: ProofingModel, suggestionTxt: String)
    fun setDocumentLanguage(language: String): Unit
    fun updateProofingNodeRect(paraId: String)
    fun toggleGrammarCheck(isEnable: Boolean)
    fun toggleSpellCheck(isEnable: Boolean)
    fun applySettingAsUserDefault()
    /**
     * The result is nullable, so callers must handle a selection that yields no model.
     */
    fun getProofingNodeBySelection(selection: TextSelection): ProofingRectModel?
    fun clearProofingRect()
    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun downloadSupportedLanguageList()
    fun getGrammarErrorMessage(language: String, nodeType: String, errorType: String): Pair<String, String>
}
